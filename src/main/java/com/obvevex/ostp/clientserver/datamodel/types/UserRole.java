/*
 * Lists application roles with character codes, for example 'J' for TRADER; getCode and getValue
 * return that same character, boxed explicitly in one and by autoboxing in the other.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Application role enum.
 */
public enum UserRole implements CodedEnum
{
	ADMIN('A', "Administrator"),
	TRADER('J', "Trader"),
	SALES('S', "Sales");

	private final char code;
	private final String description;

	UserRole(char code, String description)
	{
		this.code = code;
		this.description = description;
	}

	public final Character getCode()
	{
		return Character.valueOf(code);
	}

	@Override
	public final Object getValue()
	{
		return code;
	}
}
