/*
 * Click listener that inverts the held check box's checked state on every click, whatever view was
 * clicked; the view passed to onClick is ignored.
 */
package com.huawei.android.dsm.notepad.util;

import android.view.View;
import android.widget.CheckBox;

/**
 * 选择框事件监听
 */
final class CheckBoxToggleListener implements View.OnClickListener {

    private final CheckBox checkBox;

    /**
     * 选择框事件监听
     * 
     * @param checkBox 选择框
     */
    CheckBoxToggleListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        boolean checked = checkBox.isChecked();
        checkBox.setChecked(!checked);
    }

}
