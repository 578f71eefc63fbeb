package org.selmeren.model.swe.observation;

/**
 * 
 * ObservationArray defines an aggregated collection of ObservedValues. As does
 * the more abstract ObservationCollection, it collects feature interest,
 * Quality, etc. ObservationArray defines a sampling rule (with Sample) and
 * binds the sampled values to ObservableDefinitions (with Observables) that
 * label elements in a tuple. A hypothetical ObservationArray resulting from 4
 * samples of an instrument providing Temperature and Depth in an Ocean profile
 * might look something like:
 * 
 * <gml:boundedBy> <gml:Envelope> <gml:lowerCorner>20.92 16.95 80000
 * </gml:lowerCorner> <gml:upperCorner>20.92 16.95 80006</gml:upperCorner>
 * </gml:Envelope> </gml:boundedBy> <ws:Sample type="tuple">
 * <ObservationTimeStamp> <SamplingStamp states="8"> <TimePeriod> <beginPosition
 * index="0">2000-05-07T16:11:41Z</beginPosition> <endPosition
 * index="6">2000-05-07T16:13:02Z</endPosition> </TimePeriod>
 * <Elements>Temperature, Conductivity </Elements> </SamplingStamp>
 * </ObservationTimeStamp> <DataSource> <SourceLocation>
 * <gml:LineString> <gml:posList> <gml:DirectPosition ip:t="0">04.092 16.95
 * 80000</gml:DirectPosition> <gml:DirectPosition
 * ip:t="6000">04.092 16.95 80002</gml:DirectPosition> <gml:DirectPosition
 * ip:t="12000">04.092 16.95 80004</gml:DirectPosition> <gml:DirectPosition
 * ip:t="18000">04.092 16.95 80006</gml:DirectPosition> </gml:posList>
 * </gml:LineString> </SourceLocation> <DataItem>123</DataItem> </DataSource>
 * </ws:Sample> <Observables>Temperature, Conductivity</Observables>
 * <qualities xlink:href="alm:Quality:000876"/> <Using/>
 * <ObservedValues>
 * 18.24,25.232 18.38,25.233 18.52,25.234 18.66,25.235 </ObservedValues>
 * 
 * 
 */
public class ObservationArray extends ObservationCollectionType {

	/**
	 * Time stamp and related features come from ObservationCollectionType; this class adds the
	 * sampling rule, procedure and observable, all null until set.
	 */
	private Sample sample;

	/**
	 * Procedure used, as the Using element in the example above.
	 */
	private Using using;

	/**
	 * Binds the sampled values to their definitions, like the Observables element in the example
	 * above.
	 */
	private Observable observable;

	/**
	 * @return observable
	 */
	public Observable getObservable() {
		return observable;
	}

	/**
	 * @param observable - new value fro observable
	 */
	public void setObservable(final Observable observable) {
		this.observable = observable;
	}
	
	/**
	 * @return sample
	 */
	public Sample getSample() {
		return sample;
	}

	/**
	 * @param sample - new values for sample
	 */
	public void setSample(final Sample sample) {
		this.sample = sample;
	}

	/**
	 * @return using
	 */
	public Using getUsing() {
		return using;
	}

	/**
	 * @param using - new values for using
	 */
	public void setUsing(final Using using) {
		this.using = using;
	}
}
