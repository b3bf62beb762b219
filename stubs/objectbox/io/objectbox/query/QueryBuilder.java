/*
 * Replacement for ObjectBox: builds a query over a Box's objects from conditions joined by AND
 * (or by OR after or()) and an optional order.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.PropertyAccess;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Unlike ObjectBox, whose queries run natively, each condition is a Java predicate over a field
 * read by reflection, and every query tests each object of the Box.
 */
public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    public static final int DESCENDING = 1;

    private final Box<T> box;
    private Predicate<T> filter;
    private boolean nextOr;
    private Comparator<T> comparator;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(Predicate<T> condition) {
        if (filter == null) {
            filter = condition;
        } else if (nextOr) {
            filter = filter.or(condition);
        } else {
            filter = filter.and(condition);
        }
        nextOr = false;
        return this;
    }

    private static boolean sameString(Object value, String wanted, StringOrder order) {
        if (value == null || wanted == null) {
            return value == null && wanted == null;
        }
        return order == StringOrder.CASE_SENSITIVE ? value.toString().equals(wanted) : value.toString().equalsIgnoreCase(wanted);
    }

    private static long asLong(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value == null ? 0 : ((Number) value).longValue();
    }

    public QueryBuilder<T> or() {
        nextOr = true;
        return this;
    }

    public QueryBuilder<T> and() {
        nextOr = false;
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return equal(property, value, StringOrder.CASE_SENSITIVE);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(o -> sameString(PropertyAccess.get(property, o), value, order));
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(o -> !sameString(PropertyAccess.get(property, o), value, order));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(o -> asLong(PropertyAccess.get(property, o)) == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(o -> asLong(PropertyAccess.get(property, o)) == (value ? 1 : 0));
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(o -> {
            Object v = PropertyAccess.get(property, o);
            if (v == null || value == null) {
                return false;
            }
            return order == StringOrder.CASE_SENSITIVE ? v.toString().contains(value)
                    : v.toString().toLowerCase().contains(value.toLowerCase());
        });
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    /**
     * Only the DESCENDING bit is read, so ObjectBox's other order flags, such as those for case or
     * null placement, have no effect; strings compare case-sensitively through compareTo and nulls
     * sort first when ascending.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<T> c = (a, b) -> {
            Object va = PropertyAccess.get(property, a);
            Object vb = PropertyAccess.get(property, b);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : -1) : 1;
            }
            return ((Comparable) va).compareTo(vb);
        };
        if ((flags & DESCENDING) != 0) {
            c = c.reversed();
        }
        comparator = comparator == null ? c : comparator.thenComparing(c);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, filter, comparator);
    }

    static <T> List<T> run(Box<T> box, Predicate<T> filter, Comparator<T> comparator) {
        List<T> result = new ArrayList<>();
        for (T o : box.getAll()) {
            if (filter == null || filter.test(o)) {
                result.add(o);
            }
        }
        if (comparator != null) {
            result.sort(comparator);
        }
        return result;
    }
}
