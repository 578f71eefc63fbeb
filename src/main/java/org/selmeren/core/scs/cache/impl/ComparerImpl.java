/*
 * Decides whether a cached query's result can answer a new query and, when it can, trims the
 * cached rows. isSimilarEnough parses the request into slot 0 and the cached query into slot 1,
 * compares property, operator and integer bound, and records whether trimming is worthwhile.
 * queryRefine re-parses the same pair and filters rows through ResultHolderImpl by their average
 * value. The allowed bound gap comes from CacheManager's threshold, 2 when unset.
 */
package org.selmeren.core.scs.cache.impl;

import java.util.HashMap;
import java.util.List;

import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.cache.CacheManager;
import org.selmeren.core.scs.cache.Comparer;
import org.selmeren.util.SensorTypeHandler;

/**
 * Compares queries with a single condition, "where temp|light|sound <op> <number>". Parsed parts and the
 * refine flag live in fields between calls, so calls on one instance must not interleave.
 */
public class ComparerImpl implements Comparer {
	
	private String[] queryProperty = new String[2];
	private String[] queryOperator = new String[2];
	private String[] queryValue = new String[2];
	private ResultHolderImpl resultHolder;
	/**
	 * Set by every isSimilarEnough call; true only when the cached bound is wider than the
	 * request's by more than the threshold.
	 */
	private boolean isRefinable = false;
	public ComparerImpl() {

	}

	@Override
	public boolean isSimilarEnough(String request, String cachedQuery) {
		Integer threshold = CacheManager.getInstance().getThreshold();
		if (threshold == null) {
			threshold = 2;
		}
		this.queryParser(request, 0);
		this.queryParser(cachedQuery, 1);
		
		isRefinable = false;
		// A query without a property, '<', '>' or "<>" and an integer value (e.g. "temp=30",
		// "temp!=30") is similar to none.
		int requestNum;
		int cachedNum;
		// Parsing before the property check also catches unparsed slots, because a null value
		// throws NumberFormatException here instead of reaching equals below.
		try {
			requestNum = Integer.parseInt(this.queryValue[0]);
			cachedNum = Integer.parseInt(this.queryValue[1]);
		} catch (NumberFormatException e) {
			return false;
		}
		
		if (this.queryProperty[0].equals(this.queryProperty[1]) && this.queryOperator[0].equals(this.queryOperator[1])) {
			if (this.queryValue[0].equals(this.queryValue[1])) {
				isRefinable = false;
				return true;
			} else {
				// For ">", a smaller cached bound means the cached rows include every row the
				// request wants: cached "temp > 20" and request "temp > 25" differ by 5 > 2, so
				// the result is reused and marked for trimming, while a gap of 1 or 2 is reused
				// untouched.
				if (this.queryOperator[0].equals(">")) {
					if (cachedNum < requestNum) {
						
						// cachedNum > requestNum: size and time are not changed
						// cachedNum < requestNum: size is reduced and time is reordered
						if (requestNum - cachedNum > threshold.intValue()) {
							isRefinable = true;
							return true;
						} else {
							isRefinable = false;
							return true;
						}
					} else if (cachedNum > requestNum) {
						// A larger cached bound misses rows the request wants, yet within the
						// threshold the result is still accepted as close enough.
						if (cachedNum - requestNum > threshold.intValue()) {
							isRefinable = false;
							return false;
						} else {
							isRefinable = false;
							return true;
						}
					} else {
						// Reached when the numbers match but the text differs, such as "30" and
						// "030".
						isRefinable = false;
						return true;
					}
				} else if (this.queryOperator[0].equals("<")) {
					
					// cachedNum > requestNum: size is reduced and time is reordered
					// cachedNum < requestNum: size and time are not changed
					if (cachedNum > requestNum) {
						// Mirror of the ">" case: a larger cached bound covers the request and is
						// marked for trimming when the gap exceeds the threshold.
						if (cachedNum - requestNum > threshold.intValue()) {
							isRefinable = true;
							return true;
						} else {
							isRefinable = false;
							return true;
						}
					} else if (cachedNum < requestNum) {
						if (requestNum - cachedNum > threshold.intValue()) {
							isRefinable = false;
							return false;
						} else {
							isRefinable = false;
							return true;
						}
					} else {
						isRefinable = false;
						return true;
					}
				} 
			}
		}	
		// A different property or operator, or "<>" with differing values, is never similar.
		isRefinable = false;
		return false;
	}	
	
	/**
	 * Reflects only the most recent isSimilarEnough call on this instance.
	 */
	public boolean getRefineStatus() {
		return this.isRefinable;
	}
	
