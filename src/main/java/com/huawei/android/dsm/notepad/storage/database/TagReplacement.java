package com.huawei.android.dsm.notepad.storage.database;

/**
 * One tag of a restored note's content: the range [order, priority) it covers and the text that
 * replaces it.
 */
final class TagReplacement implements Comparable {
	private int order;
	private int priority;
	private String title;

	final NoteBookRestorer restorer;

	TagReplacement(NoteBookRestorer restorer, byte unused) {
		this.restorer = restorer;
	}

	public final int getOrder() {
		return order;
	}

	public final void setOrder(int order) {
		this.order = order;
	}

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sorts ascending by the start of the range.
	 */
	@Override
	public final int compareTo(Object another) {
		return order - ((TagReplacement) another).order;
	}
}
