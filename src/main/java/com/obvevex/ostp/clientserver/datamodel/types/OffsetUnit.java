/*
 * Lists offset units with integer codes, TICKS as 2 and PERCENT as 1, together with localized
 * labels for display.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

/**
 * Enum representing the possible offset units.
 */
public enum OffsetUnit implements CodedEnum
{

	TICKS(2, MessagesDatabase.MSG_1000106),
	PERCENT(1, MessagesDatabase.MSG_1000107);

	private int value;

	private String description;

	OffsetUnit(int value, MessagesDatabaseEntry desc)
	{
		this.value = value;
		// The text is read once, when the enum initializes, and toString returns that stored
		// string from then on.
		this.description = desc.getText();
	}

	@Override
	public final Object getValue()
	{
		return value;
	}

	@Override
	public final String toString()
	{
		return description;
	}
}
