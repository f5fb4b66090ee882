package com.rensanex.admob;

import com.rensanex.common.VideoAdsJNI;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardCallback extends RewardedAdCallback {
    final AdsListener listener;
    final String      placementId;

    RewardCallback(AdsListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdClosed() {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Only the reward event gets native code told and the placement reloaded; a close without
        // a reward does neither.
        VideoAdsJNI.videoCompleted(false);
        // Dropping the entry lets loadAllAds create a fresh ad for this placement.
        listener.ads.remove(placementId);
        listener.loadAllAds();
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
    }
}
