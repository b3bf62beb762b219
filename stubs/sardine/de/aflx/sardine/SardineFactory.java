/*
 * Replacement for sardine-android (de.aflx.sardine): makes a client that sends the given user
 * name and password (HTTP Basic) with each request.
 */
package de.aflx.sardine;

import de.aflx.sardine.impl.SardineImpl;

public final class SardineFactory {

    private SardineFactory() {
    }

    public static Sardine begin(String username, String password) {
        return new SardineImpl(username, password);
    }
}
