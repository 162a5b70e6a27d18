/*
 * Binds note rows for the note list. Each row shows a cover chosen by note type or lock state, the
 * subject with search-keyword highlighting, a pin icon, a time stamp, a description, and a
 * selection checkbox in multi-select mode. getView reuses rows through NoteItemHolder. Selection
 * is kept in the inherited rows list, which is updated both by toggleSelection and by
 * CheckChangeListener on the row checkbox. The static view mode decides which time stamp appears
 * and is shared by every instance.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NoteListAdapter extends BaseBookAdapter {

    public NoteListAdapter(Context context, List items, List rows, String newKeyWord) {
        super(context, items, rows);
        keyword = newKeyWord;
        // Converts 50 dp to pixels with rounding: at density 1.5 this gives 75 + 0.5, cut to 75;
        // at density 2 it gives 100.
        coverWidth = (int)(50 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 1 shows build_time as the row time; any other value shows modify_time.
     */
    private static int viewMode = 0;

    public static void setViewMode(int viewMode) {
        NoteListAdapter.viewMode = viewMode;
    }

    /**
     * Flips one note's membership in rows and sets the row's checkbox to match; v must be the row
     * view that holds the select checkbox.
     */
    public final void toggleSelection(ContentValues value, View v) {
        CheckBox selectBox = (CheckBox)v.findViewById(R.id.select);
        if (rows.contains(value)) {
            rows.remove(value);
            selectBox.setChecked(false);
        } else {
            rows.add(value);
            selectBox.setChecked(true);
        }
    }

    @Override
    protected final void bindDefaultCover(ContentValues value, ImageView coverView) {
        // The type value must be present, because the switch unboxes it. Types 6 and 9 share one
        // drawable, and unlisted types leave the background unchanged.
        switch (value.getAsInteger("type")) {
            case 0:
                coverView.setBackgroundResource(R.drawable.notepad_common_list);
                break;
            case 1:
                coverView.setBackgroundResource(R.drawable.notepad_takepicture_list);
                break;
            case 2:
                coverView.setBackgroundResource(R.drawable.notepad_camera_list);
                break;
            case 3:
                coverView.setBackgroundResource(R.drawable.notepad_record_list);
                break;
            case 4:
                coverView.setBackgroundResource(R.drawable.notepad_draw_list);
                break;
            case 5:
                coverView.setBackgroundResource(R.drawable.notepad_checklist_list);
                break;
            case 6:
                coverView.setBackgroundResource(R.drawable.notepad_voiceimage_list);
                break;
            case 9:
                coverView.setBackgroundResource(R.drawable.notepad_voiceimage_list);
                break;
            case 7:
                coverView.setBackgroundResource(R.drawable.notepad_calendar_list);
                break;
            case 8:
                coverView.setBackgroundResource(R.drawable.notepad_gif);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void clearCover(ImageView coverView) {
        coverView.setBackgroundResource(R.drawable.notepad_lock_list);
    }

    private Calendar calendar = Calendar.getInstance();

    private String keyword;

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        View view = convertView;
        NoteItemHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.list_mode_item, null);

            holder = new NoteItemHolder();
            holder.setCoverView((ImageView)view.findViewById(R.id.cover));
            holder.setTopIconView((ImageView)view.findViewById(R.id.topIcon));
            holder.setSubjectView((TextView)view.findViewById(R.id.subject));
            holder.setBuildTimeView((TextView)view.findViewById(R.id.build_time));
            holder.getBuildTimeView().getPaint().setFakeBoldText(true);
            holder.setDescriptionView((TextView)view.findViewById(R.id.description));
            holder.setSelectBox((CheckBox)view.findViewById(R.id.select));

            view.setTag(holder);
        } else {
            holder = (NoteItemHolder)view.getTag();
        }

        ContentValues item = (ContentValues)items.get(pos);

        boolean isEncrypted = hasPassword(item);
        loadCover(item, holder.getCoverView(), isEncrypted);

        String subjectStr = item.getAsString("subject");
        // A missing subject is shown as empty text, which also gives replaceAll a non-null string.
        if (subjectStr == null) {
            subjectStr = "";
        }

        if (TextUtils.isEmpty(keyword)) {
            holder.getSubjectView().setText(subjectStr);
        } else {
            // Highlight every literal occurrence of the search keyword
            String keywordPattern = Pattern.quote(keyword);
            // Pattern.quote makes the keyword match literally, and quoteReplacement keeps any $ or
            // backslash in it from being read as a group reference. For example, keyword ab in
            // xaby becomes x<font color='red'>ab</font>y, which Html.fromHtml renders in red.
            holder.getSubjectView().setText(Html.fromHtml(subjectStr.replaceAll(keywordPattern,
                    Matcher.quoteReplacement("<font color='red'>" + keyword + "</font>"))));
        }

        if (SortOrderDialog.isTop(item)) {
            holder.getTopIconView().setVisibility(View.VISIBLE);
        } else {
            holder.getTopIconView().setVisibility(View.GONE);
        }

        // viewMode is static, so changing it affects every list on its next bind.
        if (1 == viewMode) {
            holder.getBuildTimeView().setText(
                    NotepadUtils.formatTimeSmart(
                            item.getAsLong("build_time").longValue(), calendar));
        } else {
            holder.getBuildTimeView().setText(
                    NotepadUtils.formatTimeSmart(
                            item.getAsLong("modify_time").longValue(), calendar));
        }

        // Encrypted notes show no description.
        if (isEncrypted) {
            holder.getDescriptionView().setText("");
        } else {
            holder.getDescriptionView().setText(
                    item.getAsString("description"));
        }

        CheckBox selectBox = holder.getSelectBox();
        TextView buildTimeView = holder.getBuildTimeView();
        // The listener is replaced before setChecked, because setChecked fires it. A recycled row
        // still holding the previous item's listener would otherwise add or remove that other item
        // in rows. With the new listener the call changes nothing, since the checked state already
        // equals rows.contains(item).
        if (multiSelect) {
            selectBox.setOnCheckedChangeListener(new CheckChangeListener(this, item));
            buildTimeView.setVisibility(View.GONE);
            selectBox.setVisibility(View.VISIBLE);
            selectBox.setChecked(rows.contains(item));
        } else {
            selectBox.setVisibility(View.GONE);
            buildTimeView.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
