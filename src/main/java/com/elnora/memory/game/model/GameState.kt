/*
 * Game phases with sparse, unordered codes; EMPTY (0) is the phase a new GameStatus starts in.
 */
package com.elnora.memory.game.model

/**
 * 描述：游戏状态, 游戏
 */
enum class GameState(val des: String, val code: Int) {
    EMPTY("空闲", 0),
    IN_GAME("游戏中", 2),
    OVER("结束", 8),
    STOP("封盘", 9),
    DELETE("回收", 4),
    AI("AI对局", 113)
}
