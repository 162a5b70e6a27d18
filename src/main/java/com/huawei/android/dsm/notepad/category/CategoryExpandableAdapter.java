/*
 * Feeds the category screen's expandable list. It holds four built-in groups, then the active root
 * notebooks, then the waste basket, each a ContentValues with "name", "num" and "_id". reload
 * rebuilds the group list and a parallel list of child lists from the content resolver, and every
 * getter indexes both lists by the same group position. getGroupView styles each row by its fixed
 * position, and draws the third group as a non-clickable section header.
 */
package com.huawei.android.dsm.notepad.category;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表界面Adapter
 */
public final class CategoryExpandableAdapter extends BaseExpandableListAdapter{
    private Context context;
    /** 父节点list */
    private List groupList = new ArrayList();
    /** 对应位置的子节点list */
    private List childList = new ArrayList();
    
    /**
     * 构造函数
     * @param context 上下文对象
     */
    public CategoryExpandableAdapter(Context context){
        this.context = context;
        this.reload();
    }
    
    /**
     * The built-in groups get negative ids, -1 to -5, from reload. Notebook rows keep the _id
     * their DAO returns.
     */
    private static ContentValues buildValues(String name, int num, long id) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("num", num);
        values.put("_id", id);
        return values;
    }
    
    /**
     * Writes "has_child" into the stored group values on every call. The flag therefore reflects
     * the current child list and stays in the shared object.
     */
    public ContentValues getGroupValues(int groupPosition){
        ContentValues group = (ContentValues)groupList.get(groupPosition);
        List child = (ArrayList)childList.get(groupPosition);
        if (child.size() == 0) {
            group.put("has_child", false);
        } else {
            group.put("has_child", true);
        }
        return group;
    }
    
    public ContentValues getChildValues(int groupPosition, int childPosition){
        return (ContentValues)((ArrayList)childList.get(groupPosition)).get(childPosition);
    }
    
    /**
     * The order matters, because getGroupView picks icons by positions 0 to 4 and by the last
     * index; inserting a group here shifts that styling. Both lists are cleared and refilled
     * together.
     */
    public void reload(){
        ContentResolver cr = context.getContentResolver();
        groupList.clear();
        childList.clear();
        
        // 重要便签
        ContentValues importantBook = buildValues(context.getResources().getString(R.string.importantnote),
                BookDbHelper.countImportantBooks(cr), -1L);
        groupList.add(importantBook);
        childList.add(new ArrayList());
        
        // 待截取便签
        ContentValues toBeRCSBook = buildValues(context.getResources().getString(R.string.tobeRCSnote),
                BookDbHelper.countDirtyBooks(cr), -2L);
        groupList.add(toBeRCSBook);
        childList.add(new ArrayList());
        
        // 分类标题
        ContentValues classification = buildValues(context.getResources().getString(R.string.Classification), 0, 
            -3L);
        // The header group has a count of 0 and no children. It only separates the built-in groups
        // from the notebooks.
        groupList.add(classification);
        childList.add(new ArrayList());

        // 所有便签
        ContentValues allBook = buildValues(context.getResources().getString(R.string.allnote),
                BookDbHelper.countActiveBooks(cr), -4L);
        groupList.add(allBook);
        childList.add(new ArrayList());
        
        // 默认分类及用户自建分类
        groupList.addAll(NotebookDao.listRootNotebooksActive(cr));
        // Must hold one child list per root notebook added just above, in the same order, or the
        // group and child indices fall out of step.
        childList.addAll(NotebookDao.listFolderTree(cr));
        
        // 回收站
        ContentValues wasteBook = buildValues(context.getResources().getString(R.string.WastepaperBasket), 
                BookDbHelper.countInactiveBooks(cr), -5L);
        // Appended last, so its index is groupList.size() - 1, which getGroupView tests.
        groupList.add(wasteBook);
        childList.add(new ArrayList());
    }
    

    @Override
    /** 子节点对应的Object */
    public Object getChild(int groupPosition, int childPosition){
        return ((ArrayList)childList.get(groupPosition)).get(childPosition);
    }
    
    /** 子视图对应的ID值 */
    @Override
    public long getChildId(int groupPosition, int childPosition){
        // Child ids are only positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent){
        ChildViewHolder vh;
        if (view == null) {
            vh = new ChildViewHolder();
            view = View.inflate(context, R.layout.expandablelist_child_view, null);
            vh.nameView = (TextView) view.findViewById(R.id.expandablelist);
            vh.iconView = (ImageView) view.findViewById(R.id.expandablelist_note);
            vh.numView = (TextView) view.findViewById(R.id.expandablelist_num);
            view.setTag(vh);
        } else {
            vh = (ChildViewHolder) view.getTag();
        }
        
        // Children show only a name and a count; the cached icon view is left untouched.
        ContentValues childItem = (ContentValues)(((ArrayList)childList.get(groupPosition)).get(childPosition));
        String name = childItem.getAsString("name");
        String num = childItem.getAsString("num");
        vh.nameView.setText(name);
        vh.numView.setText(num);
        
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition){
        return ((ArrayList)childList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition){
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount(){
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition){
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent){
        // A fresh view is inflated on every call and the recycled view is ignored. This keeps the
        // per-position changes below (hidden views, layout params, padding) from carrying over to
        // another row.
        final GroupViewHolder gvh = new GroupViewHolder();
        View gview = View.inflate(context, R.layout.expandablelist_view, null);
        gvh.nameView = (TextView) gview.findViewById(R.id.expandablelist);
        gvh.iconView = (ImageView) gview.findViewById(R.id.expandablelist_note);
        gvh.numView = (TextView) gview.findViewById(R.id.expandablelist_num);
        // density converts dp sizes to pixels; for example, 34 dp at density 2.0 gives a 68 px
        // header.
        float density = context.getResources().getDisplayMetrics().density;
        if (groupPosition == 0) {
            gvh.iconView.setImageResource(R.drawable.important_note);
            // Build.VERSION.SDK is a string that is parsed to the API level here. The bottom line
            // is hidden on rows 0 and 3 below level 8, and on row 1 from level 8 up.
            if (Integer.valueOf(Build.VERSION.SDK).intValue() < 8) {
                gview.findViewById(R.id.group_bottom_line).setVisibility(View.GONE);
            }
        } else if (groupPosition == 1) {
            gvh.iconView.setImageResource(R.drawable.to_be_rcs);
            if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 8) {
                gview.findViewById(R.id.group_bottom_line).setVisibility(View.GONE);
            }
        } else if (groupPosition == 2) {
            AbsListView.LayoutParams groupParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int)(34 * density));
            gview.setLayoutParams(groupParams);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    4);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gview.findViewById(R.id.group_bottom_line).setLayoutParams(rlp);
            ((ImageView)gview.findViewById(R.id.group_bottom_line))
                    .setBackgroundResource(R.drawable.line_separate_blue);
            gvh.iconView.setVisibility(View.GONE);
            gvh.numView.setVisibility(View.GONE);
            gview.setClickable(false);
            gview.setLongClickable(false);
            gvh.nameView.setPadding((int)(18 * density), 0, 0, 0);
            gvh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            gvh.nameView.setTextColor(context.getResources().getColor(R.color.text_em_blue));
            ViewGroup.LayoutParams originParams = gvh.nameView.getLayoutParams();
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(originParams);
            layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            gvh.nameView.setLayoutParams(layout);
        } else if (groupPosition == 3) {
            gvh.iconView.setImageResource(R.drawable.all_note);
            if (Integer.valueOf(Build.VERSION.SDK).intValue() < 8) {
                gview.findViewById(R.id.group_bottom_line).setVisibility(View.GONE);
            }
        } else if (groupPosition == 4) {
            // Index 4 is the first root notebook, since four built-in groups come before it. Its
            // title is replaced with the default-category string below.
            gvh.iconView.setImageResource(R.drawable.default_classification); 
        } else if (groupPosition == groupList.size() -1) {
            gvh.iconView.setImageResource(R.drawable.wastepaper_basket);   
        } else {
            gvh.iconView.setImageResource(R.drawable.other_classification);
        }
        
        // Unboxes "num". Every group made by buildValues has it, and notebook rows must carry it
        // as well, or this line throws.
        int num = ((ContentValues)groupList.get(groupPosition)).getAsInteger("num");
        String name = ((ContentValues)groupList.get(groupPosition)).getAsString("name");
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (groupPosition == 4) {
            gvh.nameView.setText(R.string.default_classification);
        } else {
            gvh.nameView.setText(name);
        }
        gvh.numView.setText(String.valueOf(num));
        
        return gview;    
        
    }

    @Override
    public boolean hasStableIds(){
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition){
        return true;
    }
    
}
