/*
 * Builds and shows the dialog where one note's tags are edited. init loads every known tag and the
 * note's own tags from DirtyTagStore, turns each note tag into a removable chip in the flow
 * layout, and fills a checkable list of all tags. show then wraps the label view in a dialog whose
 * confirm button saves through LabelSaveClickListener. The chips, the typed input, the checkable
 * list and the companion listener classes all work on the shared tags list, which starts equal to
 * originalTags so that changes can be detected on save; init must run before show.
 */
package com.huawei.android.dsm.notepad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.storage.book.DirtyTagStore;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.TransparentDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LabelEditor implements AdapterView.OnItemClickListener {

    /**
     * Built on the first show and reused on later calls.
     */
    private Dialog dialog;

    private static LabelEditor instance = null;

    private LayoutInflater inflater;

    public static LabelEditor getInstance() {
        return instance == null ? new LabelEditor() : instance;
    }

    private LabelEditor() {
    }

    /**
     * Row id of the note being edited, set by init and passed to DirtyTagStore when saving.
     */
    int noteId;

    private View.OnKeyListener keyListener = new LabelKeyListener(this);

    private View.OnTouchListener touchListener = new LabelTouchListener(this);

    /**
     * Live tag list of the note; TagListAdapter receives this same list as its checked set, so
     * notifyDataSetChanged after any change refreshes the list checkboxes.
     */
    final ArrayList tags = new ArrayList();

    /**
     * Tags as loaded by init; compared with tags on save to decide whether anything is written.
     */
    final ArrayList originalTags = new ArrayList();

    /**
     * Adds a chip unless the tag is already present. The flow layout children are kept as an
     * optional hint label at index 0, then the chips, then the input box last. The input box is
     * removed and re-added so that the new chip lands before it. Example: with no chips the layout
     * holds only the input; after the first chip it holds chip and input (2 children), so the hint
     * label is inserted at index 0, giving hint, chip, input.
     */
    final void addTag(String tag) {
        if (!tags.contains(tag)) {
            tags.add(tag);
            View v = inflater.inflate(R.layout.tag_item, null);
            TextView textView = (TextView)v.findViewById(R.id.textview);
            textView.setText(tag);
            v.findViewById(R.id.cancel_image)
                    .setOnClickListener(new TagRemoveClickListener(this, v, tag));
            // The chip is tagged with its own text so that onItemClick can find it later through
            // findViewWithTag.
            v.setTag(tag);
            flowLayout.removeView(inputView);
            flowLayout.addView(v);
            setupInputView();
            if (flowLayout.getChildCount() == 2) {
                TextView hint = new TextView(context);
                hint.setGravity(Gravity.CENTER_VERTICAL);
                hint.setText(R.string.tag_hint);
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                hint.setTextColor(Color.BLACK);
                flowLayout.addView(hint, 0);
            }
            // adapter is still null while init replays the note's tags, because it is created
            // after them.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    Context context;

    private View labelView;

    FlowLayout flowLayout;

    AutoCompleteTextView inputView;

    private ListView labelList;

    /**
     * Creates the autocomplete input only once. On every call it appends the input as the last
     * child of the flow layout, attaches a fresh suggestion adapter over allLabels and refreshes
     * the hint. addView needs the input to have no parent, which is why addTag removes it first.
     */
    private void setupInputView() {
        if (inputView == null) {
            inputView = new AutoCompleteTextView(context);
            inputView.setSingleLine();
            inputView.setFocusable(true);
            inputView.setBackgroundDrawable(null);
            inputView.setCursorVisible(true);
            InputFilter[] filters = new InputFilter[1];
            // Typed tags are capped at 30 characters.
            filters[0] = new InputFilter.LengthFilter(30);
            inputView.setFilters(filters);
            // The suggestion dropdown is anchored to the whole flow layout instead of the small
            // input box.
            inputView.setDropDownAnchor(R.id.flow_layout);
            inputView.setOnKeyListener(keyListener);
            inputView.setOnClickListener(new InputClickListener(this));
            inputView
                    .setOnItemClickListener(new SuggestionClickListener(this));
        }

        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        inputView.setTextColor(context.getResources().getColor(R.color.tag_text_color));

        flowLayout.addView(inputView);
        inputView.setAdapter(new ArrayAdapter(context,
                android.R.layout.simple_dropdown_item_1line, allLabels));
        inputView.requestFocus();
        updateHint();
    }

    /**
     * Stores the note id and context, inflates the label view on first use, and loads the tags.
     * Order matters: the input box must be in the layout before addTag runs, because addTag
     * removes and re-adds it, and the adapter is created last so that it sees the filled lists.
     */
    public final LabelEditor init(int noteId, Context context) {
        this.noteId = noteId;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (labelView == null) {
            labelView = inflater.inflate(R.layout.label_setting, null);
            flowLayout = (FlowLayout)labelView.findViewById(R.id.flow_layout);
        }
        setupInputView();
        labelList = (ListView)labelView.findViewById(R.id.label_list);
        allLabels.addAll(DirtyTagStore.getAllTags(this.context.getContentResolver()));
        List dirtyTags = DirtyTagStore.getNoteTags(this.context.getContentResolver(),
                this.noteId);
        // tags is cleared before the stored tags are replayed through addTag, since addTag skips
        // any tag already in the list.
        tags.clear();
        originalTags.clear();
        originalTags.addAll(dirtyTags);
        Iterator etr = dirtyTags.iterator();
        while (etr.hasNext()) {
            String tag = (String)etr.next();
            addTag(tag);
        }

        // The adapter keeps these same allLabels and tags list objects, so later edits to them
        // show up on the next refresh.
        adapter = new TagListAdapter(this, inflater, allLabels, tags);
        labelList.setAdapter(adapter);
        labelList.setOnItemClickListener(this);
        flowLayout.setOnTouchListener(touchListener);
        return this;
    }

    private final ArrayList allLabels = new ArrayList();

    TagListAdapter adapter;

    /**
     * Shows the dialog at the label_dialog_width size and, on the very first use only, a prompt
     * that is dismissed by touch and layered on top.
     */
    public final void show() {
        if (dialog == null) {
            dialog = new DialogBuilder(context).setTitle(R.string.add_labels_title)
                    .setCustomView(labelView)
                    .setPositiveButton(R.string.confirm, new LabelSaveClickListener(this))
                    .setNegativeButton(R.string.cancel, null).create();
        }
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int)context.getResources().getDimension(R.dimen.label_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // first_add_label defaults to true, so the prompt keeps appearing until this method has
        // stored false once.
        boolean isFirstAddLabel = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getBoolean("first_add_label", true);
        if (isFirstAddLabel) {
            final TransparentDialog transparentDialog = new TransparentDialog(context);
            transparentDialog.setContentView(R.layout.first_add_label_prompt);
            transparentDialog.enableDismissOnTouch();
            transparentDialog.show();
            lp = transparentDialog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            transparentDialog.getWindow().setAttributes(lp);
            context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                    .putBoolean("first_add_label", false).commit();
        }
    }

    /**
     * Changes the hint only while the input is empty. When the input is the only child (no chips),
     * it shows tag_hint inside the input. Once chips exist, the hint label at index 0 carries that
     * text, so the input gets a single space instead.
     */
    protected final void updateHint() {
        if (TextUtils.isEmpty(inputView.getText())) {
            if (flowLayout.getChildCount() == 1
                    && TextUtils.isEmpty(inputView.getText())) {
                inputView.setHint(context.getString(R.string.tag_hint));
            } else {
                inputView.setHint(" ");
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.is_checked);
        TextView tagName = (TextView)view.findViewById(R.id.tag_name);
        if (checkBox.isChecked()) {
            View v = flowLayout.findViewWithTag(tagName.getText().toString());
            flowLayout.removeView(v);
            tags.remove(tagName.getText().toString());
            // Two children left means only the hint label and the input remain, so the hint label
            // is dropped; this keeps it present only while chips exist.
            if (flowLayout.getChildCount() == 2) {
                flowLayout.removeViewAt(0);
            }
            updateHint();
        } else {
            addTag(tagName.getText().toString());
        }

        checkBox.setChecked(!checkBox.isChecked());
    }
}
