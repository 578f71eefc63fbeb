/*
 * Sorts three cache entry descriptions with DiscardParserImpl under a 3000 ms lifetime, where the
 * entry created 10 s ago is the only one in the first array. The second array's order follows
 * whichever criterion the policy string names first.
 */
package org.selmeren.core.scs.cache.impl;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.selmeren.core.scs.cache.CacheEntryDescription;

public class DiscardParserImplTest {

	@Test
	public void expiredKeysLeaveTheKeptListWhichIsOrderedByPolicy() {
		long now = System.currentTimeMillis();
		List<CacheEntryDescription> entries = new ArrayList<CacheEntryDescription>();
		entries.add(new CacheEntryDescription("expired", now - 10000, 0));
		entries.add(new CacheEntryDescription("new", now, 0));
		entries.add(new CacheEntryDescription("used", now - 500, 5));

		// Each sort gets its own copy of entries, so both policies start from the same order.
		String[][] byRank = new DiscardParserImpl("rank;lifetime").sort(new ArrayList<CacheEntryDescription>(entries), 3000L);
		assertArrayEquals(new String[] { "expired" }, byRank[0]);
		assertArrayEquals(new String[] { "new", "used" }, byRank[1]);

		String[][] byAge = new DiscardParserImpl("lifetime;rank").sort(new ArrayList<CacheEntryDescription>(entries), 3000L);
		assertArrayEquals(new String[] { "used", "new" }, byAge[1]);
	}
}
