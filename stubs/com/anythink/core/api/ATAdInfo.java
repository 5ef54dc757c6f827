// Stand-in for the ad network's SDK (not the real one): the facts of one ad shown by the stand-in
// network, which is its only ad source.
package com.anythink.core.api;

public class ATAdInfo {

    public static final String ADSOURCE_ID = "standin";

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getAdsourceId() {
        return ADSOURCE_ID;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    /**
     * Always 0 here; the SDK gives the id of the network that filled the ad.
     */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return 0;
    }

    public String getEcpmPrecision() {
        return "";
    }

    public String getCurrency() {
        return "";
    }
}
