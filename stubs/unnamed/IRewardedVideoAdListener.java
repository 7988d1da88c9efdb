// Stand-in for the Google Mobile Ads SDK's rewarded video ad listener binder interface (the ad SDK
// is not rebuilt): the callbacks and a Stub that is a local Binder for them.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRewardedVideoAdListener extends IInterface {
    void onAdClosed() throws RemoteException;

    void onAdFailedToLoad(int reason) throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onRewarded(IRewardItem rewardItem) throws RemoteException;

    void onVideoCompleted() throws RemoteException;

    void onVideoStarted() throws RemoteException;

    /**
     * Without an onTransact, unlike an AIDL stub, these callbacks cannot be reached over the
     * binder.
     */
    abstract class Stub extends Binder implements IRewardedVideoAdListener {
        public Stub() {
            attachInterface(this, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
