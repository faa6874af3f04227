// Stand-in for the Qiniu upload SDK: the type of the cancellation signal UploadOptions takes (the app passes null).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
}
