/*
 * Replacement for sardine-android (de.aflx.sardine): the body of a GET reply; closing it ends the
 * connection.
 */
package de.aflx.sardine.impl.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ConsumingInputStream extends FilterInputStream {

    private final HttpURLConnection connection;

    public ConsumingInputStream(InputStream body, HttpURLConnection connection) {
        super(body);
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            connection.disconnect();
        }
    }
}
