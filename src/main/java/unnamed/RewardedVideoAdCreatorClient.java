/*
 * Passes a creator class name to RemoteCreator and turns the binder it returns into an
 * IRewardedVideoAdCreator. Stub.asInterface yields either the local object or a Proxy.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.dynamic.RemoteCreator;

@KeepForSdk
public class RewardedVideoAdCreatorClient
  extends RemoteCreator<IRewardedVideoAdCreator>
{
  public RewardedVideoAdCreatorClient()
  {
    super("com.google.android.gms.ads.reward.RewardedVideoAdCreatorImpl");
  }

  @Override
  protected IRewardedVideoAdCreator getRemoteCreator(IBinder iBinder)
  {
    // A null binder gives null here.
    return IRewardedVideoAdCreator.Stub.asInterface(iBinder);
  }
}
