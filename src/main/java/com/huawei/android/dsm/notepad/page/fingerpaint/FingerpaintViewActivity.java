/*
 * Displays a stored finger-paint note as a slideshow of page images in a ListeningViewFlipper,
 * with gesture paging, automatic flipping, optional background music, and share or save-as
 * actions. onCreate finds the note by build time or store path and loads its row. It then fills
 * the flipper with one empty ImageView per page thumbnail, decodes only a few bitmaps up front,
 * and starts flipping. loadPageBitmap and recyclePageBitmap are package-visible paging entry
 * points that decode or free a page's bitmap by index. Export goes to ShareActivity or to an
 * external PDF activity, whose results return to onActivityResult under request codes 1 to 3;
 * playBackgroundMusic and onDestroy synchronize on the activity so a music bind cannot start after
 * destruction.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShareActivity;
import com.huawei.android.dsm.notepad.advanced.DownloadApkUtil;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.page.common.gps.GpsAddressDao;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;
import com.huawei.android.dsm.notepad.page.passwordabout.PasswordManager;
import com.huawei.android.dsm.notepad.page.setting.BackGroundMusicService;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.PageStorage;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;
import com.huawei.android.dsm.notepad.util.ShortCutUtil;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class FingerpaintViewActivity extends Activity implements View.OnClickListener{
	/**
	 * Read from the "build_time" extra. Zero makes onCreate look the note up by store path
	 * instead; the value is also what shortcut intents carry.
	 */
	long buildTime;
	String storePath;//涂鸦笔记的存储路径
	/**
	 * The left pair animates showPreviousPage; the right pair animates showNextPage and automatic
	 * flipping.
	 */
	Animation leftInAnimation;
	Animation leftOutAnimation;
	Animation rightInAnimation;
	Animation rightOutAnimation;
	/**
	 * Holds one ImageView child per page, in the same order as imagePaths, so a child index is
	 * also an imagePaths index.
	 */
	ListeningViewFlipper pageFlipper;
	private GestureDetector gestureDetector;
	SlideController slideController;
	/**
	 * Built once in onCreate and reused by the save-as menu item; its buttons reach onClick only
	 * outside trash mode.
	 */
	private Dialog saveAsDialog;//另存为对话框。
    /**
     * Created on the first showShareDialog call that needs it and reused afterwards.
     */
    Dialog shareDialog;
	/**
	 * Set before the PDF activity starts and checked again in onActivityResult, where null or a
	 * missing file counts as failure.
	 */
	String pdfPath;//保存pdf文件的地址
	File imageFile;
	/**
	 * Set when starting the PDF activity threw; onActivityResult then shows no failure toast,
	 * because the APK download has already been started.
	 */
	boolean pdfFailed;
	/**
	 * Set only by code outside this file; no method shown here reads or writes it.
	 */
	protected File swfFile;
    /**
     * Set by shareAsPdf and joined into the share text in onActivityResult case 2, together with
     * bookSubject and bookDescription.
     */
    String locationText;
    String bookSubject;
    String bookDescription;
    String swfPath;
	/**
	 * Taken from the "_id" column in onCreate and used as the key for all later database,
	 * reminder, GPS and sync calls.
	 */
	int bookId;//笔记的id
	
	/**
	 * Non-null only once playBackgroundMusic has started a bind; onDestroy unbinds it under the
	 * same lock.
	 */
	ServiceConnection musicConnection;
	/**
	 * Set under the activity lock in onDestroy. playBackgroundMusic checks it under that lock, so
	 * a bind cannot begin after destruction.
	 */
	private boolean musicDestroyed;
	/**
	 * Stays null until the service connects, so onPause and onResume check it before pausing or
	 * resuming playback.
	 */
	BackGroundMusicService musicService;
    /**
     * onResume resumes playback only while this is true.
     */
    Boolean musicPlayable = true;
	
	/**
	 * Comes from the "TrashFlag" extra. It disables page touch handling and the save-as button
	 * listeners, and selects the trash options menu.
	 */
	boolean trashMode = false;
    /**
     * Loaded in onCreate and reloaded by playBackgroundMusic. showShareDialog reads its "_id" and
     * "background_music" values, so it must be non-null by then.
     */
    ContentValues bookValues;
    
    /**
     * Filled by initViewFlipper with the sorted page thumbnail paths; loadPageBitmap decodes from
     * it by index.
     */
    private ArrayList imagePaths;
    /**
     * Selects the flipper background; it is also reported with the edit event in editBook.
     */
    private int bookType;
    TextView locationView;
    String flashPath;
    /**
     * One instance serves both delete-confirmation dialogs: the long-click menu's and the options
     * menu's.
     */
    View.OnClickListener confirmListener = new FinishAndSaveClickListener(this);
    private View.OnTouchListener flipTouchListener = new TouchListener(this);
	
	/**
	 * A negative reminder time means the note has no alarm, so the alarm row is hidden; otherwise
	 * the row shows the formatted time.
	 */
	private void updateAlarmView() {
	    TextView alermTextView = (TextView) findViewById(R.id.alarm_tv);
	    LinearLayout alermLayout = (LinearLayout) findViewById(R.id.alarm_layout);
	    Long alarmTime = ReminderUtil.getRemindTimeByNoteId((long) bookId);
	    if (alarmTime < 0L)
	      alermLayout.setVisibility(View.GONE);
	    else
	    {
	      alermLayout.setVisibility(View.VISIBLE);
	      alermTextView.setText(NotepadUtils.formatTime(alarmTime));
	    }
	}

	/**
	 * Handed to the image-share progress dialog and to the PDF APK download, so both report back
	 * on the main thread.
	 */
	Handler mainHandler = new FingerpaintViewHandler(this);
	
	/**
	 * Indexes outside the flipper's children are ignored. A page is decoded only when its view has
	 * no bitmap or a recycled one, so repeated calls for an already loaded page cost nothing.
	 */
	final void loadPageBitmap(int pageIndex)
	{
		if ((pageIndex >= 0) && (pageIndex <= this.pageFlipper.getChildCount() - 1))
		{
			ImageView view = (ImageView)this.pageFlipper.getChildAt(pageIndex);
			if (view != null)
			{
				Drawable drawable = view.getDrawable();
				Bitmap bm = ((BitmapDrawable)drawable).getBitmap();
				if ((bm == null) || (bm.isRecycled()))
				{
					String imagePath = (String)this.imagePaths.get(pageIndex);
					
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// The decode target width is the screen width but never below 480. A
					// 320-pixel-wide screen decodes at 480; a 720-pixel one decodes at 720.
					int width = 480;
					if (metrics.widthPixels > 480)
					{
						width = metrics.widthPixels;
					}
					Bitmap bitmap = BitmapDecoder.decodeSampled(imagePath, width, 0);
					if (bitmap != null)
					{
						// The decoded bitmap is installed through fitBitmapToScreen so that it is
						// scaled and centred the same way as after a configuration change.
						fitBitmapToScreen(view, bitmap);
					}
				}
			}
		}
	}
	
	/**
	 * With Intent.FLAG_ACTIVITY_CLEAR_TOP an existing ShareActivity above this one in
	 * the task is reused rather than stacked.
	 */
	final void shareBook(int type, String bookContent, ArrayList imagePaths, String bookId) {
	    Intent intent =new Intent(FingerpaintViewActivity.this, ShareActivity.class);
	    intent.putExtra("type", type);
	    intent.putExtra("bookContent", bookContent);
	    intent.putExtra("bookId", bookId);
	    intent.putStringArrayListExtra("imagePaths", imagePaths);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    FingerpaintViewActivity.this.startActivity(intent);
	}
	
	/**
	 * Scales the bitmap to the screen width, shrinks it further if it is then taller than the
	 * screen minus the status bar, and centres it with a translate. Example: on a 480x800 screen
	 * with a 38-pixel status bar, 762 pixels remain. A 480x1000 image gets scale 1, height 1000 >
	 * 762, so scale becomes 762/1000 = 0.762 and height 762. Then dx = (480 - 365.76) / 2 = 57.12
	 * and dy = 0.
	 */
	private void fitBitmapToScreen(ImageView view, Bitmap bitmap)
	{
		Matrix matrix = new Matrix();
		
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		int statusBarHeight = getStatusBarHeight();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float scale = dm.widthPixels/(imageWidth * 1f);
		float targetHeight = scale * imageHeight;
		if (targetHeight > dm.heightPixels - statusBarHeight)
		{
			scale = (dm.heightPixels - statusBarHeight) / targetHeight * scale;
			targetHeight = scale * imageHeight;
		}
		matrix.setScale(scale, scale);
		
		float dx = (dm.widthPixels - scale * imageWidth) / 2;
		float dy = (dm.heightPixels - statusBarHeight - targetHeight) / 2;

		matrix.postTranslate(dx, dy);
		view.setImageMatrix(matrix);
		// MATRIX scale type is needed, or the ImageView would ignore the matrix set above and
		// apply its own scaling.
		view.setScaleType(ImageView.ScaleType.MATRIX);
		view.setImageBitmap(bitmap);
	}
	
	/**
	 * Lists the long-click actions from a string array. The chosen position goes to a
	 * ChoiceClickListener bound to this activity.
	 */
	void showLongClickMenu(Activity context)
	{
		String[] items = getResources().getStringArray(R.array.common_book_long_click_menu);
		new AlertDialog.Builder(context).setItems(items, new ChoiceClickListener(this)).show();
	}
	
	/**
	 * Runs LoadStorePathTask behind a cancelable progress dialog, and ShareImageCallback receives
	 * the outcome on mainHandler.
	 */
	void shareAsImage(ContentValues values)
	{
		LoadStorePathTask shareImage = new LoadStorePathTask(this, values);
		ShareImageCallback shareImageCallback = new ShareImageCallback(this, values);
		NotepadUtils.showProgressDialogCancelable(this, getResources().getString(R.string.backgroud_job_title), getResources().getString(R.string.pintu_generating_image), shareImage, shareImageCallback, this.mainHandler, false);
	}
	
	/**
	 * Reloads the note row first, so a music setting saved since onCreate is used. The path is
	 * storePath followed directly by the stored file name, with no separator added here.
	 */
	void playBackgroundMusic(Handler handler)
	{
		this.bookValues = BookDbHelper.queryBookById((long) this.bookId, getContentResolver());
		if (this.bookValues != null)
		{
			String music = this.bookValues.getAsString("background_music");
			if (!TextUtils.isEmpty(music))
			{
				String musicPath = this.storePath + music;
				// .aif music is reported to the handler before the service is bound
				if (".aif".equalsIgnoreCase(FileManager.getFileExtension(musicPath)))
				{
					Message message = new Message();
					message.what = 0;
					handler.sendMessageDelayed(message, 0L);
				}
				// Shares the activity lock with onDestroy. If onDestroy has already run, returning
				// here stops a connection from being bound that nothing would ever unbind.
				synchronized (this)
				{
					if (this.musicDestroyed) {
						return;
					}
					this.musicConnection = new ServiceConnectionListener(this);
					Intent intent = new Intent();
					intent.setClass(this, BackGroundMusicService.class);
					intent.putExtra("fullpath", musicPath);
					// BIND_AUTO_CREATE has the bind create the service
					// itself.
					bindService(intent, this.musicConnection, BIND_AUTO_CREATE);
				}
			}
		}
	}
	
	/**
	 * Note types 6 and 9 get a black background; every other type gets white. Each page first gets
	 * an empty ImageView, and only a few pages are decoded.
	 */
	private void initViewFlipper()
	{
		this.pageFlipper = ((ListeningViewFlipper)findViewById(R.id.view_flipper));
		if ((6 == this.bookType) || (9 == this.bookType)) {
			this.pageFlipper.setBackgroundColor(Color.BLACK);
        } else {
        	this.pageFlipper.setBackgroundColor(Color.WHITE);
        }
        if (!this.trashMode) {
            this.pageFlipper.setOnTouchListener(flipTouchListener);
        }
        this.imagePaths = FileManager.listSortedPageThumbnails(this.storePath, bookId);
        int size = this.imagePaths.size();
        for (int index = 0; index < size; index++)
        {
          ListeningViewFlipper flipper = this.pageFlipper;
          this.imagePaths.get(index);
          ImageView imageView = new ImageView(this);
          imageView.setImageBitmap(null);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
          imageView.setLayoutParams(params);
          flipper.addView(imageView);
        }
        // With more than five pages, only the first three and the last two are decoded: the pages
        // next to the start in both directions, since flipping wraps from the last child to the
        // first. For example, 8 pages load indexes 6, 7, 0, 1 and 2. Five or fewer pages are all
        // decoded.
        if (size > 5)
        {
          loadPageBitmap(size - 2);
          loadPageBitmap(size - 1);
          loadPageBitmap(0);
          loadPageBitmap(1);
          loadPageBitmap(2);
        }
        else
        {
          for (int j = 0; j < size; j++)
        	  loadPageBitmap(j);
        }
        
        // The listener is attached after the children exist, so it never sees a flipper without
        // pages.
        this.pageFlipper.setListener(new FlipperPageListener(this));
    }
	
	/**
	 * Indexes outside the children are ignored. The view is cleared before the bitmap is recycled,
	 * so it never draws a recycled bitmap.
	 */
	void recyclePageBitmap(int pageIndex)
	{
		if ((pageIndex >= 0) && (pageIndex <= this.pageFlipper.getChildCount() - 1))
		{
			ImageView view = (ImageView)this.pageFlipper.getChildAt(pageIndex);
			if (view != null)
			{
				Bitmap bm = ((BitmapDrawable)view.getDrawable()).getBitmap();
				view.setImageBitmap(null);
				if ((bm != null) && (!bm.isRecycled()))
				{
					bm.recycle();
				}
			}
		}
	}
	
	/**
	 * Starts the external PDF converter under request code 2; onActivityResult shares the file if
	 * it was written. If the converter cannot be started, the exception path marks pdfFailed and
	 * starts the APK download instead.
	 */
	void shareAsPdf(ContentValues values)
	{
		this.pdfFailed = false;
		this.pdfPath = null;
		try
		{
			this.bookDescription = values.getAsString("description");
			// The trailing space separates the subject from the description when onActivityResult
			// joins them into the share text.
			this.bookSubject = values.getAsString("subject") + " ";
			this.locationText = this.locationView.getText().toString();
			if (TextUtils.isEmpty(this.locationText)) {
				this.locationText = "";
			} else {
				// A non-empty location goes on its own line after a localized label; an empty one
				// adds nothing.
				this.locationText = "\n" + getString(R.string.share_location) + this.locationText;
			}
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.huawei.dsm.notepad.pdf", "com.huawei.dsm.notepad.pdf.TransformPDFActivity"));
			this.pdfPath = FileManager.createTempPdfPath(this);
			// Without a temporary path there is nowhere to write the PDF, so only a toast is shown
			// and no activity starts.
			if (this.pdfPath == null)
			{
				Toast.makeText(this, getString(R.string.transform_as_pdf_failed), Toast.LENGTH_LONG).show();
			}
			else
			{
				intent.putExtra("pdf_path", this.pdfPath);
				String[] pagePaths = FileManager.listPageThumbnailPaths(this.storePath);
				if (pagePaths != null)
				{
					intent.putExtra("image_paths", pagePaths);
					// Pages are always sent at a fixed 480x800 page size, whatever the screen
					// size.
					intent.putExtra("page_width", 480);
					intent.putExtra("page_height", 800);
					startActivityForResult(intent, 2);
				}
			}
		}
		catch (Exception e)
		{
			this.pdfFailed = true;
			DownloadApkUtil.downloadApk(this, "Android_DSM_Trans_PDF_apk", this.mainHandler);
		}
	}
	
	/**
	 * The animations are set before each step because the flipper uses whichever pair was set
	 * last. Going forward and automatic flipping use the right pair, going back uses the left
	 * pair.
	 */
	final void showNextPage() {
	    this.pageFlipper.setInAnimation(rightInAnimation);
	    this.pageFlipper.setOutAnimation(rightOutAnimation);
	    this.pageFlipper.showNext();
	}

	final void showPreviousPage() {
	    this.pageFlipper.setInAnimation(leftInAnimation);
	    this.pageFlipper.setOutAnimation(leftOutAnimation);
	    this.pageFlipper.showPrevious();
	}

	final void startFlipping() {
	    this.pageFlipper.setInAnimation(rightInAnimation);
	    this.pageFlipper.setOutAnimation(rightOutAnimation);
	    this.pageFlipper.startFlipping();
	  }
	
	/**
	 * Dispatches on menu position: 0 edit, 1 share, 2 delete with confirmation, 3 reminder, 4 copy
	 * text, 5 shortcut. Any other value does nothing.
	 */
	void onLongClickMenuItemSelected(int which)
	{
		switch (which)
		{
		case 0:
			editBook();
			break;
		case 1:
			showShareDialog();
			break;
		case 2:
			Dialog deleteDialog = new DialogBuilder(this)
					.setTitle(R.string.home_delete_book_dialog_title)
					.setMessage(R.string.home_delete_book_dialog_message3)
					.setPositiveButton(R.string.confirm, this.confirmListener)
					.setNegativeButton(R.string.save_page_dialog_neutral, null).show();
			// The dialog width is set to the dialog_width dimension after show(), through the
			// window attributes; the other dialogs here do the same.
			WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
			params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
			deleteDialog.getWindow().setAttributes(params);
			break;
		case 3:
			Intent setAlert = new Intent(this, ReminderSetting.class);
			setAlert.putExtra("reminder", this.bookId);
			// Request code 1 makes onActivityResult refresh the alarm row after the reminder
			// screen closes.
			startActivityForResult(setAlert, 1);
			break;
		case 4:
			ContentValues book = BookDbHelper.queryBookById((long) this.bookId, getContentResolver());
			if (book != null)
			{
				// Copies the subject and the description as two lines; nothing is copied if the
				// row cannot be read.
				String text = book.getAsString("subject") + "\n" + book.getAsString("description");
				((ClipboardManager) getSystemService("clipboard")).setText(text);
				Toast.makeText(this, R.string.copy_book_all_text_success, Toast.LENGTH_SHORT).show();
			}
			break;
		case 5:
			Intent intent = new Intent();
			intent.putExtra("build_time", this.buildTime);
			// The shortcut identifies the note by its build time, which onCreate uses for lookup
			// when it is non-zero.
			ShortCutUtil.installShortcut(this, intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs LoadSwfPathTask behind a non-cancelable progress dialog. ShareSwfCallback handles the
	 * result, and SwfCancelListener handles failure.
	 */
	void shareAsFlash(ContentValues values)
	{
		LoadSwfPathTask shareFlash = new LoadSwfPathTask(this, values);
		ShareSwfCallback shareFlashCallback = new ShareSwfCallback(this, values);
		SwfCancelListener shareFlashFailed = new SwfCancelListener(this);
		NotepadUtils.showProgressDialog(this,
				getResources().getString(R.string.transform_swf_dialog_title),
				getResources().getString(R.string.transform_swf_dialog_message),
				shareFlash, shareFlashCallback,
				new Handler(), shareFlashFailed);
	}
	
	/**
	 * Opens the editor only when the sync manager's status check for this note passes. The
	 * displayed page is sent 1-based: child 2 is sent as page 3. The view activity finishes so it
	 * does not stay behind the editor.
	 */
	final void editBook(){
		if(NoteServerSyncManager.getInstance().checkStatus(Integer.toString(this.bookId), null, 0))
		{
			int currentPageIndex = this.pageFlipper.getDisplayedChild() + 1;
			MonitorEventInfo.getInstance().addEventInfo(1, this.bookType, "");
			Intent intent = new Intent(this, FingerpaintActivity.class);
			Bundle bundle = getIntent().getExtras();
			// The original launch extras are copied first, so the explicit values put after them
			// override any keys they share.
			intent.putExtras(bundle);
			intent.putExtra("displayedPage", currentPageIndex);
			intent.putExtra("notebook_id", this.bookId);
			intent.putExtra("store_path", this.storePath);
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * With no background music and at most one page, the note is shared directly as type 0 text
	 * plus images. Otherwise a share-as dialog offers image, PDF and flash. Its click listeners
	 * are attached again on every call, and its PPT row and second divider stay hidden.
	 */
	final void showShareDialog() {
	    int imageCount = PageStorage.getPageCount(bookValues.getAsInteger("_id").intValue(), getContentResolver());
	    if ((TextUtils.isEmpty(bookValues.getAsString("background_music"))) && (imageCount <= 1)) {
	    	   ContentValues book = bookValues;

	           int type = 0;
	           ArrayList imagePaths = FileManager.listPageThumbnails(book.getAsString("store_path"));
	           String bookDescription = book.getAsString("description");
	           String bookSubject = book.getAsString("subject") + " ";
	           String bookLocation = locationView.getText().toString();
	           if (TextUtils.isEmpty(bookLocation))
	             bookLocation = "";
	             else {
	               bookLocation = "\n" + getString(R.string.share_location) + bookLocation;
	            }
	            // The share text is the localized share prefix, the subject with its trailing
	            // space, the description, and an optional location line.
	            String bookContent = getString(R.string.share_text) + bookSubject + bookDescription + bookLocation;
	            Intent intent = new Intent(FingerpaintViewActivity.this, ShareActivity.class);
	            intent.putExtra("type", type);
	            intent.putExtra("bookContent", bookContent);
	            intent.putStringArrayListExtra("imagePaths", imagePaths);
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	          
	            startActivity(intent);
	    } else {
	        if (shareDialog == null) {
	            View saveAsView = LayoutInflater.from(this).inflate(R.layout.save_as_view, null);
	            saveAsView.findViewById(R.id.line_two).setVisibility(View.GONE);
	            saveAsView.findViewById(R.id.save_as_ppt).setVisibility(View.GONE);
	            shareDialog = new DialogBuilder(this)
	                .setTitle(R.string.share_as)
	                .setCustomView(saveAsView)
	                .create();
	        }
	        shareDialog.findViewById(R.id.save_as_img).setOnClickListener(new ShareImageClickListener(this));
	        shareDialog.findViewById(R.id.save_as_pdf).setOnClickListener(new SharePdfClickListener(this));
	        shareDialog.findViewById(R.id.save_as_flash).setOnClickListener(new ShareFlashClickListener(this));
	        shareDialog.show();
	        android.view.WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
	        params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
	        shareDialog.getWindow().setAttributes(params);
	    }
	  }
	
	private boolean shouldRedirectToEditor()
	{
		// Only a note opened by its store path can be checked; the list opens notes by build time.
		String path = getIntent().getStringExtra("store_path");
		// Returns true only when a "store_path" extra exists and FileManager reports its page
		// directory empty; both onCreate and onResume then hand the note to the editor.
		return !TextUtils.isEmpty(path) && FileManager.isPageDirEmpty(path);
	}
	
	/**
	 * Reads the status bar height by reflection on the internal dimen class. Any failure is logged
	 * and yields 0, so fitBitmapToScreen then uses the full screen height.
	 */
	private int getStatusBarHeight()
	{
		int statusBarHeight = 0;
		Rect frame = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(frame);
		try
		{
			Class dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimens = dimenClass.newInstance();
			Field field = dimenClass.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(dimens).toString());
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		catch (Exception e)
		{
			NotepadLogger.logException(null, e);
		}
		return statusBarHeight;
	}
	
	/**
	 * Code 1 refreshes the alarm row, code 2 shares a converted PDF, and code 3 confirms a saved
	 * PDF. Other codes are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		default:
			break;
		case 1:
			updateAlarmView();
			break;
		case 2:
			if ((RESULT_OK == resultCode) && (this.pdfPath != null) && (new File(this.pdfPath).exists()))
			{
				String shareText = getString(R.string.share_text) + this.bookSubject + this.bookDescription + this.locationText;
				new ArrayList().add(new File(this.pdfPath));
				ArrayList pdfs = new ArrayList();
				pdfs.add(this.pdfPath);
				// The PDF is handed to ShareActivity as type 1 with the subject, description and
				// location text built by shareAsPdf.
				shareBook(1, shareText, pdfs, String.valueOf(this.bookId));
			}
			else
			{
				// When starting the converter threw, the APK download is already under way, so no
				// failure toast is added.
				if (this.pdfFailed) {
					return;
				}
				Toast.makeText(this, getString(R.string.save_as_pdf_failed), Toast.LENGTH_LONG).show();
			}
			break;
		// Save-as PDF: success shows the saved file path.
		case 3:
			if ((RESULT_OK == resultCode) && (this.pdfPath != null) && (new File(this.pdfPath).exists()))
			{
				String toastText = getString(R.string.save_as_pdf_success) + this.pdfPath;
				Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
			}
			else
			{
				if (this.pdfFailed) {
					return;
				}
				Toast.makeText(this, getString(R.string.save_as_pdf_failed), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
	
	/**
	 * Disables the sync manager and then syncs this note before leaving.
	 */
	public void onBackPressed()
	{
		NoteServerSyncManager.getInstance().setEnabled(false);
		NotepadUtils.syncBookById(this.bookId, getContentResolver());
		super.onBackPressed();
	}
	
	/**
	 * Handles the save-as dialog buttons; each one dismisses the dialog before starting its work.
	 */
	public void onClick(View v)
	{
		if (v == null) {
			return;
		}
		switch (v.getId())
		{
		case R.id.save_as_img:
			this.saveAsDialog.dismiss();
			LoadStorePathFromActivityTask onSaveImage = new LoadStorePathFromActivityTask(this);
			SaveImageResultCallback onSaveImageFailed = new SaveImageResultCallback(this);
			// Saving as an image runs behind a cancelable progress dialog. SaveImageResultCallback
			// receives the outcome.
			NotepadUtils.showProgressDialogCancelable(this, getResources().getString(R.string.backgroud_job_title), getResources().getString(R.string.pintu_generating_image), onSaveImage, onSaveImageFailed, new Handler(), false);
			break;
		case R.id.save_as_pdf:
			this.saveAsDialog.dismiss();
			this.pdfFailed = false;
			this.pdfPath = null;
			try
			{
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.huawei.dsm.notepad.pdf", "com.huawei.dsm.notepad.pdf.TransformPDFActivity"));
				String dirPath = NotepadUtils.getSaveAsDir(this);
				// Without a save-as directory the method returns silently, and pdfPath stays null.
				if (dirPath == null) {
					return;
				}
				String resName = BookDbHelper.subjectById(bookId, getContentResolver());
				// The note's subject becomes the file name unless it is empty or not a valid file
				// name; a timestamp is used then. uniqueFileName keeps an existing file in that
				// directory from being reused.
				if ((TextUtils.isEmpty(resName)) || (!FileManager.isValidFileName(resName))) {
					resName = FileManager.createTimeStamp();
				}
				String pdfFileName = FileManager.uniqueFileName(dirPath, resName + ".pdf");
				this.pdfPath = (dirPath + File.separator + pdfFileName);
				intent.putExtra("pdf_path", this.pdfPath);
				String[] imagePaths = FileManager.listPageThumbnailPaths(this.storePath);
				if (imagePaths == null) {
					return;
				}
				intent.putExtra("image_paths", imagePaths);
				intent.putExtra("page_width", 480);
				intent.putExtra("page_height", 800);
				// Request code 3 makes onActivityResult report the saved path rather than share
				// it.
				startActivityForResult(intent, 3);
			}
			catch (Exception e)
			{
				this.pdfFailed = true;
				DownloadApkUtil.downloadApk(this, "Android_DSM_Trans_PDF_apk", this.mainHandler);
			}
			break;
		case R.id.save_as_ppt:
			this.saveAsDialog.dismiss();
			Toast.makeText(this, getString(R.string.function_not_complete), Toast.LENGTH_SHORT).show();
			break;
		case R.id.save_as_flash:
			this.saveAsDialog.dismiss();
			Handler handler = new Handler();
			// The same Handler goes both to the task and to the progress dialog, with this
			// activity as the task's third argument.
			SaveFlashTask onTransformSuccess = new SaveFlashTask(this, handler, this);
			FlashCancelListener onTransformFailed = new FlashCancelListener(this);
			NotepadUtils.showProgressDialog(this,
					getResources().getString(R.string.transform_swf_dialog_title),
					getResources().getString(R.string.transform_swf_dialog_message),
					onTransformSuccess, null,
					handler, onTransformFailed);
			break;
		}
	}
	
	/**
	 * Display metrics change with rotation, so every page that already has a bitmap is refitted.
	 * The loop stops at the first missing child.
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		for (int i = 0; i < this.pageFlipper.getChildCount(); i++)
		{
			ImageView imageView = (ImageView)this.pageFlipper.getChildAt(i);
			if (imageView == null) {
				break;
			}
			Drawable drawable = imageView.getDrawable();
			Bitmap bm = ((BitmapDrawable)drawable).getBitmap();
			if (bm != null) {
				fitBitmapToScreen(imageView, bm);
			}
		}
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Order matters here. The redirect check runs before any layout is set. The note is found by
	 * build time or store path, the views and dialogs are built, the flipper is filled, the
	 * animations are loaded, and only then does flipping start.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (shouldRedirectToEditor()) {
			Intent intent = new Intent(this, FingerpaintActivity.class);
			Bundle bundle = getIntent().getExtras();
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			return;
		}
		this.trashMode = getIntent().getBooleanExtra("TrashFlag", false);
		setContentView(R.layout.fingerpaint_view);
		
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle bundle = intent.getExtras();
			// Without extras the type reported is -1.
			int type = bundle != null ? bundle.getInt("type", -1) : -1;
			NotepadUtils.reportNumericInput(intent.getAction(), type);
			if (bundle != null)
			{
				this.buildTime = bundle.getLong("build_time", 0);
				ContentValues bookContent;
				// A zero build time, such as a missing extra, means the note is found by its
				// "store_path" extra instead.
				if (this.buildTime == 0)
				{
					String path = getIntent().getStringExtra("store_path");
					bookContent = BookDbHelper.queryBookByStorePath(path, getContentResolver());
				}
				else
				{
					bookContent = BookDbHelper.queryBookByBuildTime(this.buildTime, getContentResolver());
				}
				// Without a matching row the screen cannot show anything, so it finishes with a
				// data-error toast.
				if (bookContent == null)
				{
					finish();
					Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
					return;
				}
				bookId = bookContent.getAsInteger("_id");
				bookType = bookContent.getAsInteger("type");
				storePath = bookContent.getAsString("store_path");
				// Passes the store path to FingerpaintActivity through a static setter.
				FingerpaintActivity.setStorePath(storePath);
			}
		}
		this.bookValues = BookDbHelper.queryBookById((long) bookId, getContentResolver());
		int result = 1;
		if (this.bookValues == null)
		{
			Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_SHORT).show();
			result = 0;
		}
		if (result == 0)
		{
			finish();
		}
		
		updateAlarmView();
		
		this.locationView = ((TextView)findViewById(R.id.gps_tv));
		LinearLayout gpsLayout = (LinearLayout)findViewById(R.id.gps_layout);
		// The location row appears only when a GPS record with a non-empty address exists. A
		// record with an empty address hides it, and with no record the layout is left as it is.
		ContentValues gpsValues = GpsAddressDao.findByBookId(Integer.valueOf(bookId), getContentResolver());
		if (gpsValues != null)
		{
			String address = gpsValues.getAsString("address");
			if (!TextUtils.isEmpty(address))
			{
				gpsLayout.setVisibility(View.VISIBLE);
				// The address is wrapped in underline tags so it reads as tappable.
				// ShareClickListener receives the stored latitude and longitude.
				Spanned spanned = Html.fromHtml("<u>" + address + "</u>");
				this.locationView.setText(spanned);
				String degree = gpsValues.getAsString("Latitude");
				String amount = gpsValues.getAsString("mLongitude");
				gpsLayout.setOnClickListener(new ShareClickListener(this, degree, amount));
			}
			else
			{
				gpsLayout.setVisibility(View.GONE);
			}
		}
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View saveAsView = layoutInflater.inflate(R.layout.save_as_view, null);
		// In trash mode the save-as buttons get no listeners, so tapping them does nothing.
		if (!this.trashMode)
		{
			saveAsView.findViewById(R.id.save_as_img).setOnClickListener(this);
			saveAsView.findViewById(R.id.save_as_pdf).setOnClickListener(this);
			saveAsView.findViewById(R.id.save_as_ppt).setOnClickListener(this);
			saveAsView.findViewById(R.id.save_as_flash).setOnClickListener(this);
		}
		saveAsView.findViewById(R.id.line_two).setVisibility(View.GONE);
        saveAsView.findViewById(R.id.save_as_ppt).setVisibility(View.GONE);
		this.saveAsDialog = new DialogBuilder(this)
				.setTitle(R.string.homepage_save_as)
				.setCustomView(saveAsView).create();
		
		// Receives every touch event the activity itself gets, through onTouchEvent; double taps
		// go to DoubleTapListener.
		this.gestureDetector = new GestureDetector(new GestureListener(this));
		this.gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
		
		initViewFlipper();
		
		this.slideController = ((SlideController)findViewById(R.id.slide_controller));
		SlideListener controller = new SlideListener(this);
		this.slideController.setPlayer(controller);
		
		// The animations must be loaded before startFlipping below, which sets the right pair on
		// the flipper.
		this.leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
		this.leftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);
		this.rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
		this.rightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
	    
	    // Music loading runs on its own thread. Flipping starts right away without waiting for it.
	    new Thread(new MusicLoadRunnable(this)).start();
	    startFlipping();
	}
	
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		if (this.trashMode) {
			getMenuInflater().inflate(R.menu.trash_view_menu, menu);
		} else {
			getMenuInflater().inflate(R.menu.fingerpaint_view_menu, menu);
		}
		return true;
	}
	
	/**
	 * Takes the same lock as playBackgroundMusic. Once the flag is set, no new bind can start, and
	 * an existing bind is released.
	 */
	protected void onDestroy()
	{
		synchronized (this) {
			this.musicDestroyed = true;
			if (this.musicConnection != null) {
				unbindService(this.musicConnection);
			}
		}
		super.onDestroy();
	}
	
	/**
	 * The handled items still fall through to the superclass, and its result is what is returned.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.common_menu_alarm:
			Intent setAlert = new Intent(this, ReminderSetting.class);
			setAlert.putExtra("reminder", this.bookId);
			startActivityForResult(setAlert, 1);
			break;
		case R.id.common_menu_edit:
			editBook();
			break;
		case R.id.common_menu_save_as:
			if (this.saveAsDialog != null)
			{
				this.saveAsDialog.show();
				WindowManager.LayoutParams params = this.saveAsDialog.getWindow().getAttributes();
				params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
				this.saveAsDialog.getWindow().setAttributes(params);
			}
			break;
		case R.id.common_menu_password:
			ContentValues book = BookDbHelper.queryBookById(Long.valueOf(bookId), getContentResolver());
			if (book != null)
			{
				String password = book.getAsString("password");
				if (TextUtils.isEmpty(password)) {
					PasswordManager.showSetPasswordDialog(getLayoutInflater(), this, bookId, getContentResolver());
				} else {
					PasswordManager.showChangeDialog(this, getLayoutInflater(), bookId, getContentResolver());
				}
			}
			break;
		case R.id.common_menu_share:
			showShareDialog();
			break;
		case R.id.common_menu_shortcup:
			Intent intent = new Intent();
			intent.putExtra("build_time", this.buildTime);
			ShortCutUtil.installShortcut(this, intent);
			break;
		// Confirming trash deletion goes to ResultOkClickListener, and confirming restore goes to
		// ResultCancelClickListener.
		case R.id.trash_menu_delete:
			Dialog deleteDialog = new DialogBuilder(this)
					.setTitle(R.string.publishblog_dialog_title)
					.setMessage(R.string.waste_basket_confirm_clear)
					.setPositiveButton(R.string.confirm, new ResultOkClickListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			WindowManager.LayoutParams clearParams = deleteDialog.getWindow().getAttributes();
			clearParams.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
			deleteDialog.getWindow().setAttributes(clearParams);
			break;
		case R.id.common_menu_delete:
			Dialog dialog = new DialogBuilder(this)
					.setTitle(R.string.home_delete_book_dialog_title)
					.setMessage(R.string.home_delete_book_dialog_message3)
					.setPositiveButton(R.string.confirm, this.confirmListener)
					.setNegativeButton(R.string.save_page_dialog_neutral, null).show();
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
			dialog.getWindow().setAttributes(params);
			break;
		case R.id.trash_menu_restore:
			Dialog restoreDialog = new DialogBuilder(this)
					.setTitle(R.string.publishblog_dialog_title)
					.setMessage(R.string.waste_basket_confirm_restore)
					.setPositiveButton(R.string.confirm, new ResultCancelClickListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			WindowManager.LayoutParams resoreParams = restoreDialog.getWindow().getAttributes();
			resoreParams.width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
			restoreDialog.getWindow().setAttributes(resoreParams);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Pauses playback only when the music service has connected.
	 */
	protected void onPause()
	{
		if (this.musicService != null) {
			this.musicService.pausePlayback();
		}
		super.onPause();
	}
	
	/**
	 * If the slideshow was flipping when saved, the flipping started by onCreate is left running.
	 * Otherwise flipping stops and the saved page is shown again.
	 */
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
	    Boolean flipping = savedInstanceState.getBoolean("current_flipper_state");
	    int index =savedInstanceState.getInt("current_slide_index");

	    String state = "Is flipping: " + flipping + ", current slide index: " + index;

	    NotepadLogger.writeLog("FingerpaintViewActivity", state);
	    if (!flipping.booleanValue())
	    {
	        pageFlipper.stopFlipping();
	        pageFlipper.setDisplayedChild(index);
	    }
	    super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * Checks the redirect again, because the note's pages may have been removed while this screen
	 * was in the background. The method goes on after finish(), so music may still resume.
	 */
	protected void onResume()
	{
		if (shouldRedirectToEditor()) {
			Intent intent = new Intent(this, FingerpaintActivity.class);
			Bundle bundle = getIntent().getExtras();
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		if ((this.musicService != null) && (this.musicPlayable)) {
			this.musicService.resumePlayback();
		}
		super.onResume();
	}
	
	/**
	 * These keys must match the ones onRestoreInstanceState reads.
	 */
	protected void onSaveInstanceState(Bundle outState)
	{
	    outState.putBoolean("current_flipper_state", this.pageFlipper.isFlipping());
	    outState.putInt("current_slide_index", this.pageFlipper.getDisplayedChild());

	    super.onSaveInstanceState(outState);
	}
	
	/**
	 * Every touch the activity receives goes only to the gesture detector, whose result decides
	 * whether the event counts as handled.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		return this.gestureDetector.onTouchEvent(event);
	}
}
