/*
 * Background pruner for one Cache: a daemon thread wakes every shrink interval, asks the cache for
 * its entry descriptions, has the configured discard parser split them into expired keys and
 * ordered candidates, and removes entries from the cache. start must run before stop, which
 * interrupts the thread it created.
 */
package org.selmeren.core.scs.cache.impl;

import java.util.List;

import org.selmeren.core.scs.cache.Cache;
import org.selmeren.core.scs.cache.CacheEntryDescription;

public class CacheMaintainer implements Runnable {
    private Cache                                 cache               = null;
    private CacheConfig                           config              = null;
    private List<CacheEntryDescription>           descriptionList;
    private Thread                                thread              = null;

    public CacheMaintainer(Cache cache) {

        this.cache = cache;
        this.config = cache.getConfig();
    }

    @Override
    public void run() {
        while (true) {

            try {
                Thread.sleep(this.config.getShrinkInterval().longValue());
            } catch (InterruptedException e) {
                // Interrupting the sleep, as stop does, ends the loop; an interrupt that arrives
                // during a shrink pass is seen at the next sleep.
                break;
            }
            this.descriptionList = this.cache.getAllCacheEntriesDescription();
            this.shrinkCache();
        }

    }

    public void start() {
        this.thread = new Thread(this);
        this.thread.setDaemon(true);
        this.thread.start();
    }

    public void stop() {
        this.thread.interrupt();
    }

    private String[][] generateRemoveList() {

        return this.config.getDiscardParser().sort(this.descriptionList, this.config.getMaxEntryLifeTime());

    }

    private void shrinkCache() {
        String[][] list = this.generateRemoveList();
        // Row 0 holds keys to drop unconditionally; row 1 holds the remaining keys in discard
        // order.
        String[] expired = list[0];
        String[] others = list[1];
        for (int i = 0; i < expired.length; i++) {
            this.cache.remove(expired[i]);
        }
        int m_size = this.config.getMaxCacheSize();
        int s_size = this.config.getShrinkSize();
        // With maxCacheSize 10 and shrinkSize 3, a descriptionList size of 12 and 1 expired key
        // gives 11 >= 10, so the first 3 candidates are removed; a shrink size of -1 counts as 1.
        if (m_size != -1) {
			if (this.descriptionList.size() - expired.length >= m_size) {
				if (s_size == -1) {
					s_size = 1;
				}
				if (others.length >= 1) {
					for (int i = 0; i < s_size && i < others.length; i++) {
						this.cache.remove(others[i]);
					}
				}
			}
        }
    }
}
