/*
 * Enumerates single colour packs and fixed combinations of two or three of them. Each constant
 * carries a long and a short description, built by one of two constructors. Combination constants
 * keep the ordered array of single packs they are made from. Once all constants exist, a static
 * block collects every combination into a list. findByPacks searches that list for an exact,
 * order-sensitive match of a pack array, while fromIndex maps the numbers 0 to 9 to the ten single
 * packs.
 */
package com.obvevex.ostp.clientserver.order;

import java.util.ArrayList;
import java.util.List;

/**
 * The set of valid pack types. Individual packs are denoted as TT_{Colour}_PACK (eg. 'TT_WHITE_PACK'). Pack
 * strategies consist of two or more packs joined together (eg. 'TT_WHITE_WHITE_PACK' or 'TT_WHITE_RED_PACK').
 */
public enum PackType
{
    /**
     * Single packs use the one-argument constructor, so they have an empty component array and are
     * never candidates for findByPacks.
     */
    TT_WHITE_PACK("White"),
    TT_RED_PACK("Red"),
    TT_GREEN_PACK("Green"),
    TT_BLUE_PACK("Blue"),
    TT_GOLD_PACK("Gold"),
    TT_PURPLE_PACK("Purple"),
    TT_ORANGE_PACK("Orange"),
    TT_PINK_PACK("Pink"),
    TT_SILVER_PACK("Silver"),
    TT_BRONZE_PACK("Bronze"),

    /**
     * Two-pack strategies may pass the single constants above as arguments because those constants
     * are already constructed when these arguments are evaluated.
     */
    TT_WHITE_WHITE_PACK(new PackType[]{TT_WHITE_PACK, TT_WHITE_PACK}, new String[]{"White", "White"}),
    TT_RED_RED_PACK(new PackType[]{TT_RED_PACK, TT_RED_PACK}, new String[]{"Red", "Red"}),
    TT_GREEN_GREEN_PACK(new PackType[]{TT_GREEN_PACK, TT_GREEN_PACK}, new String[]{"Green", "Green"}),
    TT_BLUE_BLUE_PACK(new PackType[]{TT_BLUE_PACK, TT_BLUE_PACK}, new String[]{"Blue", "Blue"}),
    TT_GOLD_GOLD_PACK(new PackType[]{TT_GOLD_PACK, TT_GOLD_PACK}, new String[]{"Gold", "Gold"}),
    TT_PURPLE_PURPLE_PACK(new PackType[]{TT_PURPLE_PACK, TT_PURPLE_PACK}, new String[]{"Purple", "Purple"}),
    TT_ORANGE_ORANGE_PACK(new PackType[]{TT_ORANGE_PACK, TT_ORANGE_PACK}, new String[]{"Orange", "Orange"}),
    TT_PINK_PINK_PACK(new PackType[]{TT_PINK_PACK, TT_PINK_PACK}, new String[]{"Pink", "Pink"}),
    TT_SILVER_SLIVER_PACK(new PackType[]{TT_SILVER_PACK, TT_SILVER_PACK}, new String[]{"Silver", "Silver"}),

    /**
     * Mixed two-pack strategies name the colour that comes earlier in the single-pack declaration
     * order first, and findByPacks only matches arrays in that order.
     */
    TT_WHITE_RED_PACK(new PackType[]{TT_WHITE_PACK, TT_RED_PACK}, new String[]{"White", "Red"}),
    TT_WHITE_GREEN_PACK(new PackType[]{TT_WHITE_PACK, TT_GREEN_PACK}, new String[]{"White", "Green"}),
    TT_WHITE_BLUE_PACK(new PackType[]{TT_WHITE_PACK, TT_BLUE_PACK}, new String[]{"White", "Blue"}),
    TT_WHITE_GOLD_PACK(new PackType[]{TT_WHITE_PACK, TT_GOLD_PACK}, new String[]{"White", "Gold"}),
    TT_WHITE_PURPLE_PACK(new PackType[]{TT_WHITE_PACK, TT_PURPLE_PACK}, new String[]{"White", "Purple"}),
    TT_WHITE_ORANGE_PACK(new PackType[]{TT_WHITE_PACK, TT_ORANGE_PACK}, new String[]{"White", "Orange"}),
    TT_WHITE_PINK_PACK(new PackType[]{TT_WHITE_PACK, TT_PINK_PACK}, new String[]{"White", "Pink"}),
    TT_WHITE_SILVER_PACK(new PackType[]{TT_WHITE_PACK, TT_SILVER_PACK}, new String[]{"White", "Silver"}),
    TT_WHITE_BRONZE_PACK(new PackType[]{TT_WHITE_PACK, TT_BRONZE_PACK}, new String[]{"White", "Bronze"}),

