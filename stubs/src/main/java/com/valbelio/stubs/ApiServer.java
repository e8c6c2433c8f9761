/*
 * A stand-in for the app's API server, which cannot be had here. It serves the 16 segments of the app's
 * Api/ApiSegmentEnum.kt over plain HTTP on 127.0.0.1, under the same paths (http://127.0.0.1:PORT/api/v1/...), and
 * plays both hosts the app names (api.service.example and, for LOGINFO, api.example). Replies use the envelope the
 * app reads: {"header":{"errorCode":0,"errorMessage":""},"data":...}; errors carry a String errorCode ("E200001" for a
 * missing or unknown Bearer token). Request fields come from the query and the JSON body (SURVEY: multipart with a
 * "json" part and "image[]" parts). Answers come from ServerState, loaded from stubs/data.json. It also serves
 * placeholder images (GET /images/NAME.png|jpg?w=&h=, drawn at request time), uploaded photos (GET /uploads/N.jpg)
 * and the materials database page (GET /materials).
 * Tests: ApiServer s = ApiServer.start(0); ... s.baseUrl() ...; s.stop(). By hand: main [port] (default 8089).
 */
package com.valbelio.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ApiServer {
    private static final Set<String> OPEN = Set.of("POST /api/v1/user/signin", "POST /api/v1/user/forgot",
            "PUT /api/v1/user/resetpw", "POST /api/v1/info/log");
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ServerState state;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            state = new ServerState(new String(in.readAllBytes(), StandardCharsets.UTF_8), "http://127.0.0.1:" + port());
        }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) throws IOException { return new ApiServer(port); }
    public int port() { return http.getAddress().getPort(); }
    /** http://127.0.0.1:PORT, the base of every path this server serves. */
    public String baseUrl() { return state.base; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** What LOGINFO stored: {crash_log, name}, oldest first. */
    public List<JsonObject> logs() { synchronized (state) { return new ArrayList<>(state.logs); } }
    /** What SURVEY stored: its fields, images (their URLs here) and saved_work_plan_id, oldest first. */
    public List<JsonObject> surveys() { synchronized (state) { return new ArrayList<>(state.surveys); } }
    /** The password-reset mails FORGET sent: {to, body}, the body holding valbelio-android://forgot?id=N. */
    public List<JsonObject> mails() { synchronized (state) { return new ArrayList<>(state.mails); } }
    /** Runs body while the API's answers wait: a request that comes meanwhile is answered once body has ended. */
    public void holding(Runnable body) { synchronized (state) { body.run(); } }
    /** The password a user has now (to check CHANGE_PW and RESET_PW). */
    public String password(String loginId) {
        synchronized (state) {
            for (JsonElement u : state.users) if (u.getAsJsonObject().get("login_id").getAsString().equals(loginId))
                return u.getAsJsonObject().get("password").getAsString();
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in API server at " + s.baseUrl() + "/ (login demo@example.com / demo1234)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), key = ex.getRequestMethod() + " " + path;
            if (key.startsWith("GET /images/")) { image(ex, path); return; }
            if (key.startsWith("GET /uploads/")) {
                byte[] b; synchronized (state) { b = state.uploads.get(path); }
                send(ex, b == null ? 404 : 200, "image/jpeg", b == null ? new byte[0] : b);
                return;
            }
            if (key.equals("GET /materials")) { send(ex, 200, "text/html; charset=utf-8", materials().getBytes(StandardCharsets.UTF_8)); return; }
            int status = 200;
            JsonObject header = new JsonObject();
            JsonElement data;
            try {
                ServerState.Params p = new ServerState.Params();
                List<byte[]> images = new ArrayList<>();
                read(ex, p, images);
                synchronized (state) { data = answer(key, p, images, bearer(ex)); }
                header.addProperty("errorCode", 0);
                header.addProperty("errorMessage", "");
            } catch (ServerState.ApiError e) {
                status = e.status;
                header.addProperty("errorCode", e.code);
                header.addProperty("errorMessage", e.getMessage());
                data = JsonNull.INSTANCE;
            } catch (RuntimeException e) {
                status = 500;
                header.addProperty("errorCode", "E500001");
                header.addProperty("errorMessage", String.valueOf(e));
                data = JsonNull.INSTANCE;
            }
            JsonObject body = new JsonObject();
            body.add("header", header);
            body.add("data", data == null ? JsonNull.INSTANCE : data);
            send(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String key, ServerState.Params p, List<byte[]> images, String token) {
        JsonObject user = OPEN.contains(key) ? null : state.user(token);
        switch (key) {
            case "POST /api/v1/user/signin": return state.login(p);
            case "POST /api/v1/user/signout": state.logout(token); return null;
            case "POST /api/v1/user/refresh": return state.refresh(token);
            case "POST /api/v1/user/forgot": state.forgot(p); return null;
            case "PUT /api/v1/user/changepw": state.setPassword(user, p); return null;
            case "PUT /api/v1/user/resetpw": state.resetPw(p); return null;
            case "GET /api/v1/info/fortification": return state.fortifications(p);
            case "GET /api/v1/info/plan": return state.plans(p, user);
            case "GET /api/v1/info/base": return state.base(p);
            case "GET /api/v1/info/drawing": return state.drawings(p);
            case "GET /api/v1/info/other": return state.other(p);
            case "GET /api/v1/info/resarch": return state.research(p);
            case "POST /api/v1/info/survey": state.survey(p, images); return null;
            case "GET /api/v1/info/drawing/detail": return state.drawingDetail(p);
            case "POST /api/v1/info/resarch": state.researchRegister(p); return null;
            case "POST /api/v1/info/log":
                JsonObject log = new JsonObject();
                log.addProperty("crash_log", p.str("crash_log"));
                log.addProperty("name", p.str("name"));
                state.logs.add(log);
                return null;
            default: throw new ServerState.ApiError(404, ServerState.NOT_FOUND, "no segment " + key);
        }
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    /** Query fields, then the JSON body (or a multipart body's "json" part) over them; "image[]" parts go to images. */
    private static void read(HttpExchange ex, ServerState.Params p, List<byte[]> images) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            String[] a = kv.split("=", 2);
            String v = a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "";
            p.o.add(URLDecoder.decode(a[0], StandardCharsets.UTF_8), v.equals("null") ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(v));
        }
        byte[] b = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(b, p, images);
        else if (b.length > 0) json(new String(b, StandardCharsets.UTF_8), p);
    }

    private static void json(String text, ServerState.Params p) {
        try {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.o.add(e.getKey(), e.getValue()));
        } catch (RuntimeException e) {
            throw new ServerState.ApiError(400, ServerState.BAD, "body is not a JSON object");
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** A multipart/form-data body; the boundary is taken from its first line. */
    private static void multipart(byte[] b, ServerState.Params p, List<byte[]> images) {
        int eol = indexOf(b, "\r\n".getBytes(), 0), pos = eol + 2;
        if (eol < 0) throw new ServerState.ApiError(400, ServerState.BAD, "bad multipart body");
        byte[] delim = ("\r\n" + new String(b, 0, eol, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        while (true) {
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(), pos), end = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 4);
            if (end < 0) break;
            Matcher m = PART_NAME.matcher(new String(b, pos, headEnd - pos, StandardCharsets.UTF_8));
            String name = m.find() ? m.group(1) : "";
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, end);
            if (name.equals("json")) json(new String(content, StandardCharsets.UTF_8), p);
            else if (name.equals("image[]")) images.add(content);
            pos = end + delim.length + 2;
            if (pos > b.length || b[pos - 2] == '-') break;
        }
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain placeholder image: one colour taken from the name, size from ?w=&h= (640x480 by default). */
    private static void image(HttpExchange ex, String path) throws IOException {
        String q = String.valueOf(ex.getRequestURI().getQuery()), name = path.substring(path.lastIndexOf('/') + 1);
        Matcher w = Pattern.compile("(?:^|&)w=(\\d+)").matcher(q), h = Pattern.compile("(?:^|&)h=(\\d+)").matcher(q);
        int width = Math.min(4000, w.find() ? Integer.parseInt(w.group(1)) : 640), height = Math.min(4000, h.find() ? Integer.parseInt(h.group(1)) : 480);
        boolean png = name.endsWith(".png");
        BufferedImage img = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.25f, 0.9f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, png ? "png" : "jpg", out);
        send(ex, 200, png ? "image/png" : "image/jpeg", out.toByteArray());
    }

    private String materials() {
        StringBuilder s = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>建材データベース</title></head>"
                + "<body><h1>建材データベース</h1><table border=\"1\"><tr><th>建材</th><th>レベル</th><th>備考</th></tr>");
        synchronized (state) {
            for (JsonElement e : state.data.getAsJsonArray("materials")) {
                JsonObject m = e.getAsJsonObject();
                s.append("<tr><td>").append(m.get("name").getAsString()).append("</td><td>").append(m.get("level").getAsString())
                        .append("</td><td>").append(m.get("note").getAsString()).append("</td></tr>");
            }
        }
        return s.append("</table></body></html>").toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
