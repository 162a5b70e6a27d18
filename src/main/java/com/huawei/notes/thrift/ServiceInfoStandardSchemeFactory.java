package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ServiceInfoStandardSchemeFactory
		implements SchemeFactory
{
	private ServiceInfoStandardSchemeFactory()
	{
	}
	
	// Used by the struct's scheme table; the argument is ignored.
	ServiceInfoStandardSchemeFactory(byte unused)
	{
		this();
	}
	
	/**
	 * Builds a fresh scheme on each call; the scheme holds no state.
	 */
	@Override
	public final IScheme getScheme()
	{
		return new ServiceInfoStandardScheme((byte) 0);
	}
}
