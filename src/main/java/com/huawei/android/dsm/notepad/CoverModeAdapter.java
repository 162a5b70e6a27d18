/*
 * Binds note rows to a grid of cover cells, each with a cover image, a pinned marker, the subject,
 * a time and an optional selection checkbox. Selected rows live in the base class's rows list,
 * which toggleSelection, RowClickListener and SelectionChangeListener all edit so that each
 * checkbox and the list stay in step. A static sortMode, shared by every instance, picks which
 * timestamp each cell shows.
 */
package com.huawei.android.dsm.notepad;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.Calendar;
import java.util.List;

public final class CoverModeAdapter extends BaseBookAdapter
{
	/**
	 * Value 1 shows build_time; any other value shows modify_time.
	 */
	private static int sortMode = 0;
	private Calendar calendar;

	public CoverModeAdapter(Context context, List items, List rows)
	{
		super(context, items, rows);
		calendar = Calendar.getInstance();
		float density = this.context.getResources().getDisplayMetrics().density;
		// Converts 67 dp to pixels, adding 0.5 before the int cast to round; at density 2.0 this
		// is 134.5, cast to 134.
		coverWidth = (int) (density * 67F + 0.5F);
	}

	public static void setSortMode(int v)
	{
		sortMode = v;
	}

	/**
	 * Flips membership of selValues in rows, matched by equals, and sets the checkbox found inside
	 * selView to match.
	 */
	public final void toggleSelection(ContentValues selValues, View selView)
	{
		CheckBox checkbox = (CheckBox) selView.findViewById(R.id.select);
		if (rows.contains(selValues))
		{
			rows.remove(selValues);
			checkbox.setChecked(false);
		} else
		{
			rows.add(selValues);
			checkbox.setChecked(true);
		}
	}

	@Override
	protected final void bindDefaultCover(ContentValues values, ImageView cover)
	{
		// Maps the note type to a default cover; types 6 and 9 share one drawable, and any other
		// type sets no background.
		int type = values.getAsInteger("type").intValue();
		switch (type)
		{
		default:
			break;

		case 8:
			cover.setBackgroundResource(R.drawable.notepad_gif);
			break;

		case 0:
			cover.setBackgroundResource(R.drawable.notepad_common);
			break;

		case 1:
			cover.setBackgroundResource(R.drawable.notepad_takepicture);
			break;

		case 2:
			cover.setBackgroundResource(R.drawable.notepad_camera);
			break;

		case 3:
			cover.setBackgroundResource(R.drawable.notepad_record);
			break;

		case 4:
			cover.setBackgroundResource(R.drawable.notepad_draw);
			break;

		case 5:
			cover.setBackgroundResource(R.drawable.notepad_checklist);
			break;

		case 6:
		case 9:
			cover.setBackgroundResource(R.drawable.notepad_voiceimage);
			break;

		case 7:
			cover.setBackgroundResource(R.drawable.notepad_calendar);
			break;
		}
	}

	@Override
	protected final void clearCover(ImageView cover)
	{
		cover.setBackgroundResource(R.drawable.notepad_lock);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup)
	{
		boolean reuseable = false;
		boolean squareCover = false;
		CoverViewHolder holder = null;
		if (convertView != null)
		{
			// only a view whose cover is square is reused
			ImageView coverImage = (ImageView) convertView.findViewById(R.id.cover);
			squareCover = coverImage.getWidth() == coverImage.getHeight();
			reuseable = true;
		}
		if (reuseable && squareCover)
		{
			// The holder was stored as the view's tag when this view was first inflated.
			holder = (CoverViewHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(R.layout.cover_mode_item, null);
			holder = new CoverViewHolder();
			holder.setCover((ImageView) convertView.findViewById(R.id.cover));
			holder.setTopIcon((ImageView) convertView.findViewById(R.id.topIcon));
			holder.setSubject((TextView) convertView.findViewById(R.id.subject));
			holder.setBuildTime((TextView) convertView.findViewById(R.id.build_time));
			holder.setSelectBox((CheckBox) convertView.findViewById(R.id.select));
			convertView.setTag(holder);
		}
		ContentValues rowValues = (ContentValues) items.get(position);
		// The password flag is computed once and handed to the base class's loadCover together
		// with the cover view.
		boolean hasPw = hasPassword(rowValues);
		loadCover(rowValues, holder.getCover(), hasPw);
		holder.getSubject().setText(rowValues.getAsString("subject"));
		if (SortOrderDialog.isTop(rowValues))
		{
			holder.getTopIcon().setVisibility(View.VISIBLE);
		} else
		{
			holder.getTopIcon().setVisibility(View.GONE);
		}
		if (1 == sortMode)
		{
			holder.getBuildTime().setText(NotepadUtils.formatTimeSmart(rowValues.getAsLong("build_time").longValue(), calendar));
		} else
		{
			holder.getBuildTime().setText(NotepadUtils.formatTimeSmart(rowValues.getAsLong("modify_time").longValue(), calendar));
		}
		CheckBox selectBox = holder.getSelectBox();
		if (multiSelect)
		{
			// A fresh listener bound to this row is set before setChecked, so the state change
			// below updates rows for this row and not for the row the recycled view showed before.
			// Because rows.contains decides the new state, the listener's add or remove leaves the
			// list unchanged.
			selectBox.setOnCheckedChangeListener(new SelectionChangeListener(this, rowValues));
			selectBox.setVisibility(View.VISIBLE);
			selectBox.setChecked(rows.contains(rowValues));
			convertView.setOnClickListener(new RowClickListener(this, selectBox, rowValues));
		} else
		{
			selectBox.setVisibility(View.GONE);
			selectBox.setChecked(false);
		}
		return convertView;
	}
}
