package com.huawei.android.dsm.notepad;

final class FlowRowMeasure {

	/**
	 * availableWidth is the widest a row may grow. Rows are only checked for overflow when
	 * mHorizontalMode is nonzero.
	 */
	public FlowRowMeasure(FlowLayout flowLayout, int availableWidth,
			int mHorizontalMode) {
		this.flowLayout = flowLayout;
		this.maxWidth = availableWidth;
		this.wrapEnabled = mHorizontalMode;
	}

	// Row width after adding an item of the given width, with spacing unless it is the first item.
	private int offsetFor(int pos) {
		if (cursor != 0)
			pos += cursor + flowLayout.horizontalSpacing;
		return pos;
	}

	public final int getMaxHeight() {
		return maxHeight;
	}

	/**
	 * Call once for each item placed; the tallest item sets the row height.
	 */
	public final void advance(int width, int measuredHeight) {
		cursor = offsetFor(width);
		maxHeight = Math.max(maxHeight, measuredHeight);
	}

	/**
	 * Example: cursor 100, spacing 10 and item width 50 give 160, which overflows a limit of 150.
	 * With wrap mode 0 nothing ever overflows.
	 */
	public final boolean overflows(int width) {
		return wrapEnabled != 0 && offsetFor(width) > maxWidth;
	}

	public final int getCursor() {
		return cursor;
	}

	private int cursor;

	int maxHeight;
	final FlowLayout flowLayout;
	private final int maxWidth;
	private final int wrapEnabled;
}
