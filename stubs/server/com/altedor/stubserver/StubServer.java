// Stands in for the news API and the login/comments server: serves the data files under stubs/data.
package com.altedor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class StubServer {

    /** ID tokens of the Firebase Auth stand-in: this prefix, then base64url of {"uid","name","email"}. */
    static final String TOKEN_PREFIX = "stub-id-token.";
    static final String SESSION_COOKIE = "fw_session";
    private static final int PAGE_SIZE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;

    private final Path dataDir;
    private final JsonArray cards;
    private final JsonObject articles;
    private final JsonObject tweets;
    /** post_id to its comments; changed by posting and deleting. */
    private final JsonObject comments;
    private final byte[] placeholderPng;
    /** Session cookie value to the signed-in user: uid, name, email. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private long nextCommentId = 1;

    private StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        cards = read("cards.json").getAsJsonArray();
        articles = read("articles.json").getAsJsonObject();
        tweets = read("tweets.json").getAsJsonObject();
        comments = read("comments.json").getAsJsonObject();
        placeholderPng = Files.readAllBytes(dataDir.resolve("placeholder.png"));
        for (Map.Entry<String, JsonElement> post : comments.entrySet()) {
            for (JsonElement comment : post.getValue().getAsJsonArray()) {
                nextCommentId = Math.max(nextCommentId, idOf(comment) + 1);
                for (JsonElement reply : comment.getAsJsonObject().getAsJsonArray("replies")) {
                    nextCommentId = Math.max(nextCommentId, idOf(reply) + 1);
                }
            }
        }
    }

    /** Starts the server on 127.0.0.1 (0 = any free port) and returns its port; later calls return the running port. */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                StubServer stub = new StubServer(Path.of(System.getProperty("STUB_DATA_DIR", "stubs/data")));
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                // No executor: requests run one at a time, so the in-memory state needs no locks.
                http.createContext("/", stub::handle);
                http.start();
                server = http;
            } catch (IOException e) {
                throw new IllegalStateException("Stub server did not start", e);
            }
        }
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String route = exchange.getRequestMethod() + " " + path;
            if (route.startsWith("GET /images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholderPng);
            } else if (route.startsWith("GET /tweets/")) {
                json(exchange, tweets.get(path.substring("/tweets/".length())));
            } else {
                switch (route) {
                    case "POST /cards" -> cards(exchange);
                    case "GET /article" -> json(exchange, articles.get(query(exchange).getOrDefault("name", "")));
                    case "GET /comments" -> json(exchange, commentsOf(query(exchange).getOrDefault("post_id", "")));
                    case "POST /login" -> login(exchange);
                    case "POST /logout" -> {
                        sessions.remove(sessionId(exchange));
                        status(exchange, 200);
                    }
                    case "POST /comments/send" -> sendComment(exchange);
                    case "POST /comments/delete" -> deleteComment(exchange);
                    default -> status(exchange, 404);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status(exchange, 500);
        } finally {
            exchange.close();
        }
    }

    private void cards(HttpExchange exchange) throws IOException {
        String page = query(exchange).get("page");
        int offset = page == null ? 0 : Integer.parseInt(page);
        String taxonomies = JsonParser.parseString(body(exchange)).getAsJsonObject().get("taxonomies").getAsString();
        Set<String> sports = Set.of(taxonomies.split(","));
        JsonArray found = new JsonArray();
        int seen = 0;
        for (JsonElement card : cards) {
            if (found.size() == PAGE_SIZE) break;
            if (sports.contains(card.getAsJsonObject().get("sport").getAsString()) && seen++ >= offset) {
                found.add(card);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cards", found);
        json(exchange, answer);
    }

    private void login(HttpExchange exchange) throws IOException {
        JsonObject user = decodeToken(form(exchange).get("firebaseToken"));
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("error", "The sign-in token is not valid");
            json(exchange, answer);
            return;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        String uid = user.get("uid").getAsString();
        String[][] cookies = {
                {"fw_name", user.get("name").getAsString()},
                {"fw_email", user.get("email").getAsString()},
                {"fw_picture_large", base(exchange) + "/images/" + uid + ".png"},
                {"fw_ID", uid},
                {SESSION_COOKIE, session}};
        for (String[] cookie : cookies) {
            exchange.getResponseHeaders().add("Set-Cookie",
                    cookie[0] + "=" + URLEncoder.encode(cookie[1], StandardCharsets.UTF_8) + "; Path=/");
        }
        answer.addProperty("status", "ok");
        answer.addProperty("uid", uid);
        json(exchange, answer);
    }

    /** The token's user as {uid, name, email}, or null when it is not a token of the sign-in stand-in. */
    static JsonObject decodeToken(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) return null;
        try {
            byte[] raw = Base64.getUrlDecoder().decode(token.substring(TOKEN_PREFIX.length()));
            JsonObject user = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : new String[] {"uid", "name", "email"}) {
                if (!user.has(key) || user.get(key).getAsString().isEmpty()) return null;
            }
            return user;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void sendComment(HttpExchange exchange) throws IOException {
        JsonObject user = sessions.get(sessionId(exchange));
        if (user == null) {
            status(exchange, 401);
            return;
        }
        Map<String, String> form = form(exchange);
        String postId = form.getOrDefault("post_id", "");
        String parentId = form.getOrDefault("parent_id", "");
        String uid = user.get("uid").getAsString();
        String name = user.get("name").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("ID", String.valueOf(nextCommentId++));
        item.addProperty("comment_text", form.getOrDefault("comment", ""));
        item.addProperty("commenter_id", uid);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        item.addProperty("comment_time", utc.format(new Date()));
        item.addProperty("commenter", name);
        item.addProperty("user_slug", name.toLowerCase().replace(' ', '-'));
        item.addProperty("profile_pic", "${BASE}/images/" + uid + ".png");
        JsonArray postComments = commentsOf(postId);
        if (parentId.isEmpty()) {
            item.add("replies", new JsonArray());
            postComments.add(item);
            comments.add(postId, postComments);
        } else {
            // A reply to a reply joins the same top-level comment, naming the reply it answers.
            JsonObject top = null;
            JsonObject parent = null;
            for (JsonElement comment : postComments) {
                JsonObject c = comment.getAsJsonObject();
                if (parentId.equals(c.get("ID").getAsString())) parent = c;
                for (JsonElement reply : c.getAsJsonArray("replies")) {
                    if (parentId.equals(reply.getAsJsonObject().get("ID").getAsString())) parent = reply.getAsJsonObject();
                }
                if (parent != null) {
                    top = c;
                    break;
                }
            }
            if (top == null) {
                status(exchange, 404);
                return;
            }
            JsonObject parentComment = new JsonObject();
            parentComment.add("commenter", parent.get("commenter"));
            parentComment.add("commenter_id", parent.get("commenter_id"));
            parentComment.add("comment_id", parent.get("ID"));
            item.add("parent_comment", parentComment);
            top.getAsJsonArray("replies").add(item);
        }
        status(exchange, 200);
    }

    private void deleteComment(HttpExchange exchange) throws IOException {
        JsonObject user = sessions.get(sessionId(exchange));
        if (user == null) {
            status(exchange, 401);
            return;
        }
        String id = form(exchange).getOrDefault("comment_id", "");
        for (Map.Entry<String, JsonElement> post : comments.entrySet()) {
            List<JsonArray> lists = new ArrayList<>();
            lists.add(post.getValue().getAsJsonArray());
            for (JsonElement comment : post.getValue().getAsJsonArray()) {
                lists.add(comment.getAsJsonObject().getAsJsonArray("replies"));
            }
            for (JsonArray list : lists) {
                for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
                    JsonObject item = it.next().getAsJsonObject();
                    if (!id.equals(item.get("ID").getAsString())) continue;
                    if (!item.get("commenter_id").getAsString().equals(user.get("uid").getAsString())) {
                        status(exchange, 403);
                    } else {
                        it.remove();
                        status(exchange, 200);
                    }
                    return;
                }
            }
        }
        status(exchange, 404);
    }

    private JsonArray commentsOf(String postId) {
        JsonElement found = comments.get(postId);
        return found == null ? new JsonArray() : found.getAsJsonArray();
    }

    private static long idOf(JsonElement item) {
        return Long.parseLong(item.getAsJsonObject().get("ID").getAsString());
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name)));
    }

    private static String sessionId(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String pair : header.split(";")) {
                String[] nameValue = pair.trim().split("=", 2);
                if (nameValue.length == 2 && nameValue[0].equals(SESSION_COOKIE)) return nameValue[1];
            }
        }
        return null;
    }

    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return pairs(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return pairs(body(exchange));
    }

    private static Map<String, String> pairs(String encoded) {
        Map<String, String> pairs = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return pairs;
        for (String pair : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            pairs.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return pairs;
    }

    /** Answers the element as JSON with ${BASE} made the address the client used, or 404 when it is null. */
    private static void json(HttpExchange exchange, JsonElement element) throws IOException {
        if (element == null) {
            status(exchange, 404);
            return;
        }
        String text = GSON.toJson(element).replace("${BASE}", base(exchange));
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void status(HttpExchange exchange, int code) throws IOException {
        send(exchange, code, "text/plain", new byte[0]);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
