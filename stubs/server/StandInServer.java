/*
 * Stand-in for the GalvaTro platform's web API (the hosts behind GalvatroApi, BrowserApi and the
 * other Retrofit clients), which is not reachable here. This is a PLAIN stand-in: an HTTP server on
 * localhost (JDK com.sun.net.httpserver, Gson) that answers each request from the JSON files the
 * run puts in its data folder and keeps what the app sends. No answer is written into this code;
 * the only fixed behaviour is the checks that stay in force (see below). The data layout is in
 * stubs/server/README.md and repeated here.
 *
 * Data layout, under <dataDir>:
 *   <METHOD>/<path segments>.json  the answer body; e.g. GET /api/v2/channels/42?fields=x is answered
 *                                  from GET/api/v2/channels/42.json. Segments are URL-decoded.
 *   <...>.status                   optional sidecar next to it holding the status code (default
 *                                  200); a .status without a .json answers that status, no body.
 *   <name>@<raw query>.json        tried before <name>.json when the request has a query string,
 *                                  e.g. GET/api/v2/cards@limit=10&offset=0.json (query exactly as
 *                                  sent); a query too long to name a file (200 characters or
 *                                  more, or with a "/") is matched instead by a <name>@<params>.json
 *                                  whose "&"-separated params each appear in it as sent (the most
 *                                  params first), e.g. GET/api/v2/bookmarks@offset=10.json for
 *                                  ?limit=10&offset=10&fields=<long list>; otherwise the query
 *                                  string is ignored.
 *   _  (a segment) / _.json        stands for any one segment: at each level the exact name is
 *                                  tried first, then "_", e.g. GET/api/v2/channels/_.json or
 *                                  GET/api/v2/channels/_/cards.json.
 *   index.json                     the answer for the root path "/" (GET/index.json).
 *   _hosts/<host>/<METHOD>/...     tried first for a request whose Host header (without its port)
 *                                  is <host>, e.g. an organisation's own answers under
 *                                  _hosts/demo.standin.localhost/GET/api/v2/organizations/details.json.
 *   users/<email>.json             sign-in data: {"password": "<plain password>", "user": {...}}.
 * Filestack store (the upload stand-in's), POST /api/store/S3 with the file's bytes: the server
 * gives them a handle (first 20 hex digits of their SHA-256), keeps them as _kept/<handle>.json
 * (so GET /<handle> serves them) and answers {"handle", "size"}.
 * Written by the server:
 *   _received/<METHOD>/<path>/<millis>-<n>.body   every POST/PUT/PATCH/DELETE body, as sent
 *                                  (plus <millis>-<n>.query with the raw query string, if any).
 *   _kept/<path>.json              the last non-empty body POSTed/PUT/PATCHed to <path>; a GET of
 *                                  <path> with no data file answers it; a DELETE of <path> removes it.
 * A write with no data file is answered 200 with the body it sent ({} when empty); a GET with
 * neither a data file nor a kept body is answered 404 {"error": "Not found"}.
 *
 * Sign-in, POST /auth/users/sign_in, body {"user": {"email", "_password", "terms_accepted"}}:
 * "_password" is UserInfo.encryptedPassword, encrypted by CryptoUtility.encrypt with
 * RSA/ECB/PKCS1Padding under the X.509 public key NativeSDK.glppk() returns, Base64 without line
 * breaks. The server decrypts it with the private half, Base64 PKCS#8 in
 * stubs/server/password-key.pk8 (or -Dstandin.passwordKey=<file>, or setPasswordKeyFile), written
 * by the NativeSDK stand-in; it generates no key of its own. Success answers users/<email>.json's
 * "user". An unknown e-mail or a wrong password answers 401 {"error": "Invalid email or password."},
 * a missing key file 401 {"error": "Sign-in unavailable: ..."}; GalvaTroCloudImpl turns a 401 into
 * UnauthorizedException(error) and LoginUserPresenter shows that message.
 *
 * Checks that stay in force:
 *   - POST /api/v2/users/verify_sha (the app-signature / licence check, AnalyseUseCase ->
 *     GalvaTroCloudImpl.analyseRequiredHomeKey) is always refused with 401
 *     {"error": "Unauthorized application"}, whatever the data says: GalvaTroCloudImpl.analyse2 makes
 *     it UnauthorizedException("Unauthorized application") = EdDomainConstant
 *     .MESSAGE_UNAUTHORIZED_APPLICATION, which GalvaTroApplication.AnalyseSubscriber handles.
 *   - Never answers paid: in every JSON answer, User.orgAnnualSubscriptionPaid and Card.paidByUser
 *     (and their snake_case spellings) are forced to false, and a purchase's
 *     PaymentNewTransactionDetails.transactionStatus that says completed ("Successful", ...) to
 *     "Pending", unless a test calls allowPaidForTest(true) (Java only; no data file or HTTP
 *     request can turn it on; stop() turns it off).
 *
 * Start: java -cp <classes:gson> stubs.server.StandInServer [port] [dataDir]
 * (port 8089 and dataDir target/stand-in-data by default), or StandInServer.start(port, dataDir)
 * and StandInServer.stop() from Java; port 0 picks a free port. It listens on the loopback
 * address, or on -Dstandin.address (each test fork has its own). Each request is logged to stdout
 * with its Authorization and Cookie headers.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_KEY_PATH = "stubs/server/password-key.pk8";

    /** The refusal of the signature check; the app compares it with MESSAGE_UNAUTHORIZED_APPLICATION. */
    private static final String UNAUTHORIZED_APPLICATION = "Unauthorized application";
    private static final String INVALID_CREDENTIALS = "Invalid email or password.";
    /** Same transformation as CryptoUtility's rsaTransformation. */
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static final List<String> SIGN_IN = Arrays.asList("auth", "users", "sign_in");
    private static final List<String> VERIFY_SHA = Arrays.asList("api", "v2", "users", "verify_sha");
    private static final List<String> UPDATE_PASSWORD = Arrays.asList("api", "v2", "users", "update_password");
    private static final List<String> FILESTACK_STORE = Arrays.asList("api", "store", "S3");
    private static final Set<String> WRITES = Set.of("POST", "PUT", "PATCH", "DELETE");
    private static final Set<String> PAID_FLAGS = Set.of(
            "orgAnnualSubscriptionPaid", "org_annual_subscription_paid", "paidByUser", "paid_by_user");
    private static final Set<String> PURCHASE_STATUS = Set.of("transactionStatus", "transaction_status");
    private static final Set<String> COMPLETED = Set.of("successful", "success", "completed", "complete", "paid");
    private static final String NOT_COMPLETED = "Pending";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StandInServer current;
    private static volatile boolean paidAllowedByTest;
    private static volatile File passwordKeyFile =
            new File(System.getProperty("standin.passwordKey", DEFAULT_KEY_PATH));

    private final HttpServer http;
    private final ExecutorService executor;
    private final File dataDir;
    private final AtomicInteger received = new AtomicInteger();
    private final List<HttpServer> alsoOn = new ArrayList<>();

    private StandInServer(int port, File dataDir, SSLContext tls) throws IOException {
        this.dataDir = dataDir.getAbsoluteFile();
        this.dataDir.mkdirs();
        String host = System.getProperty("standin.address");
        InetSocketAddress address = new InetSocketAddress(host != null ? InetAddress.getByName(host) : InetAddress.getLoopbackAddress(), port);
        if (tls != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            http = https;
        } else {
            http = HttpServer.create(address, 0);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server (stopping one already started) on localhost; port 0 picks a free port. */
    public static synchronized StandInServer start(int port, File dataDir) throws IOException {
        stop();
        current = new StandInServer(port, dataDir, null);
        return current;
    }

    /**
     * The same over HTTPS, with the key and certificate in a PKCS#12 key store: the app builds https://<org>.<domain>
     * URLs, so the start and the tests that run the app use this (pom.xml makes target/stand-in-tls.p12 for localhost
     * and *.localhost, and the test JVM trusts it).
     */
    public static synchronized StandInServer startTls(int port, File dataDir, File keyStore, char[] password) throws IOException {
        stop();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = Files.newInputStream(keyStore.toPath())) {
                store.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            current = new StandInServer(port, dataDir, tls);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("Cannot read the stand-in TLS key store " + keyStore, e);
        }
        return current;
    }

    /**
     * Also answers on {@code port} of the same address, with the same TLS and data: for a third party's fixed
     * https:// address (default port 443) whose host name {@code hosts} maps here. Binding below 1024 needs root.
     */
    public synchronized void listenAlso(int port) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(http.getAddress().getAddress(), port), 0);
        https.setHttpsConfigurator(((HttpsServer) http).getHttpsConfigurator());
        https.setExecutor(executor);
        https.createContext("/", this::handle);
        https.start();
        alsoOn.add(https);
    }

    /** Stops the started server, if any, and withdraws any allowPaidForTest. */
    public static synchronized void stop() {
        paidAllowedByTest = false;
        if (current != null) {
            current.alsoOn.forEach(extra -> extra.stop(0));
            current.http.stop(0);
            current.executor.shutdownNow();
            current = null;
        }
    }

    /** For tests only: lets paid flags and completed purchases in the data through unchanged. */
    public static void allowPaidForTest(boolean allowed) {
        paidAllowedByTest = allowed;
    }

    /** Where the private half of the password key is read (Base64 PKCS#8); read at each sign-in. */
    public static void setPasswordKeyFile(File file) {
        passwordKeyFile = file;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, ending in "/" as Retrofit wants it. */
    public String url() {
        return (http instanceof HttpsServer ? "https" : "http") + "://localhost:" + port() + "/";
    }

    public File dataDir() {
        return dataDir;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = new File(args.length > 1 ? args[1] : "target/stand-in-data");
        String keyStore = System.getProperty("standin.tls");
        StandInServer server = keyStore == null ? start(port, dir)
                : startTls(port, dir, new File(keyStore), System.getProperty("standin.tls.password", "standin").toCharArray());
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.out.println("[stand-in] serving " + server.dataDir + " at " + server.url()
                + " (password key " + passwordKeyFile.getAbsolutePath() + ")");
        new CountDownLatch(1).await();
    }

    private static final class Answer {
        final int status;
        final byte[] body;

        Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        static Answer error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            return new Answer(status, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = exchange.getRequestURI();
            String query = uri.getRawQuery();
            byte[] body = exchange.getRequestBody().readAllBytes();
            System.out.println("[stand-in] " + method + " " + uri
                    + " Authorization=" + exchange.getRequestHeaders().getFirst("Authorization")
                    + " Cookie=" + exchange.getRequestHeaders().getFirst("Cookie"));
            List<String> segments = segments(uri.getPath());
            if (segments == null) {
                answer = Answer.error(400, "Bad path");
            } else {
                boolean write = WRITES.contains(method);
                if (write) {
                    keep(method, segments, query, body);
                }
                if (segments.equals(VERIFY_SHA)) {
                    answer = Answer.error(401, UNAUTHORIZED_APPLICATION);
                } else if ("POST".equals(method) && segments.equals(SIGN_IN)) {
                    answer = signIn(body);
                } else if ("PUT".equals(method) && segments.equals(UPDATE_PASSWORD)) {
                    answer = updatePassword(exchange.getRequestHeaders().getFirst("Authorization"), body);
                } else if ("POST".equals(method) && segments.equals(FILESTACK_STORE)) {
                    answer = store(body);
                } else {
                    answer = fromData(method, segments, query, body, write, exchange.getRequestHeaders().getFirst("Host"));
                }
            }
        } catch (Exception e) {
            answer = Answer.error(500, "Stand-in server failure: " + e);
        }
        byte[] out = unpaid(answer.body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean noBody = out.length == 0 || answer.status == 204 || answer.status == 304
                || "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(answer.status, noBody ? -1 : out.length);
        if (!noBody) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    /** The decoded, non-empty path segments; null for a path that would leave the data folder. */
    private static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String s : (path == null ? "" : path).split("/")) {
            if (s.isEmpty()) continue;
            if (s.equals(".") || s.equals("..") || s.indexOf('\\') >= 0 || s.indexOf('\0') >= 0) return null;
            result.add(s);
        }
        return result;
    }

    private static String relative(List<String> segments) {
        return segments.isEmpty() ? "index" : String.join("/", segments);
    }

    private synchronized void keep(String method, List<String> segments, String query, byte[] body)
            throws IOException {
        File dir = new File(dataDir, "_received/" + method + "/" + relative(segments));
        dir.mkdirs();
        String name = System.currentTimeMillis() + "-" + received.incrementAndGet();
        Files.write(new File(dir, name + ".body").toPath(), body);
        if (query != null) {
            Files.write(new File(dir, name + ".query").toPath(), query.getBytes(StandardCharsets.UTF_8));
        }
        if (segments.equals(SIGN_IN) || segments.equals(VERIFY_SHA)) return;
        File kept = new File(dataDir, "_kept/" + relative(segments) + ".json");
        if ("DELETE".equals(method)) {
            Files.deleteIfExists(kept.toPath());
        } else if (body.length > 0) {
            kept.getParentFile().mkdirs();
            Files.write(kept.toPath(), body);
        }
    }

    private Answer fromData(String method, List<String> segments, String query, byte[] body, boolean write, String host)
            throws IOException {
        List<String> path = segments.isEmpty() ? List.of("index") : segments;
        String hostName = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String base = hostName.isEmpty() || hostName.contains("/") || hostName.startsWith(".") ? null
                : find(new File(dataDir, "_hosts/" + hostName + "/" + method), path, 0, query);
        if (base == null) {
            base = find(new File(dataDir, method), path, 0, query);
        }
        if (base != null) {
            File json = new File(base + ".json");
            File status = new File(base + ".status");
            int code = status.isFile() ? Integer.parseInt(read(status).trim()) : 200;
            return new Answer(code, json.isFile() ? Files.readAllBytes(json.toPath()) : new byte[0]);
        }
        if (write) {
            return new Answer(200, body.length > 0 ? body : "{}".getBytes(StandardCharsets.UTF_8));
        }
        File kept = new File(dataDir, "_kept/" + relative(segments) + ".json");
        if (kept.isFile()) {
            return new Answer(200, Files.readAllBytes(kept.toPath()));
        }
        return Answer.error(404, "Not found");
    }

    /** The matching data file's path without extension: exact segment before "_", "@query" first. */
    private static String find(File dir, List<String> segments, int i, String query) {
        if (!dir.isDirectory()) return null;
        String segment = segments.get(i);
        boolean last = i == segments.size() - 1;
        for (String name : segment.equals("_") ? List.of("_") : List.of(segment, "_")) {
            if (last) {
                if (query != null && query.indexOf('/') < 0 && query.length() < 200) {
                    String withQuery = new File(dir, name + "@" + query).getPath();
                    if (exists(withQuery)) return withQuery;
                } else if (query != null) {
                    String withinQuery = withinQuery(dir, name, query);
                    if (withinQuery != null) return withinQuery;
                }
                String plain = new File(dir, name).getPath();
                if (exists(plain)) return plain;
            } else {
                String found = find(new File(dir, name), segments, i + 1, query);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * For a query too long to name a file: the "<name>@<params>" data file whose "&"-separated params are each among
     * the query's, as sent (the one with the most params, then the first by name); null for none.
     */
    private static String withinQuery(File dir, String name, String query) {
        List<String> sent = Arrays.asList(query.split("&"));
        String[] files = dir.list();
        if (files == null) return null;
        Arrays.sort(files);
        String best = null;
        int most = 0;
        for (String file : files) {
            String base = file.replaceFirst("\\.(json|status)$", "");
            if (base.equals(file) || !base.startsWith(name + "@")) continue;
            List<String> params = Arrays.asList(base.substring(name.length() + 1).split("&"));
            if (params.size() > most && sent.containsAll(params)) {
                best = new File(dir, base).getPath();
                most = params.size();
            }
        }
        return best;
    }

    private static boolean exists(String base) {
        return new File(base + ".json").isFile() || new File(base + ".status").isFile();
    }

    private Answer signIn(byte[] body) throws IOException {
        JsonElement parsed = parse(body);
        JsonObject user = parsed != null && parsed.isJsonObject() && parsed.getAsJsonObject().has("user")
                && parsed.getAsJsonObject().get("user").isJsonObject()
                ? parsed.getAsJsonObject().getAsJsonObject("user") : null;
        String email = string(user, "email");
        String encrypted = string(user, "_password");
        File record = userFile(email);
        if (record == null) {
            return Answer.error(401, INVALID_CREDENTIALS);
        }
        PrivateKey key;
        try {
            byte[] der = Base64.getMimeDecoder().decode(read(passwordKeyFile).trim());
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            return Answer.error(401, "Sign-in unavailable: the stand-in server has no password key at "
                    + passwordKeyFile.getAbsolutePath());
        }
        String password;
        try {
            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            password = new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return Answer.error(401, INVALID_CREDENTIALS);
        }
        JsonElement data = parse(Files.readAllBytes(record.toPath()));
        if (data == null || !data.isJsonObject()
                || !password.equals(string(data.getAsJsonObject(), "password"))
                || !data.getAsJsonObject().has("user")) {
            return Answer.error(401, INVALID_CREDENTIALS);
        }
        return new Answer(200, GSON.toJson(data.getAsJsonObject().get("user")).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * PUT /api/v2/users/update_password, body {"user": {"current_password", "password", "password_confirmation"}},
     * each encrypted as at sign-in: the record whose user's jwtToken is the request's bearer token must hold the
     * decrypted current password, and the two new ones must be equal; then the record keeps the new password and
     * its user is answered. Otherwise 422 with the reason (401 for no such record).
     */
    private synchronized Answer updatePassword(String authorization, byte[] body) throws IOException {
        String token = authorization == null ? null : authorization.replaceFirst("(?i)^bearer\\s+", "").trim();
        File record = null;
        JsonObject data = null;
        File[] records = new File(dataDir, "users").listFiles((d, n) -> n.endsWith(".json"));
        for (File f : records == null ? new File[0] : records) {
            JsonElement e = parse(Files.readAllBytes(f.toPath()));
            if (token != null && e != null && e.isJsonObject() && e.getAsJsonObject().has("user")
                    && e.getAsJsonObject().get("user").isJsonObject()
                    && token.equals(string(e.getAsJsonObject().getAsJsonObject("user"), "jwtToken"))) {
                record = f;
                data = e.getAsJsonObject();
            }
        }
        if (record == null) {
            return Answer.error(401, "Unauthorized");
        }
        JsonElement parsed = parse(body);
        JsonObject user = parsed != null && parsed.isJsonObject() && parsed.getAsJsonObject().has("user")
                && parsed.getAsJsonObject().get("user").isJsonObject()
                ? parsed.getAsJsonObject().getAsJsonObject("user") : null;
        String current;
        String password;
        String confirmation;
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(read(passwordKeyFile).trim())));
            current = decrypt(key, string(user, "current_password"));
            password = decrypt(key, string(user, "password"));
            confirmation = decrypt(key, string(user, "password_confirmation"));
        } catch (Exception e) {
            return Answer.error(422, "The passwords could not be read.");
        }
        if (!current.equals(string(data, "password"))) {
            return Answer.error(422, "Current password is invalid.");
        }
        if (!password.equals(confirmation)) {
            return Answer.error(422, "Password confirmation doesn't match Password.");
        }
        data.addProperty("password", password);
        Files.write(record.toPath(), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        return new Answer(200, GSON.toJson(data.get("user")).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * POST /api/store/S3 (the Filestack upload stand-in's store): the handle is the first 20 hex digits of the
     * bytes' SHA-256; the bytes are kept as _kept/<handle>.json, so GET /<handle> serves them. Answers
     * {"handle", "size"}.
     */
    private synchronized Answer store(byte[] body) throws Exception {
        StringBuilder handle = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(body)) {
            handle.append(String.format("%02x", b));
        }
        handle.setLength(20);
        File kept = new File(dataDir, "_kept/" + handle + ".json");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), body);
        JsonObject o = new JsonObject();
        o.addProperty("handle", handle.toString());
        o.addProperty("size", body.length);
        return new Answer(200, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static String decrypt(PrivateKey key, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    /** users/<email>.json, tried as written and then in lower case; null when neither exists. */
    private File userFile(String email) {
        if (email == null || email.isEmpty() || email.startsWith(".") || email.contains("/")
                || email.contains("\\") || email.indexOf('\0') >= 0) {
            return null;
        }
        for (String name : List.of(email, email.toLowerCase(Locale.ROOT))) {
            File f = new File(dataDir, "users/" + name + ".json");
            if (f.isFile()) return f;
        }
        return null;
    }

    /** The answer with paid flags and completed purchases forced off; non-JSON passes as is. */
    private static byte[] unpaid(byte[] body) {
        if (paidAllowedByTest || body.length == 0) return body;
        JsonElement e = parse(body);
        if (e == null || !(e.isJsonObject() || e.isJsonArray())) return body;
        forceUnpaid(e);
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void forceUnpaid(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(StandInServer::forceUnpaid);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (PAID_FLAGS.contains(entry.getKey())) {
                    entry.setValue(new JsonPrimitive(false));
                } else if (PURCHASE_STATUS.contains(entry.getKey()) && v.isJsonPrimitive()
                        && COMPLETED.contains(v.getAsString().trim().toLowerCase(Locale.ROOT))) {
                    entry.setValue(new JsonPrimitive(NOT_COMPLETED));
                } else {
                    forceUnpaid(v);
                }
            }
        }
    }

    /** Parsed leniently, as the app's Gson converter reads; null when it is not JSON. */
    private static JsonElement parse(byte[] bytes) {
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(bytes), StandardCharsets.UTF_8));
            reader.setLenient(true);
            return JsonParser.parseReader(reader);
        } catch (Exception e) {
            return null;
        }
    }

    private static String string(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