    TT_RED_GREEN_PACK(new PackType[]{TT_RED_PACK, TT_GREEN_PACK}, new String[]{"Red", "Green"}),
    TT_RED_BLUE_PACK(new PackType[]{TT_RED_PACK, TT_BLUE_PACK}, new String[]{"Red", "Blue"}),
    TT_RED_GOLD_PACK(new PackType[]{TT_RED_PACK, TT_GOLD_PACK}, new String[]{"Red", "Gold"}),
    TT_RED_PURPLE_PACK(new PackType[]{TT_RED_PACK, TT_PURPLE_PACK}, new String[]{"Red", "Purple"}),
    TT_RED_ORANGE_PACK(new PackType[]{TT_RED_PACK, TT_ORANGE_PACK}, new String[]{"Red", "Orange"}),
    TT_RED_PINK_PACK(new PackType[]{TT_RED_PACK, TT_PINK_PACK}, new String[]{"Red", "Pink"}),
    TT_RED_SILVER_PACK(new PackType[]{TT_RED_PACK, TT_SILVER_PACK}, new String[]{"Red", "Silver"}),
    TT_RED_BRONZE_PACK(new PackType[]{TT_RED_PACK, TT_BRONZE_PACK}, new String[]{"Red", "Bronze"}),

    TT_GREEN_BLUE_PACK(new PackType[]{TT_GREEN_PACK, TT_BLUE_PACK}, new String[]{"Green", "Blue"}),
    TT_GREEN_GOLD_PACK(new PackType[]{TT_GREEN_PACK, TT_GOLD_PACK}, new String[]{"Green", "Gold"}),
    TT_GREEN_PURPLE_PACK(new PackType[]{TT_GREEN_PACK, TT_PURPLE_PACK}, new String[]{"Green", "Purple"}),
    TT_GREEN_ORANGE_PACK(new PackType[]{TT_GREEN_PACK, TT_ORANGE_PACK}, new String[]{"Green", "Orange"}),
    TT_GREEN_PINK_PACK(new PackType[]{TT_GREEN_PACK, TT_PINK_PACK}, new String[]{"Green", "Pink"}),
    TT_GREEN_SILVER_PACK(new PackType[]{TT_GREEN_PACK, TT_SILVER_PACK}, new String[]{"Green", "Silver"}),
    TT_GREEN_BRONZE_PACK(new PackType[]{TT_GREEN_PACK, TT_BRONZE_PACK}, new String[]{"Green", "Bronze"}),

    TT_BLUE_GOLD_PACK(new PackType[]{TT_BLUE_PACK, TT_GOLD_PACK}, new String[]{"Blue", "Gold"}),
    TT_BLUE_PURPLE_PACK(new PackType[]{TT_BLUE_PACK, TT_PURPLE_PACK}, new String[]{"Blue", "Purple"}),
    TT_BLUE_ORANGE_PACK(new PackType[]{TT_BLUE_PACK, TT_ORANGE_PACK}, new String[]{"Blue", "Orange"}),
    TT_BLUE_PINK_PACK(new PackType[]{TT_BLUE_PACK, TT_PINK_PACK}, new String[]{"Blue", "Pink"}),
    TT_BLUE_SILVER_PACK(new PackType[]{TT_BLUE_PACK, TT_SILVER_PACK}, new String[]{"Blue", "Silver"}),
    TT_BLUE_BRONZE_PACK(new PackType[]{TT_BLUE_PACK, TT_BRONZE_PACK}, new String[]{"Blue", "Bronze"}),

    TT_GOLD_PURPLE_PACK(new PackType[]{TT_GOLD_PACK, TT_PURPLE_PACK}, new String[]{"Gold", "Purple"}),
    TT_GOLD_ORANGE_PACK(new PackType[]{TT_GOLD_PACK, TT_ORANGE_PACK}, new String[]{"Gold", "Orange"}),
    TT_GOLD_PINK_PACK(new PackType[]{TT_GOLD_PACK, TT_PINK_PACK}, new String[]{"Gold", "Pink"}),
    TT_GOLD_SILVER_PACK(new PackType[]{TT_GOLD_PACK, TT_SILVER_PACK}, new String[]{"Gold", "Silver"}),
    TT_GOLD_BRONZE_PACK(new PackType[]{TT_GOLD_PACK, TT_BRONZE_PACK}, new String[]{"Gold", "Bronze"}),

