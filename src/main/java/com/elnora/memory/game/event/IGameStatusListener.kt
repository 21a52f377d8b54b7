/*
 * Callbacks that AbstractGame fires only when one of its three states actually changes, each
 * receiving the previous and the new value.
 */
package com.elnora.memory.game.event

import com.elnora.memory.game.model.ClientGameState
import com.elnora.memory.game.model.GameState
import com.elnora.memory.game.model.LiveState

interface IGameStatusListener {
    fun onClientGameStateChange(
        oldStatus: ClientGameState,
        newStatus: ClientGameState
    )

    fun onGameStateChange(oldStatus: GameState, newStatus: GameState)

    fun onLiveStateChange(oldState: LiveState, newState: LiveState)
}
