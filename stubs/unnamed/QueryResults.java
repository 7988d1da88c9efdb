// Stand-in for Realm's RealmResults: a live list over one model's table: get(i) is a proxy of row
// i, which reads and writes that row, and size() is the table's current row count.
package unnamed;

import java.util.AbstractList;

public class QueryResults<E extends RealmModel> extends AbstractList<E> {
    private final DatabaseManager realm;
    private final Class<E> clazz;

    QueryResults(DatabaseManager realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    @Override
    public E get(int index) {
        return realm.get(clazz, index);
    }

    @Override
    public int size() {
        return (int) realm.getTable(clazz).size();
    }
}
