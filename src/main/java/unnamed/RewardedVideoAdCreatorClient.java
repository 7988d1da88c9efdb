package unnamed;

import android.os.IBinder;

@KeepForClient
public class RewardedVideoAdCreatorClient
  extends BinderClient<IRewardedVideoAdCreator>
{
  public RewardedVideoAdCreatorClient()
  {
    super("com.google.android.gms.ads.reward.RewardedVideoAdCreatorImpl");
  }

  /**
   * Turns the raw binder into the typed interface, either the local object or a proxy.
   */
  @Override
  protected IRewardedVideoAdCreator createInterface(IBinder iBinder)
  {
    return IRewardedVideoAdCreator.Stub.asInterface(iBinder);
  }
}
