/*
 * Shows a styled confirmation dialog asking whether to open the system browser to look up a filing
 * number, and runs the caller's action only if the user agrees. The static entry point builds the
 * private dialog class and shows it, and the dialog wires its buttons in onCreate.
 */
package com.velvovan.compass.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.velvovan.compass.R;

public class RecordKeepTool {


    private static class TipsDialog extends Dialog {
        private final Runnable runnable;

        public TipsDialog(Context context, Runnable runnable) {
            super(context, R.style.custom_dialog);
            this.runnable = runnable;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_record_keep);
            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText("是否启动系统浏览器，查询备案号？");
            TextView cancel = findViewById(R.id.btn_cancel);
            TextView ok = findViewById(R.id.btn_ok);
            cancel.setText("拒绝");
            ok.setText("同意");
            cancel.setOnClickListener(v -> dismiss());
            // Dismisses the dialog first, then runs the caller's action; the cancel button only
            // dismisses.
            ok.setOnClickListener(v -> {
                dismiss();
                runnable.run();
            });
        }
    }

    public static void showTipsDialog(Context activity, Runnable runnable) {
        TipsDialog tipsDialog = new TipsDialog(activity, runnable);
        tipsDialog.show();
    }
}
