/*
 * Stand-in for RxHttp 2.x's rxhttp.wrapper.parse.Parser (RxHttp is not served on Maven Central).
 * Turns an OkHttp response into the value RxHttp.asParser emits.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
