// Stand-in for Realm's RealmObjectProxy: implemented by each model's proxy (a managed object),
// which gives its ProxyState.
package unnamed;

public interface RealmObjectProxy {
    ProxyState getProxyState();
}
