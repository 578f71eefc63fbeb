package org.selmeren.core.scs.cache;

import java.util.List;

/**
 * 解析CacheEntryDescription, 处理删除时的细节, 并告诉结果中谁应该删除
 *
 */
public interface DiscardParser {
	
	/**
	 * 对缓存条目排序, 区分保留和删除的条目
	 * @param entries 输入的列表
	 * @param timeWindowGap 在相同窗口之间添加的值
	 * @return 返回[] [保留的, 要删除的]
	 */
	public String[][] sort(List<CacheEntryDescription> entries, Long timeWindowGap);
}
