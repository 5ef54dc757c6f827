// Stand-in for the ad network's SDK (not the real one): no network is reached, every load fills
// unless loadErrorCode is set.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    /** When not null, every load fails with an AdError of this code. Only tests set it. */
    public static String loadErrorCode = null;

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init appId=" + appId + " appKey=" + appKey);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("ATSDK", "setNetworkLogDebug " + debug);
    }

    /** The error a load ends in now, or null when it fills. */
    public static AdError loadError() {
        return loadErrorCode == null ? null : new AdError(loadErrorCode, "stand-in load failure");
    }
}
