/*
 * View holder for one note list row. NoteListAdapter fills it once from the inflated row, stores
 * it as the row's tag, and reads it back on recycled rows, so the child views are not looked up
 * again. Each field stays null until its setter runs.
 */
package com.huawei.android.dsm.notepad;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class NoteItemHolder {

    private ImageView coverView;

    /**
     * Made visible only for rows that SortOrderDialog.isTop accepts.
     */
    private ImageView topIconView;

    private TextView subjectView;

    /**
     * NoteListAdapter shows either this or selectBox, never both: the time is shown when
     * multi-select is off, the checkbox when it is on.
     */
    private TextView buildTimeView;

    /**
     * Set to empty text for password-protected notes.
     */
    private TextView descriptionView;

    private CheckBox selectBox;

    public NoteItemHolder() {
    }

    public final ImageView getCoverView() {
        return coverView;
    }

    public final void setSelectBox(CheckBox selectBox) {
        this.selectBox = selectBox;
    }

    public final void setCoverView(ImageView coverView) {
        this.coverView = coverView;
    }

    public final void setBuildTimeView(TextView buildTimeView) {
        this.buildTimeView = buildTimeView;
    }

    public final ImageView getTopIconView() {
        return topIconView;
    }

    public final void setTopIconView(ImageView topIconView) {
        this.topIconView = topIconView;
    }

    /**
     * @param descriptionView the descriptionView to set
     */
    public final void setDescriptionView(TextView descriptionView) {
        this.descriptionView = descriptionView;
    }

    /**
     * @return the buildTimeView
     */
    public final TextView getBuildTimeView() {
        return buildTimeView;
    }

    /**
     * @param subjectView the subjectView to set
     */
    public final void setSubjectView(TextView subjectView) {
        this.subjectView = subjectView;
    }

    /**
     * @return the descriptionView
     */
    public final TextView getDescriptionView() {
        return descriptionView;
    }

    /**
     * @return the selectBox
     */
    public final CheckBox getSelectBox() {
        return selectBox;
    }

    public final TextView getSubjectView() {
        return subjectView;
    }
}
