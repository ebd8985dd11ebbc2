/*
 * Stand-in for the smart-home cloud server (not available): the TCP side the app's ConnectService and
 * TCPSocketProvider connect to. Loopback only; one JSON object per '\n'-terminated line both ways.
 * Each line read is passed to TcpCommands; answers go back to that client, pushes to every client.
 */
package smarthome;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class TcpServer {
    /**
     * The time a request line takes to reach the server and be handled: a real link is never instant, and the app
     * (NetCenter.tcpSend) registers its reply waiter with RequestQueue only after it has sent the request.
     */
    private static final long LATENCY_MS = 50;
    private final ServerSocket server;
    private final TcpCommands commands;
    private final List<Client> clients = new CopyOnWriteArrayList<>();

    TcpServer(int port, TcpCommands commands) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.commands = commands;
    }

    int getPort() {
        return server.getLocalPort();
    }

    int clientCount() {
        return clients.size();
    }

    void start() {
        Thread t = new Thread(this::acceptLoop, "smarthome-tcp-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) c.close();
    }

    void broadcast(JsonObject message) {
        for (Client c : clients) c.send(message);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                clients.add(c);
                Thread t = new Thread(c, "smarthome-tcp-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Client implements Runnable {
        private final Socket socket;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty()) continue;
                    Thread.sleep(LATENCY_MS);
                    commands.handle(line, this::send);
                }
            } catch (IOException | InterruptedException ignored) {
            } finally {
                close();
            }
        }

        synchronized void send(JsonObject message) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((Json.GSON.toJson(message) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
