/*
 * Lets the user pick a sort key and a direction for a list of book records, then reorders that
 * list in place and reports the chosen key to a callback. The constructor inflates the option
 * layout, marks the current key and wires each row and its button so a tap records a new key in
 * the static mOrderBy. show builds the dialog once; its two buttons set the static ascSort and
 * call fireSort. fireSort wraps every record in a ComparableBook, sorts the wrappers and writes
 * the records back into the caller's list in the new order. The comparator reads mOrderBy and
 * ascSort directly, so both statics must be set before sorting, and they are shared by every
 * instance.
 */
package com.huawei.android.dsm.notepad;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.huawei.android.dsm.notepad.util.CustomDialogBuilder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class BookSortDialog {

    /**
     * Wraps one record so Collections.sort can order it; the ordering is decided by the static
     * mOrderBy and ascSort at compare time, not when the wrapper is built.
     */
    static class ComparableBook implements Comparable<ComparableBook> {

        private ContentValues mBookValues;

        public ComparableBook(ContentValues bookValues) {
            this.mBookValues = bookValues;
        }

        public ContentValues getBookValues() {
            return mBookValues;
        }

        /**
         * Picks the field by mOrderBy: build_time, modify_time and remind_time_long are compared
         * as longs and subject as a string. For a key matching no case every pair compares equal,
         * and since Collections.sort is stable the list keeps its order. Example: with
         * ORDER_BY_SUBJECT and ascSort false, the collator gets the two subjects swapped, so its
         * result is reversed and the list comes out descending.
         */
        public int compareTo(ComparableBook another) {
            ContentValues anotherBook = another.getBookValues();
            
            Log.d("orderBy", BookSortDialog.mOrderBy + "----");
            int sortComparable = 0;
            switch (BookSortDialog.mOrderBy) {
                case ORDER_BY_BUILDTIME: {
                    Long buildTime = mBookValues
                            .getAsLong("build_time");
                    Long anotherBuildTime = anotherBook
                            .getAsLong("build_time");
                    sortComparable = sortComparable(buildTime, anotherBuildTime);
                    break;
                }
                case ORDER_BY_MODIFYTIME: {
                    Long modifyTime = mBookValues
                            .getAsLong("modify_time");
                    Long anotherModifyTime = anotherBook
                            .getAsLong("modify_time");
                    sortComparable = sortComparable(modifyTime, anotherModifyTime);
                    break;
                }
                case ORDER_BY_SUBJECT: {
                    String subject = mBookValues
                            .getAsString("subject");
                    String anotherSubject = anotherBook
                            .getAsString("subject");
                
                    // A collator for the China locale orders subjects by that locale's collation
                    // rules rather than by raw char codes.
                    Collator collator = Collator.getInstance(Locale.CHINA);
                    sortComparable = ascSort ? collator.compare(subject,
                            anotherSubject) : collator.compare(anotherSubject, subject);
                    break;
                }
                case ORDER_BY_REMINDTIME: {
                    Long remindeTime = mBookValues.getAsLong("remind_time_long");
                    Long anotherRemindeTime = anotherBook.getAsLong("remind_time_long");
                    sortComparable = sortComparable(remindeTime, anotherRemindeTime);
                    break;
                }
                default: {
                    break;
                }
            }
            return sortComparable;
        }

        /**
         * Turns a comparison of two times into 1, -1 or 0, with the sign flipped for descending
         * order. Example: preTime 200 and sufTime 100 give 1 when ascSort is true and -1 when it
         * is false, so in descending mode the later time sorts first.
         */
        private int sortComparable(Long preTime, Long sufTime) {
            int comparable_max = ascSort ? 1 : -1;
            int comparable_min = ascSort ? -1 : 1;
            // Equality goes through compareTo because == on two Long objects compares references,
            // not values; the > on the next line unboxes both sides.
            if (0 == preTime.compareTo(sufTime)) {
                return 0;
            } else {
                return (preTime > sufTime) ? comparable_max : comparable_min;
            }
        }
    }

    /**
     * Holds the caller's list alongside wrappers for its records; sort writes the result back into
     * that same list object, so whoever holds the list sees the new order.
     */
    public static class SortBook {

        private final ArrayList<ComparableBook> mComparableBooks = new ArrayList<ComparableBook>();
        private final ArrayList<ContentValues> mAllBooks;

        /**
         * Wraps the records in their current order; the list passed in is kept as the target of
         * sort, and the sort key comes from the static mOrderBy when comparing.
         */
        public SortBook(ArrayList<ContentValues> books, 
                int orderBy) {

            this.mAllBooks = books;

            for (ContentValues bookValues : books) {
                ComparableBook comparableBook = new ComparableBook(bookValues);
                mComparableBooks.add(comparableBook);
            }
        }

        public void sort() {
            Collections.sort(mComparableBooks);

            // Clearing and refilling leaves the caller's list with the same records, now in the
            // sorted order of the wrappers.
            mAllBooks.clear();
            for (ComparableBook book : mComparableBooks) {
                mAllBooks.add(book.getBookValues());
            }

        }
    }

    private Dialog mBookSortDialog;

    /**
     * Static so that ComparableBook.compareTo, which has no reference to a dialog, can read the
     * chosen key; constructing a new dialog overwrites it for every user.
     */
    private static int mOrderBy;

    private final OnOrderBy mCallback;
    /**
     * These values are what mOrderBy holds, what compareTo and the constructor switch on, and what
     * is passed to OnOrderBy.orderBy.
     */
    public final static int ORDER_BY_MODIFYTIME = 0;
    public final static int ORDER_BY_BUILDTIME = 1;
    public final static int ORDER_BY_SUBJECT = 2;
    
    public final static int ORDER_BY_REMINDTIME = 3;

    private final ArrayList<ContentValues> mAllBooks;
    private Context mContext;
    /**
     * True sorts ascending and false descending; each dialog button sets it just before calling
     * fireSort.
     */
    public static boolean ascSort = false;

    private View mCustomView;

    /**
     * Stores the initial key in the static mOrderBy, so the highlighted option and any later sort
     * start from it; allBooks is the list that sorting rewrites.
     */
    public BookSortDialog(Context context, int orderBy,
            ArrayList<ContentValues> allBooks, OnOrderBy callback) {

        this.mContext = context;
        mOrderBy = orderBy;

        mAllBooks = allBooks;
        mCallback = callback;

        mCustomView = LayoutInflater.from(context).inflate(R.layout.book_sort,
                null);

        RelativeLayout reminder_name_rv = 
                    (RelativeLayout) this.mCustomView.findViewById(R.id.order_by_buildtime_rv);
        RelativeLayout reminder_preference_rv = 
                    (RelativeLayout) this.mCustomView.findViewById(R.id.order_by_modifytime_rv);
        RelativeLayout reminder_options_rv = 
                    (RelativeLayout) this.mCustomView.findViewById(R.id.order_by_subject_rv);
        RelativeLayout about_page_rv = 
                    (RelativeLayout) this.mCustomView.findViewById(R.id.order_by_remindtime_rv);

        final Button buildtimeBn = (Button) this.mCustomView.findViewById(R.id.order_by_buildtime_bt);
        final Button modifytimeBn = (Button) this.mCustomView.findViewById(R.id.order_by_modifytime_bt);
        final Button subjectBn = (Button) this.mCustomView.findViewById(R.id.order_by_subject_bt);
        final Button remindtimeBn = (Button) this.mCustomView.findViewById(R.id.order_by_remindtime_bt);
        // Highlights the option for the initial key; a value matching no constant leaves every
        // option unhighlighted.
        switch (mOrderBy) {
            case ORDER_BY_MODIFYTIME: {
                modifytimeBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                break;
            }
            case ORDER_BY_BUILDTIME: {
                buildtimeBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                break;
            }
            case ORDER_BY_SUBJECT: {
                subjectBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                break;
            }
            case ORDER_BY_REMINDTIME: {
                remindtimeBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                break;
            }
            default: {
                break;
            }
        }

        // The row and its button share this listener, so a tap on either selects build time. It
        // only swaps the backgrounds and records the key; nothing is sorted until a dialog button
        // is pressed.
        View.OnClickListener buildtimeListener = new View.OnClickListener() {// 建立时间的单选按钮
            @Override
            public void onClick(View v) {
                buildtimeBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                modifytimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                subjectBn.setBackgroundResource(R.drawable.radiobutton_sort);
                remindtimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                mOrderBy = ORDER_BY_BUILDTIME;
            }
        };
        reminder_name_rv.setOnClickListener(buildtimeListener);
        buildtimeBn.setOnClickListener(buildtimeListener);

        View.OnClickListener modifytimeLinstener = new View.OnClickListener() {// 修改时间的单选按钮
            @Override
            public void onClick(View v) {
                modifytimeBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                buildtimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                subjectBn.setBackgroundResource(R.drawable.radiobutton_sort);
                remindtimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                mOrderBy = ORDER_BY_MODIFYTIME;
            }
        };
        reminder_preference_rv.setOnClickListener(modifytimeLinstener);
        modifytimeBn.setOnClickListener(modifytimeLinstener);

        View.OnClickListener subjectLinstener = new View.OnClickListener() {// 主题的单选按钮
            @Override
            public void onClick(View v) {
                subjectBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                buildtimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                modifytimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                remindtimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                mOrderBy = ORDER_BY_SUBJECT;
            }
        };
        reminder_options_rv.setOnClickListener(subjectLinstener);
        subjectBn.setOnClickListener(subjectLinstener);

        View.OnClickListener remindLinstener = new View.OnClickListener() {// 提醒时间的单选按钮
            @Override
            public void onClick(View v) {
                remindtimeBn.setBackgroundResource(R.drawable.radiobutton_checked_sort);
                buildtimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                modifytimeBn.setBackgroundResource(R.drawable.radiobutton_sort);
                subjectBn.setBackgroundResource(R.drawable.radiobutton_sort);
                mOrderBy = ORDER_BY_REMINDTIME;
            }
        };
        remindtimeBn.setOnClickListener(remindLinstener);
        about_page_rv.setOnClickListener(remindLinstener);
    }

    public void show() {
        // Built once and reused, so the inflated view is attached to a single dialog; later calls
        // redisplay it with the last selection still marked.
        if (mBookSortDialog == null) {
            mBookSortDialog = new CustomDialogBuilder(mContext)
            .setTitle(R.string.order_by).setView(mCustomView)
            .setPositiveButton(R.string.sort_asc, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ascSort = true;
                    fireSort();
                }
            }).setNegativeButton(R.string.sort_desc, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ascSort = false;
                    fireSort();
                }
            }).create();
        }
        mBookSortDialog.show();
    }

    /**
     * Sorts before notifying, so the callback already sees mAllBooks in the new order along with
     * the key that produced it.
     */
    private void fireSort() {
        // order by
        SortBook orderedBooks = new SortBook(mAllBooks, mOrderBy);
        orderedBooks.sort();
        mCallback.orderBy(mOrderBy);
    }

    /**
     * Receives the key that was used for the sort, one of the ORDER_BY constants.
     */
    interface OnOrderBy {
        void orderBy(int orderBy);
    }
}
