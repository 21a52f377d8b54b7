/*
 * Nine pairings of two outcomes, each a comma-joined pair where -1 loses, 0 draws and 1 wins.
 */
package com.elnora.memory.game.model

enum class GameResultTitle(val result: String) {
    LOSE_LOSE("-1,-1"),
    LOSE_DRAW("-1,0"),
    LOSE_WIN("-1,1"),
    DRAW_LOSE("0,-1"),
    DRAW_DRAW("0,0"),
    DRAW_WIN("0,1"),
    WIN_LOSE("1,-1"),
    WIN_DRAW("1,0"),
    WIN_WIN("1,1")
}