    TT_PURPLE_ORANGE_PACK(new PackType[]{TT_PURPLE_PACK, TT_ORANGE_PACK}, new String[]{"Purple", "Orange"}),
    TT_PURPLE_PINK_PACK(new PackType[]{TT_PURPLE_PACK, TT_PINK_PACK}, new String[]{"Purple", "Pink"}),
    TT_PURPLE_SILVER_PACK(new PackType[]{TT_PURPLE_PACK, TT_SILVER_PACK}, new String[]{"Purple", "Silver"}),
    TT_PURPLE_BRONZE_PACK(new PackType[]{TT_PURPLE_PACK, TT_BRONZE_PACK}, new String[]{"Purple", "Bronze"}),

    TT_ORANGE_PINK_PACK(new PackType[]{TT_ORANGE_PACK, TT_PINK_PACK}, new String[]{"Orange", "Pink"}),
    TT_ORANGE_SILVER_PACK(new PackType[]{TT_ORANGE_PACK, TT_SILVER_PACK}, new String[]{"Orange", "Silver"}),
    TT_ORANGE_BRONZE_PACK(new PackType[]{TT_ORANGE_PACK, TT_BRONZE_PACK}, new String[]{"Orange", "Bronze"}),

    TT_PINK_SILVER_PACK(new PackType[]{TT_PINK_PACK, TT_SILVER_PACK}, new String[]{"Pink", "Silver"}),
    TT_PINK_BRONZE_PACK(new PackType[]{TT_PINK_PACK, TT_BRONZE_PACK}, new String[]{"Pink", "Bronze"}),

    TT_SILVER_BRONZE_PACK(new PackType[]{TT_SILVER_PACK, TT_BRONZE_PACK}, new String[]{"Silver", "Bronze"}),

    /**
     * Three-pack strategies are matched by findByPacks only against arrays of length three holding
     * these packs in exactly this order.
     */
    TT_WHITE_RED_GREEN_PACK(new PackType[]{TT_WHITE_PACK, TT_RED_PACK, TT_GREEN_PACK},
            new String[]{"White", "Red", "Green"}),
    TT_RED_GREEN_BLUE_PACK(new PackType[]{TT_RED_PACK, TT_GREEN_PACK, TT_BLUE_PACK},
            new String[]{"Red", "Green", "Blue"}),
    TT_GREEN_BLUE_GOLD_PACK(new PackType[]{TT_GREEN_PACK, TT_BLUE_PACK, TT_GOLD_PACK},
            new String[]{"Green", "Blue", "Gold"}),
    TT_BLUE_GOLD_PURPLE_PACK(new PackType[]{TT_BLUE_PACK, TT_GOLD_PACK, TT_PURPLE_PACK},
            new String[]{"Blue", "Gold", "Purple"}),

    TT_GOLD_PURPLE_ORANGE_PACK(new PackType[]{TT_GOLD_PACK, TT_PURPLE_PACK, TT_ORANGE_PACK},
            new String[]{"Gold", "Purple", "Orange"}),
    TT_PURPLE_ORANGE_PINK_PACK(new PackType[]{TT_PURPLE_PACK, TT_ORANGE_PACK, TT_PINK_PACK},
            new String[]{"Purple", "Orange", "Pink"}),
    TT_ORANGE_PINK_SILVER_PACK(new PackType[]{TT_ORANGE_PACK, TT_PINK_PACK, TT_SILVER_PACK},
            new String[]{"Orange", "Pink", "Silver"}),

    TT_PINK_SILVER_BRONZE_PACK(new PackType[]{TT_PINK_PACK, TT_SILVER_PACK, TT_BRONZE_PACK},
            new String[]{"Pink", "Silver", "Bronze"}),

    TT_WHITE_GREEN_GOLD_PACK(new PackType[]{TT_WHITE_PACK, TT_GREEN_PACK, TT_GOLD_PACK},
            new String[]{"White", "Green", "Gold"}),

    TT_RED_BLUE_PURPLE_PACK(new PackType[]{TT_RED_PACK, TT_BLUE_PACK, TT_PURPLE_PACK},
            new String[]{"Red", "Blue", "Purple"}),
    TT_GREEN_GOLD_ORANGE_PACK(new PackType[]{TT_GREEN_PACK, TT_GOLD_PACK, TT_ORANGE_PACK},
            new String[]{"Green", "Gold", "Orange"}),
    TT_BLUE_PURPLE_PINK_PACK(new PackType[]{TT_BLUE_PACK, TT_PURPLE_PACK, TT_PINK_PACK},
            new String[]{"Blue", "Purple", "Pink"}),

