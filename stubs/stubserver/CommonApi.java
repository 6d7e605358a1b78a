/*
 * Part of the stand-in backend server (see StubServer): banners and ads, file upload and the
 * files it stores.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class CommonApi implements StubServer.Api {
    /** Uploaded files by name. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer s) {
        s.on("/jeecg-guozhen/common/sysAdvertise/list", req -> StubServer.ok(StubServer.page(
                Data.where(s.table("banners"), o -> Data.matches(o, "type", req.param("type"))), req)));
        // Stores the file and answers its address in message, as the app reads it.
        s.on("/sys/common/upload", req -> {
            if (req.files.isEmpty()) return StubServer.fail(500, "no file");
            Object[] f = req.files.values().iterator().next();
            String name = System.nanoTime() + "_" + f[0];
            FILES.put(name, (byte[]) f[1]);
            return StubServer.envelope(true, 200, s.baseUrl() + "/files/" + name, null);
        });
        s.on("/files/{id}", req -> {
            byte[] b = FILES.get(req.pathId);
            return b == null ? StubServer.fail(404, "no file") : b;
        });
    }
}
