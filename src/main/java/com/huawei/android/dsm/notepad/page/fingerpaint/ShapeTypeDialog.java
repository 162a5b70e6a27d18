/*
 * Builds a picker of five shapes shown in a dialog. The constructor makes the ListView, attaches a
 * ShapeTypeAdapter that reads shapeItems and a ShapeTypeItemClickListener, then fills shapeItems.
 * showDialog wraps the ListView in a dialog from DialogBuilder on its first call and reuses it
 * afterwards. A tap closes that dialog and reports a shape type to the listener.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShapeTypeDialog {

    /**
     * This is null until showDialog runs, and ShapeTypeItemClickListener dismisses it on a tap.
     */
    Dialog dialog;

    final Context context;

    /**
     * Each entry is a HashMap with item_icon_res_id and item_name_res_id. The order matters,
     * because ShapeTypeItemClickListener maps row positions to shape types, so reordering entries
     * changes the type each row reports.
     */
    final List shapeItems = new ArrayList();

    final OnShapeTypeSelectedListener listener;

    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is attached below.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ShapeTypeItemClickListener(this);

    private final ListView listView;

    public ShapeTypeDialog(Context context, OnShapeTypeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.listView = new ListView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(params);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(new ShapeTypeAdapter(this));
        listView.setOnItemClickListener(itemClickListener);
        listView.setDivider(context.getResources().getDrawable(R.drawable.line_separate_gray));
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setSelector(R.drawable.floating_dialog_grid_item_bg);
        HashMap<String, Integer> foldItem;

        foldItem = new HashMap<String, Integer>();
        foldItem.put("item_icon_res_id", R.drawable.triangle);
        foldItem.put("item_name_res_id", R.string.triangle);
        shapeItems.add(foldItem);

        foldItem = new HashMap<String, Integer>();
        foldItem.put("item_icon_res_id", R.drawable.circle);
        foldItem.put("item_name_res_id", R.string.circle);
        shapeItems.add(foldItem);

        foldItem = new HashMap<String, Integer>();
        foldItem.put("item_icon_res_id", R.drawable.rectangle);
        foldItem.put("item_name_res_id", R.string.rectangle);
        shapeItems.add(foldItem);

        foldItem = new HashMap<String, Integer>();
        foldItem.put("item_icon_res_id", R.drawable.diamond);
        foldItem.put("item_name_res_id", R.string.diamond);
        shapeItems.add(foldItem);

        foldItem = new HashMap<String, Integer>();
        foldItem.put("item_icon_res_id", R.drawable.heart);
        foldItem.put("item_name_res_id", R.string.heart);
        shapeItems.add(foldItem);
    }

    public final void showDialog() {
        // The dialog is built once, and later calls show the same instance with the same ListView.
        if (dialog == null) {
            dialog = new DialogBuilder(context).setTitle((String) null).setCustomView(listView)
                    .setNegativeButton(R.string.cancel, null).create();
        }
        dialog.show();
    }
}
