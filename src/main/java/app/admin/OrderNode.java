/*
 * Presents one order as a row in a sortable tree table: it produces the display value for each
 * column, orders rows against other nodes, and tells the tree which parent and children to show.
 * The OrderInfo is read through the volatile orderData holder on every call, so values and sort
 * results follow whatever that holder currently contains. findParent links a child order that is
 * not a child algo to its parent through ParentResolver. getChildren returns positive-id leg nodes
 * when the row model is enabled, and otherwise the child orders of a parent order. compareColumn
 * and getColumnValue both dispatch on OrderColumn, and compareColumn falls back to getColumnValue
 * for columns it does not handle itself.
 */
package app.admin;

import ca.odell.glazedlists.FilterList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.ostp.ordermanager.orderhandler.event.sle.utils.SleRejectUtils;
import com.obvevex.ostp.clientserver.datamodel.types.OrderExecutionType;
import com.obvevex.ostp.clientserver.datamodel.types.OrderValidity;
import com.obvevex.ostp.clientserver.datamodel.util.AlgoCodec;
import com.obvevex.ostp.clientserver.datamodel.util.RiskCodec;
import com.obvevex.ostp.clientserver.datamodel.util.RoutingCodec;
import com.obvevex.ostp.clientserver.datamodel.util.SideCodec;
import com.obvevex.ostp.clientserver.datamodel.util.TimeInForceCodec;
import com.obvevex.ostp.clientserver.datamodel.util.VenueCodec;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.OmsEventResolver;
import com.obvevex.ostp.clientserver.order.OrderDisplayUtil;
import com.obvevex.ostp.clientserver.order.OrderInfo;
import com.obvevex.ostp.clientserver.order.OrderInfoComparator;
import com.obvevex.ostp.clientserver.order.OrderStatus;
import com.obvevex.ostp.swing.tree.SortableNode;
import com.obvevex.ostp.swing.tree.TreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declared final, so the overridden tree and table methods below cannot be changed by subclasses.
 */
public final class OrderNode extends TreeNodeBase
{
    /**
     * Returns the stored context field; this is separate from findParent, which resolves the
     * parent order node used for tree placement.
     */
    public final OrderContext getParent()
    {
        return parent;
    }

    /**
     * @return the order info held by this node
     */
    public final OrderInfo getOrderInfo()
    {
        // Reads the volatile holder on every call and casts its value, so the current OrderInfo is
        // seen; a holder holding anything else fails with a ClassCastException.
        return (OrderInfo) this.orderData.getValue();
    }

    /**
     * Shared parser used only by the CONFIRM column to turn confirm text into a Date.
     */
    private static final DateParser dateParser = new DateParser();
    /**
     * Captured once when the class is initialised; formatDate compares every date against this
     * single day.
     */
    private static final Calendar today = Calendar.getInstance();
    /**
     * Shared comparator that decides ordering for the ORDER column.
     */
    private static OrderInfoComparator comparator = new OrderInfoComparator();

    static
    {
        today.setTime(new Date());
    }

    /**
     * Volatile so that a thread replacing the holder is seen by threads rendering or sorting this
     * node.
     */
    private volatile OrderContext orderData;
    private OrderContext parent;
    /**
     * Source of the child orders for a parent order; getChildArray reads it only while holding its
     * read lock.
     */
    private FilterList children;
    /**
     * Maps Integer ids to LegNode children; getChildren lists only the entries whose key is
     * greater than zero.
     */
    private Hashtable childrenById;
    /**
     * Preformatted price text; LIMIT shows it for OCO-single orders and STOP shows it for all
     * other orders.
     */
    private String workingText;
    /**
     * Text shown in the LIMIT column when the order is not OCO-single.
     */
    private String otherText;
    /**
     * Text shown in the STOP column when the order is OCO-single.
     */
    private String triggerText;
    private String displayName;
    /**
     * Leg row model: its enabled flag makes getChildren list legs, and it supplies the contract,
     * leg ratios, admin column values and tactics parameters.
     */
    private Leg rowModel;

    private static final Logger log = LoggerFactory.getLogger(OrderNode.class);
    /**
     * Evaluated once at class load, so a later change of log level does not change this guard.
     */
    private static final boolean debugEnabled = log.isDebugEnabled();    

