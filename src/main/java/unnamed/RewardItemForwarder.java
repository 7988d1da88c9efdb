/*
 * Adapts an IRewardItem to IRewardItemDelegate. A null item or a RemoteException is turned into a
 * default: 0 for the amount and null for the type, and the exception is logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class RewardItemForwarder
  implements IRewardItemDelegate
{
  private final IRewardItem rewardItem;

  public RewardItemForwarder(IRewardItem rewardItem)
  {
    this.rewardItem = rewardItem;
  }

  @Override
  public int getAmount()
  {
    // A null item skips the remote call and falls through to the default.
    if (this.rewardItem != null) {
      try
      {
        return this.rewardItem.getAmount();
      }
      catch (RemoteException e)
      {
        Logger.d("Could not forward getAmount to RewardItem", e);
      }
    }
    return 0;
  }

  @Override
  public String getType()
  {
    if (this.rewardItem != null) {
      try
      {
        return this.rewardItem.getType();
      }
      catch (RemoteException e)
      {
        Logger.d("Could not forward getType to RewardItem", e);
      }
    }
    return null;
  }
}
