/*
 * Provides one shared EnumLookup over CurveType through getInstance, though the public constructor
 * permits more instances.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.EnumLookup;

public final class CurveTypeDomain extends EnumLookup {
	private static final CurveTypeDomain instance = new CurveTypeDomain();

	public CurveTypeDomain()
	{
		super(CurveType.class);
	}

	public static CurveTypeDomain getInstance()
	{
		return instance;
	}
}
