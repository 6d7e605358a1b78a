/*
 * Part of the stand-in backend server (see StubServer): small helpers over its JSON records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public final class Data {
    private Data() {
    }

    public static List<JsonObject> all(JsonArray table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table) list.add(e.getAsJsonObject());
        return list;
    }

    public static List<JsonObject> where(JsonArray table, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(table)) if (p.test(o)) list.add(o);
        return list;
    }

    public static JsonObject byId(JsonArray table, String id) {
        return first(table, "id", id);
    }

    public static JsonObject first(JsonArray table, String field, String value) {
        for (JsonObject o : all(table)) if (value != null && value.equals(str(o, field))) return o;
        return null;
    }

    public static boolean remove(JsonArray table, String id) {
        for (int i = 0; i < table.size(); i++) {
            if (id != null && id.equals(str(table.get(i).getAsJsonObject(), "id"))) {
                table.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Adds a record with a fresh id (unless it has one) and returns it. */
    public static JsonObject insert(JsonArray table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        table.add(o);
        return o;
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    /** True when value is empty (no filter) or the field equals it. */
    public static boolean matches(JsonObject o, String field, String value) {
        return value == null || value.isEmpty() || value.equals(str(o, field));
    }

    /** True when keyword is empty or one of the fields contains it. */
    public static boolean contains(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) return true;
        for (String f : fields) {
            String v = str(o, f);
            if (v != null && v.contains(keyword)) return true;
        }
        return false;
    }
}
