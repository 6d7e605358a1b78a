/*
 * Stand-in for RxHttp 2.x's generated RxHttpJsonParam (RxHttp is not served on Maven Central).
 * A request whose parameters form one JSON object sent as the body (application/json). Values are
 * turned into JSON with Gson; an explicit null (a null value, or a null member of a JSON string or
 * JsonObject given to addAll) is kept as JSON null, as the app serializes nulls on purpose.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp<RxHttpJsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject body = new JsonObject();

    RxHttpJsonParam(String method, String url) {
        super(method, url);
    }

    @Override
    public RxHttpJsonParam add(String key, Object value) {
        JsonElement element;
        if (value == null) {
            element = JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            element = (JsonElement) value;
        } else {
            element = GSON.toJsonTree(value);
        }
        body.add(key, element);
        return this;
    }

    /** Adds every member of a JSON object given as text. */
    public RxHttpJsonParam addAll(String jsonObject) {
        return addAll(JsonParser.parseString(jsonObject).getAsJsonObject());
    }

    public RxHttpJsonParam addAll(JsonObject jsonObject) {
        if (jsonObject != null) {
            for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) add(e.getKey(), e.getValue());
        }
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        return RequestBody.create(GSON.toJson(body), JSON);
    }
}
