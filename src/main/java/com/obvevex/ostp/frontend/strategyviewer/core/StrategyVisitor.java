package com.obvevex.ostp.frontend.strategyviewer.core;

import app.admin.StrategyLegEditor;

/**
 * Walks a strategy leg editor: begin, then each column of its model, then end.
 */
public interface StrategyVisitor {

    void begin(StrategyLegEditor editor);

    void visit(Column column);

    /**
     * No editor is passed here, so a visitor that needs it must keep the one from begin.
     */
    void end();
}
