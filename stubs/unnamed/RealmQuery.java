// Stand-in for Realm's RealmQuery: a query over one model's table; findAll() gives every row.
package unnamed;

public class RealmQuery<E extends RealmModel> {
    private final DatabaseManager realm;
    private final Class<E> clazz;

    RealmQuery(DatabaseManager realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public QueryResults<E> findAll() {
        return new QueryResults<E>(realm, clazz);
    }
}
