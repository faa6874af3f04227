// Stand-in for the Qiniu upload SDK: there is no cloud storage here, so put keeps the file under
// <java.io.tmpdir>/qiniu/<key> and answers {"key"} on the caller's thread;
// a missing file or an empty token answers an error with a null response.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

public class UploadManager {

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (!file.isFile()) {
            handler.complete(key, new ResponseInfo(-4, "file not found: " + file), null);
            return;
        }
        if (token == null || token.isEmpty()) {
            handler.complete(key, new ResponseInfo(-5, "no upload token"), null);
            return;
        }
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            // A null key throws here; Qiniu lets the server name the file.
            File target = new File(new File(System.getProperty("java.io.tmpdir"), "qiniu"), key);
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), bytes);
        } catch (IOException e) {
            handler.complete(key, new ResponseInfo(-1, e.toString()), null);
            return;
        }
        if (options != null && options.progressHandler != null) {
            options.progressHandler.progress(key, 1.0);
        }
        handler.complete(key, new ResponseInfo(200, null), new JSONObject(Collections.singletonMap("key", key)));
    }
}
