/*
 * Checks that AbstractGame's setters for game state, client game state and live state notify the
 * listener only when the value changes, and what the state getters report afterwards.
 */
package com.elnora.memory;

import static org.junit.Assert.assertEquals;

import com.elnora.memory.game.AbstractGame;
import com.elnora.memory.game.event.IGameStatusListener;
import com.elnora.memory.game.model.ClientGameState;
import com.elnora.memory.game.model.GameState;
import com.elnora.memory.game.model.LiveState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AbstractGameTest {

    @Test
    public void settersTellListenerOnlyOnRealChange() {
        final List<String> changes = new ArrayList<>();
        // The subclass overrides only currentBlack; the value it returns plays no part in these
        // checks.
        AbstractGame game = new AbstractGame() {
            @Override
            public boolean currentBlack() {
                return true;
            }
        };
        game.setEventListener(new IGameStatusListener() {
            public void onClientGameStateChange(ClientGameState oldStatus, ClientGameState newStatus) {
                changes.add(oldStatus + ">" + newStatus);
            }

            public void onGameStateChange(GameState oldStatus, GameState newStatus) {
                changes.add(oldStatus + ">" + newStatus);
            }

            public void onLiveStateChange(LiveState oldState, LiveState newState) {
                changes.add(oldState + ">" + newState);
            }
        });
        game.setGameState(GameState.IN_GAME);
        // Each setter is called twice with the same value; the second call must not reach the
        // listener.
        game.setGameState(GameState.IN_GAME);
        game.setClientGameState(ClientGameState.WATCH);
        game.setClientGameState(ClientGameState.WATCH);
        game.setLiveState(LiveState.STATE_LIVE);
        game.setLiveState(LiveState.STATE_LIVE);
        // The starting values are EMPTY, DEFAULT and STATE_PREVIEW, and each recorded line is
        // "old>new" built from the enums' names, so exactly three lines are expected.
        assertEquals(Arrays.asList("EMPTY>IN_GAME", "DEFAULT>WATCH", "STATE_PREVIEW>STATE_LIVE"), changes);
        // After the repeated calls the old-state getters report the values just set, not the
        // starting ones.
        assertEquals(GameState.IN_GAME, game.getOldGameState());
        assertEquals(ClientGameState.WATCH, game.getOldClientGameState());
        assertEquals(LiveState.STATE_LIVE, game.getOldLiveState());
        assertEquals(GameState.IN_GAME, game.getCurrentGameState());
    }
}
