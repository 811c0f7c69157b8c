/*
 * Hosts the Unity player and lays a native settings overlay over it, with a sound toggle, a
 * haptics toggle and a back button; both toggles are stored as booleans in the private "data"
 * preferences. The sound toggle starts or pauses a looping background track. onCreate stores the
 * instance in the static fakerActivity before initSettings, because the static helpers inflate
 * views, create the media player and read preferences through it. onJniCall posts each payload as
 * a message to a main-looper handler, which hands it to callJava, so the work runs on the UI
 * thread whichever thread sent it. onPause and onResume pause and restart the music only while the
 * sound setting is on.
 */
package com.game.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvario.main.R;

import com.game.hook.AdsHook;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity implements JniBridge {

    /**
     * Implemented in native code; onCreate passes it the application context straight after
     * super.onCreate.
     */
    private native void fakeApp(Context context);

    /**
     * Static handle read by every static helper here; it is null until onCreate runs, so those
     * helpers must not be called before then.
     */
    public static GameActivity fakerActivity;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread;
     * only HANDLER_MSG_CALLJAVA is acted on, and any other code goes straight to the default
     * handling.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                callJava((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    private static LinearLayout mBannerContainer;
    /**
     * Moves to the UI thread, then waits one second before detaching the banner container from its
     * parent and clearing the reference; the null check makes a repeated call do nothing.
     */
    public static void hideUnitySplash() {
        fakerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fakerActivity.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mBannerContainer) {
                            ((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
                            mBannerContainer = null;
                        }
                    }
                }, 1000);
            }
        });
    }

    public static void save(boolean sound, Context context) {
        // Writes synchronously with commit, so the new value is on disk before the method returns;
        // isSound reads the same file and key.
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器对象
        editor.putBoolean("sound", sound);
        editor.commit();//提交修改的信息
    }

    public static boolean isSound(Context context) {
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Defaults to true, so sound counts as on until the user turns it off at least once.
        return sp.getBoolean("sound", true);
    }
    public static boolean isHaptics(Context context) {
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Also defaults to true when nothing has been saved yet.
        return sp.getBoolean("haptics", true);
    }

    public static void saveHaptics(boolean open, Context context) {
        SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();//获取编辑器对象
        editor.putBoolean("haptics", open);
        editor.commit();//提交修改的信息
    }

    private static MediaPlayer mMediaPlayer;

    private static void createMediaPlayer() {
        // Created lazily, once, and reused after that; looping makes the track restart by itself
        // when it ends.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(fakerActivity, R.raw.mixing_music);
            mMediaPlayer.setLooping(true);
        }
    }

    private static RelativeLayout settings;
    /**
     * Inflates the overlay once, with no parent, because showSettings attaches it later, and wires
     * its three buttons. The haptics icon is set from the stored value straight away. The sound
     * icon is not; it is set only when playSound runs or the sound button is clicked.
     */
    private static void initSettings() {
        Log.i("xNative", "-------initSettings");
        settings = (RelativeLayout) LayoutInflater.from(fakerActivity).inflate(R.layout.settings_layout, null);
        final ImageView imageView = settings.findViewById(R.id.sound_button);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored value, saves it, then applies it to both the icon and the
                // music.
                boolean isSound = !isSound(UnityPlayer.currentActivity);
                save(isSound, UnityPlayer.currentActivity);
                Log.i("xNative", "onlick sound: " + isSound);
                setSoundIcon(isSound, v);
            }
        });

        final ImageView imageViewHaptics = settings.findViewById(R.id.haptics_button);
        setHapticsIcon(isHaptics(fakerActivity), imageViewHaptics);
        imageViewHaptics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isHaptics = !isHaptics(UnityPlayer.currentActivity);
                saveHaptics(isHaptics, UnityPlayer.currentActivity);
                Log.i("xNative", "onlick haptics: " + isHaptics);
                setHapticsIcon(isHaptics, imageViewHaptics);
            }
        });
        ImageView backButton = settings.findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSettings();
            }
        });
    }
    /**
     * One flag drives both audio and icon: true creates the player if needed and starts it, false
     * pauses it. view may be null, and then only the music changes.
     */
    private static void setSoundIcon(boolean isOpen, View view) {
        if (isOpen) {
            createMediaPlayer();
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
            if (view != null) {
                view.setBackgroundResource(R.drawable.sound_icon);
            }
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }
            if (view != null) {
                view.setBackgroundResource(R.drawable.sound_icon_off);
            }
        }
    }
    /**
     * Does nothing until initSettings has run.
     */
    public static void playSound() {
        // Syncs music and icon to the stored setting; for example, with sound stored as true it
        // creates and starts the looping track and shows sound_icon.
        if (settings != null) {
            setSoundIcon(isSound(fakerActivity), settings.findViewById(R.id.sound_button));
        }
    }
    /**
     * Unlike setSoundIcon, view must not be null here. Every call, including the first one from
     * initSettings, also sends a "DebugLog" message with "haptics" to the Unity object
     * RemoteConfigHelper.
     */
    private static void setHapticsIcon(boolean isOpen, View view) {
        if (isOpen) {
            view.setBackgroundResource(R.drawable.haptics_icon);
        } else {
            view.setBackgroundResource(R.drawable.haptics_icon_off);
        }
        UnityPlayer.UnitySendMessage("RemoteConfigHelper", "DebugLog", "haptics");
    }

    public static boolean isVibrateEnabled() {
        // Reads the stored flag on each call, so a toggle takes effect at once; it defaults to
        // true.
        return isHaptics(fakerActivity);
    }

    public static void showSettings() {
        // Runs on the UI thread. The first time, the overlay has no parent and is added
        // full-screen to the window's decor view. After that it is only made visible again,
        // because hideSettings sets it to GONE rather than removing it.
        fakerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != settings && settings.getParent() != null) { // 已添加过，直接显示
                    settings.setVisibility(View.VISIBLE);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    getDecorView(fakerActivity).addView(settings, layoutParams);
                }
            }
        });
    }

    public static void hideSettings() {
        // Does not move to the UI thread itself; the back button calls it from a click handler,
        // which already runs there.
        if (null != settings) {
            settings.setVisibility(View.GONE);
        }
    }

    private static ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this runs before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        fakeApp(getApplication());

        // Must be assigned before initSettings, which inflates from this activity.
        fakerActivity = this;

        initSettings();

        final String packageName = getPackageName();
        // Only the length of the package name is logged, once through Logger and once under the
        // GameApp tag.
        Logger.log("onCreate packageName lenght: " + packageName.length());
        Log.e("GameApp", "onCreate packageName lenght: " + packageName.length());
    }

    @Override
    public void onJniCall(String jsonBody) {
        // May be called off the UI thread; it only wraps the JSON in a message, and the handler
        // processes the messages later on the main looper in the order they were sent.
        Message msg = new Message();
        msg.what = HANDLER_MSG_CALLJAVA;
        msg.obj = jsonBody;
        handler.sendMessage(msg);
    }

    /**
     * Message code shared by onJniCall and the handler.
     */
    static final int HANDLER_MSG_CALLJAVA = 1000;

    /**
     * Holds at most one delegate; a later setActivityResultDelegate replaces the earlier one, and
     * setting null stops forwarding.
     */
    private ActivityResultDelegate delegate = null;

    public void setActivityResultDelegate(ActivityResultDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the superclass has handled them.
        if (null != delegate) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first triggers AdsHook.exitGame; every key, back included, is then still passed to
        // the Unity player, and the player's result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdsHook.exitGame();
        }
        return mUnityPlayer.injectEvent(event);
    }

    private void callJava(String jsonBody) {
        // A JNI payload is handled by logging it through Logger.
        Logger.log(jsonBody);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("onPause");
        // Pauses only when sound is enabled and the player exists, and onResume mirrors the check,
        // so music switched off stays paused across the lifecycle.
        if (isSound(this) && mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("onResume");
        if (isSound(this) && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
