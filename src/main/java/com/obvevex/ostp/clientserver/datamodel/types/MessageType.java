/*
 * Lists message types coded by a character, which is stored as its integer value; each description
 * appends both forms, for example "Fast Quote (A/65)".
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Message Type enum. Each constant name ends with its character code and its numeric value.
 */
public enum MessageType implements CodedEnum {

    FAST_QUOTE_A_65('A', "Fast Quote"),
    BATCH_ORDER_B_66('B', "Batch Order"),
    GROUP_C_67('C', "Group"),
    MERGE_D_68('D', "Merge"),
    FLAG_REPLY_F_70('F', "Flag Reply"),
    STRATEGY_CROSS_H_72('H', "Strategy Cross"),
    IOI_I_73('I', "IOI/Advertisement"),
    STRATEGY_L_76('L', "Strategy"),
    MASS_ORDER_M_77('M', "Mass Order"),
    MATCH_N_78('N', "Match"),
    SINGLE_ORDER_O_79('O', "Single order"),
    ALLOCATION_P_80('P', "Allocation"),
    QUOTE_Q_81('Q', "Quote"),
    SPLIT_S_83('S', "Split"),
    GLOBAL_CROSS_W_87('W', "Global Cross"),
    CROSS_X_88('X', "Cross");

    private final int value;
    private final String description;

    MessageType(char val, String lbl) {
        this.value = val;
        this.description = lbl + " (" + val + "/" + (int) val + ")";
        // Enforces the naming rule at class initialization: the name must end with an underscore,
        // the code character, another underscore and its numeric value. FAST_QUOTE_A_65 passes
        // because 'A' is 65, and a mismatch throws with the constant's name.
        if (!name().endsWith("_" + val + "_" + (int) val)) {
            throw new IllegalArgumentException(name());
        }
    }

    @Override
    public final String toString() {
        return description;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
