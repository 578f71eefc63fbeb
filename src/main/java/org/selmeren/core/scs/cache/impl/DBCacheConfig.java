/*
 * Database settings for DBCache, read from cache.conf under the db. prefix, such as
 * db.connectionString, with the table named cache by default.
 */
package org.selmeren.core.scs.cache.impl;

public class DBCacheConfig extends CacheConfig {
    private static final String PREFIX_DB = "db";
    protected String            connectionString = null;

    protected String            driverName       = null;
    protected String            password         = "";

    protected String            userName         = "";
    protected String            tableName        = "cache";
    protected Float             refreshInteval   = 0.5F;

    public DBCacheConfig() {
        super(DBCacheConfig.PREFIX_DB);
        // A second init is needed for this class's own fields: the superclass pass scans only
        // CacheConfig's fields, and field initializers here run after super returns.
        this.init(DBCacheConfig.class, DBCacheConfig.PREFIX_DB);
    }

    public String getConnectionString() {
        return this.connectionString;
    }

    public String getDriverName() {
        return this.driverName;
    }

    public String getPassword() {
        return this.password;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getTableName() {
        return this.tableName;
    }

    public static void main(String[] args) {

    }

    /**
     * 0.5 seconds gives 500.0 ms.
     */
    public Float getRefreshInteval() {
        return this.refreshInteval * 1000.0F;
    }

}
