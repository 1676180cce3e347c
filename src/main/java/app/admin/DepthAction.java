package app.admin;

/**
 * What an incoming best price does to the implied level of a side: nothing, replace it (insert),
 * take it away (remove) or add to it at the same price (equal).
 */
public final class DepthAction {

    /**
     * Plain int codes compared by value; the four must stay distinct.
     */
    public static final int NOTHING = 0;
    public static final int INSERT = 1;
    public static final int REMOVE = 2;
    public static final int EQUAL = 3;

    private DepthAction() {
    }
}
