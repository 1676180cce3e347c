/*
 * Lists the price sources that can trigger an order, each tied to the OrderExecutionType used for
 * it; LAST maps to STOP, and the rest map to the type of the same name.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;
import app.admin.Checks;

import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

import java.util.Arrays;

public enum TriggerPriceType implements CodedEnum
{
	ASK(1, MessagesDatabase.MSG_1000104, OrderExecutionType.ASK),
	BID(2, MessagesDatabase.MSG_1000103, OrderExecutionType.BID),
	LAST(3, MessagesDatabase.MSG_1000105, OrderExecutionType.STOP),
	BID_LAST(4, MessagesDatabase.MSG_1000648,OrderExecutionType.BID_LAST),
	ASK_LAST(5, MessagesDatabase.MSG_1000649,OrderExecutionType.ASK_LAST),
	BID_ASK(6, MessagesDatabase.MSG_1000650,OrderExecutionType.BID_ASK)
	;

	private int value;
	private String description;

	private OrderExecutionType triggerType;
	
	TriggerPriceType(int value, MessagesDatabaseEntry desc, OrderExecutionType triggerType)
	{
		this.value = value;
		this.description = desc.getText();
		this.triggerType = triggerType;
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

	/**
	 * Compares descriptions ignoring case and returns the first match in declaration order, or
	 * null when none matches, so a description that differs only in case resolves to the same
	 * constant.
	 */
	public static TriggerPriceType fromDescription(String tp)
	{
		return Arrays.stream(values())
				.filter(type -> Checks.equalsIgnoreCase(type.description, tp))
				.findFirst().orElse(null);
	}
}