    /**
     * Returns an empty string for null; a date on the same year, month and day as today gives only
     * HH:mm:ss, and any other date gets the yyyy/MM/dd prefix as well.
     */
    private static String formatDate(Date date)
    {
        if (date == null)
        {
            return "";
        }
        // Uses a fresh Calendar per call so the shared today instance is never modified.
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        boolean isToday =
                time.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && time.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && time.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
        return isToday ? DateFormats.formatDate("HH:mm:ss", date) : DateFormats.formatDate("yyyy/MM/dd HH:mm:ss", date);
    }

    /**
     * @return
     * OrderInfo.globalSLEOrderId
     */
    public final String getGlobalSleOrderId()
    {
        return getOrderInfo().globalSLEOrderId;
    }

    /**
     * Treats a missing status as not final instead of failing with a NullPointerException.
     */
    public static boolean isFinalStatus(OrderStatus orderStatus)
    {
        if (orderStatus == null)
        {
            return false;
        }
        return orderStatus.hasFinalStatus();
    }

    public final Leg getRowModel()
    {
        return rowModel;
    }
    
    /**
     * Delegates to the row model, so the contract is whatever its getRate2 returns.
     */
    public final GLContract getContract()
    {
        return rowModel.getRate2();
    }

    public final int getLots()
    {
        return getOrderInfo().orderLots;
    }

    public final BuySell getBuySell()
    {
        return getOrderInfo().getOrderBuySell();
    }

    @Override
    public final TreeNode findParent()
    {
        // Only plain child orders look for a parent; for example, an order where isChild and
        // isChildAlgo are both true skips the lookup and returns null.
        final OrderInfo info = getOrderInfo();
        final boolean isChild = info.isChild() && !info.isChildAlgo();
        if (isChild)
        {
            try
            {
                OrderNode parentOrder = ParentResolver.resolve(this);
                // A resolved node is returned only when ParentResolver accepts it; otherwise the
                // method falls through to null.
                if (ParentResolver.isValid(parentOrder))
                {
                    return parentOrder;
                }
                // Logged only when a parent lookup produced no valid node, pairing the parent id
                // with this order's SLE id.
                if (debugEnabled)
				{
					log.debug("parent: " + info.parentOrderId + " / child: "
							+ info.globalSLEOrderId);
				}
            }
            catch (Exception ex)
            {
                // Any failure during resolution is logged with its stack trace and swallowed, so
                // the node is treated as having no parent.
                log.error(ex.getMessage(), ex);
            }
        }
        return null;
    }

    @Override
    public final TreeNode[] getChildren()
    {
        // With the row model enabled, leg children take precedence even if the order is also a
        // parent.
        if (rowModel.isEnabled())
        {
            // only positive ids are listed as children
            List nodes = new ArrayList(childrenById.size());
            // Hashtable key order is unspecified, which is why the collected legs are sorted
            // below.
            Set ids = childrenById.keySet();
            for (Iterator ii = ids.iterator(); ii.hasNext();)
            {
                int id = ((Integer) ii.next()).intValue();
                if (id > 0)
                {
                    // Re-boxes the id to look up the leg stored under that key.
                    nodes.add((LegNode) childrenById.get(new Integer(id)));
                }
            }
            // For example, keys -1, 2 and 5 produce two legs, the ones stored under 2 and 5.
            LegNode[] result = (LegNode[]) nodes.toArray(new LegNode[nodes.size()]);
            if (result.length > 1)
            {
                // Sorting relies on the natural ordering of LegNode and is skipped when there are
                // zero or one legs.
                Arrays.sort(result);
            }
            // An empty result is reported as null rather than as an empty array.
            return Checks.isNotEmpty(result) ? result : null;

        } else if (getOrderInfo().isParent())
        {
            // A parent order without enabled legs shows a snapshot of its child orders.
            OrderNode[] kids = getChildArray();

            return Checks.isNotEmpty(kids) ? kids : null;
        }
        return null;

    }

    @Override
    public final String toString()
    {
        return displayName;
    }

