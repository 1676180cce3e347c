/*
 * Maps group names to sets of user setting names and answers which group a setting belongs to. The
 * mapping is fixed in a static initializer when the class loads. getGroupNames lists group names
 * alphabetically, getSettings returns one group's set, and findGroup walks the groups in that
 * alphabetical order and returns the first whose set holds the name. Matching is exact and
 * case-sensitive, so a setting absent from every list gets a null group.
 */
package com.obvevex.ostp.client.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class SettingGroupRegistry {
	
	/**
	 * Keys are group names and values are TreeSets of setting names; the shown code writes to it
	 * only during static initialization.
	 */
	private static final Map groups = new HashMap();
	static {
		// Every group is built the same way: a TreeSet keeps its names in case-sensitive ascending
		// order, so iterating a group follows that order rather than the listing order. The
		// trailing comma after the last literal is legal in an array initializer and adds no
		// element.
		Set functionality = new TreeSet();
		functionality.addAll(Arrays.asList(new String[] {
				"RFX_VALID_EXCHANGES",
				"ORDER_TICKET_MENU_ENABLED",
				"PREMATURE_RFQ_EXPIRE_SECONDS",
				"PREMATURE_RFQ_CHECK_SECONDS",
				"EXECUTION_BOOK_REFRESH_SECONDS",
				"MARKET_WATCH_REFRESH_MILLIS",
				"LOG_V5_MESSAGES_ENABLED",
				"COMBO_CREATOR_FX_ENABLED",
				"COMBO_DEPTH_ENABLED",
				"CREATE_MARKET_DB_POLLING_TIMEOUT_SEC",
				"CREATE_MARKET_REQUEST_TIMEOUT_SEC",
				"DEPTH_LEVEL_MAX",
				"ORDER_BOOK_AMEND_POPUP_ENABLED",
				"CARE_ORDER_SUPERVISION_ENABLED",
				"COMBO_CREATE_MARKET_ENABLED",
				"EXECUTION_BOOK_WINDOW_MAX",
				"COMBO_TRADING_ENABLED",
				"COMBO_BOUNDS_CONTROL_ENABLED",
				"COMBO_CREATE_MARKET_ORACLE",
				"CREATE_MARKET_MAPPING_URL",
				"CREATE_MARKET_RULES_URL",
				"CREATE_MARKET_EXCHANGES",
				"ACCOUNT_MANDATORY_ENABLED",
				"ALWAYS_DEFAULT_VOLUME",
				"AMEND_ACCOUNT_ENABLED",
				"AMEND_ACCOUNT_EXCHANGES",
				"RFQ_ACCOUNT_EXCHANGES",
				"SIMPLE_PARENT_ALLOC_ENABLED",
				"AUTO_REFRESH_ENABLED",
				"CANCEL_VIEWER_ENABLED",
				"CLOCK_ENABLED",
				"DEBUG_ORDER_ENABLED",
				"DEBUG_PRICEFEED",
				"DEFAULT_EXCHANGE_MARKET_MODALITIES",
				"PARENT_CHILD_STRATEGY_ENABLED",
				"MULTI_PARENT_ENABLED",
				"ETICKET_EXTERNAL_WINDOW_ENABLED",
				"ETICKET_TOOLTIP_ENABLED",
				"HANDLING_INSTRUCTION_EXCHANGES",
				"MODALITY_EXCHANGE_FILTER",
				"BROKER_FILTER",
				"EXECUTION_BOOK_ENABLED",
				"FUTURES_CONTRACTS_ONLY",
				"GATEWAY_IN_USE_MESSAGE",
				"HELP_URL",
				"IMPORT_ORDER_VIEWER_ENABLED",
				"LADDER_ENABLED",
				"LADDER_REFRESH_MILLIS",
				"LADDER_WINDOW_MAX",
				"LADDER_ORDER_MODULE_ENABLED",
				"LADDER_LOGIN_ENABLED",
				"LOGOUT_TRADER_TIME",
				"LOGOUT_TRADER_TIMEOUT",
				"LOGOUT_TRADER_SNOOZE_TIMES",
				"MARKET_WATCH_ENABLED",
				"MARKET_WATCH_FUTURES_ENABLED",
				"OPEN_CLOSE_FIELD_VALUES",
				"MARKET_WATCH_OPTIONS_ENABLED",
				"MARKET_WATCH_OPTIONS_MULTI_MATURITIES_ENABLED",
				"MARKET_WATCH_MATRIX_ENABLED",
				"MARKET_WATCH_HIDE_EMPTY_ENABLED",
				"MARKET_WATCH_AUTO_UNSUBSCRIBE",
				"MARKET_WATCH_AUTO_UNSUBSCRIBE_DELAY",
				"MARKET_WATCH_ICONS_ENABLED",
				"MEME_AUDIT_TRAIL_ENABLED",
				"MEME_MODULES_LOCAL",
				"MEME_POSITION_VIEWER_ENABLED",
				"MODIFY_ORDERS",
				"MSG_VIEWER_POPUP_ENABLED",
				"MEMORY_MONITORING_ENABLED",
				"NON_ORIGINATOR_ADOPTION_ENABLED",
				"OPTION_STRATEGIES_ENABLED",
				"ORDER_PULL_REQUEST_TIMEOUT",
				"PARENT_CHILD_BULK_ALLOCATION_ENABLED",
				"PARENT_VALIDITY_AMEND_ENABLED",
				"POLLING_LOGOUT_ON_FATAL",
				"POLLING_TIMER_DELAY",
				"POPUP_AUTO_CLOSE_TIMEOUT",
				"PRICE_ALERTS_ENABLED",
				"ENABLE_PRICE_INDICATORS",
				"RELEASE_VIEWER_ENABLED",
				"RELEASE_VIEWER_SEND_DELAY_MILLIS",
				"REPEAT_ORDER_ENABLED",
				"REVERSE_TRADE_CLICK",
				"RFQ_UNDERLYING_REQUEST",
				"RISK_CHECK_DIALOG_MESSAGE_ON",
				"RISK_CHECK_FULL_DETAILS",
				"SAVE_WORKSPACE_ON_EXIT_ENABLED",
				"SERVER_MESSAGES_MAX_WIDTH",
				"SERVER_MESSAGES_TITLE",
				"SOUNDS_ENABLED",
				"STATIC_DATA_ACCOUNTS_BATCH_SIZE",
				"TOOLTIP_DISPLAY_TIME",
				"TRADE_TICKER_ENABLED",
				"TRADE_TICKER_WINDOW_MAX",
				"CONTRACT_BATCH_SIZE",
				"MATURITY_OLD_FORMAT_ENABLED",
				"ALLOW_REPARENT_ENABLED",
				"FORMAT_DATE",
				"FORMAT_TIME",
				"FORMAT_DATE_TIME",
				"USE_PARENT_CLEARING_KEYS_FOR_CHILD_ENALBED",
				"SEND_FILLS_PARENT_STRATEGY_ORDER",
				"ALWAYS_ON_TOP_DEFAULT_VALUE",
				"LOCATION_CODE_AND_COUNTRY_EXCHANGES",
				"MIFID2_EXCHANGES",
				"CHROME_ENABLED",
				"VFIX_BASE_URL",
				"VFIX_ARCHIVE_ENABLED",
				"VFIX_ARCHIVE_PATH",
				"VFIX_AUDIT_ENABLED",
				"VFIX_AUDIT_PATH",
				"VFIX_POSITION_ENABLED",
				"VFIX_POSITION_PATH",
				"FIX_REJECT_REASON_ENABLED",
				"FIX_REJECT_FREETEXT_ENABLED",
				"ENABLE_BLOOMBERG_COLUMN",
				"MAX_WL",
		}));
		// "Functionality" is a prefix of every "Functionality - ..." name and so sorts ahead of
		// them, which means findGroup checks this set before any of those sub-groups.
		groups.put("Functionality", functionality);
		
		Set exchangeValidities = new TreeSet();
		exchangeValidities.addAll(Arrays.asList(new String[] {
				"EXCHANGE_STOPS",
				"ICEBERG_ORDERS_EXCHANGES",
				"ICEBERG_RANDOMIZE_EXCHANGES",
				"ICEBERG_TIMER_EXCHANGES",
				"ICEBERG_INIT_EXCHANGES",
				"NON_PRICE_CHANGE_EXCHANGES",
				"NON_VOL_RAISE_EXCHANGES",
				"FOK_VALID_EXCHANGES",
				"FAK_VALID_EXCHANGES",
				"IOC_VALID_EXCHANGES",
				"GTC_VALID_EXCHANGES",
				"GTD_VALID_EXCHANGES",
				"CLS_VALID_EXCHANGES",
				"PREOPEN_VALID_EXCHANGES",		
		}));
		// "Exchange Validities" sorts after the three "Connectivity - ..." groups and before every
		// "Functionality" group, which fixes where findGroup checks it.
		groups.put("Exchange Validities", exchangeValidities);
		
		Set lookAndFeel = new TreeSet();
		lookAndFeel.addAll(Arrays.asList(new String[] {
				"APP_TITLE",
				"ABOUT_MENU_COMPANY_NAME",
				"DEFAULT_ETICKET_BACKGROUND_RGB",
				"DEFAULT_ETICKET_RGB",
				"DESKTOP_BACKGROUND_COLOR",
				"KOE_BUY_COLOUR",
				"KOE_SELL_COLOUR",
				"ICON_IMAGE",
				"LIGHT_SELECTION_BACKGROUND",
				"ORIGINATOR_ETICKET_RGB",
		}));
		// "Look and Feel" sorts last of all group names, so findGroup reaches it only after every
		// other group has missed.
		groups.put("Look and Feel", lookAndFeel);
		
		Set positionViewer = new TreeSet();
		positionViewer.addAll(Arrays.asList(new String[] {
				"DEBUG_POSITION_VIEWER",
				"HISTORIC_POSITION_ENABLED",
		}));
		groups.put("Functionality - Position Viewer", positionViewer);
		
		Set tradeTypes = new TreeSet();
		tradeTypes.addAll(Arrays.asList(new String[] {
				"AUTO_STOP_ENABLED",
				"BOOK_ORDERS",
				"BUNDLES_ENABLED",
				"BULK_ORDERS_ENABLED",
				"CONDOR_ENABLED",
				"LIMIT_TO_MARKET_ENABLED",
				"LIMIT_TO_MARKET_EXCHANGES",
				"LIMIT_TO_MARKET_STOP_EXCHANGES",
				"LIMIT_TO_MARKET_STOP_LIMIT_EXCHANGES",
				"LOCAL_ORDER_ENABLED",
				"MANUAL_FILL_ENABLED",
				"PACK_SPREADS_ENABLED",
				"PACKS_ENABLED",
		}));
		groups.put("Functionality - Trade Types", tradeTypes);

		Set postTradeAllocation = new TreeSet();
		postTradeAllocation.addAll(Arrays.asList(new String[] {
				"POST_TRADE_ALLOCATION_ENABLED",
				"POST_TRADE_ALLOCATION_EXCHANGE_LIMITS",
				"POST_TRADE_ALLOCATION_EXCHANGE_LIMITS_ENABLED",
				"POST_TRADE_ALLOCATION_EXPORT_ENABLED",
				"POST_TRADE_ALLOCATION_AMEND_ENABLED",
				"POST_TRADE_ALLOCATION_VOLUME_CAPTURE_ENABLED",
				"POST_TRADE_ALLOCATION_TRUE_AVERAGE_ENABLED",
				"POST_TRADE_ALLOCATION_PROFILES_ENABLED",
				"BULK_MODES",
		}));
		// "Functionality - Post Trade Allocation" sorts just after "Functionality - Position
		// Viewer", since 'i' orders before 't'.
		groups.put("Functionality - Post Trade Allocation", postTradeAllocation);
		
		Set depth = new TreeSet();
		depth.addAll(Arrays.asList(new String[] {
				"DEPTH_VIEW_WINDOW_MAX",
		}));
		// A group may hold a single name; Arrays.asList over a one-element array adds just that
		// name.
		groups.put("Functionality - Depth", depth);
		
		Set orderDetailsViewer = new TreeSet();
		orderDetailsViewer.addAll(Arrays.asList(new String[] {
				"ORDER_DETAILS_VIEWER_ENABLED",
		}));
		groups.put("Functionality - Order Details Viewer", orderDetailsViewer);
		
		Set demoAtdl = new TreeSet();
		demoAtdl.addAll(Arrays.asList(new String[] {
				"FIXATDL_ENABLED",
				"FIXATDL_TIME_FIELDS",
				"FIXATDL_FIELDS",
				"FIXATDL_XML_URL",
		}));
		// "Functionality - DEMO ATDL" sorts before "Functionality - Depth" because uppercase 'E'
		// orders before lowercase 'e'.
		groups.put("Functionality - DEMO ATDL", demoAtdl);

		Set tactics = new TreeSet();
		tactics.addAll(Arrays.asList(new String[] {
				"TACTICS_DEFAULT_ALL_EXCHANGES",
				"TACTICS_USE_LOCAL_TIME",
				"TACTICS_STOP_EXCHANGES",
				"STOP_REFERENCE_PRICE",
				"TACTICS_OCOSINGLE_EXCHANGES",
				"TACTICS_SETTLE_EXCHANGES",
				"TACTICS_GHOST_EXCHANGES",
				"TACTICS_MIT_EXCHANGES",
				"TACTICS_WITH_A_TICK_EXCHANGES",
				"TACTICS_TWAP_EXCHANGES",
				"TACTICS_VWAP_EXCHANGES",
				"TACTICS_OCO_EXCHANGES",
				"TACTICS_PEG_EXCHANGES",
				"TACTICS_LINKED_PEG_EXCHANGES",
				"TACTICS_LINKED_INSTRUMENT_EXCHANGES",
				"TACTICS_OPENTS_LINKED_INSTRUMENT_EXCHANGES",
				"TACTICS_PERCENT_VOLUME_EXCHANGES",
				"TACTICS_UNRELEASED_EXCHANGES",
				"TACTICS_COUNTDOWN_EXCHANGES",
				"TACTICS_MARKET_PHASE_EXCHANGES",
				"TACTICS_AGAINST_ACTUAL_EXCHANGES",
				"TACTICS_EXCHANGE_FOR_SWAP_EXCHANGES",
				"TACTICS_BASIS_EXCHANGES",
				"TACTICS_BLOCK_EXCHANGES",
				"TACTICS_GUARANTEED_CROSS_EXCHANGES",
				"TACTICS_IOC_CROSS_EXCHANGES",
				"TACTICS_EXCHANGE_CROSS_EXCHANGES",
				"MLM_VALID_EXCHANGES",
				"TACTICS_ALGO_EXCHANGES",
				"TACTICS_PROFESSIONAL_EXCHANGES",
				"TACTICS_CROSS_EXCHANGES",
				"TACTICS_ASSET_ALLOCATION_EXCHANGES",
				"TACTICS_TRADE_REPORT_SINGLE_EXCHANGES",
				"TACTICS_TRADE_REPORT_CROSS_EXCHANGES",
				"FLEX_CONTRACT_EXCHANGES",
				"TACTICS_TRADE_REPORT_SHOW_FIELDS_EXCHANGES",
				"OFF_EXCHANGE_RFX_INITIATOR_EXCHANGES",
				"OFF_EXCHANGE_RFX_REACTOR_EXCHANGES",
		}));
		// "Functionality - Tactics" sorts before "Functionality - Trade Types" ('a' before 'r'),
		// so a name listed in both would be reported as Tactics.
		groups.put("Functionality - Tactics", tactics);

		Set archiveViewer = new TreeSet();
		archiveViewer.addAll(Arrays.asList(new String[] {
				"ARCHIVEVIEWER_ALLOW_TODAY",
				"ARCHIVE_VIEWER_MAX_DAYS",
				"ORDER_BOOK_ARCHIVE_ENABLED",
				"ORDER_BOOK_MULTIPLE_ARCHIVE_ENABLED",
		}));
		groups.put("Functionality - Archive Viewer", archiveViewer);
		
		Set contractViewer = new TreeSet();
		contractViewer.addAll(Arrays.asList(new String[] {
				"FAST_ORDER_ENTRY_ENABLED",
				"STRATEGY_MATRIX_GRID_MAX",
		}));
		groups.put("Functionality - Contract Viewer", contractViewer);
		
		Set koe = new TreeSet();
		koe.addAll(Arrays.asList(new String[] {
				"ADVANCED_ACCOUNT_CHOOSER_ENABLED",
				"CLIENTACC_ENABLED",
				"FILTER_EXCHANGE_VALIDITIES_ENABLED",
				"PARENT_CHILD_EXCHANGES",
				"AUTO_CREATE_CLIENT_ORDER_EXCHANGES",
				"SPEC_INST_LIST_ENABLED",
				"TRADER_LIMITS",
				"TRADER_LIMITS_WARNING_CHECKBOX_ENABLED",
				"PARENT_ORDER_TRADER_LIMITS_ENABLED",
				"OTC_TRADER_LIMITS_ENABLED",
				"HOTKEY_ACCOUNT_CHOOSER_ENABLED",
				"CLEARING_KEYS_CHOOSER_ENABLED",
		}));
		groups.put("Functionality - KOE", koe);
		
		Set connectivityPrices = new TreeSet();
		connectivityPrices.addAll(Arrays.asList(new String[] {
				"ALL_EXCHANGES_ENABLED",
				"ECBOT_128TH_INSTRUMENTS",
				"FACTOR_PRICE_EXCHANGES",
				"PRICE_FORMAT_MAX_DECIMALS",
				"PRICESERVER_POLLING_TIMER_DELAY",
				"TRADER_LIMITS_DICTIONARY",
				"TRADER_LIMITS_PRICEFEED",
				"IMPLIED_PRICE_EXCHANGES_STRATEGY_TYPES",
				"FORMAT_STRIKE_EXCHANGES",
		}));
		// "Connectivity - Prices" is the alphabetically first group name, so findGroup tests this
		// set first.
		groups.put("Connectivity - Prices", connectivityPrices);
		
		Set connectivityStatus = new TreeSet();
		connectivityStatus.addAll(Arrays.asList(new String[] {
				"DISPLAY_SERVER_COMPONENT_STATUS",
		}));
		// "Connectivity - Status" sorts after "Connectivity - Service Connections", since 'e'
		// orders before 't'.
		groups.put("Connectivity - Status", connectivityStatus);
		
		Set reporting = new TreeSet();
		reporting.addAll(Arrays.asList(new String[] {
				"CSV_REPORTS",
				"HTML_REPORTS",
				"PL_CSV_EXPORT",
		}));
		groups.put("Functionality - Reporting", reporting);
		
		Set serviceConnections = new TreeSet();
		serviceConnections.addAll(Arrays.asList(new String[] {
				"PRICE_SERVICE",
				"BROADCASTER_SERVICE",
		}));
		groups.put("Connectivity - Service Connections", serviceConnections);
	}
	
	/**
	 * Copies the map's keys into a fresh TreeSet on each call so the array comes back sorted
	 * regardless of HashMap order; changing the returned array does not alter the registry.
	 */
	public static final String[] getGroupNames() {
		Set names = new TreeSet();
		names.addAll(groups.keySet());
		return (String[]) names.toArray(new String[0]);
	}
	
	/**
	 * Returns the stored set itself, not a copy, so a caller that modifies it changes what
	 * findGroup sees; an unknown or null group name yields null.
	 */
	public static Set getSettings(String groupName) {
		return (Set) groups.get(groupName);
	}
	
	/**
	 * Example: for "DEPTH_LEVEL_MAX" the three Connectivity groups and Exchange Validities miss,
	 * then "Functionality" holds it and is returned; "DEPTH_VIEW_WINDOW_MAX" passes
	 * "Functionality", Archive Viewer, Contract Viewer and DEMO ATDL before "Functionality -
	 * Depth" matches. Each call rebuilds the sorted name array and does one set lookup per group.
	 */
	public static String findGroup(String setting) {
		String[] groupNames = getGroupNames();
		// The loop order comes from getGroupNames, so it depends only on the group names, not on
		// the order they were put into the HashMap.
		for (String groupName : groupNames) {
			Set settings = getSettings(groupName);
			// TreeSet.contains compares by natural String ordering, so a null setting throws
			// NullPointerException at the first group instead of returning null.
			if (settings.contains(setting)) {
				return groupName;
			}
		}
		// Null means no group lists the setting; no default group is assigned.
		return null;
	}
}
