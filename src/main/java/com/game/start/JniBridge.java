/*
 * Receives one call from the game as a JSON string body.
 */
package com.game.start;

public interface JniBridge {
    void onJniCall(String jsonBody);
}