    @Override
    public final int compareColumn(SortableNode other, int col)
    {
        // Before any column is compared, a fixed rule places rows by role: against a leg whose
        // parent order is a parent, this node sorts after (1); against a bulk child it sorts
        // before (-1); against any other child order it sorts after (1).
        final SortableNode otherNode;
        final boolean isBulk;
        final OrderInfo info = getOrderInfo();
        final OrderColumn column = OrderColumn.forIndex(col);

        if (other instanceof LegNode)
        {
            // a leg node is compared through its parent order
            otherNode = ((LegNode) other).findParent();
            // Reads the isParent field of the leg's parent order directly, not the isParent()
            // method.
            isBulk = ((OrderNode) otherNode).getOrderInfo().isParent;
            if (isBulk)
            {
                return 1;
            }
        } else if (other instanceof OrderNode)
        {
            isBulk = ((OrderNode) other).getOrderInfo().isBulkChild();
            if (isBulk)
            {
                return -1;
            }
            if (((OrderNode) other).getOrderInfo().isChild())
            {
                return 1;
            }
            // Only a top-level, non-bulk order reaches the column comparison through this branch.
            otherNode = other;
        } else
        {
            otherNode = other;
        }

        Object left;
        Object right;
        switch (column)
        {
        case ORDER:
            // The ORDER column delegates entirely to OrderInfoComparator.
            return comparator.compare(info, ((OrderNode) otherNode).getOrderInfo());
        case STATUS:
            // Status ranks are compared first and creation times break ties; for example, two
            // partly filled working orders both rank 6, so their creationDateTime values decide.
            Integer code1 = getStatusRank();
            Integer code2 = ((OrderNode) otherNode).getStatusRank();
            if (Checks.equalsNullSafe(code1, code2))
            {
                left = info.creationDateTime;
                right = ((OrderNode) otherNode).getOrderInfo().creationDateTime;
            } else
            {
                left = code1;
                right = code2;
            }
            break;
        case CHANGE_DATE_TIME:
            left = info.lastChangeDateTime;
            right = ((OrderNode) otherNode).getOrderInfo().lastChangeDateTime;
            break;
        case CREATE_DATE_TIME:
            left = info.gmtTimeOfMessageOriginationFromClient;
            right = ((OrderNode) otherNode).getOrderInfo().gmtTimeOfMessageOriginationFromClient;
            break;
        case VOLUME:
            left = getOrderInfo().orderLots;
            right = ((OrderNode) otherNode).getOrderInfo().orderLots;
            break;
        case FILL_AVG:
            left = getOrderInfo().avgFillPrice;
            right = ((OrderNode) otherNode).getOrderInfo().avgFillPrice;
            break;
        case LIMIT:
            // The OCO-single test looks only at this node's trigger list, and its result selects
            // the same price field on both sides.
            if (Checks.equalsNullSafe((Object) info.getTriggerList(), (Object) OrderExecutionType.OCO_SINGLE.getCode().toString()))
            {
                // OCO-single orders sort LIMIT by their first trigger price; all other orders sort
                // by limit price.
                left = getOrderInfo().getTriggerPriceDouble();
                right = ((OrderNode) otherNode).getOrderInfo().getTriggerPriceDouble();
            } else
            {
                left = getOrderInfo().getLimitPriceDouble();
                right = ((OrderNode) otherNode).getOrderInfo().getLimitPriceDouble();
            }
            break;
        case STOP:
            if (Checks.equalsNullSafe((Object) info.getTriggerList(), (Object) OrderExecutionType.OCO_SINGLE.getCode().toString()))
            {
                // OCO-single orders sort STOP by their second trigger price; all other orders sort
                // by their first trigger price.
                left = getOrderInfo().getTriggerPrice2Double();
                right = ((OrderNode) otherNode).getOrderInfo().getTriggerPrice2Double();
            } 
            else
            {
                left = getOrderInfo().getTriggerPriceDouble();
                right = ((OrderNode) otherNode).getOrderInfo().getTriggerPriceDouble();
            }
            break;
        default:
            // Any other column is compared on the same values the table displays.
            left = getColumnValue(col);
            right = otherNode.getColumnValue(col);
        }
        return DictionaryUtils.compareObjects(left, right);
    }

