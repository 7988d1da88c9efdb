// Stand-in for Google Play services' remote-creator client base (the ad SDK is not rebuilt): a
// client names the class that implements its creator and turns a binder into its typed interface.
package unnamed;

import android.os.IBinder;

public abstract class BinderClient<T> {
    private final String implementationClassName;

    protected BinderClient(String implementationClassName) {
        this.implementationClassName = implementationClassName;
    }

    protected abstract T createInterface(IBinder binder);
}
