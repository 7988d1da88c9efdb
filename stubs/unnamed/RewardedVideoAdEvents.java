// Stand-in for the Google Mobile Ads SDK's rewarded video ad listener on the app side (the ad SDK
// is not rebuilt): the callbacks RewardedVideoAdListenerWrapper hands on.
package unnamed;

public interface RewardedVideoAdEvents {
    void onAdClosed();

    void onAdFailedToLoad(int reason);

    void onAdLoaded();

    void onAdOpened();

    void onRewarded(IRewardItemDelegate rewardItem);

    void onVideoCompleted();

    void onVideoStarted();
}
