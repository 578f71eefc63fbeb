/*
 * Database-backed query cache: each row holds a serialized result Collection, its query text, its
 * write time in milliseconds and a use count. An in-memory list of unexpired query strings,
 * refreshed by this object's daemon thread and after each add, lets get find the first stored
 * query the configured Comparer accepts, then load, count and optionally trim its result.
 * Connections come from a small pool keyed by busy flag, and a CacheMaintainer started with the
 * cache prunes rows in the background until destory stops both threads.
 */
package org.selmeren.core.scs.cache.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.cache.Cache;
import org.selmeren.core.scs.cache.CacheEntryDescription;
import org.selmeren.core.scs.cache.Comparer;

public class DBCache extends AbstractCache implements Runnable {
    private final static int CONNECTION_NUM = 5;      // number of connections allowed

    /**
     * Recreates the cache table with the columns every query below relies on, ignoring a failed
     * drop.
     */
    public static void main(String[] args) {
        DBCacheConfig config = new DBCacheConfig();
        Connection conn;
        try {
            Class.forName(config.getDriverName());
            conn = DriverManager.getConnection(config.getConnectionString(), config.getUserName(), config.getPassword());
            Statement stat = conn.createStatement();
            try {
                stat.execute("drop table cache");
            } catch (Exception e) {
            }
            stat.execute("CREATE TABLE cache ( " + "entry bytea, query VARCHAR(200), lifetime BIGINT, rank INT)");

            System.out.println("done");
            conn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DBCacheConfig           config       = null;
    private CacheMaintainer         maintainer   = null;
    /**
     * Maps each opened connection to true while lent out and false while idle; every access holds
     * the map's lock.
     */
    private Map<Connection, Boolean>           pool;

    /**
     * Unexpired query keys, guarded by synchronizing on the list itself.
     */
    private List<String>    queries      = null;
    private Thread          daemonThread = null;

    public DBCache() {
        this.init();
    }

    public DBCache(Cache cache) {
        super(cache);
        this.init();
    }
    
    // Cache Implemented
    
    @Override
    public void add(String key, Object value) {
        // Only Collections are stored, since get may copy the result into a DataHolder list for
        // refinement.
        if (!(value instanceof java.util.Collection)) {
        	System.out.println("result is not an instance of Collection, cache failed");
            return;
        }
        Connection conn = null;
        PreparedStatement countStat = null;
        PreparedStatement stat = null;
        // add assumes that the entry is valid !
        conn = getAvailableConnection();
        if (conn == null) {
        	System.out.println("cannot create connection, add failed");
            return;
        }
        try{
            // An existing row for the trimmed key is overwritten in place with rank reset to 0;
            // otherwise a new row is inserted without a rank.
            String sqlCount = "select * from " + this.config.getTableName() + " where query=?";
            countStat = conn.prepareStatement(sqlCount);
            countStat.setString(1, key.trim());
            ResultSet rs = countStat.executeQuery();
            String sqlCacheObject = null;
            if (rs.next()) {
                int rank = rs.getInt("rank");
                rank ++;
                sqlCacheObject = "update " + this.config.getTableName() + " set entry = ?, lifetime = ?, rank='0' where query = ?";
            } else {
                sqlCacheObject = "insert into " + this.config.getTableName() + " (entry, lifetime, query) values (?, ?, ?)";
            }
            // Both statements take entry, lifetime and query in that parameter order, so one set
            // of bindings serves either.
            stat = conn.prepareStatement(sqlCacheObject);
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = null;
            byte[] dbBytes = null;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            dbBytes = baos.toByteArray();
            stat.setBytes(1, dbBytes);
            // The lifetime column stores the write time, which expiry compares against
            // maxEntryLifeTime.
            stat.setLong(2, System.currentTimeMillis());
            stat.setString(3, key.trim());
            stat.execute();
        }
        catch (IOException outputEX) {
        	System.out.println(outputEX.getMessage());
        	outputEX.printStackTrace();
            return;
        }
        catch (SQLException e) {
        	System.out.println(e.getMessage());
        	e.printStackTrace();
            return;
        } finally {
            // The finally block also runs on the early returns above, so statements close and the
            // connection goes back to the pool.
            close(countStat);
            close(stat);
            recycleConnection(conn);
        }
        // Refreshing the key list makes the new entry visible to get without waiting for the
        // refresh thread; failed writes return before this.
        fetchCachedQueries();
    }

	@Override
	public void destory() {
		this.cleanup();
		
	}

	@Override
	public Object get(String key) {
		
		Comparer comparer = this.config.getComparer();
		if (comparer == null) {
			return null;
		}
		
		// The comparer's refine flag afterwards belongs to the comparison that picked cachedKey,
		// since the search stops at the first accepted key.
		String cachedKey = this.getSuitableCachedKey(comparer, key);
		if (cachedKey == null) {
			return null;
		}
		
		Connection conn = null;
		PreparedStatement selectStat = null;
		PreparedStatement rankStat = null;
		try{
		    conn = this.getAvailableConnection();
		    // Newest row first, should several share the query text.
		    selectStat = conn.prepareStatement("select * from " + this.config.getTableName() + " where query=? order by lifetime desc");
		    selectStat.setString(1, cachedKey);
		    ResultSet rs = selectStat.executeQuery();
		    if (!rs.next()) {
		        return null;
		    } else {
		    	System.out.println("cache available, query result of :[" + cachedKey + "]");
		        byte[] buf = rs.getBytes("entry");
		        
		        Object obj = null;
		        obj = new ObjectInputStream(new ByteArrayInputStream(buf)).readObject();
                
		        
		        int rank = rs.getInt("rank");
		        rank ++;
		        // Each hit adds 1 to the stored rank, so a row read three times after being
		        // written has rank 3, a count the discard policy can order by.
		        String increaseRankSql = "update " + this.config.getTableName()
		                + " set rank='" + rank + "' where query=?";
		        rankStat = conn.prepareStatement(increaseRankSql);
		        rankStat.setString(1, cachedKey);
		        rankStat.execute();
		        
		        if (!comparer.getRefineStatus()) {
		        	return obj;
		        }
		        
		        List<DataHolder> list = new ArrayList<DataHolder>();
		        try {
		        	// A stored value that is not a Collection fails this cast and is returned
		        	// whole instead of refined.
		        	list.addAll((Collection<? extends DataHolder>) obj);   
		        	return comparer.queryRefine(key, cachedKey, list);
		        } catch (ClassCastException cce) {
		        	return obj;
		        }    
		    }
		}catch (Exception e) {
        	// Any failure, including a null connection or a failed deserialization, yields a miss.
        	System.out.println(e.getMessage());
        	e.printStackTrace();
            return null;
        }finally {
            this.close(selectStat);
            this.close(rankStat);
            this.recycleConnection(conn);
        }
	}

	@Override
	public List<CacheEntryDescription> getAllCacheEntriesDescription() {
		// Returns null when no connection can be had, and on a query error the descriptions
		// gathered so far.
		Connection conn = this.getAvailableConnection();
		if (conn == null)
			return null;

		List<CacheEntryDescription> list = new ArrayList<CacheEntryDescription>();
		Statement stat = null;
		try {
			stat = conn.createStatement();
			String sql = "select query, lifetime, rank from " + this.config.getTableName();
			ResultSet rs = stat.executeQuery(sql);
			while (rs.next()) {
				String key = rs.getString("query");
				long time = rs.getLong("lifetime");
				int rank = rs.getInt("rank");
				// The lifetime column is passed as the entry's creation time.
				CacheEntryDescription e = new CacheEntryDescription(key, time,
						rank);

				list.add(e);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return list;
		} finally {
			this.close(stat);
			this.recycleConnection(conn);
		}
		return list;
	}

	@Override
	public Long getLastUpdateTime(String tag) {
		Connection conn = null;
		PreparedStatement stat = null;
		try {
			conn = this.getAvailableConnection();
			// LIKE lets the tag carry SQL wildcards such as %; the newest matching write time is
			// returned, or null when none match.
			String sql = "select lifetime from " + this.config.getTableName() + " where query like ?"
					+ " order by lifetime desc";
			stat = conn.prepareStatement(sql);
			stat.setString(1, tag);
			ResultSet rs = stat.executeQuery();
			if (!rs.next()) {
				return null;
			}
			return rs.getLong("lifetime");
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			this.close(stat);
			this.recycleConnection(conn);
		}
	}

	@Override
	public CacheConfig getConfig() {
		return this.config;
	}

	@Override
	public void remove(String key) {
		Connection conn = this.getAvailableConnection();
		if (conn == null)
			return;

		PreparedStatement stat = null;
		try {
			// Deletes every row with the trimmed key; the in-memory key list keeps it until the
			// next refresh, so get may still choose it, find no row and return null.
			String sqlDelete = "delete from " + this.config.getTableName()
					+ " where query=?";
			stat = conn.prepareStatement(sqlDelete);
			stat.setString(1, key.trim());
			stat.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		} finally {
			this.close(stat);
			this.recycleConnection(conn);
		}
	}
    
    // internal functions
    
    // After everything is done, close all existing connections
    
    private void cleanup() {
		// Connections are closed under the pool lock so no connection is handed out while they
		// close; then both background threads are interrupted.
		synchronized (this.pool) {
			Iterator<Connection> iter = this.pool.keySet().iterator();
			while (iter.hasNext()) {
				this.close(iter.next());
			}
		}
        this.maintainer.stop();
        this.daemonThread.interrupt();
	}
    
    // close the connection
	private void close(Connection conn) {
		try {
			conn.close();
		} catch (Exception e) {
			// ignore
		}
	}

	// close the statement, and with it its result set
	private void close(Statement stat) {
		try {
			stat.close();
		} catch (Exception e) {
			// ignore
		}
	}
	
	// fetch all cached queries that have not yet expired
	private void fetchCachedQueries() {
	    // With a 60-second maxEntryLifeTime the bound is now minus 60000 ms, keeping rows written
	    // within the last minute.
	    long lowerBoundLifeTime = System.currentTimeMillis()
	            - this.config.getMaxEntryLifeTime();
	    Connection conn = null;
	    Statement stat = null;
	    try {
	        conn = this.getAvailableConnection();
	        stat = conn.createStatement();
	        // group by collapses duplicate query texts into one key.
	        ResultSet rs = stat.executeQuery("select query from "
	                + this.config.getTableName() + " where lifetime > '"
	                + lowerBoundLifeTime + "' group by query");
	        // Clearing and refilling under the lock means getSuitableCachedKey copies either the
	        // old or the new list, never a partly filled one.
	        synchronized (this.queries) {
	            this.queries.clear();
	            while (rs.next()) {
	                String q = rs.getString("query").trim();
	                this.queries.add(q);
	            }
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	        return;
	    } finally {
	        this.close(stat);
	        this.recycleConnection(conn);
	    }
	}

	// try to get an available connection
	// if all connections are processing, it will wait and try again
	private Connection getAvailableConnection() {
		while (true) {
			synchronized (this.pool) {
				// Up to CONNECTION_NUM connections are opened on demand; after that the first idle
				// one is reused, and when all are busy the lock is released for a one-second sleep
				// before retrying.
				if (this.pool.size() < DBCache.CONNECTION_NUM) {
					try {
						Connection conn;
						Class.forName(this.config.getDriverName());
						conn = DriverManager.getConnection(
								this.config.getConnectionString(),
								this.config.getUserName(),
								this.config.getPassword());
						this.pool.put(conn, true);
						return conn;
					} catch (Exception e) {
						e.printStackTrace();
						// A failed connect returns null instead of retrying.
						return null;
					}
				} else {
					Iterator<Connection> iter = this.pool.keySet().iterator();
					while (iter.hasNext()) {
						Connection currConn = iter.next();
						if (!this.pool.get(currConn)) {
							this.pool.put(currConn, true);
							return currConn;
						}
					}
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	
	// iterate all cached keys to find one suitable to the input key
	private String getSuitableCachedKey(Comparer comparer, String key) {
		// Comparisons run on a copy, so the lock is not held while the comparer parses each key;
		// the first accepted key in list order wins.
		ArrayList<String> copiedQueries = new ArrayList<String>();
		synchronized (this.queries) {
			copiedQueries.addAll(this.queries);
		}

		Iterator<String> iter = copiedQueries.iterator();
		while (iter.hasNext()) {
			String currKey = iter.next();
			if (comparer.isSimilarEnough(key, currKey)) {
				return currKey;
			}
		}
		return null;
	}
	
	// initialize this cache
	private void init() {
        // Order matters: config and both collections must exist before the first fetch, and the
        // maintainer reads this cache's config when constructed.
        this.config = new DBCacheConfig();
        this.queries = new ArrayList<String>();
        this.pool = new HashMap<Connection, Boolean>();
        this.fetchCachedQueries();
        this.daemonThread = new Thread(this);
        // Both threads are daemons, so they do not keep the JVM alive.
        this.daemonThread.setDaemon(true);
        this.daemonThread.start();

        this.maintainer = new CacheMaintainer(this);
        this.maintainer.start();
    }

	// periodically maintain the cached queries list
    @Override
    public void run() {
        while (true) {
            try {
                // The configured refresh interval in milliseconds, 500 by default; an interrupt
                // from destory ends the loop.
                Thread.sleep(this.config.getRefreshInteval().longValue());
            } catch (InterruptedException e) {
                break;
            }
            this.fetchCachedQueries();
        }
    }
    
 // recycle a connection after it is done
 	private void recycleConnection(Connection conn) {
 		synchronized (this.pool) {
 			// Pooled connections are marked idle for reuse; anything else is closed, including a
 			// null from a failed acquire, whose exception close ignores.
 			if (this.pool.containsKey(conn)) {
 				this.pool.put(conn, false);
 			} else {
 				this.close(conn);
 			}
 		}
 	}
    
}
