/*
 * Binds book records to list rows showing a cover, a lock icon, the subject, a time, the
 * description and, in selectable mode, a checkbox tied to the shared selection list. getView
 * reuses recycled rows through a ViewHolder stored as the view's tag. The static orderBy decides
 * whether the build or the modify time is shown. Both selectBook and the checkbox listener edit
 * the mSelectedBooks list held by the base class.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.util.Util;

import java.util.ArrayList;

public class ListModeAdapter extends BaseBookAdapter {

    private static final int COVER_WIDTH_IN_DIP = 50; // cover width in dp

    /**
     * A value of 1, equal to BookSortDialog.ORDER_BY_BUILDTIME, shows the build time; any other
     * value shows the modify time.
     */
    public static int orderBy = 0;
    
    public ListModeAdapter(Context context, ArrayList<ContentValues> books,
            ArrayList<ContentValues> selectedBooks) {
        super(context, books, selectedBooks);
        float density = mContext.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: 50 dp at density 1.5 gives 75.5, which truncates to
        // 75.
        mCoverWidth = (int)(COVER_WIDTH_IN_DIP * density + 0.5f);
    }
    
    /**
     * Toggles membership and the checkbox together. If a listener from setBookSelectState is
     * installed, setChecked fires it as well; its contains check prevents a second add, and
     * removing an absent book changes nothing.
     */
    public void selectBook(ContentValues book, View itemView) {
        CheckBox checkbox = (CheckBox) itemView.findViewById(R.id.select);
        if (mSelectedBooks.contains(book)) {
            mSelectedBooks.remove(book);
            checkbox.setChecked(false);
        } else {
            mSelectedBooks.add(book);
            checkbox.setChecked(true);
        }
    }
    
    class ViewHolder {
        public ImageView mCover;
        public TextView mSubject;
        public TextView mDisplayTime;
        public TextView mDescription;
        public CheckBox mCheckState;
        public ImageView mLock;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        Util.log("ListModeAdapter---------->getView()");
        long s = System.currentTimeMillis();
        final ViewHolder holder;
        // A row is inflated and its child views looked up only when no recycled row is offered;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_mode_item, null);
            
            holder = new ViewHolder();
            holder.mCover = (ImageView)convertView.findViewById(R.id.cover);
            holder.mSubject = (TextView)convertView.findViewById(R.id.subject);
            holder.mDisplayTime = (TextView)convertView.findViewById(R.id.build_time);
            holder.mDescription = (TextView)convertView.findViewById(R.id.description);
            holder.mCheckState = (CheckBox)convertView.findViewById(R.id.select);
            holder.mLock = (ImageView) convertView.findViewById(R.id.lock);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        ContentValues book = mBooks.get(position);
        
        //set cover
        setBookCover(book, holder.mCover, COVER_WIDTH_IN_DIP);
        
        setBookLockIcon(book, holder.mLock);
        
        holder.mSubject.setText(book.getAsString("subject"));
        
        // Value 1 means build time.
        if (1 == orderBy) { //建立时间
            holder.mDisplayTime.setText(Util.formatTimeInMillis(book.getAsLong("build_time")));
        } else {
            holder.mDisplayTime.setText(Util.formatTimeInMillis(book.getAsLong("modify_time")));
        }
        
        holder.mDescription.setText(book.getAsString("description"));
        
        setBookSelectState(book, holder.mCheckState);
        long e = System.currentTimeMillis();
        Util.log("ListModeAdapter getView() excute time: " + (e - s));
        return convertView;
    }
    
    /**
     * The listener is replaced on every bind because rows are recycled. It is set before
     * setChecked so the state change is handled by a listener bound to this book rather than the
     * previous book shown in the row.
     */
    private void setBookSelectState(final ContentValues book, CheckBox checkBox) {
        if (mSelectable) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                        boolean isChecked) {
                    if (isChecked) {
                        if (!mSelectedBooks.contains(book)) {
                            mSelectedBooks.add(book);
                        }
                    } else {
                        mSelectedBooks.remove(book);
                    }
                }
            });
            checkBox.setVisibility(CheckBox.VISIBLE);
            if (mSelectedBooks.contains(book)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            // When not selectable the checkbox is hidden; selection then happens only through
            // selectBook.
            checkBox.setVisibility(CheckBox.GONE);
        }
    }
    
}
