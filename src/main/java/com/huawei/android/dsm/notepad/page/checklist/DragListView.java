package com.huawei.android.dsm.notepad.page.checklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;

import java.util.List;

/**
 * List of checklist items whose rows are dragged by their move icon. On release the item moves
 * to the row under the finger, in the adapter's own list, which saveChecklist reads back.
 */
public class DragListView extends ListView {
    private int dragFrom = INVALID_POSITION;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragFrom = INVALID_POSITION;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION) {
                View icon = getChildAt(position - getFirstVisiblePosition()).findViewById(R.id.checklist_move_icon);
                if (icon != null && ev.getX() >= icon.getLeft() && ev.getX() <= icon.getRight()) {
                    dragFrom = position;
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            ListAdapter adapter = getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            int headers = getHeaderViewsCount();
            if (to != INVALID_POSITION && adapter instanceof ChecklistItemAdapter) {
                List items = ((ChecklistItemAdapter) adapter).getItems();
                int from = dragFrom - headers;
                to -= headers;
                if (from != to && from >= 0 && to >= 0 && from < items.size() && to < items.size()) {
                    items.add(to, items.remove(from));
                    ((ChecklistItemAdapter) adapter).notifyDataSetChanged();
                }
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragFrom = INVALID_POSITION;
        }
        return true;
    }
}
