/*
 * Edits the reminder stored on one book record, whose id arrives in the "reminder" extra. onCreate
 * loads the stored time, pattern text and pattern enum; when none are stored it defaults to five
 * minutes from now with pattern 0. The shared calendar and remindTime hold the chosen moment. The
 * date and time pickers and the interval and repeat callback classes change them, and
 * updateDateTimeViews and updateRepeatViews refresh the labels. saveReminder moves the chosen time
 * onto the current period for the pattern, asks ReminderUtil for the next fire time, writes only
 * when something differs from the loaded values, then reschedules and optionally syncs.
 * deleteReminder cancels and clears the reminder.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.setting.ActionCallback;
import com.huawei.android.dsm.notepad.page.setting.RepeatOptionAdapter;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.DialogBuilder;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class ReminderSetting extends Activity implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    /**
     * Separately inflated list view that holds the repeat options inside operationDialog.
     */
    private View operationView;

    private View intervalView;

    private Button saveButton;
    private Button deleteButton;
    private Button backButton;

    RepeatOptionAdapter repeatAdapter;

    RepeatOptionAdapter intervalAdapter;

    /**
     * Shows the chosen remind interval.
     */
    TextView intervalText;

    private TextView repeatText;

    /**
     * Shows the chosen remind date.
     */
    private TextView dateText;

    private TextView timeText;

    Dialog operationDialog;
    
    Dialog intervalDialog;
    
    private RelativeLayout intervalLayout;

    private RelativeLayout repeatLayout;

    private LayoutInflater  inflater;

    ContentResolver contentResolver;

    /**
     * Loaded from R.array.remind_time_minutes.
     */
    int[] remindMinutes;

    private String[] monthNames;

    private String[] everyDayNames;

    /**
     * Repeat labels indexed by patternType. Entries 3 to 5 are rewritten from calendar by
     * updateRepeatViews.
     */
    ArrayList repeatItems = new ArrayList();

    ArrayList intervalItems = new ArrayList();

    Resources resources;

    /**
     * Id of the book record the reminder belongs to; 0 when the extra is missing.
     */
    int reminderId;

    /**
     * Index into repeatItems. saveReminder treats 0 as one-off, 2 as today but moved off the
     * weekend, 3 as weekly, 4 as monthly and 5 as yearly.
     */
    int patternType;

    /**
     * Whether has reminder.
     */
    boolean hasReminder;

    /**
     * Calendar to use.
     */
    Calendar calendar;

    /**
     * Remind time got from database.
     */
    long remindTime;

    /**
     * Original remind time got from database.
     */
    long originalTime = -1;

    /**
     * Remind pattern got from database.
     */
    String remindPattern;

    /**
     * Original remind pattern got from database.
     */
    int originalPatternType = -1;

    /**
     * Taken from the isSync extra; when true, save and delete also sync the book.
     */
    boolean syncEnabled;

    /**
     * Constructor description
     */
    public ReminderSetting()
    {
        super();
        hasReminder = true;
        calendar = Calendar.getInstance();
    }

    /**
     * Both callbacks hold this activity so they can change its fields when a list item is chosen.
     */
    private ActionCallback intervalListener = new ReminderIntervalCallback(this);

    private ActionCallback repeatListener = new ReminderRepeatCallback(this);

    final void updateRepeatViews()
    {
        // DAY_OF_WEEK runs from 1 to 7, hence the -1, and MONTH is 0-based. For example, Tuesday
        // (3) selects everyDayNames[2]. repeatItems must hold at least six entries.
        repeatItems.set(3, everyDayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        repeatItems.set(4, String.format(resources.getString(R.string.every_month),
                calendar.get(Calendar.DAY_OF_MONTH)));
        repeatItems.set(5, String.format(resources.getString(R.string.every_year),
                monthNames[calendar.get(Calendar.MONTH)], calendar.get(Calendar.DAY_OF_MONTH)));
        repeatAdapter.notifyDataSetChanged();
        // The repeat label shows the entry at the current patternType.
        repeatText.setText((String) repeatItems.get(patternType));
    }

    /**
     * Sets the remind time to the given number of minutes from now.
     * 
     * @param minutes
     */
    void setRemindTimeAfterMinutes(int minutes)
    {
        // For example, 30 gives the current time plus 30 minutes, and calendar is moved to match.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, minutes);
        remindTime = now.getTimeInMillis();
        calendar.setTimeInMillis(remindTime);
    }

    private void updateDateTimeViews(boolean isFuture)
    {
        // Passing true leaves the interval label untouched; passing false recomputes it from
        // remindTime.
        if (!isFuture) intervalText.setText(ReminderUtil.getRemindTimeText(remindTime));
        dateText.setText(NotepadUtils.formatDate(remindTime, "yyyy-MM-dd EE"));
        timeText.setText(NotepadUtils.formatDate(remindTime, "HH: mm"));
    }

    /**
     * Refreshes the date and time views, leaving the interval text as it is.
     */
    void refreshDateTime()
    {
        updateDateTimeViews(true);
    }

    /**
     * Shows the date picker, clamped to the years 1900 to 2100.
     */
    void showDatePicker()
    {
        // Dates before 1900 open at 1 January 1900 (day 1, month 0), dates after 2100 at 31
        // December 2100, and any other date at calendar's own day.
        int year = 1900;
        int day = 1;
        int currentYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentYear < 1900)
        {
            month = 0;
        } else if (currentYear > 2100)
        {
            month = 11;
            day = 31;
            year = 2100;
        } else
        {
            day = currentDay;
            year = currentYear;
        }
        new DatePickerDialog(this, this, year, month, day).show();
    }

    /**
     * Validates the chosen time, stores the reminder if it changed and closes the screen.
     */
    void saveReminder()
    {
        // Only a one-off reminder is rejected when its time is now or past; repeating patterns are
        // moved forward below.
        if (patternType == 0
                && remindTime - Calendar.getInstance().getTimeInMillis() <= 0L)
        {
            showToast(resources.getString(R.string.reminder_time_error));
            return;
        }
        String interval = intervalText.getText().toString();
        // Without a stored pattern text, the first interval entry is saved.
        if (remindPattern == null)
        {
            remindPattern = (String) intervalItems.get(0);
        }
        // Case 0 keeps remindTime as it is, so zeroing the seconds affects only the cases that
        // recompute remindTime from calendar.
        calendar.set(Calendar.SECOND, 0);
        Calendar now = Calendar.getInstance();
        switch (patternType)
        {
            case 0:
                break;
            case 2:
                // The chosen time of day is moved to today. Saturday adds two days of 86400000 ms
                // and Sunday adds one, so both land on Monday.
                calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                remindTime = calendar.getTimeInMillis();
                // skip the weekend
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
                {
                    remindTime = remindTime + (86400000L << 1);
                    break;
                }
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                {
                    remindTime += 86400000L;
                }
                break;
            case 3:
            {
                // The time is moved to the chosen weekday of the current week. For example, Friday
                // (6) chosen on a Tuesday (3) gives today plus 3 days; an earlier weekday gives a
                // negative offset.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int todayOfWeek = now.get(Calendar.DAY_OF_WEEK);
                calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                calendar.add(Calendar.DAY_OF_WEEK, dayOfWeek - todayOfWeek);
                remindTime = calendar.getTimeInMillis();
                break;
            }
            // Monthly keeps the chosen day of month, limited to the length of the current month,
            // and moves it to the current month and year.
            // Yearly keeps the month and day in the current year.
            case 4:
            {
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Day 1 is set before the year and month change so a day such as 31 cannot roll
                // into the next month. For example, 31 in a 28-day February becomes 28.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH,
                        Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                remindTime = calendar.getTimeInMillis();
                break;
            }
            case 5:
                calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
                remindTime = calendar.getTimeInMillis();
                break;
            default:
                // Any other pattern keeps the time of day and moves it to today.
                calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
                remindTime = calendar.getTimeInMillis();
                break;
        }
        remindTime = ReminderUtil.calculateNextRemindTime(remindTime, patternType);
        // The database is left untouched when an existing reminder keeps its loaded time and
        // pattern, but the screen still closes. For a new reminder, originalTime and
        // originalPatternType are -1 and hasReminder is false, so the values are always written.
        if (!(hasReminder && remindTime == originalTime && patternType == originalPatternType))
        {
            ContentValues values = new ContentValues();
            values.put("remind_time_long", remindTime);
            values.put("remind_validate", 1);
            values.put("remind_time_interval", interval);
            values.put("remind_pattern", remindPattern);
            values.put("remind_pattern_enum", patternType);
            // The row is written before rescheduling, so the scheduler sees the new values.
            BookDbHelper.updateBookWithSyncInfo(values, reminderId, contentResolver, null);
            ReminderUtil.rescheduleReminder(reminderId);
            showToast(resources.getString(R.string.save_success));
            if (syncEnabled)
            {
                NotepadUtils.syncBookById(reminderId, contentResolver);
            }
        }
        finish();
    }

    /**
     * Removes the reminder of the current note.
     */
    void deleteReminder()
    {
        // The scheduled alarm is cancelled first, then the stored reminder is cleared. This method
        // does not close the screen itself.
        ReminderUtil.cancelRemind(reminderId);
        ReminderUtil.clearRemind(reminderId, true);
        if (syncEnabled)
        {
            NotepadUtils.syncBookById(reminderId, contentResolver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remindersetting);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		syncEnabled = false;
		if (null != extras)
		{

			// getInt returns 0 if the extra is missing.
			reminderId = extras.getInt("reminder");
			syncEnabled = extras.getBoolean("isSync", false);
		}
		resources = getResources();
		contentResolver = getContentResolver();
		inflater = LayoutInflater.from(getApplicationContext());

		ContentValues contentValues = BookDbHelper.queryBookById(reminderId,
				contentResolver);
		Long remindLongTime = null;
		if (contentValues != null)
		{
			remindLongTime = contentValues.getAsLong("remind_time_long");
			// A null or 0 stored time counts as no reminder.
			if (remindLongTime != null && remindLongTime != 0)
			{
				hasReminder = true;
				remindTime = remindLongTime;
				originalTime = remindLongTime;
			} else
			{
				hasReminder = false;
			}
		} else
		{
			hasReminder = false;
		}
		if (!hasReminder)
		{
			// A new reminder starts five minutes from now as a one-off.
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.MINUTE, 5);
			remindTime = calendar.getTimeInMillis();
			patternType = 0;
		} else
		{
			remindPattern = contentValues.getAsString("remind_pattern");
			patternType = contentValues.getAsInteger("remind_pattern_enum");
			originalPatternType = patternType;

			// -1 means no next occurrence, and the stored time is kept in that case.
			long nextTime = ReminderUtil.calculateNextRemindTime(remindTime,
					patternType);
			if (-1 != nextTime)
				remindTime = nextTime;
			calendar.setTimeInMillis(remindTime);
		}
		remindMinutes = resources
				.getIntArray(R.array.remind_time_minutes);
		intervalView = inflater.inflate(R.layout.repeat_reminder_lv, null);

		ListView intervalListView = (ListView) intervalView
				.findViewById(R.id.repeat_reminder_listview);

		intervalText = (TextView) this.findViewById(R.id.recall_time1_interval);
		intervalLayout = (RelativeLayout) findViewById(R.id.recall_time_layout);

		intervalItems.addAll(Arrays.asList(resources
				.getStringArray(R.array.remind_time)));
		// Each dialog gets its own inflated copy of repeat_reminder_lv, because one view cannot
		// belong to two dialogs.
		intervalDialog = new DialogBuilder(this).setTitle((String) null)
				.setCustomView(intervalView).create();

		intervalAdapter = new RepeatOptionAdapter(this, intervalItems,
				intervalDialog, intervalText, intervalListener);
		intervalListView.setAdapter(intervalAdapter);

		intervalLayout.setOnClickListener(new ReminderDialogShowListener(this));

		dateText = (TextView) this.findViewById(R.id.recall_date);
		dateText.setOnClickListener(new ReminderSettingActionListener(this));

		timeText = (TextView) this.findViewById(R.id.recall_time2);
		timeText.setOnClickListener(new ReminderTimePickerListener(this));

		repeatItems.addAll(Arrays.asList(resources
				.getStringArray(R.array.repeat_reminder)));
		everyDayNames = resources.getStringArray(R.array.every_day);
		monthNames = resources.getStringArray(R.array.month);
		operationView = inflater.inflate(R.layout.repeat_reminder_lv, null);
		repeatText = (TextView) findViewById(R.id.repeate_remind_time);
		repeatLayout = (RelativeLayout) findViewById(R.id.repeat_remind_layout);

		ListView repeatListView = (ListView) operationView
				.findViewById(R.id.repeat_reminder_listview);
		operationDialog = new DialogBuilder(this)
				.setTitle(R.string.reminder_time_operation).setCustomView(
						operationView).create();

		repeatAdapter = new RepeatOptionAdapter(this, repeatItems,
				operationDialog, repeatText, repeatListener);
		repeatListView.setAdapter(repeatAdapter);

		repeatLayout.setOnClickListener(new ReminderOperationDialogListener(this));

		saveButton = (Button) findViewById(R.id.reminder_save);

		saveButton.setOnClickListener(new ReminderFinishListener(this));
		deleteButton = (Button) findViewById(R.id.reminder_delete);
		backButton = (Button) findViewById(R.id.reminder_back);

		// Delete is offered only when a reminder already exists; otherwise the button is hidden.
		if (hasReminder)
		{
			deleteButton.setOnClickListener(new ReminderRepeatActionListener(this));

		} else
		{

			deleteButton.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(new ReminderCancelListener(this));

		if (!hasReminder)
		{
			// A new reminder shows the first interval entry. The call below then passes true, so
			// that label is kept.
			intervalText.setText((String) intervalItems.get(0));
		}

		updateDateTimeViews(!hasReminder);
		// This must run after the adapters, the day and month name arrays and repeatText are set
		// up, because it uses all of them.
		updateRepeatViews();

	}

    public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth)
    {
        // The date is read from the picker view, and the time of day already in calendar is kept.
        calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
        remindTime = calendar.getTimeInMillis();
        updateDateTimeViews(false);
        // The weekday, day of month and month may have changed, so the repeat labels are rebuilt.
        updateRepeatViews();
    }

    

    /**
     * Shows a short toast.
     * 
     * @param message
     */
    private void showToast(String message)
    {
        Toast.makeText(ReminderSetting.this, message, Toast.LENGTH_SHORT)
                .show();
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // The seconds are zeroed. The date is unchanged, so the repeat labels are not rebuilt.
        calendar.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
        calendar.set(Calendar.MINUTE, view.getCurrentMinute());
        calendar.set(Calendar.SECOND, 0);
        remindTime = calendar.getTimeInMillis();
        updateDateTimeViews(false);
    }

}
