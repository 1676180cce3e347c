/*
 * Contract for the two group editor tabs: load a group, report and validate unsaved edits, save,
 * revert and reset.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.TraderGroup;
import com.obvevex.ostp.configuration.ConfigurationException;

public interface GroupTab {

	public abstract boolean isDirty();

	public abstract void loadGroup(TraderGroup group);

	public abstract void revert();

	public abstract void save() throws ConfigurationException;

	public abstract boolean validateChanges();
	
	public abstract void reset();

}
