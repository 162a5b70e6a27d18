/*
 * Inflates the search_view layout into root and wires its search field, range button, clear
 * button, logo and search button to one onClick handler. A search first records the trimmed
 * keyword in the search-history provider, then appends it to the history file if no line already
 * matches it case-insensitively, and finally starts SearchResultActivity with the current
 * rangeIndex and query in its extras. The range button opens a RangeDialog placed just under the
 * button. applyRange sends each range index from 0 to 5 to its own screen. rangeIndex is set only
 * through setRange and is read when a search starts.
 */
package com.huawei.android.dsm.notepad.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.storage.uri.ProviderUris;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class SearchView extends View implements View.OnClickListener {
	protected ListView listView;
	protected EditText searchEdit;
	protected LayoutInflater inflater;
	protected ImageView rangeButton;
	protected Context context;
	/**
	 * Valid from 0 to 5 as an index into rangeIcons; setRange with any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected int rangeIndex;
	protected View root;
	protected TextView bottomText;
	protected ImageView clearButton;
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * Handed to DownloadApkUtil when applyRange has to download the calendar app.
	 */
	Handler handler = new SearchViewDownloadHandler(this);

	/**
	 * Indexed by rangeIndex 0 to 5. The order must match dialog_filter_range_entries and the cases
	 * in applyRange.
	 */
	static final int[] rangeIcons = { R.drawable.range_search_all, R.drawable.range_search_tags,
			R.drawable.range_search_nearhere, R.drawable.range_search_calendar,
			R.drawable.range_search_todo, R.drawable.range_search_notetype };

	/**
	 * Shown in the range dialogs, in the same index order as rangeIcons.
	 */
	private static final int[] tipIcons = { R.drawable.tips_search_all, R.drawable.tips_search_tags,
			R.drawable.tips_search_nearhere, R.drawable.tips_search_calendar,
			R.drawable.tips_search_todo, R.drawable.tips_search_notetype };

	public SearchView(Context context) {
		super(context);
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		this.context = context;
		this.root = this.inflater.inflate(R.layout.search_view, null);
		this.listView = ((ListView) this.root
				.findViewById(R.id.search_main_listview));
		// The range button gets its click listener only in setRange, so taps on it do nothing
		// until setRange has been called.
		this.rangeButton = ((ImageView) this.root
				.findViewById(R.id.search_range));
		View rangeParent = (View) this.rangeButton.getParent();
		// Posting defers TouchAreaExpander until the parent's message queue runs, after this
		// constructor has finished.
		rangeParent.post(new TouchAreaExpander(this, rangeParent));
		this.searchEdit = ((EditText) this.root
				.findViewById(R.id.search_main_edittext));
		this.searchEdit.addTextChangedListener(this.textWatcher);
		this.bottomText = ((TextView) this.root
				.findViewById(R.id.search_bottom_text));
		this.clearButton = ((ImageView) this.root
				.findViewById(R.id.search_clear));
		this.clearButton.setOnClickListener(this);
		this.searchEdit.requestFocus();
		this.root.findViewById(R.id.search_main_logo)
				.setOnClickListener(this);
		this.root.setFocusableInTouchMode(true);
		this.root.setFocusable(true);
		this.root.findViewById(R.id.search_main_searchbtn)
				.setOnClickListener(this);
	}

	// Opens the page that belongs to the chosen search range.
	static void applyRange(SearchView view, int i) {
		// Index 0 reopens the main search screen. Indexes 1, 2 and 5 open SearchActivity carrying
		// the index, 3 opens or downloads the calendar, and 4 opens to-do results directly. Any
		// other value does nothing.
		switch (i) {
		case 0: {
			Intent intent = new Intent(view.context, SearchMainActivity.class);
			view.context.startActivity(intent);
			break;
		}
		case 1:
		case 2:
		case 5: {
			Intent intent = new Intent(view.context, SearchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("searchresultInt", i);
			intent.putExtras(bundle);
			// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity
			// context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			view.context.startActivity(intent);
			break;
		}
		case 3: {
			int version = NotepadUtils.getCalendarAppVersion(view.context);
			// A version above 6 launches the calendar and breaks out; 0 or up to 6 falls through
			// to the download.
			if (version != 0 && version > 6) {
				Intent intent = new Intent();
				intent.setClassName("com.huawei.dsm.notepad.calendar",
						"com.huawei.dsm.notepad.calendar.calendar.AicoCalendarMonthActivity");
				try {
					view.context.startActivity(intent);
					Toast.makeText(view.context, view.context.getString(R.string.calendar_wait), Toast.LENGTH_SHORT).show();
				} catch (ActivityNotFoundException e) {
					NotepadLogger.logException(null, e);
				}
				break;
			}
			DownloadApkUtil.downloadApk(view.context, "Android_DSM_Calendar_NS_apk", view.handler);
			break;
		}
		case 4: {
			Intent intent = new Intent(view.context, SearchResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("searchresultInt", i);
			bundle.putBoolean("searchHistory", false);
			bundle.putString("searchresultString", view.context.getString(R.string.todo));
			intent.putExtras(bundle);
			view.context.startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Returns true once any trimmed line equals entry ignoring case; for example, a line "  Milk "
	 * matches "milk". A missing file or a read error logs and returns false.
	 */
	private static boolean containsHistoryEntry(File file, String entry) {
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			try {
				String line;
				do {
					line = bufferedReader.readLine();
					if (line == null)
						return false;
				} while (!line.trim().equalsIgnoreCase(entry));
				return true;
			} catch (IOException e) {
				NotepadLogger.logException(null, e);
				return false;
			} finally {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					NotepadLogger.logException(null, e);
				}
			}
		} catch (FileNotFoundException e) {
			NotepadLogger.logException(null, e);
			return false;
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException e) {
					NotepadLogger.logException(null, e);
				}
			}
		}
	}

	/**
	 * Must run before the range button responds to taps, because it also attaches the click
	 * listener.
	 */
	protected final void setRange(int index) {
		this.rangeIndex = index;
		this.rangeButton.setImageResource(rangeIcons[index]);
		this.rangeButton.setOnClickListener(this);
	}

	protected final void setBottomText(String text) {
		this.bottomText.setText(text);
	}

	public final Dialog createDialog(int id) {
		// Only id 10 yields a dialog; every other id returns null.
		return id == 10 ? new RangeDialog(this.context, tipIcons,
				new ImagePickerClickListener(this)) : null;
	}

	@Override
	public void onClick(View view) {
		int noteType = -1;
		// A null view is ignored.
		if (view != null)
			switch (view.getId()) {
			case R.id.search_main_logo:
				((Activity) this.context).finish();
				break;
			case R.id.search_main_searchbtn: {
				String text = this.searchEdit.getText().toString();
				if (TextUtils.isEmpty(text)) {
					Toast.makeText(this.context, R.string.search_exception, Toast.LENGTH_SHORT).show();
					break;
				}
				String keyword = text.trim();
				ContentValues values = new ContentValues();
				values.put("keyword", keyword);
				values.put("search_time",
						Long.valueOf(System.currentTimeMillis()));
				ContentResolver resolver = this.context.getContentResolver();
				try {
					// Deleting before inserting leaves one row per keyword, carrying the newest
					// search_time. Either failure is only logged and the search continues.
					resolver.delete(ProviderUris.searchHistoryUri,
							"keyword = ?", new String[] { keyword });
				} catch (Exception e) {
					NotepadLogger.logException(null, e);
				}
				ContentResolver insertResolver = this.context.getContentResolver();
				try {
					insertResolver.insert(ProviderUris.searchHistoryUri,
							values);
				} catch (Exception e) {
					NotepadLogger.logException("DB Insert", e);
				}
				String historyEntry = text.trim();

				OutputStreamWriter writer = null;
				try {
					File historyFile = new File(
							"/sdcard/notepad/searchHistory.txt");
					if (!historyFile.exists()) {
						historyFile.createNewFile();
					}
					// The file is opened for appending, and containsHistoryEntry reads it through
					// a separate reader before anything is written. New entries end in CRLF.
					writer = new OutputStreamWriter(
							new FileOutputStream(historyFile, true), "UTF-8");
					if (!containsHistoryEntry(historyFile, historyEntry)) {
						writer.write(new StringBuilder(String
								.valueOf(historyEntry))
								.append("\r\n").toString());
					}
				} catch (IOException e) {
					NotepadLogger.logException(null, e);
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e) {
							NotepadLogger.logException(null, e);
						}
					}
				}

				Intent intent = new Intent(this.context,
						SearchResultActivity.class);
				// SINGLE_TOP reuses an existing SearchResultActivity that is already on top
				// instead of stacking a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				Bundle bundle = new Bundle();
				int fromTagResult;
				// noteType falls back to -1 when the current activity has no extras.
				// searchFromTagResult is true only for range 1 with extras present; for example,
				// range 1 from an activity started without extras sends false.
				if ((this.context instanceof Activity)
						&& ((Activity) this.context).getIntent() != null
						&& ((Activity) this.context).getIntent()
								.getExtras() != null) {
					noteType = ((Activity) this.context).getIntent()
							.getExtras()
							.getInt("searchNotetype", -1);
					fromTagResult = this.rangeIndex == 1 ? 1 : 0;
				} else {
					fromTagResult = 0;
				}
				bundle.putInt("searchNotetype", noteType);
				bundle.putInt("searchresultInt", this.rangeIndex);
				bundle.putBoolean("searchFromTagResult", fromTagResult == 1);
				bundle.putBoolean("searchHistory", false);
				bundle.putBoolean("searchKeyVisible", true);
				bundle.putBoolean("searchNotetypeKey", true);
				// The raw text is sent, while the keyword stored in the provider and file is
				// trimmed.
				bundle.putString("searchresultString", text);
				intent.putExtras(bundle);
				this.context.startActivity(intent);
				break;
			}
			case R.id.search_range: {
				Dialog dialog = new RangeDialog(this.context, tipIcons,
						new ImageChooserClickListener(this));
				dialog.show();
				int[] location = new int[2];
				// The button's top edge is taken in window coordinates, matching the dialog
				// window's positioning.
				this.root.findViewById(R.id.search_range)
						.getLocationInWindow(location);
				int height = this.root.findViewById(R.id.search_range).getHeight();
				WindowManager.LayoutParams layoutParams = dialog
						.getWindow().getAttributes();
				// With y at the button's bottom edge, the dialog
				// opens just below it, e.g. a button at y 120 with height 48 puts the dialog at
				// 168.
				layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				layoutParams.y = location[1] + height;
				dialog.getWindow().setAttributes(layoutParams);
				break;
			}
			case R.id.search_clear:
				// Setting empty text also notifies the text watcher attached in the constructor.
				this.searchEdit.setText("");
				break;
			default:
				break;
			}
	}
}
