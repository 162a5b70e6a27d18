package com.huawei.android.dsm.notepad;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an item's child views, found once when the item is inflated. It is stored as the view's
 * tag so recycled views skip the lookups.
 */
final class CoverViewHolder
{
    public CoverViewHolder()
    {
    }

    public final ImageView getCover()
    {
        return cover;
    }

    public final void setSelectBox(CheckBox checkbox)
    {
        selectBox = checkbox;
    }

    public final void setCover(ImageView imageview)
    {
        cover = imageview;
    }

    public final void setSubject(TextView textview)
    {
        subject = textview;
    }

    public final ImageView getTopIcon()
    {
        return topIcon;
    }

    public final void setTopIcon(ImageView imageview)
    {
        topIcon = imageview;
    }

    public final void setBuildTime(TextView textview)
    {
        buildTime = textview;
    }

    public final TextView getSubject()
    {
        return subject;
    }

    public final TextView getBuildTime()
    {
        return buildTime;
    }

    public final CheckBox getSelectBox()
    {
        return selectBox;
    }

    private ImageView cover;
    private ImageView topIcon;
    private TextView subject;
    private TextView buildTime;
    private CheckBox selectBox;
}
