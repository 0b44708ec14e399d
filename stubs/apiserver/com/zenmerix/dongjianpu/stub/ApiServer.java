/*
 * Stand-in for the app's API server, which can't be had here: a small working replacement in
 * plain Java (com.sun.net.httpserver) that the tests and the start command run on 127.0.0.1.
 * Every answer is computed from catalogue.json beside this folder's sources and from what was
 * saved while it runs. The login call stands in for the WeChat sign-in service: any code gets a
 * fresh token. No member is ever paid.
 */
package com.zenmerix.dongjianpu.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Predicate;

public class ApiServer {
    /** Picture results and ranking entries a page. */
    static final int PAGE_SIZE = 3;

    private final JsonObject catalogue;
    private final Set<String> tokens = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Saved ids by token + " " + kind ("collect": dynamic ids, "collect_ot": picture aids). */
    private final Map<String, Set<String>> collections = Collections.synchronizedMap(new HashMap<>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public ApiServer() throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/apiserver/catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        requests.add(rawQuery == null ? path : path + "?" + rawQuery);
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonObject body = "POST".equals(exchange.getRequestMethod()) && path.startsWith("/collect")
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        JsonObject answer = answer(path, query, token, body);
        byte[] out = (answer == null ? "{}" : new Gson().toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> query, String token, JsonObject body) {
        switch (path) {
            case "/paihang": {
                List<JsonObject> ranked = find("pictures", p -> true);
                ranked.sort((a, b) -> b.get("viewnum").getAsInt() - a.get("viewnum").getAsInt());
                return picturePage(ranked, query.get("page"));
            }
            case "/search":
                return picturePage(find("pictures", p -> p.get("title").getAsString().contains(query.get("kw"))), query.get("page"));
            case "/dynamic/search": {
                String key = query.get("key");
                List<JsonObject> found = find("dynamics", d -> d.get("song_name").getAsString().contains(key) || d.get("singer").getAsString().contains(key));
                int limit = Integer.parseInt(query.get("limit"));
                int from = (Integer.parseInt(query.get("page")) - 1) * limit;
                JsonArray list = new JsonArray();
                for (int i = from; i < Math.min(found.size(), from + limit); i++) list.add(found.get(i));
                JsonObject data = new JsonObject();
                data.addProperty("total", found.size());
                data.add("list", list);
                return result(0, "data", data);
            }
            case "/member/price":
                return result(0, "price", catalogue.getAsJsonObject("levels").get(query.get("level_id")));
            case "/member/state": {
                if (!tokens.contains(token)) return result(401, "登录已失效");
                JsonObject data = new JsonObject();
                data.addProperty("vip", 0);
                return result(0, "data", data);
            }
            case "/wx/login": {
                if (query.getOrDefault("code", "").isEmpty()) return result(1, "微信授权失败");
                String issued = UUID.randomUUID().toString();
                tokens.add(issued);
                return result(0, "token", new JsonPrimitive(issued));
            }
        }
        String[] parts = path.substring(1).split("/");
        if (parts.length != 2 || !parts[0].startsWith("collect")) return null;
        if (!tokens.contains(token)) return result(401, "请先登录");
        boolean dynamic = parts[0].equals("collect");
        String kind = dynamic ? "dynamics" : "pictures";
        String idField = dynamic ? "id" : "aid";
        Set<String> saved = collections.computeIfAbsent(token + " " + parts[0], k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        String id = body.has("music_id") ? body.get("music_id").getAsString() : "";
        switch (parts[1]) {
            case "list": {
                JsonArray data = new JsonArray();
                for (String savedId : new ArrayList<>(saved)) {
                    JsonObject row = find(kind, s -> s.get(idField).getAsString().equals(savedId)).get(0).deepCopy();
                    if (!dynamic) row.add("music_id", row.get("aid"));
                    data.add(row);
                }
                return result(0, "data", data);
            }
            case "save":
                if (find(kind, s -> s.get(idField).getAsString().equals(id)).isEmpty()) return result(1, "曲谱不存在");
                return saved.add(id) ? result(0, "收藏成功") : result(2, "已经收藏过了");
            case "cancel":
                return saved.remove(id) ? result(0, "取消收藏成功") : result(1, "没有收藏这首曲谱");
        }
        return null;
    }

    private List<JsonObject> find(String kind, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            if (filter.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** ContentListBean's and PaiHangBean's shape: code "1", pagenav the page count as a string ("" for none). */
    private JsonObject picturePage(List<JsonObject> found, String page) {
        int from = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        JsonArray contents = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            JsonObject content = found.get(i).deepCopy();
            content.addProperty("type", 1);
            contents.add(content);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", "1");
        result.addProperty("pagenav", found.isEmpty() ? "" : String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        result.add("contents", contents);
        return result;
    }

    private static JsonObject result(int code, String msg) {
        return result(code, "msg", new JsonPrimitive(msg));
    }

    private static JsonObject result(int code, String key, JsonElement value) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.add(key, value);
        return result;
    }
}
