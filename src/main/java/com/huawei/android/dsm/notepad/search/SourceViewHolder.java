/*
 * Keeps the icon and label views of one RangeDialog list row so SourceIconAdapter can fill a
 * reused row without looking its views up again.
 */
package com.huawei.android.dsm.notepad.search;

import android.widget.ImageView;
import android.widget.TextView;

final class SourceViewHolder
{
    final RangeDialog dialog;
    
    ImageView icon;
    
    TextView label;
    
    SourceViewHolder(RangeDialog dialog, byte b)
    {
        this(dialog);
    }
    
    private SourceViewHolder(RangeDialog dialog)
    {
        this.dialog = dialog;
    }
}
