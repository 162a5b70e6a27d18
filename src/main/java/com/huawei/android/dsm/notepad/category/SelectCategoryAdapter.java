/*
 * Backs the pick-a-category list. Root notebooks and their child folders are flattened into one
 * list, with children right after their parent, and shown as radio rows with the children
 * indented. A parallel checked list marks at most one row. The initial pick is the row whose _id
 * equals the id passed in, applied when that row is first drawn; after that, getView records the
 * checked row's position and id so reload can find it again by id.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;

import java.util.ArrayList;
import java.util.List;

public final class SelectCategoryAdapter extends BaseAdapter {
    private Context         context;
    private List groupList = new ArrayList();
    private List childList = new ArrayList();
    private List flatList = new ArrayList();
    private LayoutInflater inflater;
    private List checked = new ArrayList();
    /**
     * Holds the id of the row last drawn as checked, and stays -1 until getView records one.
     */
    private long selectedId = -1;
    /**
     * Stays true until the row with defaultId has been drawn once. reload does not reset it, so
     * the default is applied at most once per adapter.
     */
    private boolean firstBind = true;
    private long defaultId;
    private float density;
    private int selectedPosition = -1;
    
    public SelectCategoryAdapter(Context context, long selId) {
        this.context = context;
        this.defaultId = selId;
        this.inflater = LayoutInflater.from(context);
        this.density = this.context.getResources().getDisplayMetrics().density;
        this.reload();
    }
    
    /**
     * Rebuilds everything from the DAO. childList must hold one child list per root notebook in
     * the same order, since both lists are read with index i.
     */
    public void reload() {
        ContentResolver cr = context.getContentResolver();
        this.groupList.clear();
        this.childList.clear();
        this.checked.clear();
        this.groupList.addAll(NotebookDao.listRootNotebooksActive(cr));
        this.childList.addAll(NotebookDao.listFolderTree(cr));
        List g = this.groupList;
        List c = this.childList;
        
        // 将父节点和子节点展开为一个列表
        final int groupSize = g.size();
        flatList.clear();
        this.selectedPosition = -1;
        // For example, roots A (id 1, with one child B of id 5) and C (id 2) flatten to [A, B, C];
        // with selectedId 2, the loop sets selectedPosition to 2.
        for (int i = 0; i < groupSize; i++) {
            ContentValues group = (ContentValues) g.get(i);
            if (this.selectedId == group.getAsLong("_id")) {
                this.selectedPosition = flatList.size();
            }
            // Marks the DAO's own ContentValues in place; getView reads this flag to indent the
            // children.
            group.put("is_parent", true);
            flatList.add(group);
            
            int childSize = ((ArrayList)c.get(i)).size();
            for (int ci = 0; ci < childSize; ci++) {
                ContentValues child = (ContentValues)((ArrayList)c.get(i)).get(ci);
                child.put("is_parent", false);
                if (this.selectedId == child.getAsLong("_id")) {
                    this.selectedPosition = flatList.size();
                }
                flatList.add(child);
            }
        }
        final int allSize = flatList.size();
        for (int i = 0; i < allSize; i++) {
            this.checked.add(false);
        }
        // selectedPosition is reset in reload, so it stays -1 when
        // no row matches selectedId.
        if (this.selectedPosition != -1) {
            this.checked.set(this.selectedPosition, true);
        }
        notifyDataSetChanged();
    }
    
    public void selectItem(int position) {
        // Tapping the row that is already checked does nothing and skips the refresh.
        if (!(Boolean)checked.get(position)) {
            for (int i = 0; i < checked.size(); i++) {
                if (i == position) {
                    checked.set(i, true);
                } else {
                    checked.set(i, false);
                }
            }
            notifyDataSetChanged();
        }
    }
    
    /**
     * Maps a flat position to the category _id. It throws if the row has no "_id", because the
     * Long is unboxed.
     */
    public long getCategoryId(int position) {
        ContentValues group = (ContentValues) this.flatList.get(position);
        return group.getAsLong("_id");
    }

    @Override
    public int getCount() {
        return flatList.size();
    }

    @Override
    public Object getItem(int position) {
        return flatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated fresh each time instead of reusing convertView, so the child padding set below
        // never sticks to a parent row.
        View view = inflater.inflate(R.layout.select_category_view_item, null);
        TextView titleView = (TextView) view.findViewById(R.id.categorylist_item_text);
        ImageView iconView = (ImageView) view.findViewById(R.id.categorylist_check_icon);
        LinearLayout contentView = (LinearLayout) view.findViewById(R.id.category_item);

        final ContentValues group = (ContentValues)flatList.get(position);
        final long groupId = group.getAsLong("_id");
        
        // Position 0 shows the default-category string instead of the stored name.
        if (position == 0) {
            titleView.setText(R.string.default_classification);
        } else {
            titleView.setText(group.getAsString("name"));
        }
        
        if (!group.getAsBoolean("is_parent")) {
            // Indents child folders 35 dp from the left, converted to pixels with the screen
            // density.
            contentView.setPadding((int)(35 * this.density), (int)(0 * this.density), 0, 0);
        }
        
        // Both branches that draw a checked row also update selectedPosition and selectedId. That
        // keeps them in step with the list for the next reload.
        if (firstBind && groupId == this.defaultId) {
            iconView.setImageResource(R.drawable.radiobox_selected);
            firstBind = false;
            checked.set(position, true);
            this.selectedPosition = position;
            this.selectedId = groupId;
        } else if ((Boolean) checked.get(position)) {
            this.selectedPosition = position;
            this.selectedId = groupId;
            iconView.setImageResource(R.drawable.radiobox_selected);
        } else {
            iconView.setImageResource(R.drawable.radiobox_unselected);
        }

        return view;
    }
}
