/*
 * Turns a configuration source into one object that holds every user setting as a final, typed
 * field. Callers go through the static factories. The no-argument one opens the product key file
 * as a PropertiesFileSource, and the other takes a ConfigurationChanger. Both hand the source to
 * the constructor, which fills each field through a SettingReader that asks the source for one key
 * with the field's type and a default, and turns conversion failures into ConfigurationException.
 * The two connection settings instead resolve a named object through DictionaryUtils, and
 * getInstance caches the first successful build from the file in a static field shared by all
 * callers.
 */
package com.obvevex.ostp.client.common;

import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.configuration.ConfigurationChanger;
import com.obvevex.ostp.configuration.ConfigurationErrorCode;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;
import com.obvevex.ostp.configuration.PropertiesFileSource;
import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Color;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The user settings of a trader group: one public final field per setting, named as the setting
 * key (the names SettingGroupRegistry groups). The admin tool reads the fields by reflection to
 * list the keys, their types and defaults (UserSettingsUtils), and builds the settings from a
 * group's values to check them before they are saved (TraderSettingsPanel).
 * <p>
 * A setting that is not configured keeps its default: false, 0, no text, no colour, an empty list,
 * no connection. A configured value that cannot be read as the field's type fails the whole build
 * with a ConfigurationException.
 */
public final class UserSettings {

    /**
     * Filled only by getInstance on its first successful build, and read and written only under
     * the class lock that synchronized method holds. A failed build leaves it null, so the next
     * call opens the file again. Once set it is never replaced, so later edits to the file are not
     * seen through it. The getDefaultUserSettings methods neither read nor write it, and each of
     * their calls builds a new object.
     */
    private static UserSettings instance;

