package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds a reference that can be set only once, guarded by a {@link ReadWriteLock}.
 */
public final class GuardedReference
{
	/**
	 * The guarding lock
	 */
	private final ReadWriteLock lock;

	/**
	 * Whether the reference has been set
	 */
	private boolean isSet;

	/**
	 * The reference
	 */
	private Object value;

	/**
	 * Constructs with a non-fair read/write lock.
	 */
	public GuardedReference()
	{
		// The boolean argument only selects the private constructor overload.
		this(true);
	}

	/**
	 * Constructs with a non-fair read/write lock.
	 *
	 * @param no8 not used
	 *
	 */
    private GuardedReference(boolean no8)
	{

		this(new ReentrantReadWriteLock(false));
	}

	/**
	 * Constructs with threading lock.
	 *
	 * @param lock to apply
	 *
	 * @throws NullPointerException unless lock is defined
	 */
	private GuardedReference(ReadWriteLock lock)
	{
		requireNonNull(lock);
		this.lock = lock;
	}

	/**
	 * Initialize the reference once.
	 *
	 * @param obj for future use
	 *
	 * @throws IllegalStateException when the reference is already set
	 */
	public final void setRef(Object obj)
	{
		final Lock writeLock = this.lock.writeLock();
		writeLock.lock();
		try
		{
			// The reference can be set only once; a second call throws even when the value is
			// null. A null value still counts as set.
			if(this.isSet)
				throw new IllegalStateException("ref already set");
			this.isSet = true;
			this.value = obj;
		}
		finally
		{
			writeLock.unlock();
		}
	}

	/**
	 * Read the reference under the read lock.
	 *
	 * @return reference
	 *
	 * @throws IllegalStateException when set has not been called
	 */
	public final Object getRef()
	{
		final Lock readLock = this.lock.readLock();
		readLock.lock();
		try
		{
			// The read lock lets readers run concurrently; a read before setRef throws instead of
			// returning null.
			if(!this.isSet)
				throw new IllegalStateException("ref is not set");
			return this.value;
		}
		finally
		{
			readLock.unlock();
		}
	}
}
