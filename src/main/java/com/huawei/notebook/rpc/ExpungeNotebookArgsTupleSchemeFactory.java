package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeNotebookArgsTupleSchemeFactory implements SchemeFactory {
	private ExpungeNotebookArgsTupleSchemeFactory() {
	}

	ExpungeNotebookArgsTupleSchemeFactory(byte unused) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		// Returns a new stateless tuple scheme on every call.
		return new ExpungeNotebookArgsTupleScheme((byte) 0);
	}
}
