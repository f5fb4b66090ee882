package com.rensanex.admob;

import com.rensanex.common.VideoAdsJNI;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardCallback extends RewardedAdCallback {
    final AdsListener listener;
    final String      placementId;
    boolean           rewarded;

    RewardCallback(AdsListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdClosed() {
        // A close without a reward frees the placement too; after a reward it is already reloading.
        if (!rewarded) {
            loadAnew();
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Only the reward event gets native code told; a close without a reward just reloads.
        rewarded = true;
        VideoAdsJNI.videoCompleted(false);
        loadAnew();
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        // The ad already left readyAds in showZone, so a fresh one is loaded for this placement.
        loadAnew();
    }

    private void loadAnew() {
        // Dropping the entry lets loadAllAds create a fresh ad for this placement.
        listener.ads.remove(placementId);
        listener.loadAllAds();
    }
}
