// Replacement for Kongzue DialogV3's OnMenuItemClickListener: told which BottomMenu item was picked.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
