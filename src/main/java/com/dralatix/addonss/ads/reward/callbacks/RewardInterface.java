/*
 * Callback invoked when a user earns a reward from a rewarded ad.
 */
package com.dralatix.addonss.ads.reward.callbacks;

public interface RewardInterface {
    void rewardEarned();
}
