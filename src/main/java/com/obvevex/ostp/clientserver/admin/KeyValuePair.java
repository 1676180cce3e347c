/*
 * Pairs a key and a value of any type, with no setters, so a pair keeps what its constructor set;
 * the no-argument constructor leaves both null. Equality and hashing both depend on key and value
 * together.
 */
package com.obvevex.ostp.clientserver.admin;

import app.admin.Checks;

import java.io.Serializable;

public final class KeyValuePair implements Serializable
{
	private static final long serialVersionUID = -6669876639532162626L;
	private Object key;
	private Object value;

	public KeyValuePair()
	{
		// default constructor
	}

	public KeyValuePair(final Object keyPar, final Object valuePar)
	{
		key = keyPar;
		value = valuePar;
	}

	public final Object getKey()
	{
		return key;
	}

	public final Object getValue()
	{
		return value;
	}

	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null key or value adds 0, so a pair of two nulls hashes to 31 * (31 * 1 + 0) + 0 =
		// 961.
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj)
	{
		
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final KeyValuePair other = (KeyValuePair)obj;
		// The key and the value must both match for two pairs to be equal.
		if (!Checks.equalsNullSafe(this.key, other.key))
		{
			return false;
		}
		if (!Checks.equalsNullSafe(this.value, other.value))
		{
			return false;
		}
		return true;
	}

	@Override
	public final String toString()
	{
		StringBuilder out = new StringBuilder();
		out.append("Key: ") //
		   .append(key) //
		   .append(", Value: ") //
		   .append(value);
		return out.toString();
	}
}
