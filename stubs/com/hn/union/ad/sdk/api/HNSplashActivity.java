// Stand-in for the ad SDK's splash activity base.
package com.hn.union.ad.sdk.api;

import android.app.Activity;

public class HNSplashActivity extends Activity {
}
