/*
 * Binder interface with a single call that creates a rewarded video ad from a wrapped object, a
 * request-info interface and an int, and returns an IBinder. Proxy.createRewardedVideoAd turns the
 * two interfaces into binders, writes them and then the int under code 1. Stub.onTransact reads
 * them back in the same order, rebuilds the interfaces with their own asInterface methods, and
 * writes the resulting binder to the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface IRewardedVideoAdCreator
  extends IInterface
{
  public abstract IBinder createRewardedVideoAd(IObjectWrapper paramIObjectWrapper, IAdRequestInfo paramIAdRequestInfo, int paramInt)
    throws RemoteException;

  public static abstract class Stub
    extends Binder
    implements IRewardedVideoAdCreator
  {
    /**
     * Null in gives null out. A local object is returned as is, and any other binder gets a
     * Proxy.
     */
    public static IRewardedVideoAdCreator asInterface(IBinder iBinder)
    {
      if (iBinder == null) {
        return null;
      }
      IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
      if ((iInterface == null) || (!(iInterface instanceof IRewardedVideoAdCreator))) {
        return new Proxy(iBinder);
      }
      return (IRewardedVideoAdCreator)iInterface;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // Answers with the descriptor.
      case INTERFACE_TRANSACTION:
        reply.writeString("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
        return true;
      case 1:
        data.enforceInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
        // Arguments are read in the same order Proxy writes them: the wrapper binder, then the
        // request-info binder, then the int.
        IBinder asBinder = createRewardedVideoAd(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), IAdRequestInfo.Stub.asInterface(data.readStrongBinder()), data.readInt());
        reply.writeNoException();
        // The result travels as a strong binder, and the caller's Proxy reads it with
        // readStrongBinder.
        reply.writeStrongBinder(asBinder);
        return true;
      }
    }

    /**
     * Client side for a creator that is not local.
     */
    static class Proxy
      implements IRewardedVideoAdCreator
    {
      private IBinder remote;

      Proxy(IBinder iBinder)
      {
        this.remote = iBinder;
      }

      public IBinder createRewardedVideoAd(IObjectWrapper iObjectWrapper, IAdRequestInfo iAdRequestInfo, int i)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
          // A null argument is sent as a null binder instead of calling asBinder on it.
          IBinder iBinder = null;
          if (iObjectWrapper != null) {
            iBinder = iObjectWrapper.asBinder();
          }
          data.writeStrongBinder(iBinder);
          IBinder iBinder2 = null;
          if (iAdRequestInfo != null) {
            iBinder2 = iAdRequestInfo.asBinder();
          }
          data.writeStrongBinder(iBinder2);
          data.writeInt(i);
          // Flags 0 makes this a blocking two-way call, and the reply is read only after the
          // remote side returns.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return reply.readStrongBinder();
        }
        finally
        {
          // Recycled on every path, including when transact throws.
          reply.recycle();
          data.recycle();
        }
      }

      public IBinder asBinder()
      {
        return this.remote;
      }
    }
  }
}
