/*
 * Keeps query results in memory under their full query key, with a creation time and hit count per
 * entry and a last-update time per tag parsed from the key's where clause. Lookups ask the
 * configured Comparer for the first stored key that is similar enough to the request and still
 * within the maximum lifetime. If the Comparer asks for refinement, it also narrows that entry's
 * rows to the exact request. Every map change happens under this object's monitor.
 */
package org.selmeren.core.scs.cache.impl;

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

public class MemoryCache extends AbstractCache {

	private MemoryCacheConfig config = null;

	private CacheMaintainer maintainer = null;
	// Save the createTime for each entry because
	// Cache has some expired entries
	// should be cleaned up regularly
	private Map<String, Long> createTime = null;

	// Save the last updated time for each offering
	private Map<String, Long> lastUpdatedTime = null;

	// Save the number of the entry be accessed
	// The more time it be accessed,
	// the higher rank it has
	private Map<String, Integer> rank = null;
	/**
	 * Cached values by full key; createTime and rank use the same keys, while lastUpdatedTime is
	 * keyed by tag.
	 */
	private Map<String, Object> store = null;

	public MemoryCache() {
		init();
	}

	public MemoryCache(Cache cache) {
		super(cache);
		this.init();
	}

	public void destory() {
		this.cleanup();
	}

	@Override
	public void add(String key, Object value) {
		// parse the unique key to get the offering
		int i = key.indexOf("<");
		int j = key.indexOf(">");
		int k = key.indexOf("=");
		// The tag ends at the first '<' if there is one, else at the first '>', else at the first
		// '='; for "select * from t where temp > 5" the tag is "temp".
		int index = (i != -1) ? i : ((j != -1) ? j : k);
		String tag = key.substring(key.indexOf("where") + 5, index).trim();
		Long time = System.currentTimeMillis();
		synchronized (this) {
			store.put(key, value);
			createTime.put(key, time);
			// A new or replaced entry restarts at rank 0 with a fresh create time.
			rank.put(key, 0);
			lastUpdatedTime.put(tag, time);
		}
	}

	@Override
	public Object get(String key) {

		Comparer comparer = config.getComparer();

		if (comparer == null) {
			return null;
		} else {
			synchronized (this) {

				String cachedKey = null;
				// Holding this lock during the search keeps add and remove from changing entries
				// between choosing a key and reading it.
				cachedKey = getSuitableCachedKey(comparer, key);

				if (cachedKey == null)
					return null;

				if (rank.containsKey(cachedKey) && store.containsKey(cachedKey)) {
					// Each hit raises the rank that leastUsedFirst sorts on.
					rank.put(cachedKey, rank.get(cachedKey) + 1);
					Object ret = store.get(cachedKey);
					if (comparer.getRefineStatus()) {
						List<DataHolder> list = new ArrayList<DataHolder>();
						// Refinement needs a collection of rows; a value that is not a Collection
						// fails the cast and is returned unrefined.
						try {
							list.addAll(((Collection) ret));
							return comparer.queryRefine(key, cachedKey, list);
						} catch (ClassCastException cce) {
							return ret;
						}
					} else {
						return ret;
					}
				} else {
					return null;
				}
			}
		}
	}

	@Override
	public List<CacheEntryDescription> getAllCacheEntriesDescription() {
		List<CacheEntryDescription> list = new ArrayList<CacheEntryDescription>();
		synchronized (this) {
			Iterator<String> iter = store.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				long c_t = createTime.get(key);
				int r = rank.get(key);
				CacheEntryDescription e = new CacheEntryDescription(key, c_t, r);
				list.add(e);
			}
		}
		return list;
	}

	@Override
	public Long getLastUpdateTime(String key) {
		// parse the unique key to get the offering
		int i = key.indexOf("<");
		int j = key.indexOf(">");
		int k = key.indexOf("=");
		int index = (i != -1) ? i : ((j != -1) ? j : k);
		String tag = key.substring(key.indexOf("where") + 5, index).trim();
		// Uses the same tag parsing as add, so any key with the same where-clause field returns
		// that field's last add time.
		return lastUpdatedTime.get(tag);
	}

	@Override
	public CacheConfig getConfig() {
		return this.config;
	}

	/**
	 * Remove the entry by the unique key in the cache.
	 */
	public void remove(String key) {
		// Only the per-key maps lose the entry; the tag's last-update time stays.
		synchronized (this) {
			store.remove(key);
			createTime.remove(key);
			rank.remove(key);
		}
	}

	private void cleanup() {
		this.store = null;
		this.createTime = null;
		this.rank = null;
		// destory calls this to release the maps and stop the maintainer started in init.
		maintainer.stop();
	}

	private String getSuitableCachedKey(Comparer comparer, String requestKey) {
		ArrayList<String> keys = new ArrayList<String>();
		synchronized (store) {
			keys.addAll(store.keySet());
		}
		Iterator<String> iter = keys.iterator();
		String currKey = null;
		String retKey = null;
		while (iter.hasNext()) {
			currKey = iter.next();
			// An entry qualifies while its create time plus the max lifetime is at least now:
			// created at 1000 with lifetime 500, it matches until 1500. The first match in HashMap
			// iteration order wins.
			if (comparer.isSimilarEnough(requestKey, currKey) && (createTime.get(currKey) + config.getMaxEntryLifeTime() >= System.currentTimeMillis())) {
				retKey = currKey;
				break;
			}
		}
		return retKey;
	}

	private void init() {
		config = new MemoryCacheConfig();
		createTime = new HashMap<String, Long>();
		lastUpdatedTime = new HashMap<String, Long>();
		rank = new HashMap<String, Integer>();
		store = new HashMap<String, Object>();
		// The maintainer is created with this cache and started after every map is set up.
		maintainer = new CacheMaintainer(this);
		maintainer.start();
	}

}
