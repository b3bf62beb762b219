/*
 * Replacement for ObjectBox: the objects of one entity type, kept in memory by id (in id order).
 * put runs the entity's generated cursor, which hands out the id and writes it back into the object.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * Unlike ObjectBox, nothing is persisted: objects live only in this map, and get, getAll and
 * queries return the very instances that were put, not fresh copies.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    public EntityInfo<T> getEntityInfo() {
        return entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }

    /** Called by Cursor when a put completes: 0 asks for a new id. */
    long assignId(long key) {
        // Every id passes through here under the store lock: with lastId 5, key 0 gives 6, while
        // key 9 is kept and lifts lastId to 9.
        synchronized (store) {
            if (key == 0) {
                return ++lastId;
            }
            if (key > lastId) {
                lastId = key;
            }
            return key;
        }
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store, false), 0, store);
            long id = cursor.put(entity);
            objects.put(id, entity);
            return id;
        }
    }

    @SafeVarargs
    public final void put(T... entities) {
        if (entities == null) {
            return;
        }
        for (T entity : entities) {
            put(entity);
        }
    }

    public void put(Collection<T> entities) {
        if (entities == null) {
            return;
        }
        synchronized (store) {
            for (T entity : entities) {
                put(entity);
            }
        }
    }

    public T get(long id) {
        synchronized (store) {
            return objects.get(id);
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            return new ArrayList<>(objects.values());
        }
    }

    public long count() {
        synchronized (store) {
            return objects.size();
        }
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    public boolean remove(long id) {
        synchronized (store) {
            return objects.remove(id) != null;
        }
    }

    public boolean remove(T entity) {
        return entity != null && remove(getId(entity));
    }

    @SafeVarargs
    public final void remove(T... entities) {
        if (entities == null) {
            return;
        }
        for (T entity : entities) {
            remove(entity);
        }
    }

    public void remove(Collection<T> entities) {
        if (entities == null) {
            return;
        }
        synchronized (store) {
            for (T entity : entities) {
                remove(entity);
            }
        }
    }

    public void removeAll() {
        synchronized (store) {
            objects.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** Nothing is held per thread by the in-memory store. */
    public void closeThreadResources() {
    }
}
