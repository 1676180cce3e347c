package com.obvevex.ostp.clientserver.exception;

/**
 * This is an interface to make any exception that can be explicitly converted
 * to array of string with first element would be message, and remaining
 * elements might contain any of the parsable values gathered from the fields.
 * 
 */
public interface GatewayValues {

	/**
	 * This can be used to set the values of the implementing class.
	 * 
	 * @param values
	 */
	public void setValues(String[] values);

	/**
	 * return the values as a string array, with first string to be a message.
	 * 
	 * @return
	 */
	public String[] getValues();

}
