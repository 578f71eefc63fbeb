/*
 * Turns a GetObservationType request into a SensorQuery. The filter operator in the query
 * constraint is converted to a string and split at its first comparison character into a sensor
 * type, a sign and a value. Sensor and platform ids become an AND-joined list of nodeid terms.
 * Each of the two time lists gives a duration from the last period in that list. Zero durations
 * and empty lists leave the matching SensorQuery setter uncalled. main builds a sample request and
 * prints the query made from it.
 */
package org.selmeren.demo.techfest;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.SensorQuery;
import org.selmeren.core.scs.QueryGenerator;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePosition;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.Operator;
import org.selmeren.model.wrs.PropertyIsEqualToOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

public class TechGenerator implements QueryGenerator
{
	public SensorQuery generate(GetObservationType requestData, AtomicInteger atomInt)
	{
	    Query query = requestData.getQuery();
	    SensorQuery sensorQuery = new SensorQuery();
	    // When the query or its constraint is null, no sensor type, sign or value is set, but
	    // nodes and times are still filled below.
	    if (query != null && query.getQueryConstraint() != null) {

	    	QueryConstraint rules = query.getQueryConstraint();
	    	// currently, only filter is supported
	        Filter filter = rules.getFilter();
	        if (filter != null) {
	            Operator operator = filter.getOperator();
	            String whereClause = operator.convert();
	            String operator_sensortype = "";
	            String operator_sign = "";
	            int address = 0;
	            // Characters before the first '=', '>', '<' or '!' build the sensor type, and
	            // address marks where the value starts. Tracing "light_on=true": the '=' is at
	            // index 8, so the type is "light_on", address is 9 and the value is "true".
	            for(int j = 0; j < whereClause.length(); j++) {            	

		            if (whereClause.charAt(j) == '=' ) {
		            	address = j+1;
		            	operator_sign = "=";
		            	break;
		            } else if (whereClause.charAt(j) == '>' ) {
		            	address = j+1;
		            	operator_sign = ">";
		            	break;
		            } else if (whereClause.charAt(j) == '<' ) {
		            	address = j+1;
		            	operator_sign = "<";
		            	break;
		            } else if (whereClause.charAt(j) == '!' ) {
		            	// The '!' branch skips two characters, so it assumes '!' is followed by
		            	// '='. Tracing "a!=5" gives sign "!=" and value "5". Only '!' is read as a
		            	// two-character sign, so for "a>=5" the sign is ">" and the value is "=5".
		            	address = j+2;
		            	operator_sign = "!=";
		            	break;
		            } else
		            	operator_sensortype += whereClause.charAt(j);
	            }	
	            // When no sign is found, address stays 0. The whole string then becomes both the
	            // sensor type and the value, and the sign is empty.
	            String operator_value = whereClause.substring(address, whereClause.length());                    
	            sensorQuery.setOperatorSensorType(operator_sensortype);            
	            sensorQuery.setOperatorValue(operator_value);
	            sensorQuery.setOperatorSign(operator_sign);
	            
	        } else {
	        	System.err.println(" UNKNOWN TechGenerator ERROR");
	        	if (rules.getSqlMM() != null || rules.getCqlText() != null) {
	        	}
		    }
	    }

	    	String selectNodes = selectNodes(requestData);
	    	// An empty id list selects every node with "*".
	    	if(selectNodes != null && !selectNodes.equals("")) {
	    		sensorQuery.setSelectNodes(selectNodes);
	    	}
	    	else
	    		sensorQuery.setSelectNodes("*");
	    	Object[] features = requestData.getNetworkId().toArray();
	    	if(features.length > 0)
	    		sensorQuery.setFeaturesOfInterest(features);
	    	
	    	// for frequency in milliseconds
	    	long timeFreq = selectTimeFrequency(requestData);
	    	// A frequency of 0 means no usable frequency period was found, so the setter is
	    	// skipped.
	    	if(timeFreq != 0)
	    		sensorQuery.setTimeFrequency(timeFreq);	    		
	    	
	    	long time = selectTimePeriod(requestData);
	    	if(time != 0)
	    		sensorQuery.setDuration(time);
	    	
	    	
	    	return sensorQuery;
	}
	
