package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeNotebookArgsStandardSchemeFactory implements SchemeFactory {
	private ExpungeNotebookArgsStandardSchemeFactory() {
	}

	ExpungeNotebookArgsStandardSchemeFactory(byte unused) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		// Returns a new scheme on every call; the scheme keeps no state of its own.
		return new ExpungeNotebookArgsStandardScheme((byte) 0);
	}
}
