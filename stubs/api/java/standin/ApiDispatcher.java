// Stand-in for the app's REST API (the real backend can't be had here): answers the same
// endpoints and JSON shapes the app reads, computed from the data file /api-data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Does the API's work over the data file: settings, alerts, banners, paged articles, article
 * details, tags per type, paged product search (type, text, every tag) and item details.
 * Requests without the app's App-Token answer 401; unknown paths answer 404.
 */
public class ApiDispatcher extends Dispatcher {

    /** The fixed token the app sends in the App-Token header. */
    public static final String TOKEN = "srm2021-app-token";
    public static final int ARTICLE_PAGE_SIZE = 3;
    public static final int SEARCH_PAGE_SIZE = 4;

    private static final String PREFIX = "/api/v1/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject settings;
    private final JsonArray alerts;
    private final JsonArray banners;
    private final JsonArray articles;
    private final JsonArray tags;
    private final JsonArray items;
    private int failNextCode;

    /** Reads the classpath resource /api-data.json. */
    public ApiDispatcher() {
        this(loadData());
    }

    public ApiDispatcher(JsonObject data) {
        settings = data.has("settings") ? data.getAsJsonObject("settings") : new JsonObject();
        alerts = array(data, "alerts");
        banners = array(data, "banners");
        articles = array(data, "articles");
        tags = array(data, "tags");
        items = array(data, "items");
    }

    public static JsonObject loadData() {
        InputStream in = ApiDispatcher.class.getResourceAsStream("/api-data.json");
        if (in == null) {
            throw new IllegalStateException("classpath resource /api-data.json not found");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read /api-data.json", e);
        }
    }

    /** Changes one settings field, e.g. setSetting("version_code", "3"); null removes it. */
    public synchronized void setSetting(String key, Object value) {
        if (value == null) {
            settings.remove(key);
        } else {
            settings.add(key, gson.toJsonTree(value));
        }
    }

    public void setVersionCode(String versionCode) {
        setSetting("version_code", versionCode);
    }

    /** The next request (whatever it is) answers this HTTP code with an empty JSON object. */
    public synchronized void failNext(int code) {
        failNextCode = code;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (failNextCode != 0) {
            int code = failNextCode;
            failNextCode = 0;
            return json(code, new JsonObject());
        }
        if (!TOKEN.equals(request.getHeader("App-Token"))) {
            JsonObject body = new JsonObject();
            body.addProperty("message", "Unauthenticated.");
            return json(401, body);
        }
        HttpUrl url = request.getRequestUrl();
        if (url == null) {
            url = HttpUrl.parse("http://127.0.0.1" + request.getPath());
        }
        if (url == null) {
            return notFound();
        }
        url = onRequestedHost(url, request.getHeader("Host"));
        if (!"GET".equals(request.getMethod())) {
            return json(405, new JsonObject());
        }
        String path = url.encodedPath();
        if (!path.startsWith(PREFIX)) {
            return notFound();
        }
        String[] parts = path.substring(PREFIX.length()).split("/", -1);
        if (parts.length == 1) {
            switch (parts[0]) {
                case "setting":
                    return data(settings);
                case "alerts":
                    return data(alerts);
                case "banners":
                    return data(banners);
                case "articles":
                    return articles(url);
                case "tags":
                    return tagsOfType(url.queryParameter("type"));
                case "search":
                    return search(url);
                default:
                    return notFound();
            }
        }
        if (parts.length == 2 && "article".equals(parts[0])) {
            JsonObject article = findById(articles, parts[1]);
            return article == null ? notFound() : data(withTags(article, ARTICLE_FIELDS));
        }
        if (parts.length == 2 && "item".equals(parts[0])) {
            JsonObject item = findById(items, parts[1]);
            return item == null ? notFound() : data(withTags(item, ITEM_DETAILS_FIELDS));
        }
        return notFound();
    }

    /**
     * The request URL as the client addressed it (Host header), so next_page_url points where the
     * client already connects; MockWebServer itself names a loopback address "localhost".
     */
    private static HttpUrl onRequestedHost(HttpUrl url, String hostHeader) {
        HttpUrl host = hostHeader == null ? null : HttpUrl.parse("http://" + hostHeader + "/");
        if (host != null) {
            return url.newBuilder().host(host.host()).port(host.port()).build();
        }
        return "localhost".equals(url.host()) ? url.newBuilder().host("127.0.0.1").build() : url;
    }

