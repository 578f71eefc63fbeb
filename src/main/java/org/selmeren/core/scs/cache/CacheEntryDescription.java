/*
 * Holds the description of one cache entry: its query key, creation time and rank. These come from
 * the constructor or the setters, and the cache and discard-sorting interfaces pass lists of these
 * descriptions.
 */
package org.selmeren.core.scs.cache;

/**
 * 缓存中只存储查询条件, 但具体存储时间也很重要, 而且构造对象就是为了说明条目, 所以用POJO存储
 *
 */
public class CacheEntryDescription {
	private String key;
	private long createTime;
	private int rank;
	
	public CacheEntryDescription(String key, long createTime, int rank){
		this.key = key;
		this.createTime = createTime;
		this.rank = rank;
	}
	
	public void setCreateTime(long createTime){ this.createTime=createTime; }
	public void setKey(String key){ this.key=key; }
	public void setRank(int rank){ this.rank=rank; }
	public long getCreateTime(){ return createTime; }
	public String getKey(){ return key; }
	public int getRank(){ return rank; }
}
