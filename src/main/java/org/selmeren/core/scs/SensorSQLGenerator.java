/*
 * Turns a getObservation request into a SensorQuery and builds a matching SQL string alongside it.
 * generate starts from a full SENSORS select and adds a WHERE taken from the request's query
 * constraint. It then ANDs in the node-id condition that selectNodes builds from the sensor and
 * platform ids. The SQL text is only written to standard error; the returned SensorQuery carries
 * the filter's parts, the selected nodes, the network ids, a duration and a frequency.
 */
package org.selmeren.core.scs;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.selmeren.SensorQuery;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.Operator;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

/**
 * Generate SQL from getObservation request 
 *
 */
public class SensorSQLGenerator implements QueryGenerator {
	
	private static final Log log = LogFactory.getLog(SensorSQLGenerator.class);
	public static final String DEFAULT_SSQL="SELECT * FROM SENSORS";

	/**
	 * 根据getObservation中的参数生成SQL查询
	 */
	@Override
	public SensorQuery generate(GetObservationType requestData, AtomicInteger atomInt){
		String result=DEFAULT_SSQL;
		// 先生成SQL语句中的where部分
		Query query = requestData.getQuery();
		SensorQuery sensorquery = new SensorQuery();
		
		// 先处理wrs
		if(query != null && query.getQueryConstraint() != null)
		{
			QueryConstraint rules = query.getQueryConstraint();
			Filter filter = rules.getFilter();
			// 然后处理fes1/fes2/ogc
			if(filter != null){
				Operator operator = filter.getOperator();
				// The operator renders its own condition text, which is appended after WHERE.
				String whereClause = operator.convert();
				// 通过filter转化出来的sql
				result += " WHERE " + whereClause;
				// the proxies build their query from the filter's property, operator and literal
				BinaryComparisonOperator comparison = (BinaryComparisonOperator) operator;
				// The cast above throws ClassCastException for any operator that is not a binary
				// comparison. The left expression becomes the sensor type and the right expression
				// the value.
				sensorquery.setOperatorSensorType(comparison.getLeftExpr().getExpression());
				sensorquery.setOperatorSign(comparison.getOperator().toString());
				sensorquery.setOperatorValue(comparison.getRightExpr().getExpression());
			}else if(rules.getSqlMM() != null){
				// The SQL/MM, CQL and SF-SQL branches replace the whole statement instead of
				// appending a WHERE, and they leave the SensorQuery's operator fields unset.
				result = rules.getSqlMM();
			}else if(rules.getCqlText() != null){
				result = rules.getCqlText();
			}else{ // 直接放sql
				result = rules.getSfSql();
			}

		}
		
		String selectNodes = selectNodes(requestData);
		long time=selectTimePeriod(requestData);
		// With no sensor or platform ids, "*" selects every node and the SQL is left unchanged.
		if(selectNodes==null || "".equals(selectNodes)){sensorquery.setSelectNodes("*");}
		else {
			sensorquery.setSelectNodes(selectNodes);
			// A plain text search for WHERE decides between ANDing and starting a WHERE. For
			// example, a filter rendering "temp > 20" with ids 2 and 5 gives "... WHERE temp > 20
			// and (nodeid=2 OR nodeid=5)".
			if(result.indexOf("WHERE")>=0){
				result += " and (" + selectNodes + ")";
			}
			else{
				result += " WHERE " + selectNodes;
			}
			
		}
		
		// Network ids become features of interest only when at least one is given.
		Object[] features = requestData.getNetworkId().toArray();
		if(features.length > 0) sensorquery.setFeaturesOfInterest(features);
		
		long timeFreq = selectTimeFrequency(requestData);
		// A zero value means no period was given, or the span was too short, so the SensorQuery
		// keeps its own default.
		if(timeFreq != 0) 
		{
			sensorquery.setTimeFrequency(timeFreq);
		}
		if(time != 0) sensorquery.setDuration(time);

		// The counter is printed through its toString, which shows its current value.
		System.err.println(atomInt + "result " + result);
		return sensorquery;
		
	}
	
	/**
	 * Joins sensor ids, then platform ids, into one OR chain of unquoted nodeid equalities. With
	 * main's input (sensors 2 and 5, platform 3) it gives "nodeid=2 OR nodeid=5 OR nodeid=3".
	 */
	private String selectNodes(GetObservationType data){
		StringBuffer sb=new StringBuffer();
		// select node could be one object or several
		Object[] ids = data.getSensorIds().toArray();
		for(int i=0; i<ids.length; i++)
		{
			sb.append("nodeid=" + ids[i]);
			if(i < ids.length -1 )
				sb.append(" OR ");
		}
		// select node could be one object or several
		ids = data.getPlatformIds().toArray();
		// The joining OR is added only when both lists are non-empty, so there is no leading OR
		// when there are no sensor ids.
		if(ids.length >  0 && sb.length() > 0)
			sb.append(" OR ");
		for(int i=0; i<ids.length; i++)
		{
			sb.append("nodeid=" + ids[i]);
			if(i < ids.length -1 )
				sb.append(" OR ");
		}
		
		return sb.toString();
		
	}
	
	/**
	 * Each pass overwrites begin and end, so only the last ObservationTime's period counts. An
	 * empty list returns 0. An element that is not an ObservationTime makes the cast throw.
	 */
	private long selectTimePeriod(GetObservationType data)
	{
		Object[] times = data.getTimes().toArray();
		long beginTime = 0;
		long endTime = 0;
		
		for(int i=0;i<times.length;i++)
		{
			ObservationTime obtime=  (ObservationTime) times[i];
			TimePeriod period = obtime.getTPeriod();
			beginTime=period.getBegin().getTimeInstant().getTimePosition().getTime();
			endTime  =period.getEnd().getTimeInstant().getTimePosition().getTime();
		}

		return endTime-beginTime;		
	}
	
	private long selectTimeFrequency(GetObservationType data)
	{
		Object[] times = data.getFrequencyTime().toArray();
		long beginTime = 0;
		long endTime = 0;
		
		System.err.println("times.length = "+times.length);
		
		for(int i=0;i<times.length;i++)
		{
			ObservationTime obtime=  (ObservationTime) times[i];
			TimePeriod period = obtime.getTPeriod();
			beginTime=period.getBegin().getTimeInstant().getTimePosition().getTime();
			endTime  =period.getEnd().getTimeInstant().getTimePosition().getTime();
		}
		// Integer division: a span of 60000 gives 6000, and spans under 10 give 0, which generate
		// treats as no frequency.
		long duration = endTime-beginTime;
		// frequency is 1/10 of duration
		duration = duration/10;

		return duration;
		
	}
	
	/**
	 * The request has no query constraint, so the SQL printed to standard error is "SELECT * FROM
	 * SENSORS WHERE nodeid=2 OR nodeid=5 OR nodeid=3".
	 */
	public static void main(String[] args) {
		SensorSQLGenerator gen = new SensorSQLGenerator();
		GetObservationType request=new GetObservationType();
		request.addSensorId("2");
		request.addSensorId("5");
		request.addPlatformId("3");
		request.setBoundingBox(new Envelope());
		AtomicInteger instanceNo = new AtomicInteger(0);
		System.out.println(gen.generate(request, instanceNo));

	}

}
