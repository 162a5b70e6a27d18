/*
 * Builds and shows a sort dialog with four radio rows, for modified, created, subject and reminder
 * time, plus positive and negative buttons labelled sort_asc and sort_desc. The chosen order, mode
 * and direction flags are static fields. They are shared by every instance and read by static
 * helpers such as isAscendingForMode without an instance. Each row and its button share one
 * listener, and applySort later sorts the notes list with NoteSorter and reports the order to the
 * SortListener.
 */
package com.huawei.android.dsm.notepad;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.huawei.android.dsm.notepad.util.DialogBuilder;

import java.util.List;

public final class SortOrderDialog {
    /**
     * Current sort order, shared across instances and overwritten by each constructor. In the
     * marking switch, 0 selects modified time, 1 build time, 2 subject and 3 reminder time.
     */
    static int sortOrder;
    /**
     * Direction read for sort mode 0 and for any mode other than 1.
     */
    static boolean ascending;
    /**
     * Direction read only for sort mode 1.
     */
    static boolean secondaryAscending;
    /**
     * Sort mode given to NoteSorter.sort and read by isAscendingForMode; being static, the latest
     * constructed dialog sets it.
     */
    static int sortMode;
    /**
     * The caller's list, kept by reference and handed to NoteSorter by applySort.
     */
    final List notes;
    private Context context;
    /**
     * Created on the first show() and reused after that.
     */
    private Dialog dialog;
    private View contentView;
    final SortListener listener;

    public SortOrderDialog(Context context, int sort, List notes, SortListener listener, int sortMode) {
        this.context = context;
        sortOrder = sort;
        this.notes = notes;
        SortOrderDialog.sortMode = sortMode;
        this.listener = listener;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.book_sort, null);
        RelativeLayout rvSortBuild = (RelativeLayout) this.contentView.findViewById(R.id.order_by_buildtime_rv);
        RelativeLayout rvSortModify = (RelativeLayout) this.contentView.findViewById(R.id.order_by_modifytime_rv);
        RelativeLayout rvSortSubject = (RelativeLayout) this.contentView.findViewById(R.id.order_by_subject_rv);
        RelativeLayout rvSortRemind = (RelativeLayout) this.contentView.findViewById(R.id.order_by_remindtime_rv);
        Button btSortBuild = (Button) this.contentView.findViewById(R.id.order_by_buildtime_bt);
        Button btSortModify = (Button) this.contentView.findViewById(R.id.order_by_modifytime_bt);
        Button btSortSubject = (Button) this.contentView.findViewById(R.id.order_by_subject_bt);
        Button btSortRemind = (Button) this.contentView.findViewById(R.id.order_by_remindtime_bt);
        // Only the current order's button is marked; an order outside 0 to 3 leaves all four
        // unmarked.
        switch (sortOrder) {
            case 0:
                btSortModify.setBackgroundResource(R.drawable.radiobox_selected);
                break;
            case 1:
                btSortBuild.setBackgroundResource(R.drawable.radiobox_selected);
                break;
            case 2:
                btSortSubject.setBackgroundResource(R.drawable.radiobox_selected);
                break;
            case 3:
                btSortRemind.setBackgroundResource(R.drawable.radiobox_selected);
                break;
        }
        // Each listener gets the button it stands for first and the other three after it, and both
        // the row and its button share that instance.
        View.OnClickListener sortBuildlistener = new RadioSelectClickListener(this, btSortBuild, btSortModify, btSortSubject, btSortRemind);
        rvSortBuild.setOnClickListener(sortBuildlistener);
        btSortBuild.setOnClickListener(sortBuildlistener);
        View.OnClickListener sortModifyListener = new ShareTypeNoneClickListener(this, btSortModify, btSortBuild, btSortSubject, btSortRemind);
        rvSortModify.setOnClickListener(sortModifyListener);
        btSortModify.setOnClickListener(sortModifyListener);
        View.OnClickListener sortSubjectListener = new ShareTypeTwoClickListener(this, btSortSubject, btSortBuild, btSortModify, btSortRemind);
        rvSortSubject.setOnClickListener(sortSubjectListener);
        btSortSubject.setOnClickListener(sortSubjectListener);
        View.OnClickListener sortRemindListener = new ShareTypeThreeClickListener(this, btSortRemind, btSortBuild, btSortModify, btSortSubject);
        btSortRemind.setOnClickListener(sortRemindListener);
        rvSortRemind.setOnClickListener(sortRemindListener);
    }

    // Sorts the notes by the selected order and reports the order to the listener.
    static void applySort(SortOrderDialog sortDialog) {
        // Reads the static sortOrder and sortMode, so it uses whatever the latest constructor or
        // listener stored rather than values captured by this instance.
        new NoteSorter(sortDialog.notes, sortOrder).sort(sortMode);
        // The listener is called after sort() returns.
        sortDialog.listener.onSortChanged(sortOrder);
    }

    /**
     * Sets only the primary flag; nothing here sets secondaryAscending.
     */
    public static void setAscending(boolean ascending) {
        SortOrderDialog.ascending = ascending;
    }

    /**
     * Returns true only for a top value above 0; a missing value counts as 0. For example, top=2
     * gives true, while null or 0 give false.
     */
    public static boolean isTop(ContentValues notebook) {
        int top = 0;
        if (notebook.getAsInteger("top") != null) {
            top = notebook.getAsInteger("top").intValue();
        }
        return top > 0;
    }

    /**
     * Mode 1 reads secondaryAscending; mode 0 and every other mode read ascending.
     */
    public static boolean isAscendingForMode() {
        switch (sortMode) {
            case 0:
                return ascending;
            case 1:
                return secondaryAscending;
            default:
                return ascending;
        }
    }

    /**
     * Returns the primary flag regardless of sortMode.
     */
    public static boolean isAscending() {
        return ascending;
    }

    /**
     * Because the dialog is reused, the content view and row listeners wired in the constructor
     * stay attached across shows.
     */
    public final void show() {
        if (this.dialog == null) {
            this.dialog = new DialogBuilder(this.context).setTitle(R.string.order_by).setCustomView(this.contentView).setPositiveButton(R.string.sort_asc, new ShareModeToggleClickListener(this)).setNegativeButton(R.string.sort_desc, new ResetFlagClickListener(this)).create();
        }
        this.dialog.show();
    }
}
