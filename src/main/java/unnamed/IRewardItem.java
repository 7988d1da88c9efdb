package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface. The descriptor string must be identical on both sides, because
 * enforceInterface checks the token written by writeInterfaceToken.
 */
public abstract interface IRewardItem
  extends IInterface
{
  public abstract int getAmount()
    throws RemoteException;

  public abstract String getType()
    throws RemoteException;

  public static abstract class Stub
    extends Binder
    implements IRewardItem
  {
    public Stub()
    {
      attachInterface(this, "com.google.android.gms.ads.internal.reward.client.IRewardItem");
    }

    public static IRewardItem asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // A binder in the same process gives back the local object directly; any other binder is
      // wrapped in Proxy2.
      IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardItem");
      if ((iinterface != null) && ((iinterface instanceof IRewardItem))) {
        return (IRewardItem)iinterface;
      }
      return new Proxy2(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // The value of IBinder.INTERFACE_TRANSACTION; the reply carries only the descriptor.
      case 1598968902: 
        reply.writeString("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        return true;
      // Codes 1 = getType and 2 = getAmount must match the codes Proxy2 sends.
      case 1: 
        data.enforceInterface("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        String s = getType();
        // The proxy calls readException before reading the value, so the status has to come first.
        reply.writeNoException();
        reply.writeString(s);
        return true;
      case 2:
        data.enforceInterface("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        int amount = getAmount();
        reply.writeNoException();
        reply.writeInt(amount);
        return true;
      }
    }

    static class Proxy2
      implements IRewardItem
    {
      private IBinder remote;

      Proxy2(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }

      public int getAmount()
        throws RemoteException
      {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try
        {
          obtain.writeInterfaceToken("com.google.android.gms.ads.internal.reward.client.IRewardItem");
          this.remote.transact(2, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readInt();
        }
        finally
        {
          // Recycling in finally returns both parcels to the pool even when transact throws.
          obtain2.recycle();
          obtain.recycle();
        }
      }

      public String getType()
        throws RemoteException
      {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try
        {
          obtain.writeInterfaceToken("com.google.android.gms.ads.internal.reward.client.IRewardItem");
          this.remote.transact(1, obtain, obtain2, 0);
          obtain2.readException();
          return obtain2.readString();
        }
        finally
        {
          obtain2.recycle();
          obtain.recycle();
        }
      }
    }
  }
}
