// Stand-in for Realm's RealmObject (realm-android-library cannot run on the JVM): the base class
// of the stored model classes. It has no fields, so Gson and the store see only the model's own.
package io.realm;

public abstract class RealmObject {
}
