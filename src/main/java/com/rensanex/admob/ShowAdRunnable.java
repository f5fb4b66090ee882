package com.rensanex.admob;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Carries an ad and its callback so showZone can post the show to the UI thread. The callback then
 * receives the open, close, reward and show-failure events.
 */
class ShowAdRunnable implements Runnable {
    final AdsListener listener;
    final RewardedAd ad;
    final RewardedAdCallback callback;

    ShowAdRunnable(AdsListener listener, RewardedAd ad, RewardedAdCallback callback) {
        this.listener = listener;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public void run() {
        ad.show(listener.activity, callback);
    }
}
