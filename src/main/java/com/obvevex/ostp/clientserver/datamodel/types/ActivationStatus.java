/*
 * Codes user activation states as single characters, 'I' for inactive and 'P' for pending, and
 * getValue returns the code boxed.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Activation status of a user.
 */
public enum ActivationStatus implements CodedEnum
{
	INACTIVE('I'),
	PENDING('P');

	private char value;

	private ActivationStatus(char value)
	{
		this.value = value;
	}

	@Override
	public final Object getValue()
	{
		return value;
	}
}
