package org.selmeren.core.scs.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.cache.impl.DBCache;
import org.selmeren.core.scs.cache.impl.MemoryCache;

/**
 * The cache as TechSensorProxy uses it: look up, feed back with duration 0, look up again. Lifetimes
 * come from the shipped cache.conf (3 s); the DBCache needs the PostgreSQL database of cache.conf.
 */
public class CacheManagerTest {

	// nodes 1, 2 and 12 of a mote feed; 12 must not merge with 1
	static List<DataHolder> rows(String type) {
		List<DataHolder> rows = new ArrayList<DataHolder>();
		int[] ids = { 1, 2, 12 };
		int[] values = { 31, 33, 40 };
		for (int i = 0; i < ids.length; i++) {
			DataHolder d = new DataHolder();
			d.set(ids[i] + "_" + type + "_0" + i, values[i]);
			rows.add(d);
		}
		return rows;
	}

	static final String WHERE = "SELECT * FROM SENSORS WHERE ";

	private void sameQueryNarrowerQueryAndExpiry(CacheManager writer, CacheManager reader, String type) throws Exception {
		List<DataHolder> rows = rows(type);
		assertNull(reader.getCachedObject(1, WHERE + type + ">30"));
		writer.feedBack(1, WHERE + type + ">30", 0L, rows);
		Thread.sleep(600); // a DBCache refreshes its list of keys every 0.5 s (db.refreshInteval)

		assertEquals(rows.toString(), reader.getCachedObject(2, WHERE + type + ">30").toString());
		assertEquals("[" + rows.get(2) + "]", reader.getCachedObject(2, WHERE + type + ">38").toString());
		assertNull(reader.getCachedObject(2, WHERE + "sound>35"));
		assertNull(reader.getCachedObject(2, WHERE + type + "=31"));

		Thread.sleep(4000);
		assertNull(reader.getCachedObject(3, WHERE + type + ">30"));
	}

	@Test
	public void memoryCacheServesUntilLifetimeAndRefines() throws Exception {
		CacheManager manager = new CacheManager(new MemoryCache());
		sameQueryNarrowerQueryAndExpiry(manager, manager, "light");
	}

	@Test
	public void dbCacheBehindServesAnotherProcess() throws Exception {
		CacheManager writer = new CacheManager(new MemoryCache(new DBCache()));
		// a second manager with an empty memory cache, as in another process: answers come from PostgreSQL
		CacheManager reader = new CacheManager(new MemoryCache(new DBCache()));
		sameQueryNarrowerQueryAndExpiry(writer, reader, "temp");
	}

	@Test
	public void dbCacheDestroyedStopsItsRefreshThread() throws Exception {
		int before = refreshThreads();
		new DBCache().destory();
		Thread.sleep(600);
		assertEquals(before, refreshThreads());
	}

	// threads in the key-list refresh loop of a DBCache
	private static int refreshThreads() {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (int i = 0; i < stack.length; i++) {
				if (stack[i].getClassName().equals(DBCache.class.getName()) && stack[i].getMethodName().equals("run")) {
					n++;
				}
			}
		}
		return n;
	}

	/** Feeds the readings of nodes 1 and 2, one second apart. */
	private static void feed(RuleEngine engine, String q, int[][] feeds) {
		for (int i = 0; i < feeds.length; i++) {
			List<DataHolder> rows = new ArrayList<DataHolder>();
			for (int n = 0; n < 2; n++) {
				DataHolder d = new DataHolder();
				d.set((n + 1) + "_temp_00", feeds[i][n]);
				rows.add(d);
			}
			engine.feedback(q, 1000L * (i + 1), rows);
		}
	}

	@Test
	public void ruleEngineEstimateShrinksWhenValuesChangeFaster() {
		RuleEngine engine = new RuleEngine();
		String q = WHERE + "temp>0";
		assertFalse(engine.bypassCache(q, 0L, 1000L));
		feed(engine, q, new int[][] { { 20, 30 }, { 22, 31 }, { 30, 35 } });
		// deviation 1.58 then 6.32: the 3 s estimate becomes 0.75 s
		assertTrue(engine.bypassCache(q, 0L, 1000L));
		assertFalse(engine.bypassCache(q, 0L, 700L));
	}

	@Test
	public void ruleEngineThresholdStaysFiniteAfterTwoNodesAlike() {
		RuleEngine engine = new RuleEngine();
		feed(engine, WHERE + "temp>0", new int[][] { { 20, 30 }, { 25, 25 }, { 20, 30 } });
		// the nodes' smallest distance 0, then 10: cache.conf's threshold 1 stays
		assertEquals(Integer.valueOf(1), engine.getThreshold());
	}
}
