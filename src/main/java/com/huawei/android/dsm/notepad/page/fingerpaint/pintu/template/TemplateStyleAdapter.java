/*
 * List adapter for the three layout styles, each row an icon, a label and a radio button. Rows
 * come from fixed resource maps, and selectedIndex, seeded from the group's layoutStyle, decides
 * which radio button is checked. Clicks on either the row or its radio button go to
 * StyleSelectListener, which updates selectedIndex and asks the activity to switch style.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint.pintu.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.HashMap;

final class TemplateStyleAdapter extends BaseAdapter {
    final TemplateActivity activity;

    /**
     * Position of the checked row; StyleSelectListener writes it directly before refreshing the
     * list.
     */
    int selectedIndex;

    private ArrayList items;
    /**
     * Map keys for the icon drawable resource and the label string resource.
     */
    private final String[] keys = {"icon", "text"};

    /**
     * Holder of the row most recently bound in getView, used only as working storage during that
     * call.
     */
    private StyleViewHolder holder;

    public TemplateStyleAdapter(TemplateActivity templateActivity) {
        activity = templateActivity;

        selectedIndex = activity.templateGroup.getLayoutStyle();

        items = new ArrayList();
        HashMap map = new HashMap();
        map.put(keys[0], R.drawable.pintu_template_square);
        map.put(keys[1], R.string.pintu_template_style_square);
        items.add(map);

        map = new HashMap();
        map.put(keys[0], R.drawable.pintu_template_vertical);
        map.put(keys[1], R.string.pintu_template_style_vertical);
        items.add(map);

        map = new HashMap();
        map.put(keys[0], R.drawable.pintu_template_horizontal);
        map.put(keys[1], R.string.pintu_template_style_horizontal);
        items.add(map);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        // A new row is inflated and its child views cached in a holder; a recycled row brings its
        // holder back from its tag.
        if (convertView == null) {
            view = View.inflate(activity.getApplicationContext(), R.layout.template_style_item, null);
            holder = new StyleViewHolder(this);
            holder.iconView = (ImageView)view.findViewById(R.id.style_icon);
            holder.nameView = (TextView)view.findViewById(R.id.style_name);
            holder.checkView = (RadioButton)view.findViewById(R.id.style_check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StyleViewHolder)view.getTag();
        }

        HashMap map = (HashMap)items.get(position);

        holder.iconView.setImageResource((Integer)map.get(keys[0]));
        holder.nameView.setText((Integer)map.get(keys[1]));
        // A fresh listener is set on every bind because a recycled row may now show a different
        // position.
        View.OnClickListener listener = new StyleSelectListener(this, position);
        holder.checkView.setOnClickListener(listener);
        holder.checkView.setChecked(position == selectedIndex);
        view.setOnClickListener(listener);
        return view;
    }
}
