// Stand-in for Realm's RealmFieldType (Realm is not served for a plain JVM): the type of a table
// column, as the models' proxies create and check their columns.
package io.realm;

/**
 * Only three column types exist here; Realm's enum has more, such as DOUBLE, DATE, BINARY and
 * OBJECT.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING
}
