// Stand-in for the Mobile Ads SDK's reward listener: called when the user earned the reward.
package com.google.android.gms.ads;

/**
 * The SDK passes a RewardItem; this stub passes none.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
