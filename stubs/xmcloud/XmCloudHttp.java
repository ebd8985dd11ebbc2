package xmcloud;

import com.nordaren.util.KeyProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the XM camera cloud stand-in (see XmCloud): the cloud's config HTTP API the SDK's ServerConfigManager
 * posts to, on 127.0.0.1. /Client/Initconfig answers the config JSON (camera types, models, server addresses,
 * server code, version); /Client/CheckAppAuth answers whether a camera (mac = uuid) may be bound with this app
 * ("success", or "unmatched" for a camera the cloud does not know), /Client/CheckAppAuthWithJump the same as JSON.
 * A request with a key other than KeyProvider's gets "invalid key". The SDK's HttpClient reaches it when the system
 * property xmcloud.server=127.0.0.1:PORT is set.
 */
public final class XmCloudHttp {
    private final HttpServer server;

    public XmCloudHttp(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                exchange(ex);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Starts the server and points the SDK's HttpClient at it (system property xmcloud.server). */
    public static XmCloudHttp startOnLoopback() throws IOException {
        XmCloudHttp http = new XmCloudHttp(0);
        http.start();
        System.setProperty("xmcloud.server", "127.0.0.1:" + http.getPort());
        return http;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readBody(ex.getRequestBody()));
        String path = ex.getRequestURI().getPath();
        String key = form.get("key");
        String body;
        if (!KeyProvider.getKey().equals(key) && !KeyProvider.getBackupKey().equals(key)) {
            body = "invalid key";
        } else if (path.endsWith("/Client/Initconfig")) {
            body = config();
        } else if (path.endsWith("/Client/CheckAppAuthWithJump")) {
            body = "{\"result\":\"" + authResult(form.get("mac")) + "\"}";
        } else if (path.endsWith("/Client/CheckAppAuth")) {
            body = authResult(form.get("mac"));
        } else {
            body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String authResult(String uuid) {
        return uuid != null && XmCloud.get().cameraByUuid(uuid) != null ? "success" : "unmatched";
    }

    private String config() {
        try {
            JSONObject jo = new JSONObject();
            JSONArray types = new JSONArray();
            types.put(new JSONObject().put("model", "XM1201-W").put("series", 0));
            types.put(new JSONObject().put("model", "XM1101-W").put("series", 0));
            types.put(new JSONObject().put("model", "CP351118").put("series", 1));
            jo.put("camera_type", types);
            JSONArray models = new JSONArray();
            models.put(new JSONObject().put("ar", "AR#XM1201").put("ra", "RA#XM1201"));
            jo.put("func_down_pps", models);
            String self = "127.0.0.1:" + getPort();
            jo.put("server_ip", new JSONObject().put("sh", "127.0.0.1").put("webcn", self).put("weben", self));
            jo.put("domain", "sh");
            jo.put("version", "1.0.0");
            return jo.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