    /**
     * Every List field is assigned through SettingReader.list, so none is ever null. An unset key
     * gives an empty list, and calls such as add, set or remove on any of these lists throw
     * UnsupportedOperationException.
     */
    public final List<String> RFX_VALID_EXCHANGES;
    public final boolean ORDER_TICKET_MENU_ENABLED;
    public final int PREMATURE_RFQ_EXPIRE_SECONDS;
    public final int PREMATURE_RFQ_CHECK_SECONDS;
    public final int EXECUTION_BOOK_REFRESH_SECONDS;
    public final int MARKET_WATCH_REFRESH_MILLIS;
    public final boolean LOG_V5_MESSAGES_ENABLED;
    public final boolean COMBO_CREATOR_FX_ENABLED;
    public final boolean COMBO_DEPTH_ENABLED;
    public final int CREATE_MARKET_DB_POLLING_TIMEOUT_SEC;
    public final int CREATE_MARKET_REQUEST_TIMEOUT_SEC;
    public final int DEPTH_LEVEL_MAX;
    public final boolean ORDER_BOOK_AMEND_POPUP_ENABLED;
    public final boolean CARE_ORDER_SUPERVISION_ENABLED;
    public final boolean COMBO_CREATE_MARKET_ENABLED;
    public final int EXECUTION_BOOK_WINDOW_MAX;
    public final boolean COMBO_TRADING_ENABLED;
    public final boolean COMBO_BOUNDS_CONTROL_ENABLED;
    public final boolean COMBO_CREATE_MARKET_ORACLE;
    public final String CREATE_MARKET_MAPPING_URL;
    public final String CREATE_MARKET_RULES_URL;
    public final List<String> CREATE_MARKET_EXCHANGES;
    public final boolean ACCOUNT_MANDATORY_ENABLED;
    public final boolean ALWAYS_DEFAULT_VOLUME;
    public final boolean AMEND_ACCOUNT_ENABLED;
    public final List<String> AMEND_ACCOUNT_EXCHANGES;
    public final List<String> RFQ_ACCOUNT_EXCHANGES;
    public final boolean SIMPLE_PARENT_ALLOC_ENABLED;
    public final boolean AUTO_REFRESH_ENABLED;
    public final boolean CANCEL_VIEWER_ENABLED;
    public final boolean CLOCK_ENABLED;
    public final boolean DEBUG_ORDER_ENABLED;
    public final boolean DEBUG_PRICEFEED;
    public final String[] DEFAULT_EXCHANGE_MARKET_MODALITIES;
    public final boolean PARENT_CHILD_STRATEGY_ENABLED;
    public final boolean MULTI_PARENT_ENABLED;
    public final boolean ETICKET_EXTERNAL_WINDOW_ENABLED;
    public final boolean ETICKET_TOOLTIP_ENABLED;
    public final List<String> HANDLING_INSTRUCTION_EXCHANGES;
    public final String[] MODALITY_EXCHANGE_FILTER;
    public final String BROKER_FILTER;
    public final boolean EXECUTION_BOOK_ENABLED;
    public final boolean FUTURES_CONTRACTS_ONLY;
    public final String GATEWAY_IN_USE_MESSAGE;
    public final String HELP_URL;
    public final boolean IMPORT_ORDER_VIEWER_ENABLED;
    public final boolean LADDER_ENABLED;
    public final int LADDER_REFRESH_MILLIS;
    public final int LADDER_WINDOW_MAX;
    public final boolean LADDER_ORDER_MODULE_ENABLED;
    public final boolean LADDER_LOGIN_ENABLED;
    public final String LOGOUT_TRADER_TIME;
    public final int LOGOUT_TRADER_TIMEOUT;
    public final int[] LOGOUT_TRADER_SNOOZE_TIMES;
    public final boolean MARKET_WATCH_ENABLED;
    public final boolean MARKET_WATCH_FUTURES_ENABLED;
    public final String[] OPEN_CLOSE_FIELD_VALUES;
    public final boolean MARKET_WATCH_OPTIONS_ENABLED;
    public final boolean MARKET_WATCH_OPTIONS_MULTI_MATURITIES_ENABLED;
    public final boolean MARKET_WATCH_MATRIX_ENABLED;
    public final boolean MARKET_WATCH_HIDE_EMPTY_ENABLED;
    public final boolean MARKET_WATCH_AUTO_UNSUBSCRIBE;
    public final int MARKET_WATCH_AUTO_UNSUBSCRIBE_DELAY;
    public final boolean MARKET_WATCH_ICONS_ENABLED;
    public final boolean MEME_AUDIT_TRAIL_ENABLED;
    public final boolean MEME_MODULES_LOCAL;
    public final boolean MEME_POSITION_VIEWER_ENABLED;
    public final boolean MODIFY_ORDERS;
    public final boolean MSG_VIEWER_POPUP_ENABLED;
    public final boolean MEMORY_MONITORING_ENABLED;
    public final boolean NON_ORIGINATOR_ADOPTION_ENABLED;
    public final boolean OPTION_STRATEGIES_ENABLED;
    public final int ORDER_PULL_REQUEST_TIMEOUT;
    public final boolean PARENT_CHILD_BULK_ALLOCATION_ENABLED;
    public final boolean PARENT_VALIDITY_AMEND_ENABLED;
    public final boolean POLLING_LOGOUT_ON_FATAL;
    public final int POLLING_TIMER_DELAY;
    public final int POPUP_AUTO_CLOSE_TIMEOUT;
    public final boolean PRICE_ALERTS_ENABLED;
    public final boolean ENABLE_PRICE_INDICATORS;
    public final boolean RELEASE_VIEWER_ENABLED;
    public final int RELEASE_VIEWER_SEND_DELAY_MILLIS;
    public final boolean REPEAT_ORDER_ENABLED;
    public final boolean REVERSE_TRADE_CLICK;
    public final boolean RFQ_UNDERLYING_REQUEST;
    public final boolean RISK_CHECK_DIALOG_MESSAGE_ON;
    public final boolean RISK_CHECK_FULL_DETAILS;
    public final boolean SAVE_WORKSPACE_ON_EXIT_ENABLED;
    public final int SERVER_MESSAGES_MAX_WIDTH;
    public final String SERVER_MESSAGES_TITLE;
    public final boolean SOUNDS_ENABLED;
    public final int STATIC_DATA_ACCOUNTS_BATCH_SIZE;
    public final int TOOLTIP_DISPLAY_TIME;
    public final boolean TRADE_TICKER_ENABLED;
    public final int TRADE_TICKER_WINDOW_MAX;
    public final int CONTRACT_BATCH_SIZE;
    public final boolean MATURITY_OLD_FORMAT_ENABLED;
    public final boolean ALLOW_REPARENT_ENABLED;
    public final String FORMAT_DATE;
    public final String FORMAT_TIME;
    public final String FORMAT_DATE_TIME;
    public final boolean USE_PARENT_CLEARING_KEYS_FOR_CHILD_ENALBED;
    public final boolean SEND_FILLS_PARENT_STRATEGY_ORDER;
    public final boolean ALWAYS_ON_TOP_DEFAULT_VALUE;
    public final List<String> LOCATION_CODE_AND_COUNTRY_EXCHANGES;
    public final List<String> MIFID2_EXCHANGES;
    public final boolean CHROME_ENABLED;
    public final String VFIX_BASE_URL;
    public final boolean VFIX_ARCHIVE_ENABLED;
    public final String VFIX_ARCHIVE_PATH;
    public final boolean VFIX_AUDIT_ENABLED;
    public final String VFIX_AUDIT_PATH;
    public final boolean VFIX_POSITION_ENABLED;
    public final String VFIX_POSITION_PATH;
    public final boolean FIX_REJECT_REASON_ENABLED;
    public final boolean FIX_REJECT_FREETEXT_ENABLED;
    public final boolean ENABLE_BLOOMBERG_COLUMN;
    public final int MAX_WL;
    public final List<String> EXCHANGE_STOPS;
    public final List<String> ICEBERG_ORDERS_EXCHANGES;
    public final List<String> ICEBERG_RANDOMIZE_EXCHANGES;
    public final List<String> ICEBERG_TIMER_EXCHANGES;
    public final List<String> ICEBERG_INIT_EXCHANGES;
    public final List<String> NON_PRICE_CHANGE_EXCHANGES;
    public final List<String> NON_VOL_RAISE_EXCHANGES;
    public final List<String> FOK_VALID_EXCHANGES;
    public final List<String> FAK_VALID_EXCHANGES;
    public final List<String> IOC_VALID_EXCHANGES;
    public final List<String> GTC_VALID_EXCHANGES;
    public final List<String> GTD_VALID_EXCHANGES;
    public final List<String> CLS_VALID_EXCHANGES;
    public final List<String> PREOPEN_VALID_EXCHANGES;
    public final String APP_TITLE;
    public final String ABOUT_MENU_COMPANY_NAME;
    public final Color DEFAULT_ETICKET_BACKGROUND_RGB;
    public final Color DEFAULT_ETICKET_RGB;
    public final Color DESKTOP_BACKGROUND_COLOR;
    public final Color KOE_BUY_COLOUR;
    public final Color KOE_SELL_COLOUR;
    public final String ICON_IMAGE;
    public final Color LIGHT_SELECTION_BACKGROUND;
    public final Color ORIGINATOR_ETICKET_RGB;
    public final boolean DEBUG_POSITION_VIEWER;
    public final boolean HISTORIC_POSITION_ENABLED;
    public final boolean AUTO_STOP_ENABLED;
    public final boolean BOOK_ORDERS;
    public final boolean BUNDLES_ENABLED;
    public final boolean BULK_ORDERS_ENABLED;
    public final boolean CONDOR_ENABLED;
    public final boolean LIMIT_TO_MARKET_ENABLED;
    public final List<String> LIMIT_TO_MARKET_EXCHANGES;
    public final List<String> LIMIT_TO_MARKET_STOP_EXCHANGES;
    public final List<String> LIMIT_TO_MARKET_STOP_LIMIT_EXCHANGES;
    public final boolean LOCAL_ORDER_ENABLED;
    public final boolean MANUAL_FILL_ENABLED;
    public final boolean PACK_SPREADS_ENABLED;
    public final boolean PACKS_ENABLED;
    public final boolean POST_TRADE_ALLOCATION_ENABLED;
    public final String POST_TRADE_ALLOCATION_EXCHANGE_LIMITS;
    public final boolean POST_TRADE_ALLOCATION_EXCHANGE_LIMITS_ENABLED;
    public final boolean POST_TRADE_ALLOCATION_EXPORT_ENABLED;
    public final boolean POST_TRADE_ALLOCATION_AMEND_ENABLED;
    public final boolean POST_TRADE_ALLOCATION_VOLUME_CAPTURE_ENABLED;
    public final boolean POST_TRADE_ALLOCATION_TRUE_AVERAGE_ENABLED;
    public final boolean POST_TRADE_ALLOCATION_PROFILES_ENABLED;
    public final String[] BULK_MODES;
    public final int DEPTH_VIEW_WINDOW_MAX;
    public final boolean ORDER_DETAILS_VIEWER_ENABLED;
    public final boolean FIXATDL_ENABLED;
    public final int[] FIXATDL_TIME_FIELDS;
    public final int[] FIXATDL_FIELDS;
    public final String FIXATDL_XML_URL;
    public final List<String> TACTICS_DEFAULT_ALL_EXCHANGES;
    public final boolean TACTICS_USE_LOCAL_TIME;
    public final List<String> TACTICS_STOP_EXCHANGES;
    public final String STOP_REFERENCE_PRICE;
    public final List<String> TACTICS_OCOSINGLE_EXCHANGES;
    public final List<String> TACTICS_SETTLE_EXCHANGES;
    public final List<String> TACTICS_GHOST_EXCHANGES;
    public final List<String> TACTICS_MIT_EXCHANGES;
    public final List<String> TACTICS_WITH_A_TICK_EXCHANGES;
    public final List<String> TACTICS_TWAP_EXCHANGES;
    public final List<String> TACTICS_VWAP_EXCHANGES;
    public final List<String> TACTICS_OCO_EXCHANGES;
    public final List<String> TACTICS_PEG_EXCHANGES;
    public final List<String> TACTICS_LINKED_PEG_EXCHANGES;
    public final List<String> TACTICS_LINKED_INSTRUMENT_EXCHANGES;
    public final List<String> TACTICS_OPENTS_LINKED_INSTRUMENT_EXCHANGES;
    public final List<String> TACTICS_PERCENT_VOLUME_EXCHANGES;
    public final List<String> TACTICS_UNRELEASED_EXCHANGES;
    public final List<String> TACTICS_COUNTDOWN_EXCHANGES;
    public final List<String> TACTICS_MARKET_PHASE_EXCHANGES;
    public final List<String> TACTICS_AGAINST_ACTUAL_EXCHANGES;
    public final List<String> TACTICS_EXCHANGE_FOR_SWAP_EXCHANGES;
    public final List<String> TACTICS_BASIS_EXCHANGES;
    public final List<String> TACTICS_BLOCK_EXCHANGES;
    public final List<String> TACTICS_GUARANTEED_CROSS_EXCHANGES;
    public final List<String> TACTICS_IOC_CROSS_EXCHANGES;
    public final List<String> TACTICS_EXCHANGE_CROSS_EXCHANGES;
    public final List<String> MLM_VALID_EXCHANGES;
    public final List<String> TACTICS_ALGO_EXCHANGES;
    public final List<String> TACTICS_PROFESSIONAL_EXCHANGES;
    public final List<String> TACTICS_CROSS_EXCHANGES;
    public final List<String> TACTICS_ASSET_ALLOCATION_EXCHANGES;
    public final List<String> TACTICS_TRADE_REPORT_SINGLE_EXCHANGES;
    public final List<String> TACTICS_TRADE_REPORT_CROSS_EXCHANGES;
    public final List<String> FLEX_CONTRACT_EXCHANGES;
    public final List<String> TACTICS_TRADE_REPORT_SHOW_FIELDS_EXCHANGES;
    public final List<String> OFF_EXCHANGE_RFX_INITIATOR_EXCHANGES;
    public final List<String> OFF_EXCHANGE_RFX_REACTOR_EXCHANGES;
    public final boolean ARCHIVEVIEWER_ALLOW_TODAY;
    public final int ARCHIVE_VIEWER_MAX_DAYS;
    public final boolean ORDER_BOOK_ARCHIVE_ENABLED;
    public final boolean ORDER_BOOK_MULTIPLE_ARCHIVE_ENABLED;
    public final boolean FAST_ORDER_ENTRY_ENABLED;
    public final int STRATEGY_MATRIX_GRID_MAX;
    public final boolean ADVANCED_ACCOUNT_CHOOSER_ENABLED;
    public final boolean CLIENTACC_ENABLED;
    public final boolean FILTER_EXCHANGE_VALIDITIES_ENABLED;
    public final List<String> PARENT_CHILD_EXCHANGES;
    public final List<String> AUTO_CREATE_CLIENT_ORDER_EXCHANGES;
    public final boolean SPEC_INST_LIST_ENABLED;
    public final boolean TRADER_LIMITS;
    public final boolean TRADER_LIMITS_WARNING_CHECKBOX_ENABLED;
    public final boolean PARENT_ORDER_TRADER_LIMITS_ENABLED;
    public final boolean OTC_TRADER_LIMITS_ENABLED;
    public final boolean HOTKEY_ACCOUNT_CHOOSER_ENABLED;
    public final boolean CLEARING_KEYS_CHOOSER_ENABLED;
    public final boolean ALL_EXCHANGES_ENABLED;
    public final String[] ECBOT_128TH_INSTRUMENTS;
    public final List<String> FACTOR_PRICE_EXCHANGES;
    public final int PRICE_FORMAT_MAX_DECIMALS;
    public final int PRICESERVER_POLLING_TIMER_DELAY;
    public final boolean TRADER_LIMITS_DICTIONARY;
    public final boolean TRADER_LIMITS_PRICEFEED;
    public final String[] IMPLIED_PRICE_EXCHANGES_STRATEGY_TYPES;
    public final List<String> FORMAT_STRIKE_EXCHANGES;
    public final boolean DISPLAY_SERVER_COMPONENT_STATUS;
    public final boolean CSV_REPORTS;
    public final boolean HTML_REPORTS;
    public final boolean PL_CSV_EXPORT;
    /**
     * Null when the key is unset or holds only whitespace. Otherwise it is built from the trimmed
     * name together with the whole source, not just this key's value.
     */
    public final PriceServiceConfig PRICE_SERVICE;
    /**
     * Null when the key is unset or holds only whitespace. Otherwise it is built from the trimmed
     * name alone, because the source is not passed on for this setting.
     */
    public final FailOverConfig BROADCASTER_SERVICE;

