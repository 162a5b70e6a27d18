package com.huawei.android.dsm.notepad.page.setting;

import android.view.View;

/**
 * 自定义ListView的激活项.
 * 
 */
final class RepeatItemClickListener implements View.OnClickListener {
    /** RepeatOptionAdapter adapter. */
    final RepeatOptionAdapter adapter;
    /** value. */
    private final String value;
    /** position. */
    private final int position;
    /** the clicked row. */
    private final RadioItemHolder holder;
    
    /**
     * RepeatItemClickListener.
     * 
     * @param adapter RepeatOptionAdapter对象
     * @param position int 位置
     * @param value RadioButton名称
     * @param holder the clicked row
     */
    RepeatItemClickListener(final RepeatOptionAdapter adapter,
        final int position, final String value, final RadioItemHolder holder) {
        this.adapter = adapter;
        this.value = value;
        this.position = position;
        this.holder = holder;
    }
    
    /**
     * onClick.
     * 
     * @param v View
     */
    @Override
    public void onClick(final View v) {
        // After updating the title, notifyDataSetChanged redraws the rows so that only the new
        // position shows as checked.
        adapter.selectedIndex = position;
        holder.radioButton.setChecked(true);
        adapter.titleView.setText(value);
        adapter.notifyDataSetChanged();
        // The dialog is dismissed before the optional callback runs.
        adapter.dialog.dismiss();
        // 动作回调
        if (adapter.listener != null) {
            adapter.listener.onAction();
        }
    }
}
