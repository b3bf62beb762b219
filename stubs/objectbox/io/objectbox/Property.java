/*
 * Replacement for ObjectBox: one property of an entity, used in queries. The value of a property
 * is read from the entity's field of the same name.
 */
package io.objectbox;

import java.lang.reflect.Field;

public class Property<ENTITY> implements java.io.Serializable {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;
    private transient Field field;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    /** The value of this property in the given object (boxed). */
    Object valueOf(Object object) {
        try {
            if (field == null) {
                Class<?> c = object.getClass();
                while (c != null && field == null) {
                    try {
                        field = c.getDeclaredField(name);
                    } catch (NoSuchFieldException e) {
                        c = c.getSuperclass();
                    }
                }
                if (field == null) {
                    throw new IllegalStateException("No field " + name + " in " + object.getClass());
                }
                field.setAccessible(true);
            }
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }
}
