package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NotebookStandardSchemeFactory implements SchemeFactory {
	private NotebookStandardSchemeFactory() {
	}

	NotebookStandardSchemeFactory(byte unused) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		// Returns a new scheme on every call; the scheme keeps no state of its own.
		return new NotebookStandardScheme((byte) 0);
	}
}
