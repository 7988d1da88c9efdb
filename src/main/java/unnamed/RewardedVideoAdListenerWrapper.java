/*
 * Binder-side listener that forwards each rewarded video ad callback to a RewardedVideoAdEvents
 * instance, and does nothing when that instance is null. Only onRewarded changes its argument: it
 * wraps the IRewardItem in a RewardItemForwarder, so the receiver calls methods that never throw
 * RemoteException.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class RewardedVideoAdListenerWrapper
        extends IRewardedVideoAdListener.Stub
{
    /**
     * May be null; every callback checks it before forwarding.
     */
    private final RewardedVideoAdEvents events;

    public RewardedVideoAdListenerWrapper(RewardedVideoAdEvents rewardedVideoAdEvents)
    {
        this.events = rewardedVideoAdEvents;
    }

    @Override
    public void onAdClosed()
    {
        if (this.events != null) {
            this.events.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int reason)
    {
        if (this.events != null) {
            this.events.onAdFailedToLoad(reason);
        }
    }

    @Override
    public void onAdLoaded()
    {
        if (this.events != null) {
            this.events.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened()
    {
        if (this.events != null) {
            this.events.onAdOpened();
        }
    }

    @Override
    public void onRewarded(IRewardItem rewardItem)
    {
        // A new forwarder is made for each reward. A null item gives a forwarder that reports 0
        // and null.
        if (this.events != null) {
            this.events.onRewarded(new RewardItemForwarder(rewardItem));
        }
    }

    @Override
    public void onVideoCompleted()
    {
        if (this.events != null) {
            this.events.onVideoCompleted();
        }
    }

    @Override
    public void onVideoStarted()
    {
        if (this.events != null) {
            this.events.onVideoStarted();
        }
    }
}
