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

  /**
   * Returns 0 when there is no item or the remote call fails. getType returns null in the same
   * cases, so callers must handle both.
   */
  @Override
  public int getAmount()
  {
    if (this.rewardItem != null) {
      try
      {
        int i = this.rewardItem.getAmount();
        return i;
      }
      catch (RemoteException localRemoteException)
      {
        Logger.d("Could not forward getAmount to RewardItem", localRemoteException);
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
        String str = this.rewardItem.getType();
        return str;
      }
      catch (RemoteException localRemoteException)
      {
        Logger.d("Could not forward getType to RewardItem", localRemoteException);
      }
    }
    return null;
  }
}
