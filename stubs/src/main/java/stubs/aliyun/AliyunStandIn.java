// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API (ECS, VPC, RAM, STS RPC and, through
// OssStandIn, OSS) used by the start and the tests; not the real service.
package stubs.aliyun;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * The Aliyun stand-in: one public port on 127.0.0.1 that the real Aliyun SDKs are pointed at, for every
 * product ("127.0.0.1:PORT" through DefaultProfile.addEndpoint for Ecs, Vpc, Ram and Sts, and
 * "http://127.0.0.1:PORT" for the OSS client).
 *
 * <p>ECS and VPC requests come as plain HTTP; RAM and STS request classes insist on HTTPS. The public port
 * peeks at the first byte of each connection (0x16 opens a TLS handshake) and forwards the connection to an
 * internal HttpServer or HttpsServer; both run the same handler. The TLS key is the self-signed
 * {@code standin-tls.p12} (CN=127.0.0.1, SAN ip:127.0.0.1) in stubs/src/main/resources. The same file is the
 * trust store a client needs:
 * {@code -Djavax.net.ssl.trustStore=<path to standin-tls.p12> -Djavax.net.ssl.trustStorePassword=standin
 * -Djavax.net.ssl.trustStoreType=PKCS12}.
 *
 * <p>A request that carries an {@code Action} parameter (query string or form body) is an RPC call: its
 * AccessKeyId must be one added with {@link #addKey} and its signature must match, then the action runs on the
 * in-memory {@link CloudState}. Every other request goes to {@link OssStandIn}.
 *
 * <p>DefaultProfile.addEndpoint is kept per region: a client needs it for each region id it is built with
 * (and for each region its requests name), or the SDK asks Aliyun's location service for the endpoint.
 */
public class AliyunStandIn {
    private static final String KEYSTORE = "standin-tls.p12";
    private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private final CloudState state = new CloudState();
    private final Map<String, Action> actions = new TreeMap<>();
    private final OssStandIn oss = new OssStandIn(this::secretOf);
    private final ExecutorService pipes = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "aliyun-stand-in");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket front;
    private HttpServer http;
    private HttpsServer https;

    /** One RPC action: reads the call's parameters, changes the state, returns the response body. */
    interface Action {
        Res run(Call call);
    }

    private AliyunStandIn() {
        state.oss = oss;
        EcsCompute.register(actions);
        EcsStorage.register(actions);
        EcsNetwork.register(actions);
        EcsSecurityGroups.register(actions);
        EcsEip.register(actions);
        ExpressConnect.register(actions);
        VpcVpn.register(actions);
        RamSts.register(actions);
    }

    /** Starts the stand-in on a free port of 127.0.0.1. */
    public static AliyunStandIn start() {
        AliyunStandIn s = new AliyunStandIn();
        try {
            s.open();
        } catch (Exception e) {
            s.stop();
            throw new IllegalStateException("cannot start the Aliyun stand-in", e);
        }
        return s;
    }

    /** The one endpoint for every product: "127.0.0.1:PORT". */
    public String endpoint() {
        return "127.0.0.1:" + front.getLocalPort();
    }

    /** Accepts this key pair from now on; each key belongs to a RAM user of the stand-in's one account. */
    public void addKey(String accessKeyId, String secret) {
        keys.put(accessKeyId, secret);
        synchronized (state) {
            state.addUser(accessKeyId);
        }
    }

    /** The secret of a known AccessKeyId, or null. */
    public String secretOf(String accessKeyId) {
        return accessKeyId == null ? null : keys.get(accessKeyId);
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        try {
            if (front != null) {
                front.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        pipes.shutdownNow();
    }

    private void open() throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(lo, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(pipes);
            server.start();
        }
        front = new ServerSocket(0, 50, lo);
        pipes.execute(this::acceptLoop);
    }

    private static SSLContext tls() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = AliyunStandIn.class.getClassLoader().getResourceAsStream(KEYSTORE)) {
            if (in == null) {
                throw new IllegalStateException(KEYSTORE + " is not on the classpath");
            }
            ks.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Peeks at each connection's first byte and pipes it to the TLS or the plain internal server. */
    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pipes.execute(() -> forward(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void forward(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            int port = (first == 0x16 ? https : http).getAddress().getPort();
            try (Socket backend = new Socket(InetAddress.getLoopbackAddress(), port)) {
                backend.getOutputStream().write(first);
                Future<?> answers = pipes.submit(() -> pipe(backend, client));
                pipe(client, backend);
                answers.get();
            }
        } catch (IOException | InterruptedException | ExecutionException ignored) {
            // the peer went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // one side closed: the other pipe ends as well
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new TreeMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            parse(new String(body, StandardCharsets.UTF_8), params);
            ex.setStreams(new ByteArrayInputStream(body), null);
        }
        if (!params.containsKey("Action")) {
            oss.handle(ex);
            return;
        }
        String requestId = UUID.randomUUID().toString().toUpperCase();
        int status = 200;
        Res body = new Res().with("RequestId", requestId);
        try {
            body.putAll(rpc(ex.getRequestMethod(), params));
        } catch (RuntimeException e) {
            RpcError error = e instanceof RpcError r ? r : new RpcError(500, "InternalError", "The stand-in failed: " + e);
            status = error.status;
            String host = ex.getRequestHeaders().getFirst("Host");
            body.with("HostId", host == null ? endpoint() : host).with("Code", error.code).with("Message", error.getMessage());
        }
        byte[] out = body.toJson().getBytes(StandardCharsets.UTF_8);
        // The reply is always JSON and the call's Format parameter is ignored, unlike Aliyun,
        // which answers in XML when Format is XML or absent.
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Checks the key and the signature, then runs the action on the state. */
    private Res rpc(String method, Map<String, String> params) {
        String keyId = params.get("AccessKeyId");
        if (keyId == null) {
            throw RpcError.bad("MissingParameter", "AccessKeyId is mandatory for this action.");
        }
        String secret = secretOf(keyId);
        if (secret == null) {
            throw RpcError.notFound("InvalidAccessKeyId.NotFound", "Specified access key is not found.");
        }
        String stringToSign = stringToSign(method, params);
        if (!sign(stringToSign, secret + "&").equals(params.get("Signature"))) {
            throw RpcError.bad("SignatureDoesNotMatch", "Specified signature is not matched with our calculation. "
                    + "server string to sign is:" + stringToSign);
        }
        Action action = actions.get(params.get("Action"));
        if (action == null) {
            throw RpcError.notFound("InvalidAction.NotFound", "Specified api is not found, please check your url and method.");
        }
        synchronized (state) {
            return action.run(new Call(params, state));
        }
    }

    /** The RPC string to sign: METHOD&%2F&percentEncode(sorted, percent-encoded parameters but Signature). */
    static String stringToSign(String method, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        new TreeMap<>(params).forEach((k, v) -> {
            if (!k.equals("Signature")) {
                query.append('&').append(percentEncode(k)).append('=').append(percentEncode(v));
            }
        });
        return method + "&" + percentEncode("/") + "&" + percentEncode(query.substring(Math.min(1, query.length())));
    }

    static String percentEncode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8)
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    static String sign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }
}
