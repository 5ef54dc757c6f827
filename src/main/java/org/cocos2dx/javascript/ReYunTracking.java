/*
 * Static pass-throughs to the tracking SDK with no logic of their own; callers give the ad source
 * and placement ids.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

/**
 * Hands the ad events of TopOn on to the tracking SDK.
 */
public class ReYunTracking {

    public static void setAdShow(String adsourceId, String placementId, String isSuccess) {
        Tracking.setAdShow(adsourceId, placementId, isSuccess);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Tracking.setAdClick(adsourceId, placementId);
    }
}
