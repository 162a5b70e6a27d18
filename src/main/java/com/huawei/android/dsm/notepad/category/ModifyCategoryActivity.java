/*
 * Edits an existing notebook's name and, unless it has children, its parent. onCreate reads the
 * notebook from the intent extras, fills the name field and lists candidate parents, with a "not
 * belong to any category" row at position 0 whose _id is 0. onClick validates the name, rejects a
 * duplicate under the target parent and writes the change through NotebookDao before finishing.
 * selectedPosition stays -1 until it is set from outside this class, and -1 means the parent is
 * kept.
 */
package com.huawei.android.dsm.notepad.category;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.List;

public class ModifyCategoryActivity extends Activity implements View.OnClickListener {

	private String name;

	private String originalName; // name before editing

	/**
	 * Index into categories of the chosen parent; -1 keeps the current parent and allows only a
	 * rename.
	 */
	int selectedPosition = -1;

	private ImageButton backButton;

	private ImageButton restoreButton;

	private ListView categoryListView;

	CategoryCheckAdapter categoryAdapter;

	Context context;

	private List categories;

	private boolean hasChild = false;

	private long categoryId = -1;

	private long parentId = 0;// 0 means root;

	private EditText nameEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.modify_category);
		Intent intent = getIntent();
		if (intent != null) {
			hasChild = intent.getBooleanExtra("has_child", false);
			name = intent.getStringExtra("name");
			originalName = name;
			categoryId = intent.getLongExtra("_id", -1);
			parentId = intent.getLongExtra("parent_id", 0);
		}

		nameEditText = (EditText) findViewById(R.id.entercategoryname);
		if (name != null) {
			nameEditText.setText(name);

			// move the cursor to the end of the name
			Editable text = nameEditText.getText();
			Selection.setSelection(text, text.length());
		}

		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		restoreButton = (ImageButton) findViewById(R.id.restore);
		restoreButton.setOnClickListener(this);
		categoryListView = (ListView) findViewById(R.id.categorylist_view);

		// When the notebook has children, the parent list is disabled and a toast is shown, so
		// only the name can change.
		if (hasChild) {
			categoryListView.setEnabled(false);
			Toast.makeText(
					context,
					context.getResources().getString(
							R.string.cannot_choose_folder), Toast.LENGTH_SHORT)
					.show();
		}

		ContentResolver resolver = context.getContentResolver();
		boolean rootCate = parentId == 0;
		// A root notebook is offered every other root notebook, so the list leaves out only
		// itself; a nested one is offered the non-default root notebooks.
		if (rootCate) {
			categories = NotebookDao.listOtherRootNotebooks(
					getContentResolver(), categoryId);
		} else {
			categories = NotebookDao.listRootNonDefault(resolver);
		}

		// add option of not belong to
		ContentValues values = new ContentValues();
		values.put("name", context.getResources()
				.getString(R.string.notbelong_to_any_category));
		// An _id of 0 is the root parent value, so choosing this row moves the notebook to the
		// root.
		values.put("_id", 0);
		categories.add(0, values);

		categoryAdapter = new CategoryCheckAdapter(context, categories,
				hasChild, parentId);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView
				.setOnItemClickListener(new ModifyCategoryItemClickListener(
						this));

	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.restore:
				String categoryName = nameEditText.getText().toString().trim();
				if (categoryName.equalsIgnoreCase("Default Notebook")
						|| categoryName.equals("\u9ed8\u8ba4\u8bb0\u4e8b\u672c")
						|| categoryName.equals("\u9ed8\u8a8d\u8a18\u4e8b\u672c")) {
					// reserved name of the default notebook
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.the_folder_has_existed),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (categoryName == null || "".equals(categoryName)) {
					// invalid file name
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.invalid_name), Toast.LENGTH_SHORT)
							.show();
					nameEditText.setText("");
				} else if (selectedPosition != -1) {
					// change the name

					long newParent = ((ContentValues) categories.get(selectedPosition))
							.getAsLong("_id");
					// With a selection, nothing is saved when both the name and the parent are
					// unchanged; for example, keeping the name but choosing row 0 for a notebook
					// under parent 5 gives newParent 0, which differs from 5, so the duplicate
					// check runs in the root.
					if (categoryName.equals(originalName)
							&& newParent == parentId) {
						// no any change
						finish();
					} else {
						boolean hasSameCategory = NotebookDao
								.existsNotebookNamed(getContentResolver(), categoryName,
										newParent);
						if (hasSameCategory) {
							Toast.makeText(
									context,
									getResources().getString(
											R.string.the_folder_has_existed),
									Toast.LENGTH_SHORT).show();
						} else {
							// Disabled before the write so a second tap can't issue another update
							// before the screen closes.
							restoreButton.setClickable(false);
							ContentValues values = new ContentValues();
							values.put("parent_id", newParent);
							values.put("name", categoryName);
							// dirty=1 marks the row as changed for sync; the sync request follows
							// only if the update reports success, and the screen closes either
							// way.
							values.put("dirty", 1);
							boolean isUpdate = NotebookDao
									.updateById(getContentResolver(), values, categoryId);

							if (isUpdate) {
								NotepadUtils.syncDeletedBooks();
							}
							finish();
						}
					}
				} else {
					// No parent was chosen, so only the name is compared and the notebook stays
					// under its current parent.
					if (categoryName.equals(originalName)) {
						// no any change
						finish();
					} else {
						// Both branches check for the name under the current parent, since
						// parentId is 0 whenever the first one is taken.
						boolean hasSameCategory = parentId == 0 ? NotebookDao
								.existsNotebookNamed(getContentResolver(), categoryName, 0L)
								: NotebookDao
										.existsNotebookNamed(getContentResolver(),
												categoryName, parentId);
						if (hasSameCategory) {
							Toast.makeText(
									context,
									getResources().getString(
											R.string.the_folder_has_existed),
									Toast.LENGTH_SHORT).show();
						} else {

							restoreButton.setClickable(false);
							ContentValues values = new ContentValues();
							values.put("name", categoryName);
							values.put("dirty", 1);
							boolean isUpdate = NotebookDao
									.updateById(getContentResolver(), values,
											categoryId);

							if (isUpdate) {
								NotepadUtils.syncDeletedBooks();
							}

							finish();
						}
					}

				}

				break;
			case R.id.back:
				finish();
				break;
			}
		}
	}
}
