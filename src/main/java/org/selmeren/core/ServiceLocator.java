package org.selmeren.core;

/**
 * Looks up a service for a given key.
 */
public interface ServiceLocator {


    /**
     * Returns the service matching the given key.
     */
    public Object lookup(Object key);
}