    /**
     * The order of the tests sets the rank: the working checks come first, and the cancelled test
     * excludes balance-cancelled orders so they fall to rank 2. For example, OS_WORK with cumulQty
     * 0 gives 7; OS_WORK with cumulQty 3 and remainQty 2 gives 6; a balance-cancelled order gives
     * 2 whatever its status, unless it is working, to-be-executed or filled.
     */
    private Integer getStatusRank()
    {
        if (OrderDisplayUtil.getOrderStatus(getOrderInfo()) == OrderStatus.OS_WORK && !isWorking())
        {
            return new Integer(7);
        } else if (isWorking())
        {
            return new Integer(6);
        } else if (OrderDisplayUtil.getOrderStatus(getOrderInfo()) == OrderStatus.OS_TBE)
        {
            return new Integer(5);
        } else if (OrderDisplayUtil.getOrderStatus(getOrderInfo()) == OrderStatus.OS_FILLED)
        {
            return new Integer(4);
        }
        else if (OrderDisplayUtil.getOrderStatus(getOrderInfo()) == OrderStatus.OS_CANCELLED && !getOrderInfo().isBalanceCancelled())
        {
            return new Integer(3);
        } 
        else if (getOrderInfo().isBalanceCancelled())
        {
            return new Integer(2);
        }
        else if (OrderDisplayUtil.getOrderStatus(getOrderInfo()) == OrderStatus.OS_REJECT)
        {
            return new Integer(1);
        } 
        else
        {
            return new Integer(0);
        }
    }

    /**
     * True only for a partly filled working order, which needs both a positive cumulative quantity
     * and a positive remaining quantity.
     */
    private boolean isWorking()
    {
        return OrderDisplayUtil.getOrderStatus(getOrderInfo()) == OrderStatus.OS_WORK
                && getOrderInfo().cumulQty > 0 
                && getOrderInfo().remainQty > 0;
    }

