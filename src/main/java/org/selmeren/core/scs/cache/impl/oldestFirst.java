package org.selmeren.core.scs.cache.impl;

import java.util.Comparator;

import org.selmeren.core.scs.cache.CacheEntryDescription;

/**
 * Orders the earlier createTime first, and on equal createTimes the lower rank first.
 */
class oldestFirst implements Comparator<CacheEntryDescription> {
	public int compare(CacheEntryDescription o1, CacheEntryDescription o2) {
		if (o1.getCreateTime() == o2.getCreateTime()) {
			return o1.getRank() - o2.getRank();
		} else if (o1.getCreateTime() < o2.getCreateTime()) {
			return -1;
		} else {
			return 1;
		}
	}
}
