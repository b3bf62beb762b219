/*
 * Replacement for ObjectBox: a transaction of the in-memory store (writes are applied at once).
 */
package io.objectbox;

public class Transaction {
    private final BoxStore store;
    private final boolean readOnly;

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
