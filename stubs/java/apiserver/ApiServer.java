// Stand-in for the app's API server (the real host can't be had): serves the routes that the app
// calls from a JSON catalogue, filtering, sorting and counting over it. See README.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    private final JsonObject catalog;
    private final HttpServer server;

    public ApiServer(int port, JsonObject catalog) throws IOException {
        this.catalog = catalog;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port, String catalogFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(catalogFile), StandardCharsets.UTF_8)) {
            return new ApiServer(port, new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("API server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer = new JsonObject();
        JsonElement data;
        synchronized (catalog) {
            data = route(query.getOrDefault("r", ""), query);
        }
        answer.addProperty("status", data == null ? 1 : 0);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        int count = data != null && data.isJsonArray() ? data.getAsJsonArray().size() : data == null ? 0 : 1;
        answer.addProperty("total", count);
        answer.addProperty("page", 1);
        answer.addProperty("size", count);
        answer.addProperty("server_time", System.currentTimeMillis());
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer's data for one route, or null for status 1 (unknown route, phone or token). */
    private JsonElement route(String route, Map<String, String> q) {
        switch (route) {
            case "home/agg-class":
                return catalog.get("agg_class");
            case "home/classify":
                return catalog.get("classify");
            case "home/float":
                return catalog.has("float") ? catalog.get("float") : JsonNull.INSTANCE;
            case "search/hot":
                return catalog.get("hot");
            case "goods/pick": {
                JsonArray list = goods(g -> g.get("invalid").getAsInt() == 0, "0");
                long saving = 0;
                for (JsonElement g : list) {
                    saving += Math.round(g.getAsJsonObject().get("coupon").getAsDouble() * g.getAsJsonObject().get("sales").getAsLong());
                }
                JsonObject pick = new JsonObject();
                pick.add("list", list);
                pick.addProperty("saving", saving);
                return pick;
            }
            case "goods/list": {
                int cid = Integer.parseInt(q.getOrDefault("cid", "0"));
                double max = Double.parseDouble(q.getOrDefault("max_price", "" + Double.MAX_VALUE));
                return goods(g -> (cid == 0 || g.get("cid").getAsInt() == cid) && finalPrice(g) <= max + 1e-9, q.get("sort"));
            }
            case "ddq/rounds": {
                JsonArray rounds = new JsonArray();
                for (JsonElement r : catalog.getAsJsonArray("rounds")) {
                    JsonObject round = r.getAsJsonObject().deepCopy();
                    round.remove("goods");
                    rounds.add(round);
                }
                return rounds;
            }
            case "ddq/goods":
                for (JsonElement r : catalog.getAsJsonArray("rounds")) {
                    if (r.getAsJsonObject().get("round").getAsString().equals(q.get("round"))) {
                        return byIds(r.getAsJsonObject().getAsJsonArray("goods"));
                    }
                }
                return new JsonArray();
            case "search/goods": {
                String keyword = q.getOrDefault("keyword", "");
                return goods(g -> !keyword.isEmpty() && g.get("title").getAsString().contains(keyword), q.get("sort"));
            }
            case "search/suggest":
                return suggest(q.getOrDefault("keyword", ""));
            case "user/login": {
                JsonObject user = user("phone", q.get("phone"));
                if (user == null) {
                    return null;
                }
                JsonObject token = new JsonObject();
                token.add("token", user.get("token"));
                return token;
            }
            case "favorite/list":
            case "favorite/delete": {
                JsonObject user = user("token", q.get("token"));
                if (user == null) {
                    return null;
                }
                JsonArray favorites = user.getAsJsonArray("favorites");
                if (route.equals("favorite/delete")) {
                    for (String id : q.getOrDefault("ids", "").split(",")) {
                        if (!id.trim().isEmpty()) {
                            favorites.remove(new JsonPrimitive(Long.parseLong(id.trim())));
                        }
                    }
                }
                return byIds(favorites);
            }
            case "goods/footprint": {
                JsonObject user = user("token", q.get("token"));
                if (user == null) {
                    return null;
                }
                List<JsonObject> visits = new ArrayList<>();
                for (JsonElement v : user.getAsJsonArray("footprint")) {
                    visits.add(v.getAsJsonObject());
                }
                visits.sort(Comparator.comparingLong((JsonObject v) -> v.get("time").getAsLong()).reversed());
                JsonArray ids = new JsonArray();
                visits.forEach(v -> ids.add(v.get("id")));
                return byIds(ids);
            }
            default:
                return null;
        }
    }

    private interface Filter {
        boolean keep(JsonObject goods);
    }

    private static double finalPrice(JsonObject g) {
        return g.get("price").getAsDouble() - g.get("coupon").getAsDouble();
    }

    /**
     * The catalogue's goods that the filter keeps, in the order of the sort code: 1 newest (highest
     * id first), 2 most sales first, 3 cheapest after the coupon first, else catalogue order.
     */
    private JsonArray goods(Filter filter, String sort) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : catalog.getAsJsonArray("goods")) {
            if (filter.keep(g.getAsJsonObject())) {
                list.add(g.getAsJsonObject());
            }
        }
        switch (sort == null ? "0" : sort) {
            case "1":
                list.sort(Comparator.comparingInt((JsonObject g) -> g.get("id").getAsInt()).reversed());
                break;
            case "2":
                list.sort(Comparator.comparingLong((JsonObject g) -> g.get("sales").getAsLong()).reversed());
                break;
            case "3":
                list.sort(Comparator.comparingDouble(ApiServer::finalPrice));
                break;
            default:
                break;
        }
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private JsonArray byIds(JsonArray ids) {
        JsonArray array = new JsonArray();
        for (JsonElement id : ids) {
            for (JsonElement g : catalog.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    array.add(g);
                }
            }
        }
        return array;
    }

    private JsonObject user(String key, String value) {
        for (JsonElement u : catalog.getAsJsonArray("users")) {
            if (value != null && !value.isEmpty() && u.getAsJsonObject().get(key).getAsString().equals(value)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray suggest(String keyword) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement h : catalog.getAsJsonArray("hot")) {
            words.add(h.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement g : catalog.getAsJsonArray("goods")) {
            words.add(g.getAsJsonObject().get("title").getAsString());
        }
        JsonArray array = new JsonArray();
        for (String word : words) {
            if (!keyword.isEmpty() && word.contains(keyword) && array.size() < 10) {
                array.add(word);
            }
        }
        return array;
    }
}
