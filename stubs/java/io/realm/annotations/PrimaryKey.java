// Stand-in for Realm's @PrimaryKey (realm-android-library cannot run on the JVM): the io.realm
// stand-in keys a class's rows by the field marked with it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
