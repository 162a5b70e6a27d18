/*
 * Feeds the paint mode grid of PaintModeDialog with nine cells, each an icon and a name. The
 * position in the grid is the mode number, and selectedMode marks which cell gets the highlight
 * background. The dialog sets the selection before showing and after each click, then calls
 * notifyDataSetChanged so getView redraws the highlight.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

final class PaintModeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Mode index of the highlighted cell; it starts at 0 until the dialog sets it.
     */
    private int selectedMode;
    /**
     * modeIcons and modeNames are parallel by index, so adding a mode means adding to both at the
     * same position.
     */
    private static final int[] modeIcons = new int[]{R.drawable.paint_mode_0, R.drawable.paint_mode_1, R.drawable.paint_mode_2, R.drawable.paint_mode_3, R.drawable.paint_mode_4, R.drawable.paint_mode_5, R.drawable.paint_mode_6, R.drawable.paint_mode_7, R.drawable.paint_mode_8};
    private static final int[] modeNames = new int[]{R.string.paint_mode_normal, R.string.paint_mode_relife, R.string.paint_mode_fuzzy, R.string.paint_mode_hollow, R.string.paint_mode_pencil, R.string.paint_mode_brush, R.string.paint_mode_pen, R.string.paint_mode_crayon, R.string.paint_mode_spray};

    public PaintModeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public final int getSelectedMode() {
        return this.selectedMode;
    }

    public final void setSelectedMode(int mode) {
        this.selectedMode = mode;
    }

    @Override
    public final int getCount() {
        // The count comes from modeIcons alone, so modeNames must be at least as long or getView
        // fails on the last cells.
        return modeIcons.length;
    }

    @Override
    public final Object getItem(int position) {
        // The item is the icon's drawable id, not the mode number; the mode number is the
        // position.
        return Integer.valueOf(modeIcons[position]);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PaintModeViewHolder holder;
        // Recycled cells reuse the holder stored in their tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.paint_mode_item, null);
            holder = new PaintModeViewHolder(this);
            holder.setIcon((ImageView) convertView.findViewById(R.id.icon));
            holder.setModeName((TextView) convertView.findViewById(R.id.mode));
            convertView.setTag(holder);
        } else {
            holder = (PaintModeViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(modeIcons[position]);
        // The background is cleared on every other cell because a recycled view may still carry
        // the highlight from an earlier position.
        if (position == this.selectedMode) {
            holder.getIcon().setBackgroundResource(R.drawable.paint_mode_bg);
        } else {
            holder.getIcon().setBackgroundDrawable(null);
        }
        holder.getModeName().setText(modeNames[position]);
        return convertView;
    }
}
