/*
 * Turns order data into the short strings and colors shown in order views. Status text comes in
 * two forms, a compact quantity code from getStatusDisplay and a word label from getStatusLabel,
 * each chosen by a fixed chain of status checks in which suspension is tested first. Numeric color
 * codes 0 to 9 map to background colors, and each has a matching black or white text color.
 * Contract-month codes made of a month letter and year digits become month abbreviations, in a
 * style set by a flag and a user setting. Quantity and validity formatting complete the set.
 */
package com.obvevex.ostp.clientserver.order;

import app.admin.AppContext;
import app.admin.DateFormats;
import app.admin.Checks;
import app.admin.OrderNode;
import app.admin.Palette;

import com.obvevex.ostp.clientserver.datamodel.types.OrderValidity;

import java.awt.Color;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OrderDisplayUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(OrderDisplayUtil.class);

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private static final char[] CONTRACT_MONTHS = {'F', 'G', 'H', 'J', 'K', 'M', 'N', 'Q', 'U', 'V', 'X', 'Z'};

    private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Backgrounds dark enough that getTextColorFor switches to white text; the set uses Color
     * equality, so any Color with the same RGBA value matches.
     */
    private static final Set whiteTextColors;

    static {
        whiteTextColors = new HashSet();
        whiteTextColors.add(Color.red);
        whiteTextColors.add(Color.blue);
        whiteTextColors.add(Palette.NAVY);
        whiteTextColors.add(Palette.DARK_RED);
    }

    private OrderDisplayUtil() {

    }

    public static OrderStatus getOrderStatus(final OrderInfo order) {
        return order.getStatus();
    }


    /**
     * Builds the compact status code; after the status letter comes the full quantity when
     * showQuantity is true, otherwise the remaining quantity, so quantity 10, filled 4 and OS_WORK
     * give "4W10" or "4W6". With nothing filled the filled prefix is left out, as in "W10".
     */
    public static String getStatusDisplay(final OrderStatus status, final int quantity, final int filled, final boolean suspended, final boolean showQuantity) {

        final String sQuantity = String.valueOf((int) quantity);
        final String sFilled = String.valueOf((int) filled);
        final String sOrderQty;
        if (showQuantity) {
            sOrderQty = sQuantity;
        } else {
            double orderQty = quantity - filled;
            sOrderQty = String.valueOf((int) orderQty);
        }

        // Suspension overrides every non-final status, so a suspended working order with 4 of 10
        // filled shows "4sus6" rather than "4W6"; a final status is shown as usual even when
        // suspended.
        if (suspended && !OrderNode.isFinalStatus(status)) {
            if (filled == 0) {
                return "sus" + sQuantity;
            } else {
                return sFilled + "sus" + sOrderQty;
            }
        }

        else if (status == OrderStatus.OS_WORK) {
            if (filled == 0) {
                return "W" + sQuantity;
            } else {
                return sFilled + "W" + sOrderQty;
            }
        } else if (status == OrderStatus.OS_CHANGE_REQUEST) {
            if (filled == 0) {
                // A pending change keeps the working code and adds " Req", e.g. "W10 Req".
                return "W" + sQuantity + " Req";
            } else {
                return sFilled + "W" + sOrderQty + " Req";
            }
        } else if (status == OrderStatus.OS_FILLED) {
            return "Filled";
        } else if (status == OrderStatus.OS_SENT || status == OrderStatus.OS_REQUEST) {
            return "Sent";
        } else if (status == OrderStatus.OS_CANCEL_REQUEST) {
            return "Cancel Req";
        } else if (status == OrderStatus.OS_CANCELLED) {
            // A cancelled order with fills reads like a balance cancel, e.g. "4BC"; only an
            // unfilled one shows "Cancel".
            if (filled > 0) {
                return sFilled + "BC";
            } else {
                return "Cancel";
            }
        } else if (status == OrderStatus.OS_TBE) {
            return "Held";
        } else if (status == OrderStatus.OS_BALANCE_CANCELLED) {
            return sFilled + "BC";
        } else if (status == OrderStatus.OS_BALANCE_CANCEL_REQUEST) {
            return sFilled + "BC Req";
        } else if (status == OrderStatus.OS_REJECT) {
            return "Rejected";
        }

        // Any status not matched above falls through to this marker.
        return "???";
    }


    /**
     * Word label for the order's status; fill state only splits working, change-request and
     * cancel-request orders into "Active" and "Part Filled", and the suspended test uses the
     * order's own inactive flag with status.hasFinalStatus().
     */
    public static String getStatusLabel(OrderInfo order) {
        final int cumulQty = order.cumulQty;
        OrderStatus status = getOrderStatus(order);
        if (order.isInactive() && !status.hasFinalStatus()) {
            return "Suspended";
        }

        // cumulQty==0 nothing filled means physically there is
        // leaves on exchange
        else if (status == OrderStatus.OS_WORK) {
            if (cumulQty == 0) {
                return "Active";
            } else {
                return "Part Filled";
            }
        } else if (status == OrderStatus.OS_CHANGE_REQUEST) {
            if (cumulQty == 0) {
                return "Active";
            } else {
                return "Part Filled";
            }
        } else if (status == OrderStatus.OS_FILLED) {
            return "Filled";
        } else if (status == OrderStatus.OS_SENT || status == OrderStatus.OS_REQUEST) {
            return "Sent";
        } else if (status == OrderStatus.OS_CANCEL_REQUEST) {
            // A pending cancel is labelled like a working order, by its fills, and not as
            // cancelled.
            if (cumulQty == 0) {
                return "Active";
            } else {
                return "Part Filled";
            }
        } else if (status == OrderStatus.OS_CANCELLED) {
            return "Cancelled";
        } else if (status == OrderStatus.OS_TBE) {
            return "Held";
        } else if (status == OrderStatus.OS_BALANCE_CANCELLED) {
            return "Cancelled";
        } else if (status == OrderStatus.OS_BALANCE_CANCEL_REQUEST) {
            // A pending balance cancel is always "Part Filled" without looking at cumulQty.
            return "Part Filled";
        } else if (status == OrderStatus.OS_REJECT) {
            return "Rejected";
        }

        return "???";
    }

    /**
     * Codes 0 to 9 each map to one background color; any other code, negative ones included, gives
     * white like code 0.
     */
    public static Color getColorForCode(final int n) {
        switch (n) {
            case 0:
                return Color.white;

            case 1:
                return Color.red;

            case 2:
                return Color.green;

            case 3:
                return Color.blue;

            case 4:
                return Color.yellow;

            case 5:
                return Palette.NAVY;

            case 6:
                return Color.orange;

            case 7:
                return Color.pink;

            case 8:
                return Color.gray;

            case 9:
                return Palette.DARK_RED;

            default:
                return Color.white;
        }
    }

    /**
     * Keeps codes 0 to 9 and turns every other code into 0, the same range getColorForCode covers,
     * so 12 becomes 0 and its color stays white.
     */
    public static int normalizeCode(final int code) {
        switch (code) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 6:
                return 6;

            case 7:
                return 7;

            case 8:
                return 8;

            case 9:
                return 9;

            default:
                return 0;
        }
    }

    /**
     * Picks readable text for the background of code n: code 3 (blue) gives white and code 4
     * (yellow) gives black.
     */
    public static Color getTextColorFor(final int n) {
        final Color c = getColorForCode(n);

        if (whiteTextColors.contains(c)) {
            return Color.white;
        } else {
            return Color.black;
        }
    }

    /**
     * Short form for a single-character contract type; fullMonth is false, so the user setting
     * picks the style.
     */
    public static String formatContractMonth(final String month, final char contractType) {
        return formatContractMonthFull(month, String.valueOf(contractType), false);
    }

    /**
     * Parses a code of one uppercase month letter plus year digits, optionally followed by an MM,
     * MD or ME suffix, and rebuilds it as a month name; most input that does not parse is returned
     * with its suffix removed.
     */
    public static String formatContractMonthFull(String month, final String contractType, final boolean fullMonth) {
        // A contract type starting with 'S' shows no month; the length check keeps an empty type
        // from failing in charAt.
        if (contractType.length() > 0 && contractType.charAt(0) == 'S')
            return "";

        String type2;

        // The suffix is cut before parsing and added back after a space at the end, so "H2024MM"
        // ends as "MAR24 MM" when the old format is off.
        if (month.endsWith("MM") || month.endsWith("MD") || month.endsWith("ME")) {
            type2 = month.substring(month.length() - 2);
            month = month.substring(0, month.length() - 2);
        } else
            type2 = "";

        // These tenors have no month letter and are returned as they are, without any suffix that
        // was cut.
        if (month.equals("3M") || month.equals("Cash") || month.equals("TOM"))
            return month;

        char monthCode = ' ';
        StringBuilder digits = new StringBuilder();

        char[] chars = month.toCharArray();

        int digitPos = -1;
        int monthCodePos = -1;

        int length = chars.length;
        // Only digits and uppercase letters are accepted; a lowercase letter, a space or any other
        // character returns the input unchanged.
        for (int i = 0; i < length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                // Digits may sit before or after the letter but not on both sides: for "2H4" the
                // second digit finds an earlier digit at 0 before the letter at 1, so the input is
                // returned.
                if (digitPos >= 0 && monthCodePos >= 0 && digitPos < monthCodePos)
                    return month; // skip if order not correct digit month not correct format

                digitPos = i;
                digits.append(chars[i]);
            } else if (chars[i] >= 'A' && chars[i] <= 'Z') {
                // A second uppercase letter means the text is not a single month code.
                if (monthCodePos != -1)
                    return month;

                monthCodePos = i;
                monthCode = chars[i];
            } else
                return month;
        }

        // Digits alone, and the empty string, have no month letter and come back as given.
        if (monthCodePos == -1)
            return month;

        final String contractMonth;

        // The full form puts a space before the year tail, so "H2024" gives "MAR 24".
        if (fullMonth) {
            // Only the first two digits are dropped. Two digits or fewer are kept whole.
            final String tail = digits.length() > 2 ? digits.substring(2, digits.length()) : digits.toString();
            switch (monthCode) {
                case 'F':
                    contractMonth = "JAN " + tail; // January
                    break;

                case 'G':
                    contractMonth = "FEB " + tail; // February
                    break;

                case 'H':
                    contractMonth = "MAR " + tail; // MARch
                    break;

                case 'J':
                    contractMonth = "APR " + tail; // April
                    break;

                case 'K':
                    contractMonth = "MAY " + tail; // MaY
                    break;

                case 'M':
                    contractMonth = "JUN " + tail; // JUNe
                    break;

                case 'N':
                    contractMonth = "JUL " + tail; // JULy
                    break;

                case 'Q':
                    contractMonth = "AUG " + tail; // AUGust
                    break;

                case 'U':
                    contractMonth = "SEP " + tail; // SEPtember
                    break;

                case 'V':
                    contractMonth = "OCT " + tail; // OCTober
                    break;

                case 'X':
                    contractMonth = "NOV " + tail; // NOVember
                    break;

                case 'Z':
                    contractMonth = "DEC " + tail; // DECember
                    break;

                // A letter that is not a month code, such as 'A', leaves the stripped month text
                // as the result; the suffix is still added back below.
                default:
                    contractMonth = month;
                    break;
            }
        } else {
            // The style is chosen on each call from the user setting; the old style keeps every
            // digit plus the letter, so "H2024" gives "MAR 2024(H)".
            if (AppContext.getUserSettings().MATURITY_OLD_FORMAT_ENABLED) {
                // all digits, including years
                switch (monthCode) {
                    case 'F':
                        contractMonth = "JAN " + digits.toString() + "(F)";
                        break;

                    case 'G':
                        contractMonth = "FEB " + digits.toString() + "(G)";
                        break;

                    case 'H':
                        contractMonth = "MAR " + digits.toString() + "(H)";
                        break;

                    case 'J':
                        contractMonth = "APR " + digits.toString() + "(J)";
                        break;

                    case 'K':
                        contractMonth = "MAY " + digits.toString() + "(K)";
                        break;

                    case 'M':
                        contractMonth = "JUN " + digits.toString() + "(M)";
                        break;

                    case 'N':
                        contractMonth = "JUL " + digits.toString() + "(N)";
                        break;

                    case 'Q':
                        contractMonth = "AUG " + digits.toString() + "(Q)";
                        break;

                    case 'U':
                        contractMonth = "SEP " + digits.toString() + "(U)";
                        break;

                    case 'V':
                        contractMonth = "OCT " + digits.toString() + "(V)";
                        break;

                    case 'X':
                        contractMonth = "NOV " + digits.toString() + "(X)";
                        break;

                    case 'Z':
                        contractMonth = "DEC " + digits.toString() + "(Z)";
                        break;

                    default:
                        contractMonth = month;
                        break;
                }
            } else {
                // show last 2 digits of year only
                final String digitsTail;
                // "H2024" gives "MAR24", and a three-digit "H245" gives "MAR5"; one or two digits
                // stay whole.
                if (digits.length() > 2) {
                    digitsTail = digits.substring(2, digits.length()); // last 2 digits of year, drop century
                } else {
                    digitsTail = digits.toString();
                }

                switch (monthCode) {
                    case 'F':
                        contractMonth = "JAN" + digitsTail;
                        break;

                    case 'G':
                        contractMonth = "FEB" + digitsTail;
                        break;

                    case 'H':
                        contractMonth = "MAR" + digitsTail;
                        break;

                    case 'J':
                        contractMonth = "APR" + digitsTail;
                        break;

                    case 'K':
                        contractMonth = "MAY" + digitsTail;
                        break;

                    case 'M':
                        contractMonth = "JUN" + digitsTail;
                        break;

                    case 'N':
                        contractMonth = "JUL" + digitsTail;
                        break;

                    case 'Q':
                        contractMonth = "AUG" + digitsTail;
                        break;

                    case 'U':
                        contractMonth = "SEP" + digitsTail;
                        break;

                    case 'V':
                        contractMonth = "OCT" + digitsTail;
                        break;

                    case 'X':
                        contractMonth = "NOV" + digitsTail;
                        break;

                    case 'Z':
                        contractMonth = "DEC" + digitsTail;
                        break;

                    default:
                        contractMonth = month;
                        break;
                }
            }
        }

        // type2 is either empty or the two-letter suffix cut off at the start.
        if (Checks.hasText(type2)) {
            return contractMonth + " " + type2;
        } else {
            return contractMonth;
        }
    }

    /**
     * Prints whole quantities without a fraction: 5.0 gives "5" and 5.5 gives "5.5". The value
     * 1e-7 also prints "0", because the int cast truncates it to 0. Values outside int range clamp
     * in the cast, leave a nonzero difference and print in double form, e.g. 3e10 gives "3.0E10".
     */
    public static String formatNumber(final double qty) {
        final int n = (int) qty;
        if (qty == 1e-7 || qty - n == 0) {
            return String.valueOf(n);
        } else {
            return String.valueOf(qty);
        }
    }

    /**
     * A good-till-date order with an expiry shows it as day/month, e.g. 25 March gives "25/03"; if
     * formatting throws, the error is logged and the db name is shown. A null validity gives an
     * empty string, and any other validity, including good-till-date without a date, shows its db
     * name.
     */
    private static String getValidityText(final OrderValidity validity, final Date rtExpTime) {
        String validityText;
        if (validity == OrderValidity.GOOD_TILL_DATE && rtExpTime != null) {
            try {
                validityText = DateFormats.formatDate("dd/MM", rtExpTime);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                validityText = OrderValidity.GOOD_TILL_DATE.getDbName();
            }
        } else if (validity == null) {
            validityText = "";
        } else {
            validityText = validity.getDbName();
        }
        return validityText;
    }

    /**
     * Reads validity and until-time from the node's order info; the node and its order info must
     * be non-null.
     */
    public static String getOrderValidityText(final OrderNode node) {
        return getValidityText(node.getOrderInfo().getOrderValidity(), node.getOrderInfo().untilDateTime);
    }
}