    /**
     * Assigns each final field exactly once, in declaration order, through one SettingReader over
     * the given source. Any read can throw, and the first failing key ends construction. No object
     * is returned, and the keys after it are never checked, so a source with several bad values
     * reports only the earliest one per attempt. A new field needs its own line here, since Java
     * rejects a final field the constructor leaves unassigned. The string, not the field name, is
     * the key that is read.
     */
    private UserSettings(final ConfigurationSource config) throws ConfigurationException {
        // The reader keeps only the source, so building twice from the same source reads every key
        // again and yields two separate objects.
        final SettingReader settings = new SettingReader(config);
        // Example: with no value for this key, texts gets back its new empty String[] default and
        // list wraps it. The field is then an empty unmodifiable list, not null.
        RFX_VALID_EXCHANGES = settings.list("RFX_VALID_EXCHANGES");
        // A flag value that the source cannot convert to Boolean stops the whole build here with
        // the ConfigurationException raised in value.
        ORDER_TICKET_MENU_ENABLED = settings.flag("ORDER_TICKET_MENU_ENABLED");
        // No range is checked during the build. Any int the source converts, including 0 or a
        // negative number, is stored as given.
        PREMATURE_RFQ_EXPIRE_SECONDS = settings.number("PREMATURE_RFQ_EXPIRE_SECONDS");
        PREMATURE_RFQ_CHECK_SECONDS = settings.number("PREMATURE_RFQ_CHECK_SECONDS");
        EXECUTION_BOOK_REFRESH_SECONDS = settings.number("EXECUTION_BOOK_REFRESH_SECONDS");
        MARKET_WATCH_REFRESH_MILLIS = settings.number("MARKET_WATCH_REFRESH_MILLIS");
        LOG_V5_MESSAGES_ENABLED = settings.flag("LOG_V5_MESSAGES_ENABLED");
        COMBO_CREATOR_FX_ENABLED = settings.flag("COMBO_CREATOR_FX_ENABLED");
        COMBO_DEPTH_ENABLED = settings.flag("COMBO_DEPTH_ENABLED");
        CREATE_MARKET_DB_POLLING_TIMEOUT_SEC = settings.number("CREATE_MARKET_DB_POLLING_TIMEOUT_SEC");
        CREATE_MARKET_REQUEST_TIMEOUT_SEC = settings.number("CREATE_MARKET_REQUEST_TIMEOUT_SEC");
        DEPTH_LEVEL_MAX = settings.number("DEPTH_LEVEL_MAX");
        ORDER_BOOK_AMEND_POPUP_ENABLED = settings.flag("ORDER_BOOK_AMEND_POPUP_ENABLED");
        CARE_ORDER_SUPERVISION_ENABLED = settings.flag("CARE_ORDER_SUPERVISION_ENABLED");
        COMBO_CREATE_MARKET_ENABLED = settings.flag("COMBO_CREATE_MARKET_ENABLED");
        EXECUTION_BOOK_WINDOW_MAX = settings.number("EXECUTION_BOOK_WINDOW_MAX");
        COMBO_TRADING_ENABLED = settings.flag("COMBO_TRADING_ENABLED");
        COMBO_BOUNDS_CONTROL_ENABLED = settings.flag("COMBO_BOUNDS_CONTROL_ENABLED");
        COMBO_CREATE_MARKET_ORACLE = settings.flag("COMBO_CREATE_MARKET_ORACLE");
        // Text settings default to null rather than to a string, so an unset URL reaches callers
        // as null.
        CREATE_MARKET_MAPPING_URL = settings.text("CREATE_MARKET_MAPPING_URL");
        CREATE_MARKET_RULES_URL = settings.text("CREATE_MARKET_RULES_URL");
        CREATE_MARKET_EXCHANGES = settings.list("CREATE_MARKET_EXCHANGES");
        ACCOUNT_MANDATORY_ENABLED = settings.flag("ACCOUNT_MANDATORY_ENABLED");
        ALWAYS_DEFAULT_VOLUME = settings.flag("ALWAYS_DEFAULT_VOLUME");
        AMEND_ACCOUNT_ENABLED = settings.flag("AMEND_ACCOUNT_ENABLED");
        AMEND_ACCOUNT_EXCHANGES = settings.list("AMEND_ACCOUNT_EXCHANGES");
        RFQ_ACCOUNT_EXCHANGES = settings.list("RFQ_ACCOUNT_EXCHANGES");
        SIMPLE_PARENT_ALLOC_ENABLED = settings.flag("SIMPLE_PARENT_ALLOC_ENABLED");
        AUTO_REFRESH_ENABLED = settings.flag("AUTO_REFRESH_ENABLED");
        CANCEL_VIEWER_ENABLED = settings.flag("CANCEL_VIEWER_ENABLED");
        CLOCK_ENABLED = settings.flag("CLOCK_ENABLED");
        DEBUG_ORDER_ENABLED = settings.flag("DEBUG_ORDER_ENABLED");
        DEBUG_PRICEFEED = settings.flag("DEBUG_PRICEFEED");
        // Read with texts rather than list, so this field is the array itself. With the key unset
        // it is a new zero-length array, never shared with another field.
        DEFAULT_EXCHANGE_MARKET_MODALITIES = settings.texts("DEFAULT_EXCHANGE_MARKET_MODALITIES");
        PARENT_CHILD_STRATEGY_ENABLED = settings.flag("PARENT_CHILD_STRATEGY_ENABLED");
        MULTI_PARENT_ENABLED = settings.flag("MULTI_PARENT_ENABLED");
        ETICKET_EXTERNAL_WINDOW_ENABLED = settings.flag("ETICKET_EXTERNAL_WINDOW_ENABLED");
        ETICKET_TOOLTIP_ENABLED = settings.flag("ETICKET_TOOLTIP_ENABLED");
        HANDLING_INSTRUCTION_EXCHANGES = settings.list("HANDLING_INSTRUCTION_EXCHANGES");
        MODALITY_EXCHANGE_FILTER = settings.texts("MODALITY_EXCHANGE_FILTER");
        BROKER_FILTER = settings.text("BROKER_FILTER");
        EXECUTION_BOOK_ENABLED = settings.flag("EXECUTION_BOOK_ENABLED");
        FUTURES_CONTRACTS_ONLY = settings.flag("FUTURES_CONTRACTS_ONLY");
        GATEWAY_IN_USE_MESSAGE = settings.text("GATEWAY_IN_USE_MESSAGE");
        HELP_URL = settings.text("HELP_URL");
        IMPORT_ORDER_VIEWER_ENABLED = settings.flag("IMPORT_ORDER_VIEWER_ENABLED");
        LADDER_ENABLED = settings.flag("LADDER_ENABLED");
        LADDER_REFRESH_MILLIS = settings.number("LADDER_REFRESH_MILLIS");
        LADDER_WINDOW_MAX = settings.number("LADDER_WINDOW_MAX");
        LADDER_ORDER_MODULE_ENABLED = settings.flag("LADDER_ORDER_MODULE_ENABLED");
        LADDER_LOGIN_ENABLED = settings.flag("LADDER_LOGIN_ENABLED");
        // Kept as plain text. It is not parsed as a time here, so no format is checked during the
        // build.
        LOGOUT_TRADER_TIME = settings.text("LOGOUT_TRADER_TIME");
        LOGOUT_TRADER_TIMEOUT = settings.number("LOGOUT_TRADER_TIMEOUT");
        // numbers gives a new zero-length int array when the key is unset. A value the source
        // cannot convert to int[] ends the build at this line.
        LOGOUT_TRADER_SNOOZE_TIMES = settings.numbers("LOGOUT_TRADER_SNOOZE_TIMES");
        MARKET_WATCH_ENABLED = settings.flag("MARKET_WATCH_ENABLED");
        MARKET_WATCH_FUTURES_ENABLED = settings.flag("MARKET_WATCH_FUTURES_ENABLED");
        OPEN_CLOSE_FIELD_VALUES = settings.texts("OPEN_CLOSE_FIELD_VALUES");
        MARKET_WATCH_OPTIONS_ENABLED = settings.flag("MARKET_WATCH_OPTIONS_ENABLED");
        MARKET_WATCH_OPTIONS_MULTI_MATURITIES_ENABLED = settings.flag("MARKET_WATCH_OPTIONS_MULTI_MATURITIES_ENABLED");
        MARKET_WATCH_MATRIX_ENABLED = settings.flag("MARKET_WATCH_MATRIX_ENABLED");
        MARKET_WATCH_HIDE_EMPTY_ENABLED = settings.flag("MARKET_WATCH_HIDE_EMPTY_ENABLED");
        MARKET_WATCH_AUTO_UNSUBSCRIBE = settings.flag("MARKET_WATCH_AUTO_UNSUBSCRIBE");
        MARKET_WATCH_AUTO_UNSUBSCRIBE_DELAY = settings.number("MARKET_WATCH_AUTO_UNSUBSCRIBE_DELAY");
        MARKET_WATCH_ICONS_ENABLED = settings.flag("MARKET_WATCH_ICONS_ENABLED");
        MEME_AUDIT_TRAIL_ENABLED = settings.flag("MEME_AUDIT_TRAIL_ENABLED");
        MEME_MODULES_LOCAL = settings.flag("MEME_MODULES_LOCAL");
        MEME_POSITION_VIEWER_ENABLED = settings.flag("MEME_POSITION_VIEWER_ENABLED");
        MODIFY_ORDERS = settings.flag("MODIFY_ORDERS");
        MSG_VIEWER_POPUP_ENABLED = settings.flag("MSG_VIEWER_POPUP_ENABLED");
        MEMORY_MONITORING_ENABLED = settings.flag("MEMORY_MONITORING_ENABLED");
        NON_ORIGINATOR_ADOPTION_ENABLED = settings.flag("NON_ORIGINATOR_ADOPTION_ENABLED");
        OPTION_STRATEGIES_ENABLED = settings.flag("OPTION_STRATEGIES_ENABLED");
        ORDER_PULL_REQUEST_TIMEOUT = settings.number("ORDER_PULL_REQUEST_TIMEOUT");
        PARENT_CHILD_BULK_ALLOCATION_ENABLED = settings.flag("PARENT_CHILD_BULK_ALLOCATION_ENABLED");
        PARENT_VALIDITY_AMEND_ENABLED = settings.flag("PARENT_VALIDITY_AMEND_ENABLED");
        POLLING_LOGOUT_ON_FATAL = settings.flag("POLLING_LOGOUT_ON_FATAL");
        POLLING_TIMER_DELAY = settings.number("POLLING_TIMER_DELAY");
        POPUP_AUTO_CLOSE_TIMEOUT = settings.number("POPUP_AUTO_CLOSE_TIMEOUT");
        PRICE_ALERTS_ENABLED = settings.flag("PRICE_ALERTS_ENABLED");
        ENABLE_PRICE_INDICATORS = settings.flag("ENABLE_PRICE_INDICATORS");
        RELEASE_VIEWER_ENABLED = settings.flag("RELEASE_VIEWER_ENABLED");
        RELEASE_VIEWER_SEND_DELAY_MILLIS = settings.number("RELEASE_VIEWER_SEND_DELAY_MILLIS");
        REPEAT_ORDER_ENABLED = settings.flag("REPEAT_ORDER_ENABLED");
        REVERSE_TRADE_CLICK = settings.flag("REVERSE_TRADE_CLICK");
        RFQ_UNDERLYING_REQUEST = settings.flag("RFQ_UNDERLYING_REQUEST");
        RISK_CHECK_DIALOG_MESSAGE_ON = settings.flag("RISK_CHECK_DIALOG_MESSAGE_ON");
        RISK_CHECK_FULL_DETAILS = settings.flag("RISK_CHECK_FULL_DETAILS");
        SAVE_WORKSPACE_ON_EXIT_ENABLED = settings.flag("SAVE_WORKSPACE_ON_EXIT_ENABLED");
        SERVER_MESSAGES_MAX_WIDTH = settings.number("SERVER_MESSAGES_MAX_WIDTH");
        SERVER_MESSAGES_TITLE = settings.text("SERVER_MESSAGES_TITLE");
        SOUNDS_ENABLED = settings.flag("SOUNDS_ENABLED");
        STATIC_DATA_ACCOUNTS_BATCH_SIZE = settings.number("STATIC_DATA_ACCOUNTS_BATCH_SIZE");
        TOOLTIP_DISPLAY_TIME = settings.number("TOOLTIP_DISPLAY_TIME");
        TRADE_TICKER_ENABLED = settings.flag("TRADE_TICKER_ENABLED");
        TRADE_TICKER_WINDOW_MAX = settings.number("TRADE_TICKER_WINDOW_MAX");
        CONTRACT_BATCH_SIZE = settings.number("CONTRACT_BATCH_SIZE");
        MATURITY_OLD_FORMAT_ENABLED = settings.flag("MATURITY_OLD_FORMAT_ENABLED");
        ALLOW_REPARENT_ENABLED = settings.flag("ALLOW_REPARENT_ENABLED");
        FORMAT_DATE = settings.text("FORMAT_DATE");
        FORMAT_TIME = settings.text("FORMAT_TIME");
        FORMAT_DATE_TIME = settings.text("FORMAT_DATE_TIME");
        // The key string matches the field name letter for letter, so the source must use exactly
        // this spelling for the value to be read. Otherwise the field silently stays false.
        USE_PARENT_CLEARING_KEYS_FOR_CHILD_ENALBED = settings.flag("USE_PARENT_CLEARING_KEYS_FOR_CHILD_ENALBED");
        SEND_FILLS_PARENT_STRATEGY_ORDER = settings.flag("SEND_FILLS_PARENT_STRATEGY_ORDER");
        ALWAYS_ON_TOP_DEFAULT_VALUE = settings.flag("ALWAYS_ON_TOP_DEFAULT_VALUE");
        LOCATION_CODE_AND_COUNTRY_EXCHANGES = settings.list("LOCATION_CODE_AND_COUNTRY_EXCHANGES");
        MIFID2_EXCHANGES = settings.list("MIFID2_EXCHANGES");
        CHROME_ENABLED = settings.flag("CHROME_ENABLED");
        VFIX_BASE_URL = settings.text("VFIX_BASE_URL");
        VFIX_ARCHIVE_ENABLED = settings.flag("VFIX_ARCHIVE_ENABLED");
        VFIX_ARCHIVE_PATH = settings.text("VFIX_ARCHIVE_PATH");
        VFIX_AUDIT_ENABLED = settings.flag("VFIX_AUDIT_ENABLED");
        VFIX_AUDIT_PATH = settings.text("VFIX_AUDIT_PATH");
        VFIX_POSITION_ENABLED = settings.flag("VFIX_POSITION_ENABLED");
        VFIX_POSITION_PATH = settings.text("VFIX_POSITION_PATH");
        FIX_REJECT_REASON_ENABLED = settings.flag("FIX_REJECT_REASON_ENABLED");
        FIX_REJECT_FREETEXT_ENABLED = settings.flag("FIX_REJECT_FREETEXT_ENABLED");
        ENABLE_BLOOMBERG_COLUMN = settings.flag("ENABLE_BLOOMBERG_COLUMN");
        MAX_WL = settings.number("MAX_WL");
        EXCHANGE_STOPS = settings.list("EXCHANGE_STOPS");
        ICEBERG_ORDERS_EXCHANGES = settings.list("ICEBERG_ORDERS_EXCHANGES");
        ICEBERG_RANDOMIZE_EXCHANGES = settings.list("ICEBERG_RANDOMIZE_EXCHANGES");
        ICEBERG_TIMER_EXCHANGES = settings.list("ICEBERG_TIMER_EXCHANGES");
        ICEBERG_INIT_EXCHANGES = settings.list("ICEBERG_INIT_EXCHANGES");
        NON_PRICE_CHANGE_EXCHANGES = settings.list("NON_PRICE_CHANGE_EXCHANGES");
        NON_VOL_RAISE_EXCHANGES = settings.list("NON_VOL_RAISE_EXCHANGES");
        FOK_VALID_EXCHANGES = settings.list("FOK_VALID_EXCHANGES");
        FAK_VALID_EXCHANGES = settings.list("FAK_VALID_EXCHANGES");
        IOC_VALID_EXCHANGES = settings.list("IOC_VALID_EXCHANGES");
        GTC_VALID_EXCHANGES = settings.list("GTC_VALID_EXCHANGES");
        GTD_VALID_EXCHANGES = settings.list("GTD_VALID_EXCHANGES");
        CLS_VALID_EXCHANGES = settings.list("CLS_VALID_EXCHANGES");
        PREOPEN_VALID_EXCHANGES = settings.list("PREOPEN_VALID_EXCHANGES");
        APP_TITLE = settings.text("APP_TITLE");
        ABOUT_MENU_COMPANY_NAME = settings.text("ABOUT_MENU_COMPANY_NAME");
        // Colours default to null, so an unset colour reaches callers as null rather than as some
        // default colour.
        DEFAULT_ETICKET_BACKGROUND_RGB = settings.color("DEFAULT_ETICKET_BACKGROUND_RGB");
        DEFAULT_ETICKET_RGB = settings.color("DEFAULT_ETICKET_RGB");
        DESKTOP_BACKGROUND_COLOR = settings.color("DESKTOP_BACKGROUND_COLOR");
        KOE_BUY_COLOUR = settings.color("KOE_BUY_COLOUR");
        KOE_SELL_COLOUR = settings.color("KOE_SELL_COLOUR");
        ICON_IMAGE = settings.text("ICON_IMAGE");
        LIGHT_SELECTION_BACKGROUND = settings.color("LIGHT_SELECTION_BACKGROUND");
        ORIGINATOR_ETICKET_RGB = settings.color("ORIGINATOR_ETICKET_RGB");
        DEBUG_POSITION_VIEWER = settings.flag("DEBUG_POSITION_VIEWER");
        HISTORIC_POSITION_ENABLED = settings.flag("HISTORIC_POSITION_ENABLED");
        AUTO_STOP_ENABLED = settings.flag("AUTO_STOP_ENABLED");
        BOOK_ORDERS = settings.flag("BOOK_ORDERS");
        BUNDLES_ENABLED = settings.flag("BUNDLES_ENABLED");
        BULK_ORDERS_ENABLED = settings.flag("BULK_ORDERS_ENABLED");
        CONDOR_ENABLED = settings.flag("CONDOR_ENABLED");
        LIMIT_TO_MARKET_ENABLED = settings.flag("LIMIT_TO_MARKET_ENABLED");
        LIMIT_TO_MARKET_EXCHANGES = settings.list("LIMIT_TO_MARKET_EXCHANGES");
        LIMIT_TO_MARKET_STOP_EXCHANGES = settings.list("LIMIT_TO_MARKET_STOP_EXCHANGES");
        LIMIT_TO_MARKET_STOP_LIMIT_EXCHANGES = settings.list("LIMIT_TO_MARKET_STOP_LIMIT_EXCHANGES");
        LOCAL_ORDER_ENABLED = settings.flag("LOCAL_ORDER_ENABLED");
        MANUAL_FILL_ENABLED = settings.flag("MANUAL_FILL_ENABLED");
        PACK_SPREADS_ENABLED = settings.flag("PACK_SPREADS_ENABLED");
        PACKS_ENABLED = settings.flag("PACKS_ENABLED");
        POST_TRADE_ALLOCATION_ENABLED = settings.flag("POST_TRADE_ALLOCATION_ENABLED");
        // Read as one string. Any structure inside it is neither split nor checked here, so a
        // value in any form still builds.
        POST_TRADE_ALLOCATION_EXCHANGE_LIMITS = settings.text("POST_TRADE_ALLOCATION_EXCHANGE_LIMITS");
        POST_TRADE_ALLOCATION_EXCHANGE_LIMITS_ENABLED = settings.flag("POST_TRADE_ALLOCATION_EXCHANGE_LIMITS_ENABLED");
        POST_TRADE_ALLOCATION_EXPORT_ENABLED = settings.flag("POST_TRADE_ALLOCATION_EXPORT_ENABLED");
        POST_TRADE_ALLOCATION_AMEND_ENABLED = settings.flag("POST_TRADE_ALLOCATION_AMEND_ENABLED");
        POST_TRADE_ALLOCATION_VOLUME_CAPTURE_ENABLED = settings.flag("POST_TRADE_ALLOCATION_VOLUME_CAPTURE_ENABLED");
        POST_TRADE_ALLOCATION_TRUE_AVERAGE_ENABLED = settings.flag("POST_TRADE_ALLOCATION_TRUE_AVERAGE_ENABLED");
        POST_TRADE_ALLOCATION_PROFILES_ENABLED = settings.flag("POST_TRADE_ALLOCATION_PROFILES_ENABLED");
        BULK_MODES = settings.texts("BULK_MODES");
        DEPTH_VIEW_WINDOW_MAX = settings.number("DEPTH_VIEW_WINDOW_MAX");
        ORDER_DETAILS_VIEWER_ENABLED = settings.flag("ORDER_DETAILS_VIEWER_ENABLED");
        FIXATDL_ENABLED = settings.flag("FIXATDL_ENABLED");
        // Both FIXATDL number lists go through the same int[] conversion. A bad entry in either
        // one aborts the build before the text keys after them are read.
        FIXATDL_TIME_FIELDS = settings.numbers("FIXATDL_TIME_FIELDS");
        FIXATDL_FIELDS = settings.numbers("FIXATDL_FIELDS");
        FIXATDL_XML_URL = settings.text("FIXATDL_XML_URL");
        TACTICS_DEFAULT_ALL_EXCHANGES = settings.list("TACTICS_DEFAULT_ALL_EXCHANGES");
        TACTICS_USE_LOCAL_TIME = settings.flag("TACTICS_USE_LOCAL_TIME");
        TACTICS_STOP_EXCHANGES = settings.list("TACTICS_STOP_EXCHANGES");
        STOP_REFERENCE_PRICE = settings.text("STOP_REFERENCE_PRICE");
        TACTICS_OCOSINGLE_EXCHANGES = settings.list("TACTICS_OCOSINGLE_EXCHANGES");
        TACTICS_SETTLE_EXCHANGES = settings.list("TACTICS_SETTLE_EXCHANGES");
        TACTICS_GHOST_EXCHANGES = settings.list("TACTICS_GHOST_EXCHANGES");
        TACTICS_MIT_EXCHANGES = settings.list("TACTICS_MIT_EXCHANGES");
        TACTICS_WITH_A_TICK_EXCHANGES = settings.list("TACTICS_WITH_A_TICK_EXCHANGES");
        TACTICS_TWAP_EXCHANGES = settings.list("TACTICS_TWAP_EXCHANGES");
        TACTICS_VWAP_EXCHANGES = settings.list("TACTICS_VWAP_EXCHANGES");
        TACTICS_OCO_EXCHANGES = settings.list("TACTICS_OCO_EXCHANGES");
        TACTICS_PEG_EXCHANGES = settings.list("TACTICS_PEG_EXCHANGES");
        TACTICS_LINKED_PEG_EXCHANGES = settings.list("TACTICS_LINKED_PEG_EXCHANGES");
        TACTICS_LINKED_INSTRUMENT_EXCHANGES = settings.list("TACTICS_LINKED_INSTRUMENT_EXCHANGES");
        TACTICS_OPENTS_LINKED_INSTRUMENT_EXCHANGES = settings.list("TACTICS_OPENTS_LINKED_INSTRUMENT_EXCHANGES");
        TACTICS_PERCENT_VOLUME_EXCHANGES = settings.list("TACTICS_PERCENT_VOLUME_EXCHANGES");
        TACTICS_UNRELEASED_EXCHANGES = settings.list("TACTICS_UNRELEASED_EXCHANGES");
        TACTICS_COUNTDOWN_EXCHANGES = settings.list("TACTICS_COUNTDOWN_EXCHANGES");
        TACTICS_MARKET_PHASE_EXCHANGES = settings.list("TACTICS_MARKET_PHASE_EXCHANGES");
        TACTICS_AGAINST_ACTUAL_EXCHANGES = settings.list("TACTICS_AGAINST_ACTUAL_EXCHANGES");
        TACTICS_EXCHANGE_FOR_SWAP_EXCHANGES = settings.list("TACTICS_EXCHANGE_FOR_SWAP_EXCHANGES");
        TACTICS_BASIS_EXCHANGES = settings.list("TACTICS_BASIS_EXCHANGES");
        TACTICS_BLOCK_EXCHANGES = settings.list("TACTICS_BLOCK_EXCHANGES");
        TACTICS_GUARANTEED_CROSS_EXCHANGES = settings.list("TACTICS_GUARANTEED_CROSS_EXCHANGES");
        TACTICS_IOC_CROSS_EXCHANGES = settings.list("TACTICS_IOC_CROSS_EXCHANGES");
        TACTICS_EXCHANGE_CROSS_EXCHANGES = settings.list("TACTICS_EXCHANGE_CROSS_EXCHANGES");
        MLM_VALID_EXCHANGES = settings.list("MLM_VALID_EXCHANGES");
        TACTICS_ALGO_EXCHANGES = settings.list("TACTICS_ALGO_EXCHANGES");
        TACTICS_PROFESSIONAL_EXCHANGES = settings.list("TACTICS_PROFESSIONAL_EXCHANGES");
        TACTICS_CROSS_EXCHANGES = settings.list("TACTICS_CROSS_EXCHANGES");
        TACTICS_ASSET_ALLOCATION_EXCHANGES = settings.list("TACTICS_ASSET_ALLOCATION_EXCHANGES");
        TACTICS_TRADE_REPORT_SINGLE_EXCHANGES = settings.list("TACTICS_TRADE_REPORT_SINGLE_EXCHANGES");
        TACTICS_TRADE_REPORT_CROSS_EXCHANGES = settings.list("TACTICS_TRADE_REPORT_CROSS_EXCHANGES");
        FLEX_CONTRACT_EXCHANGES = settings.list("FLEX_CONTRACT_EXCHANGES");
        TACTICS_TRADE_REPORT_SHOW_FIELDS_EXCHANGES = settings.list("TACTICS_TRADE_REPORT_SHOW_FIELDS_EXCHANGES");
        OFF_EXCHANGE_RFX_INITIATOR_EXCHANGES = settings.list("OFF_EXCHANGE_RFX_INITIATOR_EXCHANGES");
        OFF_EXCHANGE_RFX_REACTOR_EXCHANGES = settings.list("OFF_EXCHANGE_RFX_REACTOR_EXCHANGES");
        ARCHIVEVIEWER_ALLOW_TODAY = settings.flag("ARCHIVEVIEWER_ALLOW_TODAY");
        ARCHIVE_VIEWER_MAX_DAYS = settings.number("ARCHIVE_VIEWER_MAX_DAYS");
        ORDER_BOOK_ARCHIVE_ENABLED = settings.flag("ORDER_BOOK_ARCHIVE_ENABLED");
        ORDER_BOOK_MULTIPLE_ARCHIVE_ENABLED = settings.flag("ORDER_BOOK_MULTIPLE_ARCHIVE_ENABLED");
        FAST_ORDER_ENTRY_ENABLED = settings.flag("FAST_ORDER_ENTRY_ENABLED");
        STRATEGY_MATRIX_GRID_MAX = settings.number("STRATEGY_MATRIX_GRID_MAX");
        ADVANCED_ACCOUNT_CHOOSER_ENABLED = settings.flag("ADVANCED_ACCOUNT_CHOOSER_ENABLED");
        CLIENTACC_ENABLED = settings.flag("CLIENTACC_ENABLED");
        FILTER_EXCHANGE_VALIDITIES_ENABLED = settings.flag("FILTER_EXCHANGE_VALIDITIES_ENABLED");
        PARENT_CHILD_EXCHANGES = settings.list("PARENT_CHILD_EXCHANGES");
        AUTO_CREATE_CLIENT_ORDER_EXCHANGES = settings.list("AUTO_CREATE_CLIENT_ORDER_EXCHANGES");
        SPEC_INST_LIST_ENABLED = settings.flag("SPEC_INST_LIST_ENABLED");
        TRADER_LIMITS = settings.flag("TRADER_LIMITS");
        TRADER_LIMITS_WARNING_CHECKBOX_ENABLED = settings.flag("TRADER_LIMITS_WARNING_CHECKBOX_ENABLED");
        PARENT_ORDER_TRADER_LIMITS_ENABLED = settings.flag("PARENT_ORDER_TRADER_LIMITS_ENABLED");
        OTC_TRADER_LIMITS_ENABLED = settings.flag("OTC_TRADER_LIMITS_ENABLED");
        HOTKEY_ACCOUNT_CHOOSER_ENABLED = settings.flag("HOTKEY_ACCOUNT_CHOOSER_ENABLED");
        CLEARING_KEYS_CHOOSER_ENABLED = settings.flag("CLEARING_KEYS_CHOOSER_ENABLED");
        ALL_EXCHANGES_ENABLED = settings.flag("ALL_EXCHANGES_ENABLED");
        ECBOT_128TH_INSTRUMENTS = settings.texts("ECBOT_128TH_INSTRUMENTS");
        FACTOR_PRICE_EXCHANGES = settings.list("FACTOR_PRICE_EXCHANGES");
        PRICE_FORMAT_MAX_DECIMALS = settings.number("PRICE_FORMAT_MAX_DECIMALS");
        PRICESERVER_POLLING_TIMER_DELAY = settings.number("PRICESERVER_POLLING_TIMER_DELAY");
        TRADER_LIMITS_DICTIONARY = settings.flag("TRADER_LIMITS_DICTIONARY");
        TRADER_LIMITS_PRICEFEED = settings.flag("TRADER_LIMITS_PRICEFEED");
        IMPLIED_PRICE_EXCHANGES_STRATEGY_TYPES = settings.texts("IMPLIED_PRICE_EXCHANGES_STRATEGY_TYPES");
        FORMAT_STRIKE_EXCHANGES = settings.list("FORMAT_STRIKE_EXCHANGES");
        DISPLAY_SERVER_COMPONENT_STATUS = settings.flag("DISPLAY_SERVER_COMPONENT_STATUS");
        CSV_REPORTS = settings.flag("CSV_REPORTS");
        HTML_REPORTS = settings.flag("HTML_REPORTS");
        PL_CSV_EXPORT = settings.flag("PL_CSV_EXPORT");
        // The connection settings come last. Both read a name with text and trim it, and a blank
        // or missing name means no connection rather than an error.
        PRICE_SERVICE = settings.priceService("PRICE_SERVICE");
        BROADCASTER_SERVICE = settings.failOver("BROADCASTER_SERVICE");
    }

