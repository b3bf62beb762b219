/*
 * Replacement for ObjectBox: makes the cursor that writes one entity type.
 */
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<SOURCE> {
    Cursor<SOURCE> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
