// Stand-in for the Qiniu upload SDK: asked whether an upload should be given up.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
