/*
 * Compound view that inflates the checklist item layout and restyles it as a fixed row. It sets
 * the add icon, two gray separator lines and black text at size 20, then adds the row to this
 * LinearLayout. No click handling or content comes from this class.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

public class ChecklistHeaderFooterView extends LinearLayout
{
    private ImageView addIcon;

    private ImageView separateLine;
    
    private ImageView separateLineEm;
    
    private TextView itemText;

    private Context context;

    /**
     * Only the attribute-set constructor exists, so the view is built by layout inflation or with
     * explicit attributes.
     */
    public ChecklistHeaderFooterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        
        // The layout is inflated with no parent, so its root layout parameters are dropped and
        // addView gives it LinearLayout defaults.
        View view = LayoutInflater.from(this.context).inflate(R.layout.checklist_item_em, null);
        
        addIcon = (ImageView)view.findViewById(R.id.checklist_add_icon);
        addIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.em_icon_book_4));
        
        separateLine = (ImageView)view.findViewById(R.id.checklist_separte_line);
        separateLine.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.line_separate_toolbar_gray));
        
        separateLineEm = (ImageView)view.findViewById(R.id.checklist_separte_line_em );
        separateLineEm.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.line_separate_gray));
        
        itemText = (TextView)view.findViewById(R.id.checklist_item_tv);
        // setTextSize with a single argument uses scaled pixels (sp), so the size follows the
        // user's font scale.
        itemText.setTextSize(20);
        itemText.setTextColor(context.getResources().getColor(R.color.black));  
        
        addView(view);
    }
}
