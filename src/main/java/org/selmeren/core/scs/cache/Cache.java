package org.selmeren.core.scs.cache;

import java.util.List;

import org.selmeren.core.scs.cache.impl.CacheConfig;

/**
 * SCS Cache接口
 *
 */
public interface Cache {
	
	/**
	 * 根据查询获得结果
	 */
	public Object get(String query);

	/**
	 * 加入查询结果
	 */
	public void add(String query, Object obj);

	/**
	 * 去除指定查询结果
	 */
	public void remove(String query);

	/**
	 * 获得所有缓存条目的信息
	 */
	public List<CacheEntryDescription> getAllCacheEntriesDescription();
	/**
	 * 获得某个结果的最近更新时间
	 */
	public Long getLastUpdateTime(String query);
	/**
	 * 获得缓存配置
	 */
	public CacheConfig getConfig();

	/**
	 * 如果有多级, 此返回下级缓存
	 */
	public Cache next();

	/**
	 * 关闭缓存
	 */
	public void destory();
}
