/*
 * Opens HttpURLConnections with 15-second connect and read timeouts. They go through an HTTP proxy
 * whenever proxyHost is non-empty, and the response is returned as a UTF-8 string or written to a
 * file. The proxy settings are static and shared by every caller; setProxy also passes them to
 * native code. Each helper disconnects its connection when it is done, on success and on failure
 * alike.
 */
package com.misarel.poseidon;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * Plain HTTP requests, through the proxy while one is set.
 */
public class HttpUtils {
    /**
     * Applied separately to connecting and to each read, so a slow request can take longer than 15
     * s in total.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * Empty means a direct connection; proxyPort is used only while the host is non-empty.
     */
    private static String proxyHost = "";
    private static int proxyPort = 0;

    public static String getProxyHost() {
        return proxyHost;
    }

    public static int getProxyPort() {
        return proxyPort;
    }

    /** An empty host clears the proxy. The game's own HTTP client is told as well. */
    public static void setProxy(String host, int port) {
        // The port isn't checked here; a port outside 0 to 65535 makes InetSocketAddress throw
        // later, in open.
        proxyHost = host;
        proxyPort = port;
        nativeSetProxy(host, port);
    }

    private static HttpURLConnection open(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (proxyHost.isEmpty() ? u.openConnection()
                : u.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort))));
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        // For a 4xx or 5xx status, getInputStream throws an IOException, so an error body is never
        // returned; the whole body is read into memory.
        try (InputStream in = connection.getInputStream()) {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            // This runs after the stream is closed, including when the read throws.
            connection.disconnect();
        }
    }

    /** Throws IOException when the request fails or the server answers an error. */
    public static String stringFromUrl(String url) throws IOException {
        return read(open(url));
    }

    public static String stringFromPost(String url, byte[] body) throws IOException {
        HttpURLConnection connection = open(url);
        // The method and doOutput must be set before getOutputStream, which starts the request.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Closing the stream finishes the body before read asks for the response.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return read(connection);
    }

    public static void downloadFromUrl(String url, String file) throws IOException {
        HttpURLConnection connection = open(url);
        try (InputStream in = connection.getInputStream()) {
            // commons-io creates missing parent folders and overwrites an existing file; a failure
            // partway through can leave a partly written file behind.
            FileUtils.copyInputStreamToFile(in, new File(file));
        } finally {
            connection.disconnect();
        }
    }

    public static native void nativeSetProxy(String host, int port);
}
