/*
 * A floating panel dialog that shows the search ranges as a grid, pairing each label from
 * dialog_filter_range_entries with the icon at the same index. The constructor builds the adapter,
 * and onCreate later attaches it to the grid from the floating_dialog_grid layout. Item clicks go
 * to a DialogItemClickListener built around this dialog. A press anywhere that reaches the
 * dialog's own touch handling cancels it.
 */
package com.huawei.android.dsm.notepad.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.GridView;

import com.huawei.android.dsm.notepad.R;

public final class RangeDialog extends Dialog {
	private GridView grid;
	private int layoutId = R.layout.floating_dialog_grid;
	private SourceIconAdapter adapter;
	DialogInterface.OnClickListener listener;
	private int selection;
	int itemLayoutId = R.layout.floating_dialog_grid_item;

	public RangeDialog(Context context, int[] icons,
			DialogInterface.OnClickListener listener) {
		super(context, android.R.style.Theme_Light_Panel);
		// Labels and icons are matched by position, so the icons array passed in needs the same
		// order and length as dialog_filter_range_entries.
		this.adapter = new SourceIconAdapter(this,
				getLayoutInflater(), context.getResources()
						.getStringArray(R.array.dialog_filter_range_entries), icons);
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate relies on the adapter the constructor already built.
		setContentView(this.layoutId);
		this.grid = ((GridView) findViewById(R.id.floating_dialog_view));
		this.grid.setAdapter(this.adapter);
		// selection is only ever read in this class, so the grid starts at position 0.
		this.grid.setSelection(this.selection);
		this.grid.setOnItemClickListener(new DialogItemClickListener(this, (byte) 0));
		this.grid.setFocusable(true);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		boolean ret;
		// The dialog cancels on the first down event rather than waiting for
		// the release.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			cancel();
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}

	@Override
	public final void show() {
		super.show();
	}
}
