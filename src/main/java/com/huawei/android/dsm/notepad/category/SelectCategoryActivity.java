/*
 * Lets the user move a note to another notebook. The starting folder_id, the note id and whether
 * the caller is the note editor come from the intent, and the list adapter is built around the
 * current folder. When the back button is pressed, finishWithResult applies any change, either by
 * handing the new folder back to the editor or by writing it to the note directly.
 */
package com.huawei.android.dsm.notepad.category;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class SelectCategoryActivity extends Activity implements View.OnClickListener {

	private long originalFolderId = -1;

	/**
	 * Current choice; compared with originalFolderId on exit to tell whether anything changed.
	 */
	long folderId = -1;

	private long noteId = -1;

	private boolean isFromEditView = false;

	private ImageButton backButton;

	private ImageButton newCategoryButton;

	private ListView categoryListView;

	SelectCategoryAdapter categoryAdapter;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.select_category);
		Intent intent = getIntent();
		if (intent != null) {
			folderId = intent.getLongExtra("folder_id", -1);
			originalFolderId = folderId;
			noteId = intent.getLongExtra("_id", -1);
			isFromEditView = intent.getBooleanExtra(
					"is_from_edit_view", false);
		}

		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		newCategoryButton = (ImageButton) findViewById(R.id.new_category_btn);
		newCategoryButton.setOnClickListener(this);
		categoryListView = (ListView) findViewById(R.id.categorylist_view);

		categoryAdapter = new SelectCategoryAdapter(context, folderId);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnItemClickListener(new SelectCategoryItemClickListener(
				this));

	}

	final void finishWithResult() {
		if (folderId != originalFolderId) {
			// Coming from the editor, nothing is written here: the new folder goes back under
			// result code 15 and the caller does the save.
			if (isFromEditView) {
				if (folderId != -1 && noteId != -1) {
					Intent result = new Intent();
					result.putExtra("folder_id", folderId);
					setResult(15, result);
				}
			} else {
				if (folderId != -1 && noteId != -1) {
					ContentValues values = new ContentValues();
					values.put("folder_id", folderId);
					// Otherwise the note row gets the new folder_id, its sync record for reference
					// type 1 is marked dirty, and a sync is requested.
					BookDbHelper.updateBookSynced(values, noteId, context.getContentResolver());

					ContentValues syncValues = new ContentValues();
					syncValues.put("dirty", 1);
					SyncInfoDao.updateByRefIdAndType(
							noteId, 1, syncValues, getContentResolver());
					NotepadUtils.syncDeletedBooks();
				}
			}
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the new-notebook screen, so the list reloads to include
		// anything created there, whatever the result code.
		if (requestCode == 1) {
			categoryAdapter.reload();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.back:
				finishWithResult();
				break;
			case R.id.new_category_btn:
				Intent intent = new Intent();
				intent.setClass(this, NewCategoryActivity.class);
				startActivityForResult(intent, 1);
				break;
			}
		}
	}

}
