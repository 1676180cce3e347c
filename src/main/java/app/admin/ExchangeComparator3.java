package app.admin;

import com.obvevex.ostp.clientserver.user.UTIRecord;

import java.util.Comparator;

final class ExchangeComparator3 implements Comparator
{
	
	ExchangeComparator3(UtiPanel panel)
	{
		super();
	}

	/**
	 * Records whose exchange is null sort before every record whose exchange is set.
	 */
	public final int compare(final Object o1, final Object o2)
	{
	    
		UTIRecord u1=(UTIRecord)o1;
		UTIRecord u2=(UTIRecord)o2;
		
		String e1 = u1.getExchange();
		String e2= u2.getExchange();
				
		if(e1!=null && e2!=null)
			return e1.compareTo(e2);
		if(e1==null && e2==null)
			return 0;
		return e1==null ? -1 : 1;
	}	
}
