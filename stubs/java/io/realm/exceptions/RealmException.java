// Stand-in for Realm's RealmException (realm-android-library cannot run on the JVM): thrown by
// the io.realm stand-in when a class cannot be stored or a write is interrupted.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String message) {
        super(message);
    }

    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