	private void queryParser(String query, int index) {
        // Slots are cleared first, so a query that fails to parse leaves nulls instead of the
        // previous query's parts.
        this.queryProperty[index] = null;
        this.queryOperator[index] = null;
        this.queryValue[index] = null;
        int whereIndex = -1;
        
        if (query.indexOf("where") != -1) {
            whereIndex = query.indexOf("where");
        }
        if (query.indexOf("Where") != -1) {
            whereIndex = query.indexOf("Where");
        } 
        // When several spellings occur, the upper-case one wins because it is checked last.
        if (query.indexOf("WHERE") != -1) {
            whereIndex = query.indexOf("WHERE");
        }
        
        whereIndex += 5;
        
        // -1 + 5: no keyword was found, so this index stays unparsed.
        if (whereIndex == 4) {
            return;
        }
        // For "select * from t where temp > 30 and x", sub is "temp > 30 and x", which gives the
        // temp key name, ">" and value "30".
        String sub = query.substring(whereIndex).trim();
        
        // Only the first letter picks the sensor, mapped to its key name through
        // SensorTypeHandler; any other start leaves property, operator and value null.
        HashMap keyNameMap = SensorTypeHandler.getSensorType().getKeyNames();
        if (sub.startsWith("t") || sub.startsWith("T")) {
            this.queryProperty[index] = (String) keyNameMap.get("temp");
        } else if (sub.startsWith("l") || sub.startsWith("L")) {
            this.queryProperty[index] = (String) keyNameMap.get("light");
        } else if (sub.startsWith("s") || sub.startsWith("S")) {
            this.queryProperty[index] = (String) keyNameMap.get("sound");
        } else {
            return;
        }

        String value = null;
        // "<>" is tested before "<" because "<" alone would also match it.
        if (sub.indexOf("<>") != -1 || sub.indexOf("< >") != -1) {
            this.queryOperator[index] = "<>";
            value = sub.substring(sub.indexOf("<>") + 2).trim();
        } else {
            if (sub.indexOf("<") != -1) {
                this.queryOperator[index] = "<";
                value = sub.substring(sub.indexOf("<") + 1).trim();

            } else if (sub.indexOf(">") != -1) {
                this.queryOperator[index] = ">";
                value = sub.substring(sub.indexOf(">") + 1).trim();
            } else {
                return;
            }
        }
        
        value.trim();
        // Only the text up to the first space is kept, so "temp >= 30" yields "=" and later fails
        // integer parsing.
        this.queryValue[index] = value.split(" ")[0];
	}
	
	/**
	 * Expects a pair that isSimilarEnough accepted, since both values are parsed without a guard;
	 * the trimming conditions repeat its refinable cases, and every other pair gets cachedResult
	 * back unchanged.
	 */
	public Object queryRefine(String request, String cachedQuery, List<DataHolder> cachedResult) {
		Integer threshold = CacheManager.getInstance().getThreshold();
		if (threshold == null) {
			threshold = 2;
		}
		
		this.queryParser(request, 0);
		this.queryParser(cachedQuery, 1);
		this.resultHolder = new ResultHolderImpl(cachedResult, this.queryProperty[0]);
		List<DataHolder> refinedResult = null;
		int requestNum = Integer.parseInt(this.queryValue[0]);
		int cachedNum = Integer.parseInt(this.queryValue[1]);	
		
		if (this.queryProperty[0].equals(this.queryProperty[1]) && this.queryOperator[0].equals(this.queryOperator[1])) {
			if (this.queryOperator[0].equals(">")) {
				if (cachedNum < requestNum && requestNum - cachedNum > threshold.intValue()) {
					refinedResult = this.resultParser(this.resultHolder, 1, requestNum, this.queryProperty[0]);
				} else {
					refinedResult = cachedResult;
				}
			} else if (this.queryOperator[0].equals("<")) {
				if (cachedNum > requestNum && cachedNum - requestNum > threshold.intValue()) {
					refinedResult = this.resultParser(this.resultHolder, 2, requestNum, this.queryProperty[0]);
				} else {
					refinedResult = cachedResult;
				}
			} else {
				refinedResult = cachedResult;
			}
		} else {
			refinedResult = cachedResult;
		}
		
		return refinedResult;
	}
	
	// cond: 1--">", 2--"<"
	// remove cached values that unable to satisfy the new query
	private List<DataHolder> resultParser(ResultHolderImpl resultHolder, int cond, int requestValue, String queryProperty) {
		List<DataHolder> refinedResult = null;
		List<String> idSet = resultHolder.getIdSet();
		Integer cachedValue = null;
		switch (cond) {
			case 1: 
				for (int i = 0; i < idSet.size(); i++) {
					cachedValue = resultHolder.getAverageValue().get(idSet.get(i));
					// With request "temp > 25", an id averaging 25 or less is dropped.
					if (cachedValue.intValue() <= requestValue) {
						resultHolder.remove(idSet.get(i));
					}
				}
				break;
			case 2: 
				for (int i = 0; i < idSet.size(); i++) {
					cachedValue = resultHolder.getAverageValue().get(idSet.get(i));
					if (cachedValue.intValue() >= requestValue) {
						resultHolder.remove(idSet.get(i));
					}
				}
				break;
			default:
				break;
		}
		// The remaining rows are read back from the holder after the removals.
		refinedResult = resultHolder.getOriginValue();
		
		return refinedResult;
	}
	
}
