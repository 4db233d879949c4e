// Content server stand-in for tests and tries: small helpers that build its JSON answers.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key, value, key, value ...; a null value becomes "". */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) return arr((Iterable<?>) v);
        return GSON.toJsonTree(v);
    }

    /** A status answer: {"status": status, "message": message, "data": message}. */
    static JsonObject status(String status, String message) {
        return obj("status", status, "message", message, "data", message);
    }

    /**
     * Copies the tree, turning every string that names a file this server serves (a path starting
     * with /media/, /pages/ or /uploads/) into a full URL on base.
     */
    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e instanceof JsonNull) return e;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isString()) {
                String s = p.getAsString();
                if (isLocal(s)) return new JsonPrimitive(base + s);
            }
            return p;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(absolute(item, base));
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            out.add(en.getKey(), absolute(en.getValue(), base));
        }
        return out;
    }

    static boolean isLocal(String s) {
        return s.startsWith("/media/") || s.startsWith("/pages/") || s.startsWith("/uploads/");
    }
}
