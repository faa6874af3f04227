// Replacement for Kongzue DialogV3's CustomDialog: inflates a layout into an android.app.Dialog,
// lets the caller bind its views, and shows it.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class CustomDialog {
    /** Where the dialog sits on the screen; DEFAULT is the centre. */
    public enum ALIGN {
        DEFAULT
    }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final Dialog dialog;

    private CustomDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static CustomDialog show(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        View view = LayoutInflater.from(activity).inflate(layoutResId, null);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        CustomDialog customDialog = new CustomDialog(dialog);
        onBindView.onBind(customDialog, view);
        dialog.show();
        return customDialog;
    }

    public CustomDialog setAlign(ALIGN align) {
        dialog.getWindow().setGravity(Gravity.CENTER);
        return this;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
