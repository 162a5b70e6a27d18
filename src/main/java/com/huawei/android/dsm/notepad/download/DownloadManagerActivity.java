/*
 * Screen with two tabs over download state: an in-progress list and a list of finished downloads
 * read from the download content provider. Launching it with a load_entity extra starts that
 * download at once and opens on the in-progress tab; otherwise it opens on the finished tab.
 * Finished records whose files are gone are purged on each reload. Refresh requests go through a
 * handler as message 0 for in-progress or 1 for finished.
 */
package com.huawei.android.dsm.notepad.download;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.advanced.DownloadListener;
import com.huawei.android.dsm.notepad.advanced.HttpServerResultEntity;
import com.huawei.android.dsm.notepad.download.util.DownloadContentProvider;

import java.io.File;

public class DownloadManagerActivity extends Activity implements
		View.OnClickListener {

	/**
	 * True when the launch intent carried a load_entity; it picks the first tab and decides which
	 * list gets its adapter in onCreate.
	 */
	private boolean hasLoadEntity;

	private Context context;
	
	private ListView downloadedList;

	private Button downloadingButton;

	private Button doneButton;
	
	ListView downloadingList;
	
	private DownloadedAdapter downloadedAdapter;
	
	/**
	 * Created lazily, either in onCreate or on the first switch to the in-progress tab, and null
	 * until then.
	 */
	DownloadingAdapter downloadingAdapter;
	
	/**
	 * Receives refresh requests as message codes 0 and 1.
	 */
	private Handler handler = new DownloadListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		HttpServerResultEntity loadEntity = null;
		DownloadListener listener = null;
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				loadEntity = (HttpServerResultEntity) bundle
						.getSerializable("load_entity");
				listener = (DownloadListener) bundle
						.getSerializable("listener");
			}
		}
		
		// init the download manager.
		DownloadManager.getInstance(this.getApplicationContext());
		
		if (null != loadEntity) {
			// The entry wraps the server result, and its callback is set only when a listener came
			// with it; a listener without an entity is ignored.
			DownloadEntry downloadEntry = new DownloadEntry(loadEntity);
			
			if (null != listener) {
				downloadEntry.setCallback(listener);
			}
			// 增加到下载列表中
			DownloadManager.getInstance().startDownload(downloadEntry, this);
			hasLoadEntity = true;
		}

		context = this;

		setContentView(R.layout.manage_download);
		
		downloadingList = (ListView) this.findViewById(R.id.downloading_list);
		downloadedList = (ListView) this.findViewById(R.id.downloaded_list);

		doneButton = (Button) this.findViewById(R.id.download_done);
		doneButton.setOnClickListener(this);

		downloadingButton = (Button) this.findViewById(R.id.download_ing);
		downloadingButton.setOnClickListener(this);

		// With a load entity the finished list stays without an adapter until its tab is first
		// clicked.
		if(!hasLoadEntity){
			this.showDownloadedTab();
		}else{
			this.showDownloadingTab();
		}
		
		downloadedList.setOnItemLongClickListener(new DownloadItemLongClickListener(this));

		if(!hasLoadEntity){
			refreshDownloaded(true);
		}else{
			downloadingAdapter = new DownloadingAdapter(this);
			downloadingList.setAdapter(downloadingAdapter);
		}
		
	}

	/**
	 * Static entry for later reloads of the finished list that reuse the existing adapter.
	 */
	static void refreshDownloadedList(DownloadManagerActivity activity) {
		activity.refreshDownloaded(false);
	}
	
	/**
	 * Reloads the completed downloads, removing records whose files no longer exist.
	 */
	private void refreshDownloaded(boolean isFirst) {
		final ContentResolver contentResolver = getContentResolver();
		// Only rows with status 3, in ascending _id order.
		final Cursor cursor = contentResolver.query(
				DownloadContentProvider.CONTENT_URI, new String[] {
						"name",
						"size",
						"time",
						"path",
						"versioncode",
						"imgpath",
						"status",
						"data1",
						"_id",
						"data2", },
						
						"status = 3",
						null, "_id");
		if (null != cursor) {
			if (cursor.moveToFirst()) {
				
				do {
					String name = cursor
							.getString(cursor
									.getColumnIndex("name"));
					String path = cursor
							.getString(cursor
									.getColumnIndex("path"));
					
					// Files are checked at path + name, so path must end with a separator: path
					// "/sdcard/dl/" and name "a.apk" test "/sdcard/dl/a.apk". Rows with an empty
					// name or path are kept.
					if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(path)
							&& !(new File(path + name).exists())) {
						
						String[] where = new String[] {
								
								cursor.getString(cursor
										.getColumnIndex("name")),
								
								cursor.getString(cursor
										.getColumnIndex("path")) };
						
						// Deletes by name and path, so every row sharing that pair is removed, not
						// just this one.
						contentResolver
								.delete(
										DownloadContentProvider.CONTENT_URI,
										
										"name = ? AND path = ?", where);
					}
				} while (cursor.moveToNext());
			}
		}
		// Requery so the cursor no longer holds the rows just deleted.
		cursor.requery();
		
		if (isFirst) {
			downloadedAdapter = new DownloadedAdapter(this, cursor);
			downloadedList.setAdapter(downloadedAdapter);
		} else {
			// Closes the adapter's old cursor before handing over the new one, so each reload
			// leaves only one cursor open.
			downloadedAdapter.getCursor().close();
			
			downloadedAdapter.changeCursor(cursor);
		}
		// Registered on every reload; switching to the in-progress tab unregisters it.
		registerForContextMenu(downloadedList);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.downloaded_contextmenu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	private void showDownloadedTab() {
		
		downloadingList.setVisibility(View.GONE);
		downloadedList.setVisibility(View.VISIBLE);
		
		doneButton.setBackgroundResource(R.drawable.page_top_bar_bg_1);

		doneButton.setTextColor(getResources().getColor(R.color.white));

		downloadingButton.setBackgroundColor(getResources()
				.getColor(R.color.white));

		downloadingButton.setTextColor(getResources().getColor(R.color.text_em_gray));

	}

	private void showDownloadingTab() {
		
		downloadingList.setVisibility(View.VISIBLE);
		downloadedList.setVisibility(View.GONE);

		doneButton.setBackgroundColor(getResources().getColor(R.color.white));

		doneButton.setTextColor(getResources().getColor(R.color.text_em_gray));

		downloadingButton.setBackgroundResource(R.drawable.page_top_bar_bg_1);

		downloadingButton.setTextColor(getResources().getColor(R.color.white));

	}
	
	/**
	 * Message 0 is sent only for an in-progress adapter once one exists, and message 1 only for a
	 * finished adapter once one exists; any other adapter or a null argument sends nothing.
	 */
	public final void refreshForAdapter(BaseAdapter baseAdapter) {
		if (null!= downloadingAdapter && baseAdapter instanceof DownloadingAdapter){
			handler.sendEmptyMessage(0);
		}

		if (null!= downloadedAdapter && baseAdapter instanceof DownloadedAdapter){
			handler.sendEmptyMessage(1);
		}

	}

	public final void refreshDownloading() {
		if (null!= downloadingAdapter) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onClick(View view) {
		if (null == view) {
			return;
		}
		switch (view.getId()) {
		case R.id.download_done:
			// No adapter yet means a first load, as when the activity opened on the in-progress
			// tab.
			if(downloadedList.getAdapter()==null){
				refreshDownloaded(true);
			}else{
				refreshDownloaded(false);
			}
			showDownloadedTab();
			break;
		case R.id.download_ing:
			if (downloadingList.getAdapter()==null) {
				downloadingAdapter = new DownloadingAdapter(this);
				downloadingList.setAdapter(downloadingAdapter);
			}
			// Stops the hidden finished list from offering its context menu; it is registered
			// again on the next reload.
			if (null!= downloadedList) {
				unregisterForContextMenu(downloadedList);
			}
			showDownloadingTab();
			break;
		default:
			break;
		}
	}

	
	/**
	 * Name and path of the finished download that the context menu acts on; they are set from
	 * outside this class and read when delete is chosen.
	 */
	String selectedName;
	
	String selectedPath;
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.downloaded_delete:
			
			// Both must be set; otherwise delete does nothing.
			if(null != selectedName && null != selectedPath){
				
				DownloadManager.getInstance().deleteRecord(selectedName, selectedPath);
				
				refreshDownloaded(false);
				
			}
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Requests a finished-list refresh only when its adapter exists; with a null adapter the
		// instanceof test fails and nothing is sent.
		refreshForAdapter(downloadedAdapter);
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent switches to the finished tab and reloads it; its extras are not read.
		onClick(doneButton);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the finished list's cursor, which this activity holds.
		if (null!= downloadedAdapter && null!= downloadedAdapter.getCursor()) {
			downloadedAdapter.getCursor().close();
		}
	}
	
}
