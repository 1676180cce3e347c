/*
 * Base panel that answers getStrategy by forwarding to another StrategyHolder instead of storing a
 * strategy of its own.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.ComboContract;

import javax.swing.JPanel;

public abstract class DelegatingStrategyPanel extends JPanel implements
        StrategyHolder {
    private static final long serialVersionUID = 1L;

    private StrategyHolder delegate;

    @Override
    public final ComboContract getStrategy() {
        // The delegate must be set before this is called.
        return delegate.getStrategy();
    }
}
