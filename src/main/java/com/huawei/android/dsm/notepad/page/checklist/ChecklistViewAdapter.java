/*
 * Binds a list of checklist rows, each a ContentValues with "content", "iscomplete" and "_id", to
 * a list view, and lets the user toggle each row's done state. The constructor copies every row's
 * completion flag into two lists indexed by row position: one stays fixed and the other is flipped
 * by clicks. getView draws a row from the current flag and tags its icon and text with the
 * position and both views, so the shared click listener can flip the flag and restyle that row in
 * place. getCheckStates then reports only the rows whose flag differs from the fixed copy.
 */
package com.huawei.android.dsm.notepad.page.checklist;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

import java.util.ArrayList;
import java.util.List;

public class ChecklistViewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<ContentValues> mData;
	protected ContentValues mBookValues;	
	private ArrayList<Boolean> checkBoxStateCurrent;
	private ArrayList<Boolean> checkBoxStateInit;

	public ChecklistViewAdapter(Context context, List<ContentValues> objects) {
		mBookValues = new ContentValues();
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mData = objects;

		// initialize the checkbox state list
		checkBoxStateCurrent = new ArrayList<Boolean>();
		checkBoxStateInit = new ArrayList<Boolean>();
		// Only an iscomplete value of exactly 1 counts as done; both lists get the same value, so
		// they start equal and getCheckStates returns nothing until a click.
		for (ContentValues values : mData) {
			Boolean stateBoolean = (1 == values
					.getAsInteger("iscomplete").intValue()) ? true
					: false;
			checkBoxStateCurrent.add(stateBoolean);
			checkBoxStateInit.add(stateBoolean);
		}
	}

	public List<ContentValues> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The _id value is turned into text and then parsed, so an Integer, a Long or a numeric
		// String all give the same id.
		return Long.valueOf(mData.get(position).get("_id")
				.toString());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// get row view
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.checklist_view_item, null);
			// hold it in cache here, first time.
			holder.mItemTextView = (TextView) convertView
					.findViewById(R.id.checklist_item_tv);
			holder.mItemCheckBox = (ImageView) convertView
					.findViewById(R.id.checklist_check_icon);
			convertView.setTag(holder);
		} else {
			// if not first time, reuse it, which is adapter's capability.
			holder = (ViewHolder) convertView.getTag();
		}

		final String content = (String) mData.get(position).get(
				"content");

		holder.mItemTextView.setText(content);
		Log.d("checklist", "position:" + position + " status:"
				+ checkBoxStateCurrent.get(position));

		if (checkBoxStateCurrent.get(position)) {

			holder.mItemCheckBox.setBackgroundResource(R.drawable.icon_book_1);
			holder.mItemTextView.setTextColor(mContext.getResources().getColor(
					R.color.checklist_text_done));// done

			// setFlags replaces every paint flag, so the done style also drops anti-aliasing, and
			// the undone branch restores anti-aliasing while clearing the strike-through.
			holder.mItemTextView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.mItemCheckBox.setBackgroundDrawable(null);
			holder.mItemTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			holder.mItemTextView.setTextColor(mContext.getResources().getColor(
					R.color.checklist_text_undo));// undo
		}
		// add checkbox click event.
		List<Object> lstTagArrayList = new ArrayList<Object>();
		lstTagArrayList.add(Integer.valueOf(position));
		lstTagArrayList.add(holder.mItemCheckBox);
		lstTagArrayList.add(holder.mItemTextView);
		holder.mItemCheckBox.setTag(lstTagArrayList);
		holder.mItemCheckBox.setOnClickListener(mClickListener);

		holder.mItemTextView.setTag(lstTagArrayList);
		holder.mItemTextView.setOnClickListener(mClickListener);

		return convertView;
	}

	/**
	 * View holder
	 * 
	 */
	class ViewHolder {

		private ImageView mItemCheckBox;
		private TextView mItemTextView;
	}

	/**
	 * changing checklist status.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			changeChecklistStatus(v);

		}

		private void changeChecklistStatus(View v) {
			@SuppressWarnings("unchecked")
			List<Object> lstObj = (ArrayList<Object>) v.getTag();

			int currentPosition = (Integer) lstObj.get(0);
			ImageView checkboxView = (ImageView) lstObj.get(1);
			TextView txView = (TextView) lstObj.get(2);
			Log.d("on click checklist", "currentPosition:" + currentPosition);
			// Flips the stored flag and restyles the clicked row's views directly, the same way
			// getView does, so the change shows without rebinding the list.
			checkBoxStateCurrent.set(currentPosition, !checkBoxStateCurrent
					.get(currentPosition));
			if (checkBoxStateCurrent.get(currentPosition)) {
				checkboxView.setBackgroundResource(R.drawable.icon_book_1);
				txView.setTextColor(mContext.getResources().getColor(
						R.color.checklist_text_done));
				txView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				checkboxView.setBackgroundDrawable(null);
				txView.setTextColor(mContext.getResources().getColor(
						R.color.checklist_text_undo));
				txView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			}

		}
	};

	/**
	 * return checklist item index array which state has changed.
	 * 
	 * @return ArrayList[int[]{index, state},int[]{index, state}]
	 */
	public ArrayList<int[]> getCheckStates() {
		ArrayList<int[]> checkState = new ArrayList<int[]>();
		for (int i = 0; i < checkBoxStateCurrent.size(); ++i) {
			// The Boolean objects are compared by reference, which matches comparing by value here
			// because every stored value comes from autoboxing a primitive and so is a shared
			// Boolean instance. Example: an initial list of [true, false] and a current list of
			// [false, false] give one entry, {0, 0}.
			if (checkBoxStateCurrent.get(i) != checkBoxStateInit.get(i)) {
				int[] array = new int[] {
						i,
						(checkBoxStateCurrent.get(i)) ? 1
								: 0 };
				checkState.add(array);
			}
		}
		return checkState;
	}

}