    TT_GOLD_ORANGE_SILVER_PACK(new PackType[]{TT_GOLD_PACK, TT_ORANGE_PACK, TT_SILVER_PACK},
            new String[]{"Gold", "Orange", "Silver"}),
    ;

    /**
     * Long form, such as "White Pack" or "White-Red Pack".
     */
    private final String description;
    /**
     * Short form returned by getShortDescription, such as "White" or "White:Red".
     */
    private final String shortDescription;
    /**
     * Component packs in order, empty for single packs; the array passed to the constructor is
     * held by reference, not copied.
     */
    private final PackType[] packArray;
    /**
     * True only for constants built by the array constructor; it decides which constants go into
     * PACK_SPREAD_LIST.
     */
    private final boolean isPackStrategy;

    /**
     * Every strategy constant in declaration order; these are the only candidates findByPacks
     * checks.
     */
    private static final List<PackType> PACK_SPREAD_LIST = new ArrayList<PackType>();

    /**
     * Runs after every constant is constructed, because enum constants are initialized before the
     * later static members in textual order, so each isPackStrategy flag is already set when this
     * loop reads it.
     */
    static
    {
        for (PackType strategy : PackType.values())
        {
            if (strategy.isPackStrategy)
            {
                PACK_SPREAD_LIST.add(strategy);
            }
        }
    }

    /**
     * The loop runs exactly once, so "White" yields the description "White Pack" and the short
     * description "White".
     */
    private PackType(String packDescription)
    {
        String description = "";
        String shortDescription = "";

        for (int index = 0; index < 1; index++)
        {
            description += packDescription + " Pack";
            shortDescription += packDescription;
        }

        this.description = description;
        this.shortDescription = shortDescription;
        this.packArray = new PackType[0];
        this.isPackStrategy = false;
    }

    /**
     * Joins the names with "-" plus a trailing " Pack" for the description, and with ":" and no
     * suffix for the short form. For {"White", "Red"}, index 0 adds "White-" and "White:", and
     * index 1 adds "Red Pack" and "Red", giving "White-Red Pack" and "White:Red". The loop follows
     * the length of instrumentSpread, while packs is stored unchanged as the component array.
     */
    private PackType(PackType[] packs, String[] instrumentSpread)
    {
        String description = "";
        String shortDescription = "";

        for (int index = 0; index < instrumentSpread.length; index++)
        {
            description += instrumentSpread[index] + (index < instrumentSpread.length - 1 ? "-" : " Pack");
            shortDescription += instrumentSpread[index] + (index < instrumentSpread.length - 1 ? ":" : "");
        }

        this.description = description;
        this.shortDescription = shortDescription;
        this.packArray = packs;
        this.isPackStrategy = true;
    }

    public final String getShortDescription()
    {
        return shortDescription;
    }

    /**
     * Returns the first strategy whose component array has the same length and the same constant
     * at each position, compared by identity. Order matters: {TT_RED_PACK, TT_WHITE_PACK} returns
     * null because only TT_WHITE_RED_PACK is declared. Arrays of length zero or one never match,
     * since every strategy has two or three packs. A null array throws NullPointerException when
     * its length is read.
     */
    public static PackType findByPacks(PackType[] packs)
    {
        for (PackType pack : PACK_SPREAD_LIST)
        {
            if (pack.packArray.length == packs.length)
            {
                boolean areEquals = true;

                // Stops at the first position that differs; a strategy matches only if every
                // position agrees.
                for (int index = 0; index < pack.packArray.length; index++)
                {
                    if (pack.packArray[index] != packs[index])
                    {
                        areEquals = false;
                        break;
                    }
                }
                if (areEquals)
                {
                    return pack;
                }
            }
        }
        // Reached when nothing matched, including arrays with an undeclared order or with null
        // elements.
        return null;
    }

    /**
     * Maps 0 to 9 onto the ten single packs in declaration order; for example, 4 gives
     * TT_GOLD_PACK. Any other number, including a negative one, gives null, and no strategy can be
     * reached this way.
     */
    public static PackType fromIndex(int index)
    {
        switch (index)
        {
        case 0:
            return TT_WHITE_PACK;
        case 1:
            return TT_RED_PACK;
        case 2:
            return TT_GREEN_PACK;
        case 3:
            return TT_BLUE_PACK;
        case 4:
            return TT_GOLD_PACK;
        case 5:
            return TT_PURPLE_PACK;
        case 6:
            return TT_ORANGE_PACK;
        case 7:
            return TT_PINK_PACK;
        case 8:
            return TT_SILVER_PACK;
        case 9:
            return TT_BRONZE_PACK;
        default:
            return null;
        }
    }

}
