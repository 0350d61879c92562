// Stand-in for Realm's RealmQuery (realm-android-library cannot run on the JVM): filters the rows
// of one class in the io.realm stand-in's store; equalTo compares the named stored field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> type;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.storedField(type, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of '" + type.getSimpleName()
                    + "' is not a String field");
        }
        conditions.add(row -> Objects.equals(Realm.read(field, row), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matching());
    }

    /** The first matching stored object (not a copy), or null when none matches. */
    public E findFirst() {
        List<E> rows = matching();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<E> matching() {
        List<E> result = new ArrayList<>();
        for (Object row : realm.rows(type)) {
            boolean matches = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add(type.cast(row));
            }
        }
        return result;
    }
}
