/*
 * Coordinates the strategy-creator sub-panels around the strategy selected in the leg table.
 * onStrategySelected records the selection, updates the status, action, button, RFQ, notes and
 * routing panels, and calls applyRule to find a StrategyRule. In by-legs or stitch mode, the rule
 * is matched from the collected pending legs and written into the trade context, which is then
 * dispatched. In other modes it is looked up in StrategyRuleCache by instrument, type and name. A
 * found rule supplies the notes text and the trade type and name of the strategy and its legs.
 */
package com.obvevex.ostp.frontend.strategycreator.panels;

import app.admin.ComboContract;
import app.admin.ContextKey;
import app.admin.ExpansionMode;
import app.admin.Checks;
import app.admin.UiFonts;
import app.admin.LegFilter;
import app.admin.MutableStrategy;
import app.admin.ReadOnlyStrategy;
import app.admin.RoutingPanel;
import app.admin.RuleComboBox;
import app.admin.StrategyActionListener;
import app.admin.StrategyTable;
import app.admin.TradeContext;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.datamodel.types.RoutingType;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;
import com.obvevex.ostp.frontend.strategyviewer.core.StrategyLeg;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRule;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRuleCache;

import java.awt.Font;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public final class StrategyEditorPanel extends JPanel implements StrategyHolder, StrategySelectionListener {
	
	private static final long serialVersionUID = 3954738600839119863L;

	/**
	 * Shared bold font, also used by StatusPanel and DraggableContractLabel.
	 */
	public static final Font font = UiFonts.tahomaBoldFont;

	/** Strategy currently being edited. */
	private ComboContract strategy;

	private Strategy selected;

	private TradeContext ticketParams;

	private StrategyActionListener symbolSelector;

	/** Hold strategy legs. */
	private StrategyTable legTable;

	private LegViewPanel legViewPanel;

	private ActionButtonsPanel buttonsPanel;

	private StrategyActionsPanel actionsPanel;

	private StatusPanel statusPanel;

	private RfqPanel rfqPanel;

	private NotesPanel notesPanel;

	private RoutingPanel routingPanel;

	private ExpansionMode mode;

	private Map optionMap;

	private boolean rulePending;

	private List pendingLegs;

	/**
	 * Drops the held strategy and sets the status to Unknown, the actions to the stitch layout and
	 * the buttons to match the current selection. The selected field must already be set, because
	 * buttonsPanel reads it.
	 */
	private void reset() {
		StrategyEditorPanel strategyBuilderPanel = this;
		strategyBuilderPanel.strategy = null;
		strategyBuilderPanel.statusPanel.showUnknown();
		strategyBuilderPanel.actionsPanel.updateForStitchMode();
		strategyBuilderPanel.buttonsPanel.updateFor(selected);
	}

	@Override
	public final void applyRule() {
		Strategy current = legTable
				.getSelectedStrategy();
StrategyRule rule = null;
		// By-legs and stitch modes derive the rule from the legs instead of looking it up.
		if (Checks.equalsNullSafe(mode, ExpansionMode.byLegs)
				|| Checks.equalsNullSafe(mode, ExpansionMode.stitchMode)) {
			symbolSelector.clearLeg(DictionaryUtils.createStrategyModel(current));
			// When no rule is pending, rule stays null and only the leg clearing above happens.
			if (rulePending) {
				final ObvevexExchange exchange = legTable.getTradeContext().getExchange();
				// The exchange must be non-null before legs are matched against it.
				DictionaryUtils.requireNonNull(exchange);
				ticketParams = legTable
						.getTradeContext();

				ticketParams.setMode(mode);
				ticketParams.markChanged(true);
List list;
				// When collectLegs returns null, no rule is found and pendingLegs is kept for a
				// later call.
				if ((list = legTable
						.collectLegs(pendingLegs)) == null) {
					rule = null;
				} else {
StrategyRule rule2;
					// figure out what type of trade this is
					if ((rule2 = LegFilter.getInstance()
							.matchRule(exchange, list)) == null) {
						ticketParams.put(ContextKey.STRATEGY,
								TradeType.TT_NONE);
					} else {
						ticketParams.put(ContextKey.STRATEGY,
								rule2.getTradeType());
						ticketParams.put(ContextKey.SUBTRADE_TYPE, rule2.getSubTradeType());
						ticketParams.put(ContextKey.GROUP, rule2.getTradeType().getStrategyGroup());

						selected.setTradeType(rule2.getTradeType());
						selected.setName(rule2.getSubTradeType());

						legTable.getLegs().forEach(leg -> leg.setStrategyType(rule2.getTradeType()));
					}
					// The context is set back and dispatched in both the match and no-match cases,
					// and pendingLegs is cleared so the same batch is not matched twice.
					legTable.setTradeContext(ticketParams);
					ticketParams.dispatch();
					pendingLegs = null;
					rule = rule2;
				}
			}
		} else {
			final StrategyRuleCache srCache = StrategyRuleCache
					.getInstance();
			// The table must have a selected strategy here, since its instrument, type and name
			// form the lookup.
			rule = srCache.findRule(current.getInstrument(), current.getStrategyType(), current
					.getName());
		}
		// Shared by both branches: the notes show the rule's description, and the table's selected
		// strategy and all its legs take its trade type and sub-type. Nothing changes when no rule
		// was found.
		if (rule != null) {
			notesPanel.setText(rule.getDescription());
			current.setTradeType(rule.getTradeType());
			current.setName(rule.getSubTradeType());

			for (StrategyLeg e : legTable.getLegs()) {
				StrategyLeg leg = e;
				leg.setStrategyType(rule.getTradeType());
			}
		}
	}

	@Override
	public final ComboContract getStrategy() {
		return strategy;
	}

	@Override
	public final void onStrategySelected(Strategy selected) {
		this.selected = selected;

		if (selected == null) {
			StrategyEditorPanel strategyEditorController = this;
			final boolean b = RuleComboBox
					.isLegsOrStitch(mode);

			strategyEditorController.strategy = null;
			strategyEditorController.statusPanel.showUnknown();
			strategyEditorController.actionsPanel.updateForMode();
			// b is true only in legs or stitch mode, and the second argument is false because
			// selected is null. So in stitch mode remove is enabled while add and edit stay
			// disabled.
			strategyEditorController.buttonsPanel.setEnabledState(b, strategyEditorController.selected != null && strategyEditorController.selected.getLegCount() > 0);
			strategyEditorController.rfqPanel.reset();
			strategyEditorController.notesPanel.clear();
			symbolSelector.clear();
		} else {

			// Reset runs before applyRule, so the buttons reflect the new selection and the held
			// strategy stays null unless the selection is read-only.
			reset();

			symbolSelector.clearLeg(DictionaryUtils.createStrategyModel(selected));

			applyRule();

			// A read-only selection wraps an existing strategy. The held strategy is taken from
			// it, and the status, actions and RFQ panels switch to their created layout.
			if (selected instanceof ReadOnlyStrategy) {
				ReadOnlyStrategy readOnlyStrategy = (ReadOnlyStrategy) selected;
				strategy = readOnlyStrategy.getStrategy();

				statusPanel.showCreated();
				actionsPanel.updateForStrategy();
				rfqPanel.reset();
			} else if (selected instanceof MutableStrategy) {
				reset();
			}
		}
		// Runs for every selection. Routing is refreshed with the first leg, or with null when
		// there is no selection or it has no legs.
		routingPanel.refresh(RoutingType.EXCHANGE, (selected == null || selected.getLegCount() == 0) ? null : selected
				.getLeg(0));

		// RFQ visibility is recomputed last, after any reset, so its result is the one that holds.
		rfqPanel.updateFor(selected);
	}

	@Override
	public final void removeAll() {
		// Overrides the container's removeAll without calling it, so child components stay in
		// place. Only by-type mode clears the symbol selector, the leg view and the selection.
		if (Checks.equalsNullSafe(mode, ExpansionMode.byType)) {
			symbolSelector.clear();
			legViewPanel.getLegView().clearStrategy();
			selected = null;
			legViewPanel.getLegView().reset();
		}
	}

	public final Map getOptionMap() {
		return this.optionMap;
	}
}
