/*
 * Sends a URL-encoded form body as a UTF-8 POST and returns the whole response body as UTF-8 text.
 * route rewrites the target first when the server property is set. The timeouts come from two
 * static fields shared by every call. Any exception, or any status other than 200, gives null, so
 * callers cannot tell a network error from a rejected request.
 */
package com.nordaren.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 表单 POST：返回响应正文，出错或非 200 时返回 null。
 * 系统属性 xmcloud.server=主机:端口 把请求改发到该主机（普通 HTTP，路径不变），如本机的云端替身
 */
public class HttpClient {
    /**
     * These timeouts are mutable and shared, so a change affects every later post on any thread.
     */
    public static int connectTimeoutMs = 5000;
    public static int readTimeoutMs = 10000;

    static String route(String url) {
        String server = System.getProperty("xmcloud.server", "");
        if (server.length() == 0) {
            return url;
        }
        URL u;
        try {
            u = new URL(url);
        } catch (Exception e) {
            // A malformed URL is passed on unchanged; post then fails on it again and returns
            // null.
            return url;
        }
        // getFile keeps the path and query but drops the scheme, host, port and fragment; an empty
        // path becomes "/".
        String file = u.getFile();
        return "http://" + server + (file.length() == 0 ? "/" : file);
    }

    public static String post(String url, String formParams) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(route(url)).openConnection();
            conn.setConnectTimeout(connectTimeoutMs);
            conn.setReadTimeout(readTimeoutMs);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // A null form gives an empty body, which is still sent.
            byte[] body = (formParams == null ? "" : formParams).getBytes("UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Other success codes such as 204 also give null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            in.close();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after exceptions too, releasing the connection even when its streams were left
            // open.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
