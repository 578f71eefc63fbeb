/*
 * Base for Cache implementations: holds an optional next Cache, set by the one-argument
 * constructor and returned by next().
 */
package org.selmeren.core.scs.cache.impl;

import org.selmeren.core.scs.cache.Cache;

public abstract class AbstractCache implements Cache {
    protected Cache            next = null;

    public AbstractCache() {
    }

    public AbstractCache(Cache cache) {
        this.next = cache;
    }

    @Override
    public Cache next() {
        return this.next;
    }

}
