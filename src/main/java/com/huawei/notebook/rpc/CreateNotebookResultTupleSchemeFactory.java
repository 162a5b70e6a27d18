/*
 * Supplies the tuple scheme for the notebook-creation result, building a new instance on each
 * getScheme call; the result registers it under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNotebookResultTupleSchemeFactory implements SchemeFactory {
	private CreateNotebookResultTupleSchemeFactory() {
	}

	CreateNotebookResultTupleSchemeFactory(byte ignored) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new CreateNotebookResultTupleScheme((byte) 0);
	}
}
