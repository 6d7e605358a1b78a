/*
 * Stand-in for RxHttp 2.x's rxhttp.wrapper.parse.SimpleParser (RxHttp is not served on Maven
 * Central). Used as `new SimpleParser<Foo<Bar>>() {}`: the anonymous subclass keeps the full
 * generic type, and the response body is parsed into that type with Gson. A non-2xx response
 * fails with an IOException carrying the status code and body.
 */
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class SimpleParser<T> implements Parser<T> {
    private static final Gson GSON = new Gson();

    protected final Type mType;

    /** For anonymous subclasses: the type is read from the subclass's type argument. */
    protected SimpleParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("SimpleParser needs a type argument, e.g. new SimpleParser<Foo>() {}");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public SimpleParser(Type type) {
        mType = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url() + ": " + body);
        }
        if (mType == String.class) return (T) body;
        T result = GSON.fromJson(body, mType);
        if (result == null) throw new IOException("Empty response body: " + response.request().url());
        return result;
    }
}
