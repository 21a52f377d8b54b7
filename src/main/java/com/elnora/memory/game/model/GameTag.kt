/*
 * Marks a game as an ordinary match or a live broadcast; AbstractGame.liveGame tests for TAG_LIVE.
 */
package com.elnora.memory.game.model

/**
 * 描述：直播标识
 */
enum class GameTag(val value: Int, val desc: String) {

    TAG_GAME(0, "对局"),
    TAG_LIVE(1, "直播");

}
