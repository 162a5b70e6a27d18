/*
 * Backs a single-choice list of option strings shown inside a dialog. getView builds a fresh row
 * for each position and checks the radio button of the row at selectedIndex. It also attaches a
 * RepeatItemClickListener that updates selectedIndex, titleView, the dialog and the ActionCallback
 * through this adapter's package-visible fields. getSelectedIndex lets callers read the choice
 * afterwards.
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

import java.util.List;

/** Repeat ListView.*/
public final class RepeatOptionAdapter extends BaseAdapter {
    /** List<String> option. */
    private List options;
    /** LayoutInflater LayoutInflater. */
    private LayoutInflater inflater;
    /** selectedIndex. */
    int selectedIndex;
    /** boolean isFirst. */
    private boolean initialized;
    /** ActionCallback listener. */
    ActionCallback listener;
    /** Dialog dialog. */
    Dialog dialog;
    /** TextView title. */
    TextView titleView;
    /** radioHolder.*/
    RadioItemHolder holder;
    
    /** getSelectedIndex. 
     * @return selectedIndex int*/
    public int getSelectedIndex() {
        return this.selectedIndex;
    }
    
    /** 
     * RepeatOptionAdapter构造器.
     * @param context Context
     * @param options options
     * @param dialog Dialog
     * @param titleView TextView
     * @param listener ActionCallback 
     */
    public RepeatOptionAdapter(
        final Context context, 
        final List options, 
        final Dialog dialog, 
        final TextView titleView, 
        final ActionCallback listener) {
        this.titleView = titleView;
        this.dialog = dialog;
        this.options = options;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }
    
    /** getCount. 
     * @return options.size() int*/
    @Override
    public int getCount() {
        // options must be non-null and is read live, so changing that list changes the row count
        // on the next refresh.
        return options.size();
    }
    
    /** getItem. 
     * @return options.get(position) Object*/
    @Override
    public Object getItem(final int position) {
        return options.get(position);
    }
    
    /**
     *  getItemId.
     * @return position long
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    /**
     *  getView.
     * @param position int
     * @param convertView View
     * @param parent ViewGroup
     * @return View 
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row; the holder field is
        // overwritten each time and ends up pointing at the last row built.
        View myView = inflater.inflate(R.layout.reminder_list_item, null);
        holder = new RadioItemHolder(this);
        holder.label = (TextView) myView.findViewById(R.id.repeat_textview);
        holder.radioButton = (RadioButton) myView.findViewById(R.id.repeat_radiobutton);
        holder.layout = (RelativeLayout) myView.findViewById(R.id.holder_item_relative);
        String value = (String) options.get(position);
        // The first getView call forces selectedIndex to 0, overwriting any value set on this
        // adapter before the list was first shown; later calls keep the value the click listener
        // stored.
        if (!initialized) {
            this.selectedIndex = 0;
            this.initialized = true;
        }
        if (position == this.selectedIndex) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.label.setText(value);
        // One listener serves both the whole row and its radio button, so a tap on either records
        // this position and value.
        RepeatItemClickListener listener =
                new RepeatItemClickListener(this, position, value, holder);
        
        holder.layout.setOnClickListener(listener);
        holder.radioButton.setOnClickListener(listener);
        return myView;
    }
}
