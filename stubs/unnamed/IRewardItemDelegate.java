// Stand-in for the Google Mobile Ads SDK's reward item as the app sees it (the ad SDK is not
// rebuilt): what RewardItemForwarder answers.
package unnamed;

public interface IRewardItemDelegate {
    int getAmount();

    String getType();
}
