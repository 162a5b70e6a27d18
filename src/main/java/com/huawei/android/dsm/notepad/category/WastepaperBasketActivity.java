/*
 * Shows notes that are no longer active and lets the user open, restore or permanently delete
 * them. onCreate loads the inactive books into items, which the NoteListAdapter shares, and
 * refreshItems refills that same list on every resume and after a restore. Static helpers build
 * the restore, delete and password dialogs for the listener classes, and openNote starts the
 * viewer that matches the note's type. onActivityResult turns the viewer's result into an
 * asynchronous delete through NoteDeleter or a restore.
 */
package com.huawei.android.dsm.notepad.category;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.NoteListAdapter;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.DownLoadFinigerResourcesActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordDialog;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.NotebookDao;
import com.huawei.android.dsm.notepad.storage.book.SyncInfoDao;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.SecuritySettings;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: WastepaperBasketActivity.java
 * @Description: a wastepage basket activity
 */
public class WastepaperBasketActivity extends Activity implements
		View.OnClickListener {
	private Button clearButton;
	private ImageButton backButton;
	private ListView listView;

	private NoteListAdapter notebookAdapter;
	/**
	 * Shared with the adapter, so once the adapter exists it is changed in place rather than
	 * replaced.
	 */
	List items = new ArrayList();
	
	NoteDeleter operator;
	/**
	 * Passed to NoteDeleter along with the handler; it can't be cancelled, and its key events go
	 * to BackKeyListener.
	 */
	ProgressDialog progressDialog;
	
	Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.wastepaper_listview);
		
		clearButton = (Button) findViewById(R.id.clear_books);
		backButton = (ImageButton) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listview);
		
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(getResources().getString(R.string.waste_basket_deleting));
		progressDialog.setMessage(getResources().getString(R.string.waste_basket_wait));
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(new BackKeyListener(this));
		
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(longClickListener);

		items = BookDbHelper.queryInactiveBooks(getContentResolver());
		// The handler comes from a field initializer, so it already exists when it is passed here.
		operator = new NoteDeleter(context, progressDialog, handler);
		notebookAdapter = new NoteListAdapter(WastepaperBasketActivity.this,
				items, null, null);
		listView.setAdapter(notebookAdapter);
	}

	@Override
	protected void onResume() {
		// Reloading on each resume picks up changes made while the screen was away, such as in a
		// viewer opened from the list.
		refreshItems();
		super.onResume();
	}

	final void refreshItems() {
		List inactiveBooks = BookDbHelper.queryInactiveBooks(getContentResolver());
		items.clear();
		items.addAll(inactiveBooks);
		notebookAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			switch (v.getId()) {
			case R.id.clear_books:
				// The confirm dialog is shown only when there is something to clear.
				if (!items.isEmpty()) {
					Dialog dialog  = new DialogBuilder(WastepaperBasketActivity.this)
						.setTitle(R.string.publishblog_dialog_title)
						.setMessage(R.string.waste_basket_confirm_clear_all)
						.setPositiveButton(R.string.confirm, new ListCopyClickListener(WastepaperBasketActivity.this))
						.setNegativeButton(R.string.cancel, null)
						.show();
					// The width is applied after show(), once the dialog has its window.
					WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
					dialog.getWindow().setAttributes(layoutParams);
				}
				break;
			case R.id.back:
				Intent it = new Intent();
				// Back starts the main notepad screen rather than finishing this one.
				it.setClass(WastepaperBasketActivity.this, NotepadActivity.class);
				startActivity(it);
				break;
			default:
				break;
			}
		}
	}

	private Handler handler = new WastepaperBasketHandler(this);

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog's window doesn't outlive the activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	private AdapterView.OnItemLongClickListener longClickListener = new WastepaperBasketLongClickListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new WastepaperItemClickListener(
			this);

	/**
	 * restore the note with the given id from the wastepaper basket
	 * 
	 * @param id
	 */
	final void restoreNote(int id) {
		// The restore fails when the book can't be found or has no active place to return to; both
		// cases show the failure toast.
		boolean isSuccess = true;
		ContentResolver resolver = getContentResolver();
		ContentValues values = BookDbHelper.queryBookById(id, resolver);
		if (values == null) {
			isSuccess = false;
		}
		else {
			// begin restore, make sure book not lost
			int folderId = values.getAsInteger("folder_id").intValue();
			// The book is reactivated when its folder still has an active record or when it is
			// found active in the default notebook; otherwise it stays in the basket.
			if (NotebookDao.hasActiveRecord(folderId, resolver)
					|| BookDbHelper.queryActiveBookInFolder(id,
							NotebookDao.getDefaultNotebookRowId(resolver), resolver) != null) {
				// the folder to which the book belonged still live
				isSuccess = SyncInfoDao.activateByRefId(id, resolver);
			}
			else {
				isSuccess = false;
			}
		}
		
		if (isSuccess) {
			Toast.makeText(context, R.string.waste_basket_restore_success,
					Toast.LENGTH_SHORT).show();
			// On success a sync is requested and the list is refreshed so the restored note leaves
			// it.
			NotepadUtils.syncDeletedBooks();
			refreshItems();
		} else {
			Toast.makeText(context, R.string.waste_basket_restore_fail,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Confirming runs ItemOpenClickListener with the note's values; cancelling only closes the
	 * dialog.
	 */
	static void showRestoreDialog(WastepaperBasketActivity activity, ContentValues values) {
		Dialog dialog = new DialogBuilder(activity.context)
			.setTitle(R.string.publishblog_dialog_title)
			.setMessage(R.string.waste_basket_confirm_restore)
			.setPositiveButton(R.string.confirm, new ItemOpenClickListener(activity, values))
			.setNegativeButton(R.string.cancel, null)
			.show();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
		dialog.getWindow().setAttributes(layoutParams);
	}

	static void showPasswordDialog(WastepaperBasketActivity activity, ContentValues values, String operation) {
		// The dialog gets a check listener carrying the pending operation and note, and a cancel
		// listener.
		activity.passwordDialog = new PasswordDialog(activity, activity.getLayoutInflater(),
				new PasswordCheckClickListener(activity, operation, values), new CancelClickListener(activity));
		activity.passwordDialog.setInputHint(R.string.cryptoguard_inputpwd);
		// With security settings enabled, the dialog also offers a forgotten-password link, using
		// request code 256.
		if (SecuritySettings.getInstance().isEnabled()) {
			activity.passwordDialog.showForgetLink();
			activity.passwordDialog.setRequestCode(256);
		}
	}

	static void showDeleteDialog(WastepaperBasketActivity activity, ContentValues values) {
		Dialog dialog = new DialogBuilder(activity.context)
			.setTitle(R.string.publishblog_dialog_title)
			.setMessage(R.string.waste_basket_confirm_clear)
			.setNegativeButton(R.string.cancel, null)
			.setPositiveButton(R.string.confirm, new ShowDetailClickListener(activity, values))
			.show();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * open the note in the viewer that matches its type
	 */
	static void openNote(WastepaperBasketActivity activity, ContentValues values) {
		// Types 0 to 3 and 7 open CommonViewActivity, 7 with a calendar view action; 4, 6 and 9
		// open DownLoadFinigerResourcesActivity; 5 opens the checklist viewer and 8 the GIF viewer
		// with the subject; any other type opens nothing.
		Intent intent = null;
		int type = values.getAsInteger("type");
		// The event is recorded before the type is checked, so it is logged even when no viewer
		// opens.
		MonitorEventInfo.getInstance().addEventInfo(0, type, "");
		switch (type) {
		case 0:
			intent = new Intent(activity.context, CommonViewActivity.class);
			break;
		case 1:
			intent = new Intent(activity.context, CommonViewActivity.class);
			break;
		case 2:
			intent = new Intent(activity.context, CommonViewActivity.class);
			break;
		case 3:
			intent = new Intent(activity.context, CommonViewActivity.class);
			break;
		case 4:
			intent = new Intent(activity.context, DownLoadFinigerResourcesActivity.class);
			break;
		case 5:
			intent = new Intent(activity.context, ChecklistViewActivity.class);
			break;
		case 6:
		case 9:
			intent = new Intent(activity.context, DownLoadFinigerResourcesActivity.class);
			break;
		case 7: {
			intent = new Intent(activity.context, CommonViewActivity.class);
			intent.setAction("com.huawei.android.dsm.notepad.calendar.view");
			break;
		}
		case 8: {
			intent = new Intent(activity, GifViewActivity.class);
			intent.putExtra("subject", values.getAsString("subject"));
			break;
		}
		default:
			break;
		}
		if (intent != null) {
			intent.putExtra("notebook_id", values.getAsInteger("_id"));
			intent.putExtra("store_path", values.getAsString("store_path"));
			intent.putExtra("cover_path", values.getAsString("cover_path"));
			intent.putExtra("has_cover_path", values.getAsInteger("has_cover_path"));
			intent.putExtra("build_time", values.getAsLong("build_time"));
			// TrashFlag and status 0 go with every note opened from here, and the viewer answers
			// under request code 3.
			intent.putExtra("TrashFlag", true);
			intent.putExtra("status", 0);
			activity.startActivityForResult(intent, 3);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3: {
			// Result 16 deletes the note asynchronously and 17 restores it; both need the note's
			// _id in the returned data, and an id of -1 is ignored.
			if (data != null) {
				int noteId = data.getIntExtra("_id", -1);
				switch (resultCode) {
				// delete notebook
				case 16: {
					if (noteId != -1) {
						ContentValues note = BookDbHelper
						.queryBookById(noteId, getContentResolver());
						if (note != null) {
							operator.deleteNoteAsync(note);
						}
					}
					break;
				}
				// restore notebook
				case 17: {
					if (noteId != -1) {
						restoreNote(noteId);
					}
					break;
				}
				}
			} else {
				// Without data the method returns before reaching super.
				return;
			}
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// On pause, only an alert dialog held in alertDialog is dismissed; the password dialog is
		// left as it is.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	AlertDialog alertDialog;

	PasswordDialog passwordDialog;

}
