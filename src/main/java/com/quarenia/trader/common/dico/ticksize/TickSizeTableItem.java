/*
 * Describes one tick size rule, either given directly or read from a codec message. Both
 * constructors go through the five-argument one, which passes the tick size and the threshold
 * through DecimalConstants.round. Items order by logical table id and then by threshold, with
 * nulls first; TickSizeTable.sortItems relies on this order.
 */
package com.quarenia.trader.common.dico.ticksize;

import app.admin.DecimalConstants;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.sungard.sclib.codec.CodecMessage;

import java.io.Serializable;
import java.math.BigDecimal;

public class TickSizeTableItem implements Serializable, Comparable<TickSizeTableItem> {
    
    private static final long serialVersionUID = 3495138479590939870L;
    
    private BigDecimal tickSize;
    private int ruleType;
    private int physicalTableId;
    private int logicalTableId;
    private BigDecimal threshold;

    public TickSizeTableItem() {
    }

    public TickSizeTableItem(BigDecimal tickSize, int ruleType, int physicalTableId, int logicalTableId, BigDecimal threshold) {
        this.tickSize = DecimalConstants.round(tickSize);
        this.ruleType = ruleType;
        this.physicalTableId = physicalTableId;
        this.logicalTableId = logicalTableId;
        this.threshold = DecimalConstants.round(threshold);
    }
    
    /**
     * Reads the tick size and threshold as text under tags 937 and 3015 and parses them as
     * BigDecimal. The three int fields come from tags 3008, 3011 and 3012, in constructor order.
     */
    public TickSizeTableItem(CodecMessage message) {
        this(getBigDecimal(message, 937), message.getInt(3008), message.getInt(3011), 
                message.getInt(3012), getBigDecimal(message, 3015));
    }
    
    public int getRuleType() {
        return ruleType;
    }
    
    public BigDecimal getTickSize() {
        return tickSize;
    }
    
    public int getLogicalTableId() {
        return logicalTableId;
    }
    
    public BigDecimal getThreshold() {
        return threshold;
    }
    
    /**
     * new BigDecimal throws NumberFormatException when the text is not a decimal number. For
     * example, "0.005" parses to 0.005 with scale 3 before the constructor rounds it.
     */
    private static BigDecimal getBigDecimal(CodecMessage message, int tag) {
        String value = message.getString(tag);
        
        BigDecimal value2;
        value2 = new BigDecimal(value);
        return value2;
    }
    
    /**
     * Example: an item with logical id 2 and threshold 10 sorts after an item with logical id 1
     * and threshold 50, because the logical id decides first. Within the same logical id,
     * threshold 10 comes before 50. ruleType, tickSize and physicalTableId are not compared, so
     * items that differ only in those fields compare as equal.
     */
    @Override
    public int compareTo(TickSizeTableItem o) {
        int result;
        
        if ((result = DictionaryUtils.compareInts(getLogicalTableId(), o.getLogicalTableId())) == 0) {
            result = DictionaryUtils.compareNullsFirst(getThreshold(), o.getThreshold());
        }
        
        return result;
    }
    
    @Override
    public String toString() {
        return "TickSizeTableItem [tickSize=" + tickSize + ", ruleType=" + ruleType + ", physicalTableId=" + physicalTableId +
                ", logicalTableId=" + logicalTableId + ", threshold=" + threshold + "]";
    }
}
