/*
 * Splits cache entry descriptions into expired keys and the remaining keys in discard order, for
 * CacheMaintainer to remove.
 */
package org.selmeren.core.scs.cache.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.selmeren.core.scs.cache.CacheEntryDescription;
import org.selmeren.core.scs.cache.DiscardParser;

public class DiscardParserImpl  implements DiscardParser{
	
	private String policy;
	
	public DiscardParserImpl() {
		
		
	}
	
	public DiscardParserImpl(String policy) {
		this.policy = policy;
	}
	
	@Override
	public String[][] sort(List<CacheEntryDescription> descriptions, Long maxLifeTime) {
		
		String[][] ret = new String[2][];
		ret[0] = new String[0];
		ret[1] = new String[0];
		// The policy is expected as two parts separated by a semicolon, such as "rank;lifetime";
		// other values leave the remaining keys in list order, and a lone "rank" or "lifetime"
		// throws on ps[1] and yields two empty arrays.
		String[] ps = this.policy.split(";");
		
		try {
			CacheEntryDescription[] ceds = descriptions.toArray(new CacheEntryDescription[0]);
			
			List<String> toBeRemoved = new ArrayList<String>();
			
			// Expiry is skipped only when maxLifeTime equals -1; an entry created at 1000 with a
			// 500 ms lifetime is expired at any time after 1500.
			if (maxLifeTime != -1) {
				long currTime = System.currentTimeMillis();
				
				for (int i = 0; i < ceds.length; i++) {
					CacheEntryDescription e = ceds[i];
					if (e.getCreateTime() + maxLifeTime < currTime) {
						toBeRemoved.add(e.getKey());
						// Expired entries are also removed from the caller's list, so the second
						// row excludes them.
						descriptions.remove(e);
					}
				}
			}
			ret[0] = toBeRemoved.toArray(new String[0]);
			
			CacheEntryDescription[] others = descriptions.toArray(new CacheEntryDescription[0]);
			
			if (ps[0].equals("rank") && ps[1].equals("lifetime")) {
				Arrays.sort(others, new leastUsedFirst());
			} else if (ps[0].equals("lifetime") && ps[1].equals("rank")) {
				Arrays.sort(others, new oldestFirst());
			}
			
			List<String> otherStr = new ArrayList<String>();
			for (int i = 0; i < others.length; i++)
				otherStr.add(others[i].getKey());
			
			ret[1] = otherStr.toArray(new String[0]);
			
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new String[][] { new String[0], new String[0] };
	}
}
