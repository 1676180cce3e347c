/*
 * Panel that exposes its StrategyPanelController, which StrategyEditorPanel clears and resets in
 * by-type mode.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.StrategyPanelController;

import javax.swing.JPanel;

public final class LegViewPanel extends JPanel {
    private static final long serialVersionUID = -8200570420804615101L;

    private StrategyPanelController legView;

    public final StrategyPanelController getLegView() {
        return legView;
    }
}
