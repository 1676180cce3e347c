/*
 * Background task that resolves a strategy through the controller and hands the result to the
 * controller's selection listener.
 */
package app.admin;

import java.awt.Cursor;

import com.obvevex.ostp.frontend.strategycreator.panels.StrategyEditorPanel;

final class ExecuteTask extends BackgroundTask {
    private StrategyEditorPanel panel;
    private TradeContext context;
    private StrategyLegEditor builder;
    private Leg target;
    private StrategyPanelController owner;

    ExecuteTask(StrategyPanelController o, StrategyEditorPanel p, TradeContext ctx, StrategyLegEditor b, Leg l) {
        this.owner = o;
        this.panel = p;
        this.context = ctx;
        this.builder = b;
        this.target = l;
    }

    @Override
    public final void onCancel() {
        this.panel.setCursor(Cursor.getPredefinedCursor(0));
    }

    @Override
    public final Object execute() {
        // Shows the wait cursor (predefined type 3); only onCancel sets the default cursor (type
        // 0) back.
        this.panel.setCursor(Cursor.getPredefinedCursor(3));
        this.owner.resultSink.onStrategySelected(this.owner.resolve(this.context, this.builder, this.panel, this.target));
        // Returns true even when resolve yields null.
        return true;
    }
}
