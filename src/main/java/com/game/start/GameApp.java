/*
 * Application subclass that keeps a static reference to itself, set in onCreate, so getGameApp
 * returns null before then; getVersionCode falls back to 100 if the package lookup throws.
 */
package com.game.start;

import android.app.Application;
import android.content.Context;

public class GameApp extends Application {

	private static GameApp gameApp;

	public static GameApp getGameApp() {
		return gameApp;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		gameApp = this;
	}

	private int getVersionCode(String packageName) {
		int code = 100;
		try {
			code = getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
		}
		return code;
	}
}