	    	/**
	    	 * Sensor ids come first, then platform ids. Sensors [1, 2] and platform [7] give
	    	 * "nodeid=1 AND nodeid=2 AND nodeid=7". With no ids at all, it returns "".
	    	 */
	    	private String selectNodes(GetObservationType data)
	    	{
	    		StringBuffer sb = new StringBuffer();
	    		Object[] ids = data.getSensorIds().toArray();
	    		for(int i = 0; i < ids.length; i++)
	    		{
	    			sb.append("nodeid="+ids[i]);
	    			if(i< (ids.length-1))
	    				sb.append(" AND ");
	    		}
	    		ids = data.getPlatformIds().toArray();
	    		// only join when sensor ids were already appended
	    		if(ids.length > 0 && sb.length() > 0)
	    			sb.append(" AND ");
	    		for(int i = 0; i< ids.length; i++)
	    		{
	    			
	    			sb.append("nodeid="+ids[i]);
	    			if(i< (ids.length-1))
	    				sb.append(" AND ");
	    		}
	    		return sb.toString();
	    	}
	
	/**
	 * Each pass overwrites begin and end, so only the last ObservationTime counts. An empty list
	 * returns 0. Every entry must be an ObservationTime whose period has both a begin and an end.
	 */
	private long selectTimePeriod(GetObservationType data)
	{
		Object[] times = data.getTimes().toArray();
		long beginTime=0;
		long endTime=0;
		for(int i=0; i<times.length; i++)
		{
			System.out.println("time["+i+"] = "+times[i]);
			ObservationTime obtime = (ObservationTime) times[i];
			TimePeriod period= obtime.getTPeriod();
			beginTime=period.getBegin().getTimeInstant().getTimePosition().getTime();
			endTime = period.getEnd().getTimeInstant().getTimePosition().getTime();
		}
		long duration = endTime - beginTime;
		return duration;
	}
	
	private long selectTimeFrequency(GetObservationType data)
	{
		// Works like selectTimePeriod, but on the frequency list, and it prints the list size to
		// stderr.
		Object[] times = data.getFrequencyTime().toArray();
		long beginTime=0;
		long endTime=0;
		System.err.println("times.length = "+times.length);
		for(int i=0; i<times.length; i++)
		{
			ObservationTime obtime = (ObservationTime) times[i];
			TimePeriod period= obtime.getTPeriod();
			beginTime=period.getBegin().getTimeInstant().getTimePosition().getTime();
			endTime = period.getEnd().getTimeInstant().getTimePosition().getTime();
		}
		long duration = endTime - beginTime;
		return duration;
	}
	
public static void main(String[] args)
{
	TechGenerator gen = new TechGenerator();
	GetObservationType requestData = new GetObservationType();
	requestData.addSensorId("1");
	requestData.addSensorId("2");
	BinaryComparisonOperator operator = null;
	
	
	operator = new PropertyIsEqualToOperator();
	operator.setLeftExpr(new PropertyNameExpression("light_on"));
	operator.setRightExpr(new LiteralExpression("true"));
	Filter filter = new OGCFilterImpl();
	filter.setOperator(operator);
	QueryConstraint constraint = new QueryConstraint();
	constraint.setFilter(filter);
	Query query = new Query();
	query.addTypeName("TechFest Observation Example");
	query.addPropertyName("SWEObservation");
	query.setQueryConstraint(constraint);
	requestData.setQuery(query);
	
	ObservationTime time = new ObservationTime();
	TimePeriod period = new TimePeriod();
	TimeInstantProperty p1 = new TimeInstantProperty();
	TimeInstant begin = new TimeInstant();
	Date date = new Date();
	Date beginDate = new Date(date.getTime());
	begin.setTimePosition(new TimePosition(beginDate));
	p1.setTimeInstant(begin);

	TimeInstantProperty p2 = new TimeInstantProperty();
	TimeInstant end = new TimeInstant();
	// The end Date lies 100 ms after the begin Date, so the printed query carries a nonzero
	// duration.
	Date endDate = new Date(date.getTime()+ 100);
	end.setTimePosition(new TimePosition(endDate));
	p2.setTimeInstant(end);

	period.setBegin(p1);
	period.setEnd(p2);
	time.setTPeriod(period);
	// addTime feeds selectTimePeriod only. This request adds nothing to the frequency list.
	requestData.addTime(time);
	requestData.setBoundingBox(new Envelope());
	// generate does not read atomInt.
	AtomicInteger atomInt = new AtomicInteger(0);
	System.out.println(gen.generate(requestData,atomInt));

	
}
}
