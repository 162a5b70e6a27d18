/*
 * Drives the alphabet side bar of SelectCountryActivity. Touching or dragging over a letter
 * highlights it in white, shows it in the tip overlay and scrolls the country list to that letter.
 * Lifting the finger restores the letter colour and hides the overlay. lastIndex holds the
 * highlighted child of letterLayout, or -1 when none is highlighted, and highlightView keeps that
 * child so release can reset it.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

final class SideIndexTouchListener implements View.OnTouchListener
{

    /**
     * Both indexes start at -1, meaning no letter is highlighted. normalColor is the letter_color
     * resource, restored on release.
     */
    private SideIndexTouchListener(SelectCountryActivity selectCountryActivity)
    {
        lastIndex = -1;
        currentIndex = -1;
        activity = selectCountryActivity;
        normalColor = selectCountryActivity.context.getResources().getColor(R.color.letter_color);
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    SideIndexTouchListener(SelectCountryActivity selectCountryActivity, byte unused)
    {
        this(selectCountryActivity);
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        // fetch the letter bar bounds if they have not been measured yet
        if (activity.letterCounts[0] == 0)
        {
            activity.letterCounts = activity.letterLayout.getLetterHeights();
        }
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            currentIndex = activity.getLetterPosition(event.getY());
            //跳转到当前指示字母
            if (currentIndex != lastIndex)
                lastIndex = currentIndex;
            // Clamping sends a position above 25, or of -1, to child 25. For example, 30 becomes
            // 25 and -1 becomes 25.
            if (lastIndex > 25)
                lastIndex = 25;
            if (lastIndex == -1)
                lastIndex = 25;
            highlightView = (TextView)activity.letterLayout.getChildAt(lastIndex);
            highlightView.setTextColor(Color.WHITE);
            activity.letterTip.setText(highlightView.getText().toString());
            //显示对应当前指示字母的国家
            activity.tipLayout.setVisibility(View.VISIBLE);
            activity.scrollToLetter(highlightView.getText().toString());
            break;
        // ACTION_UP and ACTION_CANCEL. Depends on highlightView being set by an earlier down or move. Both indexes
        // reset so the next down starts fresh.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            highlightView.setTextColor(normalColor);
            lastIndex = -1;
            currentIndex = -1;
            activity.tipLayout.setVisibility(View.INVISIBLE);
            break;
        case MotionEvent.ACTION_MOVE:
            // 手指移动状态
            currentIndex = activity.getLetterPosition(event.getY());
            // A move within the same letter, or to a negative position, changes nothing. Otherwise
            // the old letter is reset first, but only if one was recorded.
            if (currentIndex != lastIndex && currentIndex >= 0)
            {
                if (lastIndex != -1)
                {
                    highlightView = (TextView)activity.letterLayout.getChildAt(lastIndex);
                    highlightView.setTextColor(normalColor);
                }
                lastIndex = currentIndex;
                // Same clamp as on down, so 27 becomes 25. The tip overlay is already visible from
                // the down event.
                if (lastIndex > 25)
                    lastIndex = 25;
                highlightView = (TextView)activity.letterLayout.getChildAt(lastIndex);
                highlightView.setTextColor(Color.WHITE);
                activity.letterTip.setText(highlightView.getText().toString());
                activity.scrollToLetter(highlightView.getText().toString());
            }
            break;
        default:
            break;
        }
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }

    private TextView highlightView;
    private int lastIndex;
    private int currentIndex;
    private final SelectCountryActivity activity;
    private final int normalColor;
}
