/*
 * Reads the SIM serial number and line-1 phone number through the system telephony service, which
 * the constructor fetches once and both getters query directly.
 */
package com.velvovan.compass.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    private static String TAG = "PhoneUtils";

    private TelephonyManager telephonyManager;

    private String simOperator;

    private Context context;

    public PhoneUtils(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
    }

    public String getIccid() {
        String iccid = telephonyManager.getSimSerialNumber();
        return iccid;
    }

    public String getPhone() {
        String phone = telephonyManager.getLine1Number();
        return phone;
    }

    /**
     * Drops the telephony reference; both getters dereference it, so call this only after the last
     * read.
     */
    public void onDestory() {
        if (telephonyManager != null) {
            telephonyManager = null;
        }
    }
}
