package org.selmeren.core.scs.cache;

import java.util.List;
import java.util.Map;

import org.selmeren.core.scs.DataHolder;

/**
 * 缓存存储结果对象的接口,
 *
 */
public interface ResultHolder {
	/**
	 * 更新结果
	 */
	public void insert(DataHolder data);
	/**
	 * 删除结果,
	 */
	public void remove(String sensorId);
	/**
	 * 获取各个传感器平均值
	 */
	public Map<String, Integer> getAverageValue();
	/**
	 * 获取所有传感器原值
	 */
	public List<DataHolder> getOriginValue();
	/**
	 * 获取所有sensorId
	 */
	public List<String> getIdSet();
}
