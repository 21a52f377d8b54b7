/*
 * Serializable pair of game phase and client mode; the secondary constructors default the phase to
 * EMPTY, and the no-argument one also sets the mode to DEFAULT.
 */
package com.elnora.memory.game.model

import java.io.Serializable

//游戏状态
class GameStatus(var gameState: GameState, var clientGameState: ClientGameState) : Serializable {

    constructor() : this(GameState.EMPTY, ClientGameState.DEFAULT)
    constructor(clientGameState: ClientGameState) : this(GameState.EMPTY, clientGameState)

}
