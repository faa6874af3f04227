// Stand-in for the Qiniu upload SDK: there is no cloud storage here, so put keeps the file under
// <java.io.tmpdir>/qiniu/<key> and answers {"key", "hash" (SHA-1 of the bytes)} on the caller's thread;
// a missing file or an empty token answers an error with a null response.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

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
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            handler.complete(key, new ResponseInfo(-2, "cancelled"), null);
            return;
        }
        String hash;
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            File target = new File(new File(System.getProperty("java.io.tmpdir"), "qiniu"), key);
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            hash = hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            handler.complete(key, new ResponseInfo(-1, e.toString()), null);
            return;
        }
        if (options != null && options.progressHandler != null) {
            options.progressHandler.progress(key, 1.0);
        }
        Map<String, String> response = new HashMap<>();
        response.put("key", key);
        response.put("hash", hash);
        handler.complete(key, new ResponseInfo(200, null), new JSONObject(response));
    }
}
