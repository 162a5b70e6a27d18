/*
 * Binds a list of recording entries to list rows showing name, date and length. One row, chosen by
 * mCurrentSelectItem, is highlighted with a play icon and a blue background. Tapping that row's
 * icon opens the recording file in an external audio player through an ACTION_VIEW intent. Other
 * rows get the default icon, a white background and no icon click. Rows are recycled through
 * ItemHolder tags, so both branches reset the icon, listener and background.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.bean.RecordInfo;

import java.io.File;
import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {
    private ArrayList<RecordInfo> mRecordInfos;

    /**
     * Position of the highlighted row; starting at 0 highlights the first row until a caller
     * changes it.
     */
    private int mCurrentSelectItem = 0;

    private Context mContext;

    public RecordAdapter(ArrayList<RecordInfo> recordInfos, Context ctx) {
        mRecordInfos = recordInfos;
        mContext = ctx;
    }

    @Override
    public int getCount() {
        return mRecordInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecordInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    public int getCurrentSelectItem() {
        return mCurrentSelectItem;
    }

    /**
     * Only stored here; rows show the new selection when getView next binds them.
     */
    public void setCurrentSelectItem(int currentSelectItem) {
        mCurrentSelectItem = currentSelectItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mRecordInfos != null && mRecordInfos.size() != 0) {
            ItemHolder holder;
            // Inflates a fresh row and caches its child views in an ItemHolder tag; recycled rows
            // reuse the holder and skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.record_list_item, null);
                holder = new ItemHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.record_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.record_name);
                holder.timeView = (TextView) convertView.findViewById(R.id.record_time);
                holder.lengthView = (TextView) convertView.findViewById(R.id.record_length);
                holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // Final so the click listener below opens the path of the row it was bound for.
            final RecordInfo recordInfo = mRecordInfos.get(position);
            holder.nameView.setText(recordInfo.getName());
            holder.timeView.setText(recordInfo.getRecordDate());
            holder.lengthView.setText(recordInfo.getTimeLength());

            if(position == mCurrentSelectItem)
            {
               holder.iconView.setImageResource(R.drawable.record_play);

                holder.iconView.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Log.i("YQC", "path: " + recordInfo.getPath());
                        Log.i("YQC", "path: " + Environment.getExternalStorageState());
                        try{
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(new File(recordInfo.getPath()));
                            it.setDataAndType(uri, "audio/*");
                            mContext.startActivity(it);
                       }catch(ActivityNotFoundException e){
                           Toast.makeText(mContext, mContext.getText(R.string.record_no_exist), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                });
                holder.bgLayout.setBackgroundColor(mContext.getResources().getColor(R.color.record_select_blue));
            }else
            {
                holder.iconView.setImageResource(R.drawable.record_default);
                // A recycled row may still carry the selected row's listener, so it is cleared and
                // clickability turned off.
                holder.iconView.setOnClickListener(null);
                holder.iconView.setClickable(false);
                holder.bgLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            return convertView;
        } else {
            // With a null or empty list a bare TextView with the no-records text is returned
            // instead of a row with a holder.
            TextView view = new TextView(parent.getContext());
            view.setText(parent.getContext().getString(R.string.recards_none));
            return view;
        }
    }

    private static class ItemHolder {
        ImageView iconView;

        TextView nameView;

        TextView timeView;

        TextView lengthView;

        LinearLayout bgLayout;

    }

}
