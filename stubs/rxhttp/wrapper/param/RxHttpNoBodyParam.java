/*
 * Stand-in for RxHttp 2.x's generated RxHttpNoBodyParam (RxHttp is not served on Maven Central).
 * A request without a body (GET): every parameter goes into the URL query.
 */
package rxhttp.wrapper.param;

import okhttp3.RequestBody;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    RxHttpNoBodyParam(String method, String url) {
        super(method, url);
    }

    @Override
    public RxHttpNoBodyParam add(String key, Object value) {
        return addQuery(key, value);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
