/*
 * Upgrade check result holding the status text and the list of UpdateComponent objects.
 */
package com.huawei.android.dsm.notepad.account.upgrade;

import java.util.ArrayList;
import java.util.List;

//升级的bean
public final class UpgradeBean {

	/**
	 * Starts as an empty list, so getList returns that empty list until setList is called, for
	 * example by UpgradeHandler at the end of the document.
	 */
	private List list = new ArrayList();
	private String status;

	public String getStatus() {
		return this.status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public void setList(final List list) {
		this.list = list;
	}

	public List getList() {
		return this.list;
	}

	@Override
	public String toString() {
		return "UpgradeBean [list=" + this.list + ", status=" + this.status
				+ "]";
	}

}
