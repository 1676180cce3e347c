package com.obvevex.ostp.clientserver.exception;

import java.sql.SQLException;

/**
 * This is an extension of SQLException, which is a database access error or
 * other errors. Most of JDBC methods throw this as part of their contract.
 * 
 * Database gateway exception extends SQLException, And provide constructor for
 * default and String message parameter.
 * 
 * 
 */
public final class DatabaseGatewayException extends SQLException {

	private static final long serialVersionUID = -2414066587564490904L;

	public DatabaseGatewayException() {

	}

	public DatabaseGatewayException(String message) {
		super(message);

	}

}
