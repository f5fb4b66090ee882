package com.rensanex.admob;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class AdLoadCallback extends RewardedAdLoadCallback {
    final AdsListener       listener;
    final RewardedAd        ad;

    AdLoadCallback(AdsListener listener, RewardedAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onRewardedAdLoaded() {
        // Makes this ad visible to canShowZone and showZone; failed loads never enter readyAds.
        listener.readyAds.add(ad);
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        // Drops the failed ad so the next loadAllAds starts a fresh one for its placement.
        listener.ads.values().remove(ad);
    }
}
