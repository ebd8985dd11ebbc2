/*
 * Stand-in for the Xiaozhi speaker / voice-gateway box (a device, not available): one plain box on loopback that
 * the setup screens (ui/fragment/device/xzbox) configure.
 * - UDP, on the port the app broadcasts to (xzbox.server): takes network_config (the Wi-Fi it is to join) and
 *   answers network_config_return {dev_mac, dtype} to the phone (the request's lanip:port), repeating it every
 *   300 ms until the app has checked its network; the app's own network_config_return is its acknowledgement.
 * - TCP, on the box port the app connects to after initandroidgw: answers one network_ret_query line with
 *   network_ret {dev_mac, dtype} (retcode 1 while it has no Wi-Fi).
 * - Bluetooth (serveBluetooth, over the two streams of an RFCOMM socket): answers the same two requests.
 */
package xzbox;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;

public final class XzBox {
    public final String mac;
    public final String dtype;
    /** The Wi-Fi the app gave it (null until network_config), and whether the app acknowledged / checked it. */
    public volatile String ssid, pwd;
    public volatile boolean acked, checked;

    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private volatile SocketAddress phone;
    private volatile boolean running = true;

    public XzBox(String host, int udpPort, int tcpPort, String mac, String dtype) throws IOException {
        this.mac = mac;
        this.dtype = dtype;
        InetAddress address = InetAddress.getByName(host);
        udp = new DatagramSocket(new InetSocketAddress(address, udpPort));
        tcp = new ServerSocket(tcpPort, 5, address);
        thread(this::udpLoop);
        thread(this::tcpLoop);
        thread(this::announceLoop);
    }

    public void stop() {
        running = false;
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }

    /** Serves the box's Bluetooth side: requests arrive on [in], answers go to [out]. */
    public void serveBluetooth(InputStream in, OutputStream out) {
        thread(() -> {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                String answer = answer(line, null);
                if (answer != null) {
                    out.write(answer.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
            return null;
        });
    }

    /** The answer to one request, or null. [from] is where a UDP request came from. */
    private synchronized String answer(String line, SocketAddress from) {
        JsonObject request = new JsonParser().parse(line.trim()).getAsJsonObject();
        JsonObject data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
        switch (request.get("api").getAsString()) {
            case "network_config":
                ssid = text(data, "ssid");
                pwd = text(data, "pwd");
                String lanip = text(data, "lanip");
                phone = lanip.isEmpty() ? from : new InetSocketAddress(lanip, Integer.parseInt(text(data, "port")));
                return reply("network_config_return", 0);
            case "network_config_return":
                acked = true;
                return null;
            case "network_ret_query":
                checked = true;
                return reply("network_ret", ssid == null ? 1 : 0);
            default:
                return null;
        }
    }

    private String reply(String api, int retcode) {
        JsonObject data = new JsonObject();
        data.addProperty("dev_mac", mac);
        data.addProperty("dtype", dtype);
        JsonObject reply = new JsonObject();
        reply.addProperty("api", api);
        reply.addProperty("retcode", retcode);
        reply.addProperty("retmsg", retcode == 0 ? "" : "未配网");
        reply.add("data", data);
        return new Gson().toJson(reply) + "\n";
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private Void udpLoop() throws IOException {
        byte[] buffer = new byte[2048];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            udp.receive(packet);
            try {
                String answer = answer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8),
                        packet.getSocketAddress());
                if (answer != null) toPhone(answer);
            } catch (RuntimeException notJson) {
                // not a request of the setup protocol
            }
        }
        return null;
    }

    private Void tcpLoop() throws IOException {
        while (running) {
            try (Socket s = tcp.accept()) {
                s.setSoTimeout(2000);
                String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                String answer = line == null ? null : answer(line, null);
                if (answer != null) s.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                if (tcp.isClosed()) throw e;
            }
        }
        return null;
    }

    private Void announceLoop() throws Exception {
        while (running) {
            Thread.sleep(300);
            if (phone != null && !checked) toPhone(reply("network_config_return", 0));
        }
        return null;
    }

    private void toPhone(String message) throws IOException {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        udp.send(new DatagramPacket(bytes, bytes.length, phone));
    }

    private interface Body {
        Void run() throws Exception;
    }

    private static void thread(Body body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (Exception ignored) {
                // socket closed by stop(), or the stream ended
            }
        }, "xzbox");
        t.setDaemon(true);
        t.start();
    }
}
