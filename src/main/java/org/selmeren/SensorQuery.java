package org.selmeren;

/**
 * The Class SensorQuery.
 */
public class SensorQuery {

	/** The duration. */
	long duration;
	
	/** The frequency. */
	long frequency;
	
	/** The mote type. */
	String moteType=null;
	
	//predicate for feature of interest
	/** The features. */
	Features[] features = new Features[10];
	
	// predicate for proper sensors
	/** The select nodes. */
	String selectNodes=null;
	
	/** The sensor type. */
	String sensorType=null;
	//Operator and Operator Value 
	/** The operator sign. */
	String operatorSign=null;
	
	/** The value. */
	String value=null;



	/**
	 * Sets the duration.
	 * 
	 * @param duration the new duration
	 */
	public void setDuration(long duration) {
		System.err.println("SQ: setduration: " + duration);
		// ImoteProxy compares this with elapsed milliseconds; zero or less makes it fall back to
		// 60000.
		this.duration = duration;
	}


	/**
	 * Gets the duration.
	 * 
	 * @return the duration
	 */
	public long getDuration() {
		return duration;
	}


	/**
	 * Gets the time frequency.
	 * 
	 * @return the time frequency
	 */
	public long getTimeFrequency(){
		return frequency;
	}


	/**
	 * Sets the time frequency.
	 * 
	 * @param frequency the new time frequency
	 */
	public void setTimeFrequency(long frequency){
		System.err.println("SQ: setTimeFrequency: " + frequency);

		// ImoteConnector casts this to int and uses it as the sampling interval when positive,
		// otherwise 1000.
		this.frequency = frequency;
	}


	/**
	 * Sets the features of interest.
	 * 
	 * @param features the new features of interest
	 */
	public void setFeaturesOfInterest(Object features[]){

		// The features of the sensor node(s)
		for(int i=0; i<features.length;i++){
			// Qlocation, found and moteType start anew for each element.
			int Qlocation=0;
			// This local shadows the moteType field, which this method never sets.
			String moteType="";
			boolean found=false;
			// Example: "tinyos?micaz nodes" gives mote type "micaz", collected after '?' up to the
			// first space, and network type "tinyos", the text before '?'.
			for(int k=0; k<features[i].toString().length(); k++){
				if(features[i].toString().charAt(k)=='?'){
					Qlocation=k;
					found=true;
				}

				if(found){
					if(features[i].toString().charAt(k)==' ')
						//at a whitespace, break
						break;
					
					if(features[i].toString().charAt(k)!='?'){
						moteType+=features[i].toString().charAt(k);
					}

				}
			}
			// The target array holds 10 entries; an eleventh feature throws
			// ArrayIndexOutOfBoundsException. A null element throws at toString.
			this.features[i]=new Features();
			
			if(found){
				this.features[i].setMoteType(moteType);
				this.features[i].setSensorNetworkType(features[i].toString().substring(0,Qlocation));				
			}else{
				this.features[i].setSensorNetworkType(features[i].toString());
			}
		}

	}

	/**
	 * Gets the features of interest.
	 * 
	 * @return the features of interest
	 */
	public Features getFeaturesOfInterest(){

		// Only the first parsed feature is returned.
		return features[0];
	}


	/**
	 * Gets the select nodes.
	 * 
	 * @return the select nodes
	 */
	public String getSelectNodes(){
		return selectNodes;
	}



	/**
	 * Sets the select nodes.
	 * 
	 * @param selectNodes the new select nodes
	 */
	public void setSelectNodes(String selectNodes){
		this.selectNodes=selectNodes;
	}

	/**
	 * Gets the operator sensor type.
	 * 
	 * @return the operator sensor type
	 */
	public String getOperatorSensorType(){
		return sensorType;
	}


	/**
	 * Sets the operator sensor type.
	 * 
	 * @param sensorType the new operator sensor type
	 */
	public void setOperatorSensorType(String sensorType){
		this.sensorType=sensorType;
	}



	/**
	 * Gets the operator sign.
	 * 
	 * @return the operator sign
	 */
	public String getOperatorSign(){
		return operatorSign;
	}

	/**
	 * Gets the operator value.
	 * 
	 * @return the operator value
	 */
	public String getOperatorValue(){
		return value;
	}


	/**
	 * Sets the operator sign.
	 * 
	 * @param operatorSign the new operator sign
	 */
	public void setOperatorSign(String operatorSign){
		this.operatorSign=operatorSign;
	}

	/**
	 * Sets the operator value.
	 * 
	 * @param value the new operator value
	 */
	public void setOperatorValue(String value){
		this.value=value;
	}


	/**
	 * The query as the mains print it, e.g. "techfest?micaz: * where temp>30, frequency 0 ms, duration 0 ms".
	 */
	public String toString() {
		Features f = features[0];
		return (f == null ? "" : f.getSensorNetworkType() + (f.getMoteType() == null ? "" : "?" + f.getMoteType()) + ": ")
				+ selectNodes + " where " + sensorType + operatorSign + value
				+ ", frequency " + frequency + " ms, duration " + duration + " ms";
	}

}
