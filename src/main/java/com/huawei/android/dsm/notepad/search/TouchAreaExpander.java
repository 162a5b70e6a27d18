/*
 * Widens the touch area of SearchView's range button. Touches inside the target, from its left and
 * top edges to the right edge of the button's hit rectangle and over the target's full height, are
 * handed to the button through a TouchDelegate set on the target.
 */
package com.huawei.android.dsm.notepad.search;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable
{
    final SearchView view;
    
    private final View target;
    
    TouchAreaExpander(SearchView view, View target)
    {
        this.view = view;
        this.target = target;
    }
    
    public final void run()
    {
        Rect extentar = new Rect();
        view.rangeButton.getHitRect(extentar);
        
        extentar.left = 0;
        extentar.top = 0;
        // The target's height is zero before layout, so this must run after the target has been
        // measured.
        extentar.bottom = target.getHeight();
        
        target.setTouchDelegate(new TouchDelegate(extentar, view.rangeButton));
    }
}
