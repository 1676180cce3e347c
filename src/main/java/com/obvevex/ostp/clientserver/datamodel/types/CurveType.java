/*
 * Lists curve types with display names and integer codes; toString gives the display name, so
 * FX_LEG prints as FxLeg.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Enum representing the possible curve types.
 */
public enum CurveType implements CodedEnum
{
	LINEAR("Linear", 1),
	WEIGHTED("Weighted", 2),
	FX_LEG("FxLeg", 3);

	private final String display;
	private final Integer value;

	CurveType(String display, int value)
	{
		this.display = display;
		this.value = value;
	}

	/**
	 * Returns the same code as getValue, but typed as Integer so callers need no cast.
	 */
	public final Integer getIntegerValue()
	{
		return value;
	}

	@Override
	public final Object getValue()
	{
		return value;
	}

	@Override
	public final String toString()
	{
		return display;
	}
}
