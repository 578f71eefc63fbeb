package org.selmeren.core.scs.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import org.selmeren.core.scs.cache.impl.DBCache;
import org.selmeren.core.scs.cache.impl.MemoryCache;

/**
 * Entry point of the query-result cache. It owns the cache chain, a MemoryCache with a DBCache
 * behind it when cache.conf names a database (db.connectionString), and the RuleEngine that tells
 * when the results of a sensor type are too old and suggests the comparer threshold.
 */
public class CacheManager {

	private static CacheManager instance = null;

	private Cache cache = null;

	private RuleEngine ruleEngine = null;

	CacheManager(Cache cache) {
		this.cache = cache;
		this.ruleEngine = new RuleEngine();
	}

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager(createCache());
		}
		return instance;
	}

	private static Cache createCache() {
		Properties prop = new Properties();
		try {
			prop.load(Thread.currentThread().getContextClassLoader()
					.getResource("cache.conf").openStream());
		} catch (Exception e) {
		}
		String db = prop.getProperty("db.connectionString");
		if (db == null || db.equals(""))
			return new MemoryCache();
		return new MemoryCache(new DBCache());
	}

	/**
	 * The first cache of the chain dates the query by its sensor type; when the RuleEngine finds
	 * that too old, nothing is served. Otherwise each cache of the chain is asked in turn.
	 */
	public Object getCachedObject(Integer id, String query) {
		Long now = System.currentTimeMillis();
		Long lastTime = cache.getLastUpdateTime(query);
		if (lastTime != null && ruleEngine.bypassCache(query, lastTime, now))
			return null;

		Object result = null;
		Cache c = cache;
		while (result == null && c != null) {
			result = c.get(query);
			c = c.next();
		}
		if (result != null)
			System.out.println("CacheManager: [" + query + "] for proxy " + id + " answered from the cache");
		return result;
	}

	/**
	 * duration is the query's own duration, 0 when none was asked for; a cached result serves
	 * either.
	 */
	public Object getCachedObject(Integer id, String query, Long duration) {
		return getCachedObject(id, query);
	}

	/**
	 * Adds the result to every cache of the chain and hands it to the RuleEngine.
	 */
	public void feedBack(Integer id, String query, Collection result) {
		Cache c = cache;
		while (c != null) {
			c.add(query, result);
			c = c.next();
		}
		ruleEngine.feedback(query, System.currentTimeMillis(), new ArrayList(result));
	}

	public void feedBack(Integer id, String query, Long duration, Collection result) {
		feedBack(id, query, result);
	}

	public Integer getThreshold() {
		return ruleEngine.getThreshold();
	}
}
