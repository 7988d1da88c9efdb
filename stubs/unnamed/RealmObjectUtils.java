// Stand-in for Realm's RealmObject: the base class of the stored models. isValid(obj) tells
// whether obj can be used: a plain (unmanaged) object always, a managed one (a proxy) while its
// database instance is open.
package unnamed;

public abstract class RealmObjectUtils implements RealmModel {
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState proxyState = ((RealmObjectProxy) object).getProxyState();
            return proxyState.getRealm() != null && !proxyState.getRealm().closed && proxyState.getRow() != null;
        }
        return true;
    }
}
