/*
 * Shows a dialog listing five shapes and reports the one the user taps as an int type code. The
 * constructor builds a ListView backed by ShapeAdapter and fills mShapes with icon and name
 * resource ids, and the adapter reads that list whenever it draws rows. show() builds the dialog
 * once and reuses it on later calls. A tap maps the row position to a type code, dismisses the
 * dialog, then calls the listener.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class provides an interface to choose a shape.
 */
public class ShapeSelecter {

    private final Context mContext;
    /**
     * Dialog which provide shape selection 
     */
    private Dialog mShapeSelectDialog;
    /**
     * ListView of shapes
     */
    private final ListView mShapesListView;

    private final onShapeSelectListener mListener;

    /**
     * Each entry maps ITEM_ICON_RES_ID and ITEM_NAME_RES_ID to Integer resource ids, and getView
     * casts them back to Integer.
     */
    private final ArrayList<HashMap<String, Object>> mShapes = new ArrayList<HashMap<String, Object>>();

    private static final String ITEM_NAME_RES_ID = "item_name_res_id";

    private static final String ITEM_ICON_RES_ID = "item_icon_res_id";

    private AdapterView.OnItemClickListener mShapeClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // map list position to shape type
            int shapeType = 1;
            // Position 0 gives type 3, 1 gives 2, 2 gives 1, 3 gives 8 and 4 gives 9. Any other
            // position keeps the default of 1.
            switch (position) {
            case 0:
                shapeType = 3;
                break;
            case 1:
                shapeType = 2;
                break;
            case 2:
                shapeType = 1;
                break;
            case 3:
                shapeType = 8;
                break;
            case 4:
                shapeType = 9;
                break;
            default:
                break;
            }
            // The dialog is closed before the listener runs, so the listener already sees it
            // dismissed.
            mShapeSelectDialog.dismiss();

            mListener.onShapeSelect(shapeType);
        }

    };

    /**
     * Initials List view and its adapter
     */
    public ShapeSelecter(Context context, onShapeSelectListener listener) {
        mContext = context;
        mListener = listener;
        mShapesListView = new ListView(context);
        mShapesListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mShapesListView.setCacheColorHint(Color.TRANSPARENT);// To not display blank when moved
        mShapesListView.setBackgroundColor(Color.WHITE);
        // The adapter is attached before mShapes is filled. This works because getCount reads the
        // list only when the ListView lays out, which happens after the constructor has returned.
        mShapesListView.setAdapter(new ShapeAdapter());
        mShapesListView.setOnItemClickListener(mShapeClickListener);

        // Row order here must match the switch in mShapeClickListener: triangle at 0, circle at 1,
        // rectangle at 2, diamond at 3 and heart at 4. Reordering these rows without changing the
        // switch sends the wrong type code.
        HashMap<String, Object> shape = new HashMap<String, Object>();
        shape.put(ITEM_ICON_RES_ID, R.drawable.triangle);
        shape.put(ITEM_NAME_RES_ID, R.string.triangle);
        mShapes.add(shape);

        shape = new HashMap<String, Object>();
        shape.put(ITEM_ICON_RES_ID, R.drawable.circle);
        shape.put(ITEM_NAME_RES_ID, R.string.circle);
        mShapes.add(shape);

        shape = new HashMap<String, Object>();
        shape.put(ITEM_ICON_RES_ID, R.drawable.rectangle);
        shape.put(ITEM_NAME_RES_ID, R.string.rectangle);
        mShapes.add(shape);

        shape = new HashMap<String, Object>();
        shape.put(ITEM_ICON_RES_ID, R.drawable.diamond);
        shape.put(ITEM_NAME_RES_ID, R.string.diamond);
        mShapes.add(shape);

        shape = new HashMap<String, Object>();
        shape.put(ITEM_ICON_RES_ID, R.drawable.heart);
        shape.put(ITEM_NAME_RES_ID, R.string.heart);
        mShapes.add(shape);

    }

    /**
     * Displays shapes in custom dialog
     */
    public void show() {
        // The dialog is created on the first call only, and later calls show the same dialog
        // around the same ListView.
        if (mShapeSelectDialog == null) {
            mShapeSelectDialog = new CustomDialogBuilder(mContext).setTitle(R.string.shape_select_title)
                    .setView(mShapesListView).setNegativeButton(R.string.cancel, null).create();
        }
        mShapeSelectDialog.show();
    }

    /**
     * List adapter of the selectable shapes
     */
    class ShapeAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ShapeAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        public int getCount() {
            return mShapes.size();
        }

        public Object getItem(int position) {
            return mShapes.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row carries its ViewHolder in the view tag, so findViewById runs only when a
         * row is first inflated. In both branches the icon and text are then overwritten for this
         * position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.shape_type_item, null);
                holder = new ViewHolder();
                holder.mItemIcon = (ImageView) convertView.findViewById(R.id.item_icon);
                holder.mItemName = (TextView) convertView.findViewById(R.id.item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mItemIcon.setImageResource((Integer) mShapes.get(position).get(ITEM_ICON_RES_ID));
            holder.mItemName.setText((Integer) mShapes.get(position).get(ITEM_NAME_RES_ID));

            return convertView;
        }

        class ViewHolder {
            ImageView mItemIcon;
            TextView mItemName;
        }
    }

    /**
     * Receives the mapped type code, not the list position; tapping the first row, for example,
     * delivers 3.
     */
    public interface onShapeSelectListener {
        public void onShapeSelect(int shapeType);
    }

}
