// Stand-in for the Qiniu upload SDK: the outcome of an upload (status 200 and no error when it worked).
package com.qiniu.android.http;

public class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }
}
