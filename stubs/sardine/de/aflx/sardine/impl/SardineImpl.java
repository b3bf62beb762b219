/*
 * Replacement for sardine-android (de.aflx.sardine): the WebDAV client behind SardineFactory.
 * GET, PUT and DELETE go through HttpURLConnection; PROPFIND, MKCOL, MOVE and COPY, which
 * HttpURLConnection refuses, are sent as plain HTTP/1.1 exchanges over a socket. PROPFIND replies
 * (multistatus XML) are read with the platform's SAX parser (javax.xml). Credentials go out as HTTP Basic.
 */
package de.aflx.sardine.impl;

import android.util.Base64;

import de.aflx.sardine.DavResource;
import de.aflx.sardine.Sardine;
import de.aflx.sardine.impl.io.ConsumingInputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.SAXParserFactory;

public class SardineImpl implements Sardine {

    private static final String DAV = "DAV:";
    private static final String PROPFIND_ALLPROP =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><D:propfind xmlns:D=\"DAV:\"><D:allprop/></D:propfind>";
    private static final int TIMEOUT_MS = 30000;

    private final String authorization;

    /**
     * A null or empty user name sends no Authorization header. Otherwise Basic credentials go out
     * with every request, before any 401 challenge, rather than only in answer to one as with
     * sardine's default HttpClient credential handling.
     */
    public SardineImpl(String username, String password) {
        if (username == null || username.isEmpty()) {
            authorization = null;
        } else {
            String pair = username + ":" + (password == null ? "" : password);
            authorization = "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
    }

    @Override
    public List<DavResource> list(String url) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Depth", "1");
        headers.put("Content-Type", "application/xml; charset=utf-8");
        Answer answer = exchange("PROPFIND", url, headers, PROPFIND_ALLPROP.getBytes(StandardCharsets.UTF_8));
        if (answer.status != 207) {
            throw new IOException("PROPFIND " + url + ": HTTP " + answer.status);
        }
        try {
            return parseMultistatus(new ByteArrayInputStream(answer.body));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("PROPFIND " + url + ": bad multistatus: " + e.getMessage(), e);
        }
    }

    @Override
    public ConsumingInputStream get(String url) throws IOException {
        HttpURLConnection conn = open(url, "GET");
        int status = conn.getResponseCode();
        if (status / 100 != 2) {
            conn.disconnect();
            throw new IOException("GET " + url + ": HTTP " + status);
        }
        return new ConsumingInputStream(conn.getInputStream(), conn);
    }

    @Override
    public void put(String url, File file) throws IOException {
        HttpURLConnection conn = open(url, "PUT");
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(file.length());
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        int status = conn.getResponseCode();
        conn.disconnect();
        if (status / 100 != 2) {
            throw new IOException("PUT " + url + ": HTTP " + status);
        }
    }

    @Override
    public void delete(String url) throws IOException {
        HttpURLConnection conn = open(url, "DELETE");
        int status = conn.getResponseCode();
        conn.disconnect();
        // Some servers (nginx) delete a collection only when its URL ends in "/" (409 or 400).
        if ((status == 409 || status == 400) && !url.endsWith("/")) {
            delete(url + "/");
            return;
        }
        if (status / 100 != 2) {
            throw new IOException("DELETE " + url + ": HTTP " + status);
        }
    }

    @Override
    public void createDirectory(String url) throws IOException {
        // A collection's URL ends in "/"; some servers (nginx) refuse MKCOL without it.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        Answer answer = exchange("MKCOL", url, new LinkedHashMap<String, String>(), null);
        if (answer.status / 100 != 2) {
            throw new IOException("MKCOL " + url + ": HTTP " + answer.status);
        }
    }

    @Override
    public void move(String sourceUrl, String destinationUrl) throws IOException {
        moveOrCopy("MOVE", sourceUrl, destinationUrl);
    }

    public void copy(String sourceUrl, String destinationUrl) throws IOException {
        moveOrCopy("COPY", sourceUrl, destinationUrl);
    }

