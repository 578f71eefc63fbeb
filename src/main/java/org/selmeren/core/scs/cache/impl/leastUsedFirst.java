/*
 * Orders cache entry descriptions by ascending access rank and, among equal ranks, by earlier
 * creation time, so the least used and oldest entries sort first.
 */
package org.selmeren.core.scs.cache.impl;

import java.util.Comparator;

import org.selmeren.core.scs.cache.CacheEntryDescription;

class leastUsedFirst implements Comparator<CacheEntryDescription> {
	public int compare(CacheEntryDescription o1, CacheEntryDescription o2) {
		if (o1.getRank() == o2.getRank()) {
			if (o1.getCreateTime() < o2.getCreateTime())
				return -1;
			else if (o1.getCreateTime() == o2.getCreateTime())
				return 0;
			else
				return 1;
		} else {
			return o1.getRank() - o2.getRank();
		}
	}
}
