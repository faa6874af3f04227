// Replacement for Kongzue DialogV3's BottomMenu: lists the items in an android.app.AlertDialog and reports
// the one picked to the listener.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;

public class BottomMenu {
    private BottomMenu() {
    }

    public static BottomMenu show(AppCompatActivity activity, String[] menuList, OnMenuItemClickListener listener) {
        new AlertDialog.Builder(activity)
                .setItems(menuList, (dialog, which) -> listener.onClick(menuList[which], which))
                .show();
        return new BottomMenu();
    }
}
