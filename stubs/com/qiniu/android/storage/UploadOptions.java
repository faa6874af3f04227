// Stand-in for the Qiniu upload SDK: the options of one upload; the stand-in uses only the progress handler.
package com.qiniu.android.storage;

import java.util.Map;

public class UploadOptions {

    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
