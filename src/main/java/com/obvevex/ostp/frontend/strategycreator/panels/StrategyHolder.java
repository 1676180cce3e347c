/*
 * Gives access to the ComboContract a panel works on. StrategyEditorPanel holds one itself, while
 * DelegatingStrategyPanel forwards to another holder.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.ComboContract;

public interface StrategyHolder {

    public ComboContract getStrategy();

}
