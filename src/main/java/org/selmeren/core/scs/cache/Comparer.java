package org.selmeren.core.scs.cache;

import java.util.List;

import org.selmeren.core.scs.DataHolder;

/**
 * 告知RefinePool哪两个结果可以融合, 再提供融合方法
 *
 */
public interface Comparer {
	
	/**
	 * 判断两个查询结果是否相同够自己的标准
	 */
	public boolean isSimilarEnough(String query1, String query2);
	/**
	 * 指示是否有过不相同的查询结果添加在队列
	 */
	public boolean getRefineStatus();

	/**
	 * 融合, 并返回
	 * @param query 稍大范围的查询语句
	 * @param toReplace 旧的查询结果
	 * @param toInsert 新的查询结果
	 */
	public Object queryRefine(String query, String toReplace, List<DataHolder> toInsert);

}
