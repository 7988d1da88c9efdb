// Stand-in for Realm's ProxyState: what a model's proxy is bound to, the database instance and the
// row whose cells its accessors read and write.
package unnamed;

import io.realm.internal.UncheckedRow;

public final class ProxyState<E extends RealmModel> {
    private BaseRealm realm;
    private UncheckedRow row;

    // Realm keeps the model and its class for change listeners, which this app never adds.
    public ProxyState(Class<E> clazz, E model) {
    }

    public BaseRealm getRealm() {
        return realm;
    }

    public void setRealm(BaseRealm realm) {
        this.realm = realm;
    }

    public UncheckedRow getRow() {
        return row;
    }

    public void setRow(UncheckedRow row) {
        this.row = row;
    }
}