    /**
     * @return the default settings, built from the values of the customer's product key file
     *         product_key.dat in the program's directory (where config/ is read from)
     * @throws ConfigurationException when the key file is not found or cannot be read as the settings
     */
    public static UserSettings getDefaultUserSettings() throws ConfigurationException {
        // The try covers both opening the file and the whole build. An IOException or
        // IllegalArgumentException from either becomes one ConfigurationException.
        try {
            // Each call opens and reads the file anew. Only getInstance keeps a result between
            // calls.
            return getDefaultUserSettings(new PropertiesFileSource("./product_key.dat"));
        } catch (IOException | IllegalArgumentException e) {
            // Both exception kinds are reported as MISSING_VALUE, with the file name in front of
            // the original message, for example "product_key.dat: " followed by the IOException's
            // text. The original exception is kept as the cause.
            throw new ConfigurationException(ConfigurationErrorCode.MISSING_VALUE, "product_key.dat: " + e.getMessage(), e);
        }
    }

    /**
     * @param changer the configured values, by setting key; a connection setting's value names the
     *            connection object, whose own keys ("name.0"...) are read from the same values
     * @return the settings built from the values
     * @throws ConfigurationException when a value cannot be read as its setting's type
     */
    public static UserSettings getDefaultUserSettings(final ConfigurationChanger changer) throws ConfigurationException {
        // The changer is used directly as the ConfigurationSource and each key is read once here.
        // Later changes to the changer cannot alter which boolean, int, String or Color a field of
        // the returned object holds. Nothing is cached, so every call builds anew.
        return new UserSettings(changer);
    }

