package com.obvevex.ostp.clientserver.admin;

import app.admin.GuardedReference;
import app.admin.Checks;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * An enumeration of all the actions the system administrator can perform. Each action is marked as available to root firm users, to
 * normal users, or to both.
 */
public enum AdminFunction
{
	TRADER(0, "Traders", AccessLevel.BOTH),

	CLIENT(1, "Clients", AccessLevel.NORMAL),

	LOGOUT(3, "Logout Traders", AccessLevel.BOTH),

	GROUP(6, "Trader Groups", AccessLevel.NORMAL),

	CLIENT_ACCOUNT(8, "Client Accounts", AccessLevel.NORMAL),

	PROFILE_MANAGEMENT(11, "Profile Management", AccessLevel.NORMAL),

	CARE_ORDER_TRADERS(13, "Care Order Traders", AccessLevel.NORMAL),

	TRADE_CURRENCIES(14, "Trade Currencies", AccessLevel.ROOT),

	ORACLE_INI_SETTINGS(15, "Oracle Ini Settings", AccessLevel.BOTH),

	DESK_SETUP(17, "Desk Setup", AccessLevel.NORMAL),

	TRADER_LIMITS(18, "Traders Limits", AccessLevel.NORMAL),

	WORKSPACE_MANAGER(19, "Workspace Manager", AccessLevel.NORMAL),

	CREATE_USER(20, "User [Create]", AccessLevel.BOTH),

	DELETE_USER(21, "User [Delete]", AccessLevel.BOTH),

	EDIT_USER_DETAILS(22, "User [Edit Details]", AccessLevel.BOTH),

	ENABLE_USER(23, "User [Enable]", AccessLevel.BOTH),

	DISABLE_USER(24, "User [Disable]", AccessLevel.BOTH),

	PRIVILEGES(26, "User [Edit Privileges]", AccessLevel.BOTH),

	FIRMS(27, "Firms", AccessLevel.ROOT),

	FILE_INFO_MANAGER(28, "File Manager", AccessLevel.BOTH);

	/**
	 * Holds the flag set by setRootFirmUser. isAccessible unboxes it, so it must be set before any
	 * access check is made.
	 */
	private static final GuardedReference IS_ROOT_FIRM_USER = new GuardedReference();

	/** Assigned fixed binary key value. The bit must be turned on for the action to be allowed. */
	private final long binaryKey;

	/** Function name description. */
	private final String description;

	/** Action type. */
	private final AccessLevel type;

	private AdminFunction(int bitPosition, String description, AccessLevel type)
	{
		// Each constant owns one bit of the user rights mask. Bit positions must stay unique and
		// fixed, because stored rights depend on them.
		this.binaryKey = Checks.bitFlag(bitPosition);
		this.description = description;
		this.type = type;
	}

	public final long getBinaryKey()
	{
		return binaryKey;
	}

	public final String getDescription()
	{
		return description;
	}

	/**
	 * Constructs a set with all the possible actions that can be performed.
	 * 
	 * @return a set of actions.
	 */
	public static Set<AdminFunction> toSet()
	{
		Set<AdminFunction> out = new HashSet<AdminFunction>();
		out.addAll(Arrays.asList(values()));
		return out;
	}

	/**
	 * An action is permitted when it is accessible and its bit is set in the user rights.
	 * 
	 * @param action
	 */
	public static boolean isPermitted(final long userRights, final AdminFunction action)
	{
		if (isAccessible(action))
		{
			// Every bit of the key must be set in userRights; because each key has a single bit,
			// this tests that one bit.
			if ((userRights & action.binaryKey) == action.binaryKey)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether the action is available to the current kind of firm user.
	 * 
	 * @param action
	 * @return true if accessible otherwise false.
	 */
	public static boolean isAccessible(final AdminFunction action)
	{
		boolean out = true; // Default is to allow all actions.
		// BOTH is always allowed. ROOT is allowed only for root firm users, and NORMAL only for
		// non-root users.
		if (action.type != AccessLevel.BOTH) // Only allow action for (non)root access.
		{
			if (((Boolean)IS_ROOT_FIRM_USER.getRef()).booleanValue() != AccessLevel.ROOT.equals(action.type))
			{
				out = false; // Action only permitted for different owner type.
			}
		}
		return out;
	}

	/**
	 * @param flag is root firm user when true otherwise not.
	 */
	public static void setRootFirmUser(boolean flag)
	{
		IS_ROOT_FIRM_USER.setRef(Boolean.valueOf(flag));
	}
}
