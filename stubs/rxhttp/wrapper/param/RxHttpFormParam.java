/*
 * Stand-in for RxHttp 2.x's generated RxHttpFormParam (RxHttp is not served on Maven Central).
 * A request with a form body: url-encoded when it has no file, multipart/form-data once a file is
 * added (the file part carries the file name and a content type guessed from it).
 */
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {
    private final List<Object[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    RxHttpFormParam(String method, String url) {
        super(method, url);
    }

    @Override
    public RxHttpFormParam add(String key, Object value) {
        fields.add(new Object[]{key, value == null ? "" : String.valueOf(value)});
        return this;
    }

    public RxHttpFormParam addFile(String key, File file) {
        files.add(new Object[]{key, file});
        return this;
    }

    @Override
    protected RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] f : fields) form.add((String) f[0], (String) f[1]);
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] f : fields) multipart.addFormDataPart((String) f[0], (String) f[1]);
        for (Object[] f : files) {
            File file = (File) f[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart((String) f[0], file.getName(), RequestBody.create(file, mediaType));
        }
        return multipart.build();
    }
}
