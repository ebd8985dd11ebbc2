/*
 * Stand-in for the smart-home cloud/gateway server the app talks to (not available): one small program serving,
 * on 127.0.0.1 only, the TCP line protocol of ConnectService/TCPSocketProvider (TcpServer + TcpCommands) and the
 * HTTP API of APIService (HttpApi), both over one in-memory HomeState (seeded with HomeState.demo()), and on the
 * HTTP port also the WeChat/QQ sign-in services (SignInApi).
 * Gateways point svr_addr/app_port at this server's own TCP port.
 *
 * Run: java -cp <classes>:gson.jar smarthome.SmartHomeServer [tcpPort [httpPort]]   (defaults 8017 and 8080; 0 = any free port)
 */
package smarthome;

import com.google.gson.JsonObject;

import java.io.IOException;

public final class SmartHomeServer {
    private final int tcpPortWanted;
    private final int httpPortWanted;
    private final HomeState state = HomeState.demo();
    private final SignInApi signIn = new SignInApi();
    private TcpServer tcp;
    private HttpApi http;

    public SmartHomeServer(int tcpPort, int httpPort) {
        this.tcpPortWanted = tcpPort;
        this.httpPortWanted = httpPort;
    }

    public synchronized void start() throws IOException {
        tcp = new TcpServer(tcpPortWanted, new TcpCommands(state, this::pushMessage));
        http = new HttpApi(httpPortWanted, state, signIn, this::pushMessage, this::getTcpPort);
        synchronized (state) {
            for (Gateway gw : state.gateways) {
                gw.svr_addr = "127.0.0.1";
                gw.app_port = tcp.getPort();
            }
        }
        tcp.start();
        http.start();
    }

    public synchronized void stop() {
        if (tcp != null) tcp.stop();
        if (http != null) http.stop();
    }

    public int getTcpPort() {
        return tcp.getPort();
    }

    public int getHttpPort() {
        return http.getPort();
    }

    public String getHttpBaseUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/";
    }

    /** Number of connected TCP clients. */
    public int getClientCount() {
        return tcp.clientCount();
    }

    /** Pushes {"api":api,"retcode":0,"retmsg":"","data":data} to every connected TCP client. */
    public void push(String api, Object data) {
        pushMessage(Json.envelope(api, 0, "", data));
    }

    /**
     * A security sensor the server holds is set off: its port 1 takes pstate (an alarm code, not "00"/"01") and
     * sec_alarm {gw_mac, title, notice, happend_time (seconds), status} is pushed as the gateway reports it.
     */
    public void setOff(String did, String pstate) {
        JsonObject alarm;
        synchronized (state) {
            Gateway gw = null;
            for (Gateway g : state.gateways) if (g.device(did) != null) gw = g;
            Gateway.Device d = Json.need(gw == null ? null : gw.device(did), TcpCommands.FAILED, "unknown device");
            Gateway.Port p = Json.need(d.port(1), TcpCommands.FAILED, "unknown port");
            p.pstate = pstate;
            JsonObject status = Json.obj("did", d.did, "dtype", d.dtype, "sid", d.sid, "pid", p.pid, "pstate", pstate);
            alarm = Json.obj("gw_mac", gw.gw_mac, "title", d.dname, "notice", d.dname + "告警", "happend_time", Json.now(),
                    "status", status);
        }
        push("sec_alarm", alarm);
    }

    /** The whole state; synchronize on it when changing it while the server runs. */
    public HomeState getState() {
        return state;
    }

    /** The WeChat and QQ sign-in services. */
    public SignInApi getSignIn() {
        return signIn;
    }

    /** The demo gateway. */
    public Gateway getGateway() {
        return state.gateways.get(0);
    }

    private void pushMessage(JsonObject message) {
        if (tcp != null) tcp.broadcast(message);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int tcpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8017;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        SmartHomeServer server = new SmartHomeServer(tcpPort, httpPort);
        server.start();
        System.out.println("smart-home stand-in: tcp 127.0.0.1:" + server.getTcpPort() + "  http " + server.getHttpBaseUrl()
                + "  gateway " + server.getGateway().gw_mac + "  login demo/123456");
        Thread.currentThread().join();
    }
}
