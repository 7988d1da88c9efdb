// Stand-in for Realm's RealmModel: the marker of a class the database stores.
package unnamed;

public interface RealmModel {
}
