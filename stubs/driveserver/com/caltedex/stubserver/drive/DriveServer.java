package com.caltedex.stubserver.drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the web APIs of Dropbox (v2), Google Drive (v3) and Box (2.0): a small local
 * HTTP server on com.sun.net.httpserver, each drive over its own real folder under the root
 * (root/dropbox, root/googledrive, root/box).
 *
 * Only what the app calls is answered, with the fields the app reads: sign-in (the OAuth page
 * approves the test account at once and sends the browser back to the app's redirect address
 * with a code; the token endpoints trade codes and refresh tokens for access tokens, Dropbox's
 * and Google's refresh tokens reusable, Box's rotating as Box does: see DriveTokens), listing a
 * folder, upload, overwrite, download, move, delete, new folder and rename (Box, Google Drive).
 * Requests without a token this server gave out are refused with 401 (Google Drive accepts any
 * token: the sign-in stand-in hands one out without asking).
 *
 * Start with start(port, root) (port 0: a free one) and point the app at it with the system
 * property "caltedex.drive.server" = "http://127.0.0.1:" + port; the drive utilities then send
 * each request's path under /dropbox, /googledrive or /box on this machine.
 */
public final class DriveServer {

    public static final String SERVER_PROPERTY = "caltedex.drive.server";
    public static final String TEST_ACCOUNT = "tester@example.com";

    private static DriveServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final DropboxApi dropbox;
    private final GoogleDriveApi google;
    private final BoxApi box;

    private DriveServer(HttpServer http, File root) {
        this.http = http;
        this.pool = Executors.newCachedThreadPool();
        this.dropbox = new DropboxApi(new File(root, "dropbox"));
        this.google = new GoogleDriveApi(new File(root, "googledrive"));
        this.box = new BoxApi(new File(root, "box"));
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1 (port 0: a free port) over the folder root; returns the port. */
    public static synchronized int start(int port, File root) throws IOException {
        stop();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        running = new DriveServer(http, root);
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The folder that holds a drive's files ("dropbox", "googledrive" or "box"), for tests. */
    public static File folder(String drive) {
        DriveServer s = running;
        if (s == null) {
            return null;
        }
        switch (drive) {
            case "dropbox":
                return s.dropbox.files.root;
            case "googledrive":
                return s.google.files.root;
            default:
                return s.box.files.root;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/dropbox/")) {
                dropbox.handle(new DriveHttp(ex), path.substring("/dropbox".length()));
            } else if (path.startsWith("/googledrive/")) {
                google.handle(new DriveHttp(ex), path.substring("/googledrive".length()));
            } else if (path.startsWith("/box/")) {
                box.handle(new DriveHttp(ex), path.substring("/box".length()));
            } else {
                new DriveHttp(ex).sendText(404, "text/plain", "not found");
            }
        } catch (Exception e) {
            try {
                new DriveHttp(ex).sendText(500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }
}
