package com.elnora.memory.bean

/**
 * A player of a game. AbstractGame holds it as a type only.
 */
class GamePlayer
