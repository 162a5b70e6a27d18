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

/**
 * Not drawn itself: inflates search_view into root, which the host activity sets as content. This
 * object holds and wires the child views.
 */
public class SearchView extends View implements View.OnClickListener {
	protected ListView listView;
	protected EditText searchEdit;
	protected LayoutInflater inflater;
	protected ImageView rangeButton;
	protected Context context;
	protected int rangeIndex;
	protected View root;
	protected TextView bottomText;
	protected ImageView clearButton;
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	Handler handler = new SearchViewDownloadHandler(this);

	/**
	 * Indexed by rangeIndex 0 to 5. The order must match dialog_filter_range_entries and the cases
	 * in applyRange.
	 */
	static final int[] rangeIcons = { R.drawable.range_search_all, R.drawable.range_search_tags,
			R.drawable.range_search_nearhere, R.drawable.range_search_calendar,
			R.drawable.range_search_todo, R.drawable.range_search_notetype };

	/**
	 * Same order as rangeIcons; these are shown in the range picker grid.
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
		this.rangeButton = ((ImageView) this.root
				.findViewById(R.id.search_range));
		View localView = (View) this.rangeButton.getParent();
		// Posted so it runs after the current layout pass, when the parent has a size.
		localView.post(new TouchAreaExpander(this, localView));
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
			// 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the start work from a non-Activity
			// context.
			intent.addFlags(268435456);
			view.context.startActivity(intent);
			break;
		}
		case 3: {
			int version = NotepadUtils.getCalendarAppVersion(view.context);
			// Same rule as the start page: only calendar version 7 and above opens directly.
			if (version != 0 && version > 6) {
				Intent intent = new Intent();
				intent.setClassName("com.huawei.dsm.notepad.calendar",
						"com.huawei.dsm.notepad.calendar.calendar.AicoCalendarMonthActivity");
				try {
					view.context.startActivity(intent);
					Toast.makeText(view.context, view.context.getString(R.string.calendar_wait), 0).show();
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
	 * True only when some trimmed line equals the entry ignoring case, e.g. "Milk" matches "  milk
	 * ". A missing or unreadable file counts as not containing it.
	 */
	private static boolean containsHistoryEntry(File paramFile, String paramString) {
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(paramFile);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			try {
				String str;
				do {
					str = bufferedReader.readLine();
					if (str == null)
						return false;
				} while (!str.trim().equalsIgnoreCase(paramString));
				return true;
			} catch (IOException localIOException) {
				NotepadLogger.logException(null, localIOException);
				return false;
			} finally {
				try {
					bufferedReader.close();
				} catch (IOException localIOException2) {
					NotepadLogger.logException(null, localIOException2);
				}
			}
		} catch (FileNotFoundException localFileNotFoundException) {
			NotepadLogger.logException(null, localFileNotFoundException);
			return false;
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException localIOException3) {
					NotepadLogger.logException(null, localIOException3);
				}
			}
		}
	}

	protected final void setRange(int index) {
		this.rangeIndex = index;
		// An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		this.rangeButton.setImageResource(rangeIcons[index]);
		this.rangeButton.setOnClickListener(this);
	}

	protected final void setBottomText(String text) {
		this.bottomText.setText(text);
	}

	/**
	 * Only id 10 yields a dialog; any other id gets null.
	 */
	public final Dialog createDialog(int id) {
		return id == 10 ? new RangeDialog(this.context, tipIcons,
				new ImagePickerClickListener(this)) : null;
	}

	@Override
	public void onClick(View paramView) {
		// Stays -1 unless the host activity's intent carries extras.
		int i = -1;
		if (paramView != null)
			switch (paramView.getId()) {
			case R.id.search_main_logo:
				((Activity) this.context).finish();
				break;
			case R.id.search_main_searchbtn: {
				String str2 = this.searchEdit.getText().toString();
				if (TextUtils.isEmpty(str2)) {
					Toast.makeText(this.context, R.string.search_exception, 0).show();
					break;
				}
				String str1 = str2.trim();
				ContentValues localContentValues = new ContentValues();
				localContentValues.put("keyword", str1);
				localContentValues.put("search_time",
						Long.valueOf(System.currentTimeMillis()));
				ContentResolver resolver = this.context.getContentResolver();
				// Delete then insert, so a repeated keyword keeps one row with the latest
				// search_time. A failure in either step is logged and the search still goes on.
				try {
					resolver.delete(ProviderUris.searchHistoryUri,
							"keyword = ?", new String[] { str1 });
				} catch (Exception localException) {
					NotepadLogger.logException(null, localException);
				}
				ContentResolver insertResolver = this.context.getContentResolver();
				try {
					insertResolver.insert(ProviderUris.searchHistoryUri,
							localContentValues);
				} catch (Exception localException) {
					NotepadLogger.logException("DB Insert", localException);
				}
				// Also appended to the text file, which the start page falls back to and which
				// enables its clear-history menu.
				String historyEntry = str2.trim();

				OutputStreamWriter writer = null;
				try {
					File historyFile = new File(
							"/sdcard/notepad/searchHistory.txt");
					if (!historyFile.exists()) {
						historyFile.createNewFile();
					}
					// Opened in append mode. The duplicate check reads the file separately before
					// anything is written. Each entry ends with CRLF, which readLine strips.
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

				Intent localIntent = new Intent(this.context,
						SearchResultActivity.class);
				// 536870912 is FLAG_ACTIVITY_SINGLE_TOP.
				localIntent.setFlags(536870912);
				Bundle localBundle = new Bundle();
				int j;
				// searchNotetype is carried over from the host's extras. searchFromTagResult is
				// true only when extras exist and the range is 1.
				if ((this.context instanceof Activity)
						&& ((Activity) this.context).getIntent() != null
						&& ((Activity) this.context).getIntent()
								.getExtras() != null) {
					i = ((Activity) this.context).getIntent()
							.getExtras()
							.getInt("searchNotetype", -1);
					j = this.rangeIndex == 1 ? 1 : 0;
				} else {
					j = 0;
				}
				localBundle.putInt("searchNotetype", i);
				localBundle.putInt("searchresultInt", this.rangeIndex);
				localBundle.putBoolean("searchFromTagResult", j == 1);
				localBundle.putBoolean("searchHistory", false);
				localBundle.putBoolean("searchKeyVisible", true);
				localBundle.putBoolean("searchNotetypeKey", true);
				// Passes the untrimmed text, while the history stores the trimmed one.
				localBundle.putString("searchresultString", str2);
				localIntent.putExtras(localBundle);
				this.context.startActivity(localIntent);
				break;
			}
			case R.id.search_range: {
				Dialog dialog = new RangeDialog(this.context, tipIcons,
						new ImageChooserClickListener(this));
				dialog.show();
				int[] location = new int[2];
				this.root.findViewById(R.id.search_range)
						.getLocationInWindow(location);
				int height = this.root.findViewById(R.id.search_range).getHeight();
				WindowManager.LayoutParams localLayoutParams = dialog
						.getWindow().getAttributes();
				// 51 is Gravity.TOP | Gravity.LEFT. With y at the button's bottom edge, the dialog
				// opens just below it, e.g. a button at y 120 with height 48 puts the dialog at
				// 168.
				localLayoutParams.gravity = 51;
				localLayoutParams.y = location[1] + height;
				dialog.getWindow().setAttributes(localLayoutParams);
				break;
			}
			case R.id.search_clear:
				this.searchEdit.setText("");
				break;
			default:
				break;
			}
	}
}
