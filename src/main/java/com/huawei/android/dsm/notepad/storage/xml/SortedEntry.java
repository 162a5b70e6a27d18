/*
 * Holds an order, a count and a label for a BookXmlHandler, and sorts in ascending order.
 */
package com.huawei.android.dsm.notepad.storage.xml;

final class SortedEntry implements Comparable {
	private int order;
	private int count;
	private String label;
	
	final BookXmlHandler handler;

	SortedEntry(BookXmlHandler handler) {
		this.handler = handler;
	}
	
	public final int getOrder() {
		return order;
	}
	
	public final void setOrder(int order) {
		this.order = order;
	}
	
	public final void setLabel(String label) {
		this.label = label;
	}

	public final int getCount() {
		return count;
	}
	
	public final void setCount(int count) {
		this.count = count;
	}

	public final String getLabel() {
		return label;
	}

	@Override
	public final int compareTo(Object another) {
		SortedEntry entry = (SortedEntry) another;
		// Subtracting the orders gives an ascending sort: an entry with order 3 compared with one
		// of order 1 returns 2, so it sorts after it.
		return order - entry.order;
	}

}
