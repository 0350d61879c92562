// Stand-in for Realm's RealmList (realm-android-library cannot run on the JVM): a plain list. The
// io.realm stand-in stores a copy of it with its owner and hands out copies again.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
