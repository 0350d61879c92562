// Stand-in for Realm's Java API (realm-android-library), whose native core and Gradle bytecode
// transformer cannot run on the JVM: an in-memory object store, one per database file
// (Realm.init's files directory plus the configuration's name), shared by every instance opened
// on it for the life of the process. Rows are copies of what was written, without @Ignore fields.
// A write transaction works on its own row lists and publishes them on commit; one writer at a
// time per store, and all access is synchronized on the store, so any thread may use it.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The rows of one database file, by class. */
    private static final class Store {
        Map<Class<?>, List<Object>> committed = new HashMap<>();
        Realm writer;
        Thread writerThread;
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private volatile boolean closed;
    /** This instance's uncommitted rows; non-null only during its write transaction. */
    private Map<Class<?>, List<Object>> working;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            this.store = STORES.computeIfAbsent(configuration.path(), path -> new Store());
        }
    }

    /** Remembers the files directory and sets a default configuration ("default.realm"). */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing during a write transaction discards it. */
    @Override
    public void close() {
        synchronized (store) {
            if (working != null) {
                endTransaction();
            }
            closed = true;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, type);
    }

    /** The rows of a class as this instance sees them: its own transaction's, else the committed. */
    List<Object> rows(Class<?> type) {
        checkOpen();
        synchronized (store) {
            Map<Class<?>, List<Object>> tables = working != null ? working : store.committed;
            List<Object> rows = tables.get(type);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }
    }

    /** Detached copies: changing them changes nothing stored. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** Waits while another instance of this store is writing. */
    public void beginTransaction() {
        checkOpen();
        synchronized (store) {
            if (working != null) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            while (store.writer != null) {
                if (store.writerThread == Thread.currentThread()) {
                    throw new IllegalStateException(
                            "Another instance on this thread is already in a write transaction");
                }
                try {
                    store.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RealmException("Interrupted while waiting to write", e);
                }
            }
            store.writer = this;
            store.writerThread = Thread.currentThread();
            working = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : store.committed.entrySet()) {
                working.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
    }

    public void commitTransaction() {
        synchronized (store) {
            checkInTransaction();
            store.committed = working;
            endTransaction();
        }
    }

    private void endTransaction() {
        working = null;
        store.writer = null;
        store.writerThread = null;
        store.notifyAll();
    }

    /** Runs the transaction in a write transaction; if it throws, nothing it did is kept. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            synchronized (store) {
                if (working != null) {
                    endTransaction();
                }
            }
            throw e;
        }
        commitTransaction();
    }

    /**
     * Not asynchronous here: runs the transaction on a fresh instance of the same store, on the
     * calling thread, and commits before returning (an exception from it reaches the caller).
     */
    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        Realm background = new Realm(configuration);
        try {
            background.executeTransaction(transaction);
        } finally {
            background.close();
        }
    }

    /** Stores a copy without @Ignore fields; a row with the same @PrimaryKey value is replaced. */
    public void insertOrUpdate(RealmObject object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            List<Object> rows = table(object.getClass());
            RealmObject row = copy(object);
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = read(key, row);
                for (int i = 0; i < rows.size(); i++) {
                    if (Objects.equals(read(key, rows.get(i)), value)) {
                        rows.set(i, row);
                        return;
                    }
                }
            }
            rows.add(row);
        }
    }

    /** Adds a new empty row and returns it: setters called on it in this transaction are stored. */
    public <E extends RealmObject> E createObject(Class<E> type) {
        if (primaryKey(type) != null) {
            throw new RealmException("'" + type.getSimpleName()
                    + "' has a primary key; createObject(Class) cannot give it one");
        }
        synchronized (store) {
            List<Object> rows = table(type);
            E row = newInstance(type);
            rows.add(row);
            return row;
        }
    }

    public void delete(Class<? extends RealmObject> type) {
        synchronized (store) {
            table(type).clear();
        }
    }

    public void deleteAll() {
        synchronized (store) {
            checkInTransaction();
            working.clear();
        }
    }

    /** The writable rows of a class; only inside this instance's write transaction. */
    private List<Object> table(Class<?> type) {
        checkInTransaction();
        return working.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (working == null) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    // Reflection over the model classes.

    /** The stored fields: every non-static, non-transient field without @Ignore. */
    static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field storedField(Class<?> type, String name) {
        for (Field field : storedFields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + type.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : storedFields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field, e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("'" + type.getName() + "' needs a no-argument constructor", e);
        }
    }

    /** A new object with copies of the stored fields; @Ignore fields keep their defaults. */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        E copy = (E) newInstance(object.getClass());
        for (Field field : storedFields(object.getClass())) {
            try {
                field.set(copy, copyValue(field.get(object)));
            } catch (IllegalAccessException e) {
                throw new RealmException("Cannot copy " + field, e);
            }
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copyValue(element));
            }
            return list;
        }
        if (value instanceof RealmObject) {
            return copy(value);
        }
        return value;
    }
}
