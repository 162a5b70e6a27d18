/*
 * Holds the five child views of one cover cell so that CoverModeAdapter.getView can rebind a
 * recycled cell without looking the views up again. The adapter fills it through the setters when
 * it inflates a cell and stores it as that view's tag.
 */
package com.huawei.android.dsm.notepad;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CoverViewHolder
{
    public CoverViewHolder()
    {
    }

    public final ImageView getCover()
    {
        return cover;
    }

    public final void setSelectBox(CheckBox value)
    {
        selectBox = value;
    }

    public final void setCover(ImageView value)
    {
        cover = value;
    }

    public final void setSubject(TextView value)
    {
        subject = value;
    }

    public final ImageView getTopIcon()
    {
        return topIcon;
    }

    public final void setTopIcon(ImageView value)
    {
        topIcon = value;
    }

    public final void setBuildTime(TextView value)
    {
        buildTime = value;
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

    /**
     * Each field is set once per inflated cell and read on every bind.
     */
    private ImageView cover;
    private ImageView topIcon;
    private TextView subject;
    private TextView buildTime;
    private CheckBox selectBox;
}
