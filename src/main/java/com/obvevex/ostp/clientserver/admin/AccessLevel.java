package com.obvevex.ostp.clientserver.admin;

/**
 * Levels of functions that can be accessed by a user: root firm users only, normal users only, or both.
 */
enum AccessLevel
{
	/**
	 * Decides which kind of firm user may see an AdminFunction.
	 */
	ROOT, NORMAL, BOTH;
}