    /**
     * @return the settings in use; the admin tool has no settings of its own, so these are the
     *         defaults, read from the product key file
     * @throws IllegalStateException when the key file is not found or cannot be read
     */
    public static synchronized UserSettings getInstance() {
        // Checked under the class lock, so two threads calling at once build at most one instance
        // between them.
        if (instance == null) {
            try {
                // On success the object is kept for every later call. On failure nothing is stored
                // and the exception below is thrown instead.
                instance = getDefaultUserSettings();
            } catch (ConfigurationException e) {
                // Callers get an unchecked IllegalStateException that carries the
                // ConfigurationException's message and keeps it as the cause, so this method needs
                // no throws clause.
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        // After the first success every caller gets the same object, so code holding it shares one
        // set of array fields.
        return instance;
    }

    /**
     * Reads one setting at a time as the type of its field.
     */
    private static final class SettingReader {

        /**
         * The reader's only state; every read method below reaches the source through value.
         */
        private final ConfigurationSource config;

        SettingReader(final ConfigurationSource config) {
            this.config = config;
        }

        /**
         * Asks the source for key as type and passes the default to use when the key is unset. An
         * IllegalArgumentException whose cause is a ConfigurationException is unwrapped and
         * rethrown as that exception, keeping its own error code. Any other
         * IllegalArgumentException becomes a new ConfigurationException with CONVERSION_FAILED and
         * the same message. Other runtime exceptions are not caught and pass through unchanged.
         */
        private <T> T value(final Class<T> type, final String key, final T defaultValue) throws ConfigurationException {
            try {
                return config.getValue(type, null, key, defaultValue);
            } catch (IllegalArgumentException e) {
                // Example: if the source throws an IllegalArgumentException built around a
                // ConfigurationException, the caller receives that inner ConfigurationException
                // itself, not a second wrapper around it.
                if (e.getCause() instanceof ConfigurationException) {
                    throw (ConfigurationException) e.getCause();
                }
                throw new ConfigurationException(ConfigurationErrorCode.CONVERSION_FAILED, e.getMessage(), e);
            }
        }

        boolean flag(final String key) throws ConfigurationException {
            // Unboxes the Boolean that value returns. With the key unset that is the Boolean.FALSE
            // default, which gives false.
            return value(Boolean.class, key, Boolean.FALSE).booleanValue();
        }

        int number(final String key) throws ConfigurationException {
            // Unboxes the Integer that value returns. With the key unset that is the Integer 0
            // default, so the setting reads as 0.
            return value(Integer.class, key, Integer.valueOf(0)).intValue();
        }

        int[] numbers(final String key) throws ConfigurationException {
            // A new empty array is made as the default on each call, so no two unset int[] fields
            // share one array instance.
            return value(int[].class, key, new int[0]);
        }

        String text(final String key) throws ConfigurationException {
            // Null is the default, so an unset key yields null, and name relies on that to report
            // no connection.
            return value(String.class, key, null);
        }

        String[] texts(final String key) throws ConfigurationException {
            // The default is a new zero-length String[] on each call. list builds on this method,
            // so list settings and array settings convert their values in the same way.
            return value(String[].class, key, new String[0]);
        }

        Color color(final String key) throws ConfigurationException {
            // An unset key gives null. How a configured value becomes a Color is left to the
            // source's conversion for that type.
            return value(Color.class, key, null);
        }

        List<String> list(final String key) throws ConfigurationException {
            // Arrays.asList wraps the array from texts without copying it, and unmodifiableList
            // then blocks changes through the returned list. An unset key ends as an empty list.
            return Collections.unmodifiableList(Arrays.asList(texts(key)));
        }

        /**
         * The named price service with its items, or null for none or the dummy "-".
         */
        PriceServiceConfig priceService(final String key) throws ConfigurationException {
            // The name is read before the try, so a ConfigurationException from reading the key
            // itself passes through as is. Only failures while building the service are wrapped
            // below.
            final String name = name(key);
            try {
                // A null name short-circuits to null, so DictionaryUtils is called only with a
                // trimmed, non-empty name.
                return name == null ? null : DictionaryUtils.createPriceServiceConfig(name, config);
            } catch (RuntimeException e) {
                // Any RuntimeException from building the service becomes CONVERSION_FAILED, and
                // the original is kept as the cause. The message names both the service and the
                // setting key, for example "Invalid price service configuration feed for
                // PRICE_SERVICE: " followed by the cause's message.
                throw new ConfigurationException(ConfigurationErrorCode.CONVERSION_FAILED,
                    "Invalid price service configuration " + name + " for " + key + ": " + e.getMessage(), e);
            }
        }

        /**
         * The named failover group, or null for none or the dummy "-".
         */
        FailOverConfig failOver(final String key) throws ConfigurationException {
            final String name = name(key);
            // Only the name reaches DictionaryUtils here, and nothing is wrapped. A
            // RuntimeException from building the group leaves the constructor as that exception,
            // not as a ConfigurationException.
            return name == null ? null : DictionaryUtils.createFailOverConfig(name);
        }

        private String name(final String key) throws ConfigurationException {
            // Reuses text, so an unset key is null, and a value the source cannot convert fails
            // the same way as any text setting.
            final String name = text(key);
            // Example: "  feed  " gives "feed", while null, an empty value or a value of only
            // spaces gives null. Both callers treat null as no connection.
            return name == null || name.trim().isEmpty() ? null : name.trim();
        }
    }
}