    private void moveOrCopy(String method, String sourceUrl, String destinationUrl) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Destination", destinationUrl);
        headers.put("Overwrite", "T");
        Answer answer = exchange(method, sourceUrl, headers, null);
        // As with DELETE: a collection may have to be named with a trailing "/".
        if ((answer.status == 409 || answer.status == 400) && !sourceUrl.endsWith("/")) {
            String destination = destinationUrl.endsWith("/") ? destinationUrl : destinationUrl + "/";
            headers.put("Destination", destination);
            answer = exchange(method, sourceUrl + "/", headers, null);
        }
        if (answer.status / 100 != 2) {
            throw new IOException(method + " " + sourceUrl + ": HTTP " + answer.status);
        }
    }

    private HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setUseCaches(false);
        if (authorization != null) {
            conn.setRequestProperty("Authorization", authorization);
        }
        return conn;
    }

    // ------------------------------------------------------------------ plain HTTP/1.1 exchange

    private static final class Answer {
        final int status;
        final byte[] body;

        Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    private Answer exchange(String method, String url, Map<String, String> headers, byte[] body) throws IOException {
        URL u = new URL(url);
        boolean https = "https".equalsIgnoreCase(u.getProtocol());
        int port = u.getPort() != -1 ? u.getPort() : (https ? 443 : 80);
        String path = u.getFile().isEmpty() ? "/" : u.getFile();
        StringBuilder head = new StringBuilder();
        head.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
        head.append("Host: ").append(u.getHost()).append(u.getPort() != -1 ? ":" + u.getPort() : "").append("\r\n");
        head.append("Connection: close\r\n");
        if (authorization != null) {
            head.append("Authorization: ").append(authorization).append("\r\n");
        }
        for (Map.Entry<String, String> h : headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(body == null ? 0 : body.length).append("\r\n\r\n");

        try (Socket socket = https ? SSLSocketFactory.getDefault().createSocket(u.getHost(), port) : new Socket(u.getHost(), port)) {
            socket.setSoTimeout(TIMEOUT_MS);
            OutputStream out = socket.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (body != null) {
                out.write(body);
            }
            out.flush();

            InputStream in = new BufferedInputStream(socket.getInputStream());
            String statusLine = readLine(in);
            int status;
            Map<String, String> replyHeaders;
            do {
                String[] parts = statusLine.split(" ");
                if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
                    throw new IOException(method + " " + url + ": bad reply " + statusLine);
                }
                status = Integer.parseInt(parts[1]);
                replyHeaders = new LinkedHashMap<>();
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        replyHeaders.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                    }
                }
                if (status == 100) {
                    statusLine = readLine(in);
                }
            } while (status == 100);

            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            String length = replyHeaders.get("content-length");
            if ("chunked".equalsIgnoreCase(replyHeaders.get("transfer-encoding"))) {
                for (int size = chunkSize(readLine(in)); size > 0; size = chunkSize(readLine(in))) {
                    copy(in, reply, size);
                    readLine(in);
                }
            } else if (length != null) {
                copy(in, reply, Long.parseLong(length));
            } else {
                copy(in, reply, Long.MAX_VALUE);
            }
            return new Answer(status, reply.toByteArray());
        }
    }

    private static int chunkSize(String line) {
        int semicolon = line.indexOf(';');
        return Integer.parseInt((semicolon >= 0 ? line.substring(0, semicolon) : line).trim(), 16);
    }

    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) {
                if (count == Long.MAX_VALUE || count < 0) {
                    return;
                }
                break;
            }
            out.write(buffer, 0, n);
            if (count != Long.MAX_VALUE) {
                count -= n;
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    // ------------------------------------------------------------------ multistatus

    private static List<DavResource> parseMultistatus(InputStream xml) throws Exception {
        final List<DavResource> resources = new ArrayList<>();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(xml, new DefaultHandler() {
            private String href;
            private String creation;
            private String modified;
            private String contentType;
            private String etag;
            private String length;
            private boolean collection;
            private final StringBuilder text = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                text.setLength(0);
                if (DAV.equals(uri)) {
                    if ("response".equals(localName)) {
                        href = creation = modified = contentType = etag = length = null;
                        collection = false;
                    } else if ("collection".equals(localName)) {
                        collection = true;
                    }
                }
            }

            @Override
            public void characters(char[] ch, int start, int count) {
                text.append(ch, start, count);
            }

            @Override
            public void endElement(String uri, String localName, String qName) throws SAXException {
                if (!DAV.equals(uri)) {
                    return;
                }
                String value = text.toString().trim();
                text.setLength(0);
                if (value.isEmpty() && !"response".equals(localName)) {
                    return;
                }
                switch (localName) {
                    case "href":
                        if (href == null) {
                            href = value;
                        }
                        break;
                    case "creationdate":
                        creation = value;
                        break;
                    case "getlastmodified":
                        modified = value;
                        break;
                    case "getcontenttype":
                        contentType = value;
                        break;
                    case "getetag":
                        etag = value;
                        break;
                    case "getcontentlength":
                        length = value;
                        break;
                    case "response":
                        if (href != null) {
                            try {
                                resources.add(new DavResource(toUri(href),
                                        parseDate(creation, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                                        parseDate(modified, "EEE, dd MMM yyyy HH:mm:ss zzz"),
                                        collection ? DavResource.HTTPD_UNIX_DIRECTORY_CONTENT_TYPE
                                                : (contentType != null ? contentType : "application/octet-stream"),
                                        etag,
                                        length != null ? Long.valueOf(length) : Long.valueOf(-1L)));
                            } catch (URISyntaxException | NumberFormatException e) {
                                throw new SAXException("bad response element for " + href, e);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return resources;
    }

    private static URI toUri(String href) throws URISyntaxException {
        try {
            return new URI(href);
        } catch (URISyntaxException e) {
            // A server that sends unencoded characters (e.g. spaces) in a path.
            return new URI(null, null, href, null);
        }
    }

    private static Date parseDate(String value, String... patterns) {
        if (value == null) {
            return null;
        }
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }
}
