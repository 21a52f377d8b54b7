package com.elnora.memory.bean

/**
 * A game's base information. AbstractGame holds it as a type only.
 */
class GameBaseInfo
