/*
 * Configures the memory cache by passing "mem" to CacheConfig's constructor and init.
 */
package org.selmeren.core.scs.cache.impl;

public class MemoryCacheConfig extends CacheConfig {
	
	private final static String P_MEM = "mem";
	
	public MemoryCacheConfig() {
		super(P_MEM);
		init(MemoryCacheConfig.class, P_MEM);
	}

}
