// Stand-in for the Google Mobile Ads SDK's IAdRequestInfo binder interface (the ad SDK is not
// rebuilt): only Stub.asInterface, which the reward-ad creator uses on the binder it receives.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAdRequestInfo extends IInterface {

    /**
     * Unlike an AIDL-generated stub, this class has no onTransact, so binder calls get only
     * Binder's default handling.
     */
    abstract class Stub extends Binder implements IAdRequestInfo {
        static final String DESCRIPTOR = "com.google.android.gms.ads.internal.request.IAdRequestInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Null gives null; a local object is returned as is, any other binder is wrapped. */
        public static IAdRequestInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAdRequestInfo) {
                return (IAdRequestInfo) local;
            }
            return new Proxy(binder);
        }

        static class Proxy implements IAdRequestInfo {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