    private MockResponse articles(HttpUrl url) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement article : articles) {
            all.add(withTags(article.getAsJsonObject(), ARTICLE_FIELDS));
        }
        return page(url, all, ARTICLE_PAGE_SIZE);
    }

    private MockResponse tagsOfType(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tags) {
            JsonObject tag = e.getAsJsonObject();
            if (type == null || type.isEmpty() || tagBelongsTo(tag, type)) {
                out.add(tagJson(tag));
            }
        }
        return data(out);
    }

    /** A tag belongs to a type when the tag lists it, or an item of that type carries the tag. */
    private boolean tagBelongsTo(JsonObject tag, String type) {
        for (JsonElement t : array(tag, "types")) {
            if (type.equals(t.getAsString())) {
                return true;
            }
        }
        String id = tag.get("id").getAsString();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (type.equals(string(item, "type")) && tagIds(item).contains(id)) {
                return true;
            }
        }
        return false;
    }

    private MockResponse search(HttpUrl url) {
        String type = url.queryParameter("type");
        String text = url.queryParameter("search");
        String tagParam = url.queryParameter("tags");
        Set<String> wanted = new LinkedHashSet<>();
        if (tagParam != null) {
            for (String t : tagParam.split(",")) {
                if (!t.trim().isEmpty()) {
                    wanted.add(t.trim());
                }
            }
        }
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (type != null && !type.isEmpty() && !type.equals(string(item, "type"))) {
                continue;
            }
            String name = string(item, "name");
            if (!needle.isEmpty() && (name == null || !name.toLowerCase(Locale.ROOT).contains(needle))) {
                continue;
            }
            if (!tagIds(item).containsAll(wanted)) {
                continue;
            }
            found.add(withTags(item, PRODUCT_FIELDS));
        }
        return page(url, found, SEARCH_PAGE_SIZE);
    }

    /** One page of the list, with next_page_url = this URL with page+1 (null on the last page). */
    private MockResponse page(HttpUrl url, List<JsonElement> all, int size) {
        int page = 1;
        try {
            String p = url.queryParameter("page");
            if (p != null) {
                page = Math.max(1, Integer.parseInt(p.trim()));
            }
        } catch (NumberFormatException ignored) {
            page = 1;
        }
        JsonArray out = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("data", out);
        if (from + size < all.size()) {
            body.addProperty("next_page_url",
                    url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).build().toString());
        } else {
            body.add("next_page_url", JsonNull.INSTANCE);
        }
        body.addProperty("current_page", page);
        body.addProperty("per_page", size);
        body.addProperty("total", all.size());
        return json(200, body);
    }

    private static final String[] ARTICLE_FIELDS = {"id", "title", "cover", "description_image", "release_date", "link", "sections"};
    private static final String[] PRODUCT_FIELDS = {"id", "name", "images"};
    private static final String[] ITEM_DETAILS_FIELDS = {"id", "name", "description", "release_date", "link", "images", "description_images"};

    /** The given fields of a stored article or item, with its tag ids turned into tag objects. */
    private JsonObject withTags(JsonObject source, String[] fields) {
        JsonObject out = new JsonObject();
        copy(source, out, fields);
        out.add("tags", tagList(source));
        return out;
    }

    private JsonArray tagList(JsonObject owner) {
        JsonArray out = new JsonArray();
        for (String id : tagIds(owner)) {
            JsonObject tag = findById(tags, id);
            if (tag != null) {
                out.add(tagJson(tag));
            }
        }
        return out;
    }

    private static JsonObject tagJson(JsonObject tag) {
        JsonObject out = new JsonObject();
        copy(tag, out, "id", "name");
        return out;
    }

    private static Set<String> tagIds(JsonObject owner) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : array(owner, "tags")) {
            ids.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
        }
        return ids;
    }

    private static JsonObject findById(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private MockResponse data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data.deepCopy());
        return json(200, body);
    }

    private MockResponse notFound() {
        JsonObject body = new JsonObject();
        body.addProperty("message", "Not Found");
        return json(404, body);
    }

    private MockResponse json(int code, JsonObject body) {
        return new MockResponse()
                .setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }
}
