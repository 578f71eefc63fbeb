/*
 * Estimates, per sensor type, how long a cached result stays fresh, and tunes a numeric threshold.
 * The constructor reads cache.conf and registers the temp, light and sound key names. bypassCache
 * compares a result's age with its type's estimate. feedback turns each new result into per-node
 * averages and compares them with the node states kept from earlier calls. From that it derives a
 * deviation that rescales the estimate, merges the nodes into the kept state, and rescales the
 * threshold from the smallest gap between node values.
 */
package org.selmeren.core.scs.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.selmeren.core.scs.cache.impl.ResultHolderImpl;
import org.selmeren.util.SensorTypeHandler;

/**
 * The state is held in instance maps, so estimates persist only for the life of one RuleEngine.
 */
public class RuleEngine {
	//标准偏差
	private static final Double DEVIATION_THRESHOLD = Math.sqrt(10)/10000;
	//传感器类型标志
	private List<String> tags = new ArrayList<String>();
	//节点状态
	private Map<Integer, SensorNode > nodes = new HashMap<Integer, SensorNode>();
	//偏差状态队列	
	private Map<String, List<Deviation> > deviations = new HashMap<String, List<Deviation> >();
	//过期时间
	private Map<String, Long> estimate = new HashMap<String, Long>();
	//节点值之间的最小距离
	private Map<String, List<Double> > distance = new HashMap<String, List<Double> >();
	//阈值
	private Double threshold = 1.0d;

	public RuleEngine() {
		Properties prop = new Properties();
		try {
			prop.load(Thread.currentThread().getContextClassLoader()
					.getResource("cache.conf").openStream());
		} catch (Exception e) {
			// If the config cannot be loaded, tags stays empty and threshold stays 1.0, so
			// bypassCache returns true for every query.
			return;
		}

		String es = prop.getProperty("estimate");
		if (es == null || es.equals(""))
			es = "3";

		String th = prop.getProperty("threshold");
		if (th == null || th.equals(""))
			th = "1";

		// A non-numeric value throws NumberFormatException out of the constructor. The estimate is
		// multiplied by 1000, so the default "3" becomes 3000.
		Long esL = new Long(es);
		esL = esL * 1000;
		threshold = new Double(th);
		
		HashMap keyNameMap = SensorTypeHandler.getSensorType().getKeyNames();
		String tags_str[] = { (String)keyNameMap.get("temp"), (String)keyNameMap.get("light"), (String)keyNameMap.get("sound") };
		
		// All three types start with the same estimate and with empty deviation and distance
		// lists.
		for (int i = 0; i < tags_str.length; i++) {
			tags.add(tags_str[i]);
			estimate.put(tags_str[i], esL);
			deviations.put(tags_str[i], new ArrayList<Deviation>());
			distance.put(tags_str[i], new ArrayList<Double>());
		}
	}
	
	/*
	 * 检查缓存结果是否已过期，无法识别类型的查询一定返回true
	 */
	public boolean bypassCache(String query,Long lastTime,Long currTime){
		String tag = null;
		// When a query contains several tags, the last one in list order wins.
		for (int i = 0; i < tags.size(); i++) {
			if (query.indexOf(tags.get(i)) != -1)
				tag = tags.get(i);
		}

		if (tag == null)
			return true;

		if (!estimate.containsKey(tag))
			return true;

		Long e = estimate.get(tag);
		// Example: with lastTime 1000, currTime 4500 and an estimate of 3000, the age 3500 exceeds
		// it, so the cache is bypassed.
		return (currTime - lastTime) > e;
	}
	
