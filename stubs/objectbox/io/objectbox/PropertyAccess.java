/*
 * Replacement for ObjectBox: lets the query package read a property's value from an object.
 */
package io.objectbox;

public final class PropertyAccess {
    private PropertyAccess() {
    }

    public static Object get(Property<?> property, Object object) {
        return property.valueOf(object);
    }
}
