/*
 * Replacement for ObjectBox: a built query; each call runs it over the Box's current objects.
 */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Each call re-filters a fresh copy of the Box's objects; close frees nothing.
 */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<T> filter;
    private final Comparator<T> comparator;

    Query(Box<T> box, Predicate<T> filter, Comparator<T> comparator) {
        this.box = box;
        this.filter = filter;
        this.comparator = comparator;
    }

    public List<T> find() {
        return QueryBuilder.run(box, filter, comparator);
    }

    public T findFirst() {
        List<T> list = find();
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        List<T> list = find();
        box.remove(list);
        return list.size();
    }

    public void close() {
    }
}