	/*
	 * 收到查询结果后更新节点状态和过期时间估计
	 */
	public void feedback(String query,Long recvTime,Object result){
		// The tags are tested in the order temp, light, sound, and the first match wins; a query
		// matching none leaves all state untouched.
		String tag = null;
		HashMap keyNameMap = SensorTypeHandler.getSensorType().getKeyNames();
		
		// 分析结果是哪种属性的传感器信息
		if(query.indexOf((String)keyNameMap.get("temp")) != -1)
			tag = (String)keyNameMap.get("temp");
		else if(query.indexOf((String)keyNameMap.get("light")) != -1)
			tag = (String)keyNameMap.get("light");
		else if(query.indexOf((String)keyNameMap.get("sound")) != -1)
			tag = (String)keyNameMap.get("sound");
		else 
			return;
		
		//当前所有节点基准值，作为deviation的基准
		HashMap<Integer,SensorNode> tmpNodes = new HashMap<Integer,SensorNode>();
		ResultHolder rh = new ResultHolderImpl((List)result, tag);
		
		List<String> ids = rh.getIdSet();//返回 List<sensorId + "">
		
		for(int i=0; i<ids.size(); i++)
		{
			//每个节点都是默认只有一个属性的
			Integer id = new Integer( ids.get(i) );
			// A repeated id overwrites the same node's value and time.
			if(!tmpNodes.containsKey(id)){
				SensorNode n = new SensorNode();
				n.id = id;
				n.value.put(tag, rh.getAverageValue().get("" + id).doubleValue());
				n.time.put(tag, recvTime);
				tmpNodes.put(id, n);
			}else{
				SensorNode n = tmpNodes.get(id);
				n.value.put(tag, rh.getAverageValue().get("" + id).doubleValue());
				n.time.put(tag, recvTime);
			}
		}
		
		//各节点当前值
		List<Double> values = new ArrayList<Double>();								//瞄一眼值的分布
		Iterator<Integer> iterId = nodes.keySet().iterator();
		Double totalNum = 0d;
		Double hitNumber = 0d;
		Double dev = 0d;
		Double time_sum = 0d;
		// Only nodes seen in earlier calls are scanned. On the first call, totalNum and hitNumber
		// stay 0, so dev and portion become NaN and the estimate update below is skipped, because
		// comparisons with NaN are false.
		while (iterId.hasNext()) {
			Integer currId = iterId.next();

			//计算偏差
			totalNum++;
			
			if (tmpNodes.containsKey(currId))
				hitNumber++;
			
			SensorNode oldone = null;
			SensorNode newone = null;

			oldone = nodes.get(currId);
			newone = tmpNodes.get(currId);

			if (oldone != null && newone != null
					&& oldone.time.containsKey(tag)
					&& newone.time.containsKey(tag)) {
				// Squared value change is weighted by 1/elapsed time. Example: 20 becoming 22 over
				// 2000 adds 4/2000 = 0.002 to dev and 0.0005 to time_sum.
				dev += (1.0d / (newone.time.get(tag) - oldone.time.get(tag))
						* (newone.value.get(tag) - oldone.value.get(tag)) * (newone.value
						.get(tag) - oldone.value.get(tag)));

				time_sum += 1.0d / (newone.time.get(tag) - oldone.time.get(tag));
			}
			
			//记录值分布
			
			if(newone != null)
				values.add(newone.value.get(tag));
			else if(oldone != null && oldone.value.get(tag) != null)
				values.add(oldone.value.get(tag));
		}
		// A time-weighted root mean square change. For the single node above,
		// sqrt(0.002/(0.0005*1)) = 2.
		dev = Math.sqrt(dev / (time_sum * hitNumber));
		Double portion = hitNumber / totalNum;
		Deviation newDev = new Deviation(portion, dev);
		
		//更新偏差队列
		if (deviations != null && deviations.get(tag) != null) {
			deviations.get(tag).add(newDev);
		}
		
		//估计过期时间
		Deviation lastDev = null;
		try {
			// indexOf finds newDev by identity, since Deviation does not override equals. With
			// only one entry, index -1 throws and is caught, leaving lastDev null.
			lastDev = deviations.get(tag).get(
					deviations.get(tag).indexOf(newDev) - 1);
		} catch (Exception e) {
		}

		if(lastDev != null && newDev.value >= DEVIATION_THRESHOLD && lastDev.value >= DEVIATION_THRESHOLD){
			Long lastEsitmate = estimate.get(tag);
			
			//反比
			Long newEsitmate = (long)(lastEsitmate * (1 - portion) + lastEsitmate * portion * (lastDev.value / newDev.value));
			
			estimate.put(tag, newEsitmate);
			
		}
		
		//节点状态更新
		Iterator<SensorNode> iterSensorNode = tmpNodes.values().iterator();
		while (iterSensorNode.hasNext()) {
			SensorNode sn = iterSensorNode.next();
			
			Integer id = sn.id;
			
			// New nodes are stored as they are; known nodes absorb this tag's value and time
			// alongside their other tags.
			if (!nodes.containsKey(id)){
				nodes.put(id, sn);
			}else{
				SensorNode o_n = nodes.get(id);
				// 将时值整合
				o_n.time.putAll(sn.time);
				o_n.value.putAll(sn.value);
				nodes.put(id, o_n);
			}
		}
		
		//值分布扫描
		Double[] valuesArray = values.toArray(new Double[0]);
		Arrays.sort(valuesArray);
		Double min = -1.0;
		// With fewer than two values, min stays -1 and the threshold is untouched.
		for (int i = 1; i < valuesArray.length; i++) {
			Double dis = valuesArray[i] - valuesArray[i - 1];
			dis = dis >= 0 ? dis : -dis;
			if (min < 0) {
				min = dis;
			} else if (dis < min) {
				min = dis;
			}
		}
		
		// a zero distance (two nodes alike) is not kept: the next threshold is scaled by min / lastDis
		if(min > 0){
			List<Double> d = distance.get(tag);
			if(d != null){
				d.add(min);
				
				if(d.size() > 1){
					Double lastDis = d.get(d.size() - 2);
					
					// This equals threshold*min/lastDis. Example: threshold 1.0, previous gap 2
					// and new gap 3 give 1.5.
					threshold = (threshold + ((min - lastDis) / lastDis * threshold));
				}
			}
		}
	}
	
	//获得预测阈值,可能为refine线程提供建议
	public Integer getThreshold(){
		// intValue truncates toward zero, so 1.5 is returned as 1.
		return new Integer(threshold.intValue());
	}
	
	public static void main(String[] args) {
		
	}
}
