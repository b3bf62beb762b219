/*
 * Replacement for ObjectBox: an in-memory store holding one Box per registered entity type.
 * Writes are applied at once; runInTx runs its work while holding the store's lock.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Unlike ObjectBox, nothing reaches disk, the model bytes are kept unread, close only sets a flag,
 * and runInTx cannot roll back writes when its work throws.
 */
public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final byte[] model;
    private boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        this.model = builder.model;
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public void runInTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        synchronized (this) {
            return callable.call();
        }
    }

    public synchronized void removeAllObjects() {
        for (Box<?> box : boxes.values()) {
            box.removeAll();
        }
    }

    public synchronized void close() {
        closed = true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    byte[] getModel() {
        return model;
    }
}
