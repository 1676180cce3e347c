/*
 * Contract for the per-leg column layout, choice lists and starting values used when a strategy
 * leg is edited.
 */
package app.admin;

import com.obvevex.ostp.frontend.strategyviewer.core.Column;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;

public interface LegColumnProvider
{
    public Column[] getColumns(int p);
    public Strategy getStrategy();
    public String[] getOptions(Object leg, Column c);
    public void initLeg(Object leg, int rule);
}
