/*
 * Binder interface for a reward item that exposes a type string and an amount, with the usual Stub
 * and Proxy pair. A caller passes an IBinder to Stub.asInterface and gets back either the local
 * object or a Proxy. Proxy methods write the interface token, send a transaction code and read the
 * reply. Stub.onTransact checks the token, calls the local method and writes the result back. The
 * descriptor string and the transaction codes must match exactly on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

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
    /**
     * Registers this object under the descriptor so that queryLocalInterface finds it in the same
     * process.
     */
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
      // wrapped in Proxy.
      IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardItem");
      if ((iinterface != null) && ((iinterface instanceof IRewardItem))) {
        return (IRewardItem)iinterface;
      }
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Unknown codes go to Binder.onTransact. Each handled code returns true after writing
     * writeNoException and then the value, which is the layout Proxy reads back.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // The reply carries only the descriptor.
      case INTERFACE_TRANSACTION:
        reply.writeString("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        return true;
      // Codes 1 = getType and 2 = getAmount must match the codes Proxy sends.
      case 1: 
        // enforceInterface throws SecurityException when the token written by writeInterfaceToken
        // names a different descriptor.
        data.enforceInterface("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        String s = getType();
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

    /**
     * Client side used for binders that are not local; it holds only the remote binder.
     */
    static class Proxy
      implements IRewardItem
    {
      private IBinder remote;

      Proxy(IBinder remote)
      {
        this.remote = remote;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }

      public int getAmount()
        throws RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.ads.internal.reward.client.IRewardItem");
          this.remote.transact(2, data, reply, 0);
          // readException rethrows an exception that the remote side reported instead of
          // writeNoException, before any value is read.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getType()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.ads.internal.reward.client.IRewardItem");
          // Code 1 maps to getType in Stub.onTransact.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
