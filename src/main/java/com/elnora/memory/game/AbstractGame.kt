/*
 * Base for a game that keeps its phase and client mode in one GameStatus and its live phase in a
 * separate field. The three setters follow one pattern: copy the current value into its old field,
 * return if the new value is equal, otherwise store it and notify eventListener with the old and
 * new values. Subclasses supply only currentBlack.
 */
package com.elnora.memory.game

import com.elnora.memory.bean.GameBaseInfo
import com.elnora.memory.bean.GamePlayer
import com.elnora.memory.game.event.IGameStatusListener
import com.elnora.memory.game.model.ClientGameState
import com.elnora.memory.game.model.GameState
import com.elnora.memory.game.model.GameStatus
import com.elnora.memory.game.model.GameTag
import com.elnora.memory.game.model.LiveState

abstract class AbstractGame {
    val gameStatus: GameStatus

    var eventListener: IGameStatusListener? = null
    var gameInfo: GameBaseInfo? = null
    var gameId: String? = null
    var roomCode: String? = null
    var blackPlayer: GamePlayer? = null
    var whitePlayer: GamePlayer? = null
    var currentLiveState = LiveState.STATE_PREVIEW
    var gameTag: GameTag = GameTag.TAG_GAME
    var appeal: Boolean? = null //申诉状态

    /**
     * These hold the value seen on the latest setter call, so after a call with an unchanged value
     * they equal the current state.
     */
    var oldClientGameState: ClientGameState
    var oldGameState: GameState
    var oldLiveState: LiveState

    val currentGameState: GameState
        get() = gameStatus.gameState

    val clientGameState: ClientGameState
        get() = gameStatus.clientGameState

    val liveGame: Boolean
        get() = gameTag == GameTag.TAG_LIVE

    fun setGameState(gameState: GameState) {
        oldGameState = gameStatus.gameState
        // Repeated values stop here, so listeners see only real transitions, though oldGameState
        // has already been overwritten above.
        if (oldGameState == gameState) return
        gameStatus.gameState = gameState
        eventListener?.onGameStateChange(oldGameState, gameState)
    }

    fun setClientGameState(clientGameState: ClientGameState) {
        oldClientGameState = gameStatus.clientGameState
        if (oldClientGameState == clientGameState) return
        gameStatus.clientGameState = clientGameState
        eventListener?.onClientGameStateChange(oldClientGameState, clientGameState)
    }

    fun setLiveState(liveState: LiveState) {
        oldLiveState = currentLiveState
        if (oldLiveState == liveState) return
        currentLiveState = liveState
        eventListener?.onLiveStateChange(oldLiveState, liveState)
    }

    abstract fun currentBlack(): Boolean

    /**
     * Runs after the property initializers above, so currentLiveState is already STATE_PREVIEW
     * when copied, and every old field starts equal to its current value.
     */
    init {
        gameStatus = GameStatus()
        oldClientGameState = gameStatus.clientGameState
        oldGameState = gameStatus.gameState
        oldLiveState = currentLiveState
    }
}
