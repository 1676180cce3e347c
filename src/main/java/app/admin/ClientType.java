package app.admin;

public enum ClientType {

    THIN_CLIENT(0),
    THICK_CLIENT(1),
    /**
     * ALL uses -1 instead of a real application id.
     */
    ALL(-1),
    FAST_FIX(2);

    private int dbappid;

    /**
     * Instantiates a new client type.
     *
     * @param appid the appid
     */
    private ClientType(final int appid) {
        this.dbappid = appid;
    }

    /**
     * Gets the db app id.
     *
     * @return the db app id
     */
    public int getDbAppId() {
        return dbappid;
    }
}
