/*
 * Lists trade execution types, each pairing an int code, returned boxed by getValue, with a
 * display text returned by toString.
 */
package app.admin;

/**
 * Trade execution Types
 */
public enum TradeExecType implements CodedEnum {
  /**
   * TRADE_TYPE_DEFAULT is the only negative code, -1. The others run 1 to 34 and then 37, so 0, 35
   * and 36 belong to no constant.
   */
  TRADE_TYPE_DEFAULT(-1, "Trade Type Default"),
  PARTIAL_FILL(1, "Partial Fill"),
  TOTAL_FILL(2, "Total Fill"),
  TRADE_CANCELLED_PARTIALLY_FILLED(3, "Trade Cancelled Partially Filled"),
  TRADE_UPDATE_REPLACE(4, "Trade Update Replace"),
  TRADE_REJECTED_PARTIALLY_FILLED(5, "Trade Rejected Partially Filled"),
  TRADE_MODIFIED_PARTIALLY_FILLED(6, "Trade Modified Partially Filled"),
  TRADE_WITHOUT_CROSS(7, "Trade Without Cross"),
  TRADE_CANCELLED_BY_THE_EXCHANGE(8, "Trade Cancelled By The Exchange"),
  TRADE_CANCELLED_WITH_QTY_REPLACED(9, "Trade Cancelled With Qty Replaced"),
  TRADE_CREATED_BY_THE_EXCHANGE(10, "Trade Created By The Exchange"),
  TRADE_NOTIFICATION(11, "Trade Notification"),
  TRADE_UPDATECOMPLETE(12, "Trade Update Complete"),
  TRADE_ACT_NOTIFICATION(13, "Trade ACT Notification"),
  TRADE_CONFIRMED(14, "Trade Confirmed"),
  TRADE_UNKNOWN(15, "Trade Unknown"),
  TRADE_OUT_STANDING(16, "Trade Outstanding"),
  TRADE_CANCELLED_BY_THE_SERVER(17, "Trade Cancelled By The Server"),
  TRADE_UNCROSSING_EXEC(18, "Trade Uncrossing Exec"),
  TRADE_ASSIGNED(19, "Trade Assigned"),
  TRADE_TRIPARTITE(20, "Trade Tripartite"),
  CLEARING_INFORMATION(21, "Clearing information"),
  TRADE_SELF_EXECUTION(22, "Trade Self Execution"),
  TRADE_UNCROSSING_SELF_EXECUTION(23, "Trade Uncrossing Self Execution"),
  TRADE_IMMEDIATE(24, "Trade Immediate"),
  TRADE_IMMEDIATE_SELF_EXECUTION(25, "Trade ImmediateS elf Execution"),
  TRADE_EXECUTION_NOTIFICATION(26, "Trade Execution Notification"),
  TRADE_EXECUTION_CANCEL_NOTIFICATION(27, "Trade Execution Cancel Notification"),
  TRADE_UPDATE_EXEC_QTY_AND_TOTAL_QTY(28, "Trade Update Exec Qty And Total Qty"),
  TRADE_EXECUTION_UPDATE_NOTIFICATION(29, "Trade Execution Update Notification"),
  FAST_QUOTE_TRADE_NOTIF(30, "Fast Quote Trade Notif"),
  TRADE_CANCEL_UNDO(31, "Trade Cancel Undo"),
  HIREIHAI_BUN_TRADE(32, "Hire iHai bun Trade"),
  MANUAL_EXEC_TRADE(33, "Manual Exec Trade"),
  MANUAL_CANCEL_EXECUTION_TRADE(34, "Manual Cancel Execution Trade"),
  MANUAL_CANCEL_EXCHANGE_EXECUTION_TRADE(37, "Manual Cancel Exchange Execution Trade")
  ;

  private final String description;
  private final int value;

  /**
   * Takes the code first and the text second, the order each constant above follows.
   */
  TradeExecType(final int value, final String description) {
    this.description = description;
    this.value = value;
  }

  /**
   * Returns the display text rather than the constant name, e.g. PARTIAL_FILL prints as "Partial
   * Fill", so name() is needed where the identifier is wanted.
   */
  public final String toString() {
    return description;
  }

  /**
   * The code comes back boxed as an Integer, e.g. TOTAL_FILL gives 2, so callers must compare or
   * cast it as Integer.
   */
  @Override
  public final Object getValue() {
    return value;
  }
}
