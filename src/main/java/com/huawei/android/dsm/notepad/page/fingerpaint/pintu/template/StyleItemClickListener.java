package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;
import android.widget.AdapterView;

final class StyleItemClickListener implements AdapterView.OnItemClickListener {

    final TemplateActivity activity;

    StyleItemClickListener(TemplateActivity templateActivity) {
        activity = templateActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Puts the chosen frame's path into the selected tile. With no tile selected no tile
        // changes, but the dialog still closes.
        activity.backgroundPath = activity.frameAdapter.getFramePath(position);
        activity.outsideLayout.replaceSelectedImage(activity.backgroundPath);
        activity.outsideLayout.getLayoutStyle();
        activity.outsideLayout.invalidate();
        activity.frameDialog.dismiss();
    }
}
