/*
 * Lets other code receive the activity's onActivityResult arguments once set as its delegate.
 */
package com.game.start;

import android.content.Intent;

public interface ActivityResultDelegate {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
