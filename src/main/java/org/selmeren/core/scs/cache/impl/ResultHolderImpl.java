/*
 * Groups result rows (DataHolders) by an id and keeps, per id, the original rows, the integer sum
 * and count of selected values, and their truncated integer average. The constructor parses every
 * row and then computes the averages. insert and remove update the maps and mark the averages
 * stale, and getAverageValue recomputes them on the next read. A selected value that is not an
 * integer makes Integer.parseInt throw NumberFormatException.
 */
package org.selmeren.core.scs.cache.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.cache.ResultHolder;

public class ResultHolderImpl implements ResultHolder {

	private String tag = null;
	/**
	 * Key names treated as id fields; List.contains matches them exactly, so only these spellings
	 * count.
	 */
	private static List<String> TEMPLATE_ID = new ArrayList<String>();

	private Map<String, Integer> totalValue;
	private Map<String, Integer> averageValue;
	private Map<String, List<DataHolder>> originValue;
	private Map<String, Integer> counts;

	private boolean isNeedRecalculate = false;

	static {
		TEMPLATE_ID.add("id");
		TEMPLATE_ID.add("Id");
		TEMPLATE_ID.add("ID");
		TEMPLATE_ID.add("node");
		TEMPLATE_ID.add("Node");
		TEMPLATE_ID.add("NODE");
		TEMPLATE_ID.add("nodeid");
		TEMPLATE_ID.add("Nodeid");
		TEMPLATE_ID.add("NodeId");
		TEMPLATE_ID.add("NODEID");
		TEMPLATE_ID.add("node_id");
		TEMPLATE_ID.add("Node_id");
		TEMPLATE_ID.add("Node_Id");
		TEMPLATE_ID.add("NODE_ID");
	}

	public static void main(String[] args) {
	}

	@SuppressWarnings("unchecked")
	public ResultHolderImpl(Collection<DataHolder> result, String tag)
			throws NumberFormatException {
		Iterator<DataHolder> iter = result.iterator();
		this.tag = tag;
		this.totalValue = new HashMap<String, Integer>();
		this.averageValue = new HashMap<String, Integer>();
		this.originValue = new HashMap<String, List<DataHolder>>();
		this.counts = new HashMap<String, Integer>();
		while (iter.hasNext()) {
			DataHolder dh = iter.next();
			parseDataHolder(dh);
		}
		calculateAverage();
	}

	private void parseDataHolder(DataHolder dh) {
		String[] keys = parseKeys(dh);

		// Try to get its id
		String strId = null;
		// Type 0: the id came from a key's leading digits and every non-template value counts.
		// Type 1: the id is a template key's value and only keys containing tag count.
		int type = 0; // 0: 2#, 1: template

		// Keys are checked in getKeys order; the first one that starts with a digit or is a
		// template name decides the id.
		for (int k = 0; k < keys.length; k++) {
			char[] chars = keys[k].toCharArray();
			if (chars[0] >= '0' && chars[0] <= '9') {
				int pos = 1;
				while (pos < chars.length && chars[pos] >= '0' && chars[pos] <= '9') {
					pos++;
				}
				if (pos < chars.length
						&& (chars[pos] < '0' || chars[pos] > '9')) {
					type = 0;
				}
				// The leading digits become the id, so the key "12_temp_00" gives id "12".
				strId = keys[k].substring(0, pos);
				break;
			}
			if (TEMPLATE_ID.contains(keys[k])) {
				strId = dh.get(keys[k]) + "";
				type = 1;
				break;
			}
		}
		if (strId == null) {
			// Rows with no id are dropped entirely, even from originValue.
			return;
		}

		if (!originValue.containsKey(strId)) {
			originValue.put(strId, new ArrayList<DataHolder>());
		}

		originValue.get(strId).add(dh);

		// Try to get its value
		for (int j = 0; j < keys.length; j++) {
			String key = keys[j];
			if ((TEMPLATE_ID.contains(keys[j]))) {
				continue;
			}
			// With tag "temp" and row {id=7, temp_a=20, temp_b=30, hum=50}, the id is "7", the
			// total is 50 and the count is 2, giving an average of 25.
			if (type == 0 || key.indexOf(tag) != -1) {
				Integer old = totalValue.get(strId);
				if (old == null) {
					old = 0;
				}
				// The value's string form is parsed, and sums use int arithmetic, so very large
				// totals wrap around.
				old += Integer.parseInt(dh.get(keys[j]) + "");
				totalValue.put(strId, old);

				Integer old_count = counts.get(strId);
				if (old_count == null) {
					old_count = 0;
				}
				counts.put(strId, old_count + 1);
			}
			// else, doesn't contain the needed DataHolder, just ignore it
		}
	}

	private String[] parseKeys(DataHolder dh) {
		Object[] rawKeys = dh.getKeys();
		String[] keys = new String[rawKeys.length];
		for (int i = 0; i < rawKeys.length; i++) {
			keys[i] = (String) rawKeys[i];
		}
		return keys;
	}

	private void calculateAverage() {
		this.averageValue = new HashMap<String, Integer>();
		averageValue.putAll(totalValue);
		Set<String> keys = averageValue.keySet();
		Iterator<String> iterKey = keys.iterator();

		while (iterKey.hasNext()) {
			String id = iterKey.next();
			Integer aver = averageValue.get(id);
			// Every id in the totals also has a count because both are put together; integer
			// division truncates, so a total of 50 over 3 values averages 16.
			aver = aver / counts.get(id);
			averageValue.put(id, aver);
		}
		this.isNeedRecalculate = false;
	}

	@Override
	public List<String> getIdSet() {
		// Ids come from totalValue, so an id whose rows had no counted value is missing here,
		// although its rows still appear in getOriginValue.
		return new ArrayList<String>(totalValue.keySet());
	}

	@Override
	public List<DataHolder> getOriginValue() {
		List<DataHolder> result = new ArrayList<DataHolder>();
		Iterator<List<DataHolder>> iter = originValue.values().iterator();
		while (iter.hasNext()) {
			result.addAll(iter.next());
		}
		return result;
	}

	@Override
	public Map<String, Integer> getAverageValue() {
		// Averages are recomputed only after insert or remove has marked them stale.
		if (this.isNeedRecalculate) {
			calculateAverage();
		}
		return averageValue;
	}

	@Override
	public void insert(DataHolder dh) {
		parseDataHolder(dh);
		this.isNeedRecalculate = true;
	}

	@Override
	public void remove(String id) {
		totalValue.remove(id);
		originValue.remove(id);
		counts.remove(id);
		averageValue.remove(id);
		this.isNeedRecalculate = true;
	}

}
