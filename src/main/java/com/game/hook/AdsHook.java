package com.game.hook;

import com.evvario.ad.sdk.AdManager;
import com.game.start.GameActivity;

public class AdsHook {

    /**
     * Starts the same exit flow as MainActivity's back key, on the running game activity.
     */
    public static void exitGame() {
        AdManager.exitGame(GameActivity.fakerActivity);
    }
}