    @Override
    public final Object getColumnValue(int col)
    {
        // The column is resolved before the admin check, so forIndex runs for admin columns too.
        final OrderColumn c = OrderColumn.forIndex(col);
        final Leg rate = rowModel;
        final OrderInfo info = getOrderInfo();
        
        Object result;
        // Admin columns are served from the row model and bypass the OrderColumn switch entirely.
        if (AdminColumns.isAdminColumn(col))
        {
            result = AdminColumns.getAdminValue(rate, col);
        }else{
            switch (c)
            {
            case ORDER:
                // Returns the node itself rather than text, so the cell holds the node whose
                // toString gives displayName.
                result = this;
                break;
            case ACCOUNT:
                result = info.account;       
                break;
            case BUYSELL:
                result = info.getOrderBuySell().getShortName();
                break;
            case CLIENT_ORDER_ID:
                result = info.currentClientRefId;
                break;
            case DESK:
                result = info.getDeskDescription();
                break;
            case INSTITUTION:
                result = info.institution;
                break;
            case MODALITY:
                result = info.getModality() == null ? null : info.getModality().getCode();
                break;
            case ORDER_LOCATION:
                result = info.getOrderLocation();
                break;
            case OPEN_CLOSE:
                result = PlaceNegoRegistry.getInstance().translateClearingCode(PlaceNegoKey.CLEARING_POSTING_MODE,
                    info.openCloseInd);
                break;
            case SPECIAL:
                result = info.special;
                break;
            case TON:
                result = info.ton;
                break;
            case ORDER_STATE:
                result = OrderDisplayUtil.getStatusLabel(info);
                break;
            case TRADER:
                result = info.originator;
                break;
            case TR_ACCOUNT:
                result = info.accountId;
                break;
            case VALIDITY:
                OrderValidity temp = info.getOrderValidity();
                // Good-till-date orders show text built by OrderDisplayUtil for this node; every
                // other validity shows its database name.
                if (temp == OrderValidity.GOOD_TILL_DATE)
                {
                    result = OrderDisplayUtil.getOrderValidityText(this);
                } else
                {
                    result = temp.getDbName();
                }
                break;
            case VOLUME:
                String volume = null;
                OFieldLookup.getInstance();
                // For example, with 100 lots and trigger quantities 10 and 20, an iceberg shows
                // "100(10)", a random iceberg shows "100(10-20)", and any other order shows "100".
                if (OFieldLookup.containsChar(info.triggerList, OrderExecutionType.ICEBERG))
                {
                    volume = info.orderLots + "(" + info.triggerQuantity1 + ")";
                }else{
                    OFieldLookup.getInstance();
                    if (OFieldLookup.containsChar(info.triggerList, OrderExecutionType.ICEBERG_RANDOM))
                    {
                        volume = info.orderLots + "(" + info.triggerQuantity1 + "-" + info.triggerQuantity2 + ")";
                    }else{
                        volume = info.orderLots + "";
                    }
                }
                result = volume;
                break;
            case LIMIT:
                result = Checks.equalsNullSafe((Object) getOrderInfo().triggerList,
                    (Object) OrderExecutionType.OCO_SINGLE.getCode().toString()) ? workingText : otherText;
                break;
            case STOP:
                result = Checks.equalsNullSafe((Object) getOrderInfo().triggerList,
                    (Object) OrderExecutionType.OCO_SINGLE.getCode().toString()) ? triggerText : workingText;
                break;
            case FILL_AVG:
                // The average fill price is shown only once something has filled; otherwise the
                // cell is null instead of a zero price.
                if (info.cumulQty > 0)
                {
                    PriceFormatter formatter = PriceFormats.getDefault();
                    result = formatter.format(Double.valueOf(info.avgFillPrice));
                } else
                {
                    result = null;
                }
                break;
            case STATUS:
                OrderStatus status = OrderDisplayUtil.getOrderStatus(getOrderInfo());
                int quantity;
                if (getOrderInfo().isParent())
                {
                    // A parent order shows working plus pending quantity, for example 30 + 20 =
                    // 50; other orders show their order lots.
                    quantity = getOrderInfo().quantityWorking + getOrderInfo().quantityPending;
                } else
                {
                    quantity = getOrderInfo().orderLots;
                }
                result = OrderDisplayUtil.getStatusDisplay(status, quantity, getOrderInfo().getCumulQty(),
                    getOrderInfo().isInactive(), getOrderInfo().isParent());
                break;
            case CREATE_DATE_TIME:
                result = formatDate(info.gmtTimeOfMessageOriginationFromClient);
                break;
            case CHANGE_DATE_TIME:
                result = formatDate(info.lastChangeDateTime);
                break;
            case CHANGE_TRADER:
                result = info.changeTrader;
                break;
            case CONFIRM:
                // The raw confirm value is kept unless it is non-empty text that dateParser turns
                // into a Date, which is then shortened like the other date columns.
                Object temp2 = info.getConfirmValue();
                result = temp2;
                if (Checks.hasText(info.getConfirmValue()))
                {
                    if ((temp2 = dateParser.parse(info.getConfirmValue())) != null)
                        result = formatDate((Date) temp2);
                }
                break;
            case FILL:
                // Zero counts map to null here and in the user and quantity columns below, so the
                // cell stays empty instead of showing 0.
                result = info.cumulQty == 0 ? null : new Integer(info.cumulQty);
                break;
            case AMEND_BUTTON:
                // Button columns return the value defined on the column itself, the same for every
                // row.
                result = c.getValue();
                break;
            case CANCEL_BUTTON:
                result = c.getValue();
                break;
            case AUDIT_BUTTON:
                result = c.getValue();
                break;
            case RELEASE_BUTTON:
                result = c.getValue();
                break;
            case ALLOCATE_BUTTON:
                result = c.getValue();
                break;
            case USER_DEALER:
                result = info.userDealer == 0 ? null : new Integer(info.userDealer);
                break;
            case USER_SALES:
                result = info.userSales == 0 ? null : new Integer(info.userSales);
                break;
            case PARENT:
                // Child orders show their parent's id, parent orders show the literal "Parent",
                // and all other orders show null.
                if (getOrderInfo().isChild())
                {
                    result = getOrderInfo().parentOrderId;
                } 
                else if (getOrderInfo().isParent())
                {
                    result = "Parent";
                } 
                else               
                    result = null;
                break;
            case EXEC_ALGO_ID:
                result = info.algoRegulatoryID;
                break;
            case FOR_REF:
                result = info.exchangeOrderId;
                break;
            case HUB:
                result = DictionaryUtils.getHubName(info.hubRef);
                break;
            case SERVICE_NAME:
                result = DictionaryUtils.getHubKey(info.hubRef);
                break;
            case MEMBER_CTPY:
                result = info.counterpartMember;
                break;              
            case QTY_REMAIN:
                result = info.remainQty == 0 ? null : new Integer(info.remainQty);
                break;
            case QTY_WORK:
                result = info.quantityWorking == 0 ? null : new Integer(info.quantityWorking);
                break;
            case QTY_PENDING:
                result = info.quantityPending == 0 ? null : new Integer(info.quantityPending);
                break;
            case VOLRATIO:
                result = rate.getLegRatios();
                break;
            case ALGO:
                result = AlgoCodec.getInstance().nameOf(info.clientFreeField2);
                break;
            case EXCHANGE_MSG_TYPE:
            	result = String.valueOf(info.getExchMessageType());
                break;
            case SLE_ORDER_ID:
            	result = info.getGlobalSLEOrderId();
                break;
            case CURRENT_OWNER:
            	result = info.getCurrentOwner();
                break;
            case ACCOUNT_ALIAS:
                // The alias shown is the name of the root context's parent, or null when the root
                // has no parent.
                final OrderContext amOrderContext = ContextHolder.getContext().getRootContext();
                String amAccount = getOrderInfo().account;
                final OrderContext ctx = amOrderContext.getParent();
                result = ctx == null ? null : ctx.getName();
                break;
            case EVENT_TYPE:
               // Returns directly instead of setting result; the value is the same either way.
               return OmsEventResolver.resolveOmsEvent(info);
            case TACTICS:   
                result = DictionaryUtils.getTriggerWorkSummary(info);
                break;
            case ALGO_TACTICS:  
                result = TacticsFormatter.formatAlgoTactics(info);
                break;
            case TACTICS_PARAM:
                // Parameter text needs both the order and this node's row model.
                result = TacticsFormatter.formatParam(getOrderInfo(), this.rowModel);
                break;
            case CLIENT_MODALITY:
                result = SideCodec.getInstance().nameOf(new Integer(getOrderInfo().clientModality));
                break;
            case CLIENT_STATUS:
                result = TimeInForceCodec.getInstance().nameOf(new Integer(getOrderInfo().clientOrderStatus));               
                break;
            case DESTINATION:
                result = ContextHolder.getContext().getDestinations().lookupDestination(info.orderDestination);                
                break;
            case UTI:             
                result = getOrderInfo().noUti;
                break;
            case TRADING_PHASE: 
                result = PlaceNegoRegistry.getInstance().translateClearingCode(PlaceNegoKey.TL_VALUES_TRADING_PHASE, info.tradingPhase);
            break;
            case SUB_STATUS:
            	result = info.getSubStatus();
                break;
            case INDEX:
            	result = info.getIndex();
                break;
            case HANDLING_INSTRUCTION:
                result = RiskCodec.getInstance().formatInteger(new Integer(getOrderInfo().handlingInstruction));               
                break;
            case EXECUTION_BALANCE:
                result = RoutingCodec.getInstance().formatInteger(new Integer(getOrderInfo().executionBalance));               
                break;
            case WORKING_LEG:
                // This column never has a per-order value here.
                result = null;                
                break;
            case TRIGGER_EXTERNAL:
                result = info.getTriggerExternal();
            break;
            case TYPE:
                result = PlaceNegoRegistry.getInstance().translateClearingCode(PlaceNegoKey.TL_VALUES_ORDER_TYPE, getOrderInfo().orderTypeByOrig);
                break;    
            case TYPE_REPLY:
                result = VenueCodec.getInstance().nameOf(new Integer(getOrderInfo().typeReply));               
                break;
                
            case REJECT_CODE:
                String rejectreason = "";
                // Non-rejected orders show an empty string; for rejected orders the reject
                // utilities are initialised before the reason is looked up.
                if (Checks.equalsNullSafe(OrderDisplayUtil.getOrderStatus(getOrderInfo()), OrderStatus.OS_REJECT))
                {
                    SleRejectUtils.initialize();
                    rejectreason = SleRejectUtils.getRejectReason(getOrderInfo());
                }
                result = rejectreason;
                break;

            default:
                // Any OrderColumn value without a case here fails at render time, so a new column
                // needs a branch in this switch.
                throw new IllegalArgumentException("unknown column: " + c);
            }
        }        
        return result;
    }

    /**
     * Copies the child list while holding its read lock, and the finally block releases the lock
     * even if the copy throws.
     */
    private OrderNode[] getChildArray()
    {
        DictionaryUtils.lockRead(children);
        try
        {
            return (OrderNode[]) children.toArray(new OrderNode[children.size()]);
        } finally
        {
            DictionaryUtils.unlockRead(children);
        }
    }

  
    /**
     * Uses the isParent() method of the current order info.
     */
    public final boolean isParentOrder()
    {
       return getOrderInfo().isParent();      
    }
}
