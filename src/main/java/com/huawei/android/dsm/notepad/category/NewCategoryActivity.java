/*
 * Creates a notebook from a typed name and a chosen parent. onCreate lists the non-default root
 * notebooks under a "not belong to any category" row at position 0 and preselects that row. An
 * item click listener built on this activity handles later choices, and onClick validates the
 * name, checks for a duplicate under the parent and inserts the notebook before finishing.
 */
package com.huawei.android.dsm.notepad.category;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.List;

// use for create new category

public class NewCategoryActivity extends Activity implements View.OnClickListener {

	/**
	 * Starts at 0 to match the row that onCreate preselects.
	 */
	int selectedPosition = 0;

	private ListView categoryListView;

	Context context;

	private List categories;

	private ImageButton backButton;

	private ImageButton restoreButton;

	private EditText nameEditText;

	CategoryListAdapter categoryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.newcategory);
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		restoreButton = (ImageButton) findViewById(R.id.restore);
		restoreButton.setOnClickListener(this);

		categoryListView = (ListView) findViewById(R.id.categorylist_view);
		// itemClickListener is a field initializer, so it is already set when onCreate runs even
		// though it is declared further down.
		categoryListView.setOnItemClickListener(itemClickListener);

		nameEditText = (EditText) findViewById(R.id.entercategoryname);
		ContentResolver resolver = context.getContentResolver();
		categories = NotebookDao.listRootNonDefault(resolver);

		// add option of not belong to
		ContentValues values = new ContentValues();
		values.put("name", context.getResources()
				.getString(R.string.notbelong_to_any_category));
		// This row carries the default notebook's id, but saving with row 0 selected inserts under
		// parent 0 without reading it.
		values.put("_id", NotebookDao.getDefaultNotebookId(getContentResolver()));
		categories.add(0, values);

		categoryAdapter = new CategoryListAdapter(context, categories);
		categoryListView.setAdapter(categoryAdapter);
		// Marks row 0 so the radio icons show the same choice that selectedPosition starts with.
		this.categoryAdapter.setSelected(0);
	}

	private AdapterView.OnItemClickListener itemClickListener = new NewCategoryItemClickListener(
			this);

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
				} else {

					// Row 0 creates the notebook at the root, with parent 0.
					if (this.selectedPosition == 0) {
						// not belong to any category
						boolean hasSameCategory = NotebookDao
								.existsNotebookNamed(getContentResolver(), categoryName, 0L);
						if (hasSameCategory) {
							Toast.makeText(
									context,
									getResources().getString(
											R.string.the_folder_has_existed),
									Toast.LENGTH_SHORT).show();
						} else {
							// Blocks a second tap from inserting the notebook twice.
							restoreButton.setClickable(false);
							// An id of -1 is treated as a failed insert, which skips the sync
							// request; the screen closes in both cases.
							long id = NotebookDao
									.insertNotebook(getContentResolver(), categoryName, 0L);

							// created successfully
							if (id != -1) {
								NotepadUtils.syncDeletedBooks();
							}

							finish();
						}
					} else {
						ContentValues values = (ContentValues) categories
								.get(this.selectedPosition);
						// Any other row makes the new notebook a child of that row's notebook, so
						// the duplicate check and the insert both use its _id.
						long parent = values.getAsLong("_id");
						boolean hasSameCategory = NotebookDao
								.existsNotebookNamed(getContentResolver(), categoryName, parent);
						if (hasSameCategory) {
							Toast.makeText(
									context,
									getResources().getString(
											R.string.the_folder_has_existed),
									Toast.LENGTH_SHORT).show();
						} else {

							restoreButton.setClickable(false);
							long id = NotebookDao
									.insertNotebook(getContentResolver(), categoryName, parent);

							// created successfully
							if (id != -1) {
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
