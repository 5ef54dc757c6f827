// Stand-in for the ad-tracking SDK (not the real one): it logs the event it would send.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {

    public static void setAdShow(String adPlatform, String adId, String isSuccess) {
        Log.i("Tracking", "setAdShow " + adPlatform + " " + adId + " " + isSuccess);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.i("Tracking", "setAdClick " + adPlatform + " " + adId);
    }
}
