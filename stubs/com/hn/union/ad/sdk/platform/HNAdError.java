// Stand-in for the ad SDK's error record.
package com.hn.union.ad.sdk.platform;

public class HNAdError {
}
