/*
 * A single-choice list adapter for a dialog: each row shows one string from the supplied list
 * beside a radio button. Tapping the row or the button records that position, writes the string
 * into the external TextView, rebinds the rows so only the chosen one is checked, dismisses the
 * dialog and then notifies the optional callback. The selection lives in pointer, which getPointer
 * exposes to the callback owner.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.Util;

import java.util.ArrayList;

public class ReminderSetListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * Overwritten by every getView call, so it only ever refers to the row bound most recently.
     */
    private ViewHolder holder;

    private Dialog mDialog;

    private CallBack callBack;

    private ArrayList<String> mReminderList;

    /**
     * Index of the selected row; -1 matches no position, so every radio button renders unchecked
     * until the first tap.
     */
    private int pointer = -1;

    private TextView tView;

    public ReminderSetListAdapter(
            Context context, 
            ArrayList<String> reminderList, 
            Dialog dialog, 
            TextView tv,
            CallBack callBack) {
        tView = tv;
        mDialog = dialog;
        mReminderList = reminderList;
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;
    }

    public int getCount() {
        return mReminderList.size();
    }

    public Object getItem(int position) {
        return mReminderList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getPointer() {
        return pointer;
    }
    /**
     * Reuses a recycled convertView and its tagged ViewHolder, so findViewById runs only for newly
     * inflated rows; the checked state is set on every bind because a recycled view may still
     * carry another row's state.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Util.log("ReminderSetListAdapter---------->getView()");
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.reminder_list_item, null);
            holder = new ViewHolder();
            holder.mReminderTV = (TextView) convertView.findViewById(R.id.repeat_textview);
            holder.mRadioButton = (RadioButton) convertView
                    .findViewById(R.id.repeat_radiobutton);
            holder.relativeLayout = (RelativeLayout) convertView
                    .findViewById(R.id.holder_item_relative);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String reminderContent = mReminderList.get(position);
        if (position == pointer) {
            holder.mRadioButton.setChecked(true);
        } else {
            holder.mRadioButton.setChecked(false);
        }
        holder.mReminderTV.setText(reminderContent);
        Util.log("ReminderSetListAdapter getView(), reminder String: " + reminderContent);
        // Captured per call because the holder field is replaced by the next getView, while this
        // listener must keep this row's views.
        final ViewHolder rowHolder = holder;
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                pointer = position;
                rowHolder.mRadioButton.setChecked(true);
                tView.setText(reminderContent);
                // Rebinds all rows, so the previously checked row is unchecked through the
                // position == pointer test.
                notifyDataSetChanged();
                mDialog.dismiss();
                // The constructor accepts a null callback. When one is set, it runs after pointer
                // is updated, so it can read the new index from getPointer.
                if (callBack != null) {
                    callBack.getPointer();
                }
            }
        };
        // Both views get the same listener, so tapping either one selects the row.
        holder.relativeLayout.setOnClickListener(listener);
        holder.mRadioButton.setOnClickListener(listener);

        return convertView;
    }

    class ViewHolder {
        public TextView mReminderTV;
        public RadioButton mRadioButton;
        public RelativeLayout relativeLayout;
    }
    /**
     * Its method takes no argument, so an implementer reads the chosen index from the adapter's
     * getPointer.
     */
    public interface CallBack {
        public void getPointer();
    }
}
