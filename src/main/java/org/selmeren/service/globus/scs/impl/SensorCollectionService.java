/*
 * Exposes the sensor collection service operations on DOM elements. Each request element is logged
 * and turned into a JDOM element with DOMBuilder. A request builder then decodes it, and a new
 * SensorCollectionServiceImpl answers it. The resulting model objects are written back to DOM with
 * DOMOutputter. Failures in the request operations are rethrown as ServiceException, carrying the
 * original message and cause. getObservation and getServiceInformation share the static
 * totalInstanceNo counter: the first raises and lowers it around each call, and the second reports
 * its current value.
 */
package org.selmeren.service.globus.scs.impl;

import java.rmi.RemoteException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.ResourceContext;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.selmeren.core.ObjectFactory;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.ServiceException;
import org.selmeren.service.scs.decode.DescribePlatformBuilder;
import org.selmeren.service.scs.decode.DescribeSensorBuilder;
import org.selmeren.service.scs.decode.GetObservationBuilder;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.selmeren.service.scs.impl.SensorCollectionServiceImpl;
import org.selmeren.util.ServiceLocation;
import org.w3c.dom.Element;
import org.x2o.service.XmlService;

public class SensorCollectionService {

	private static ObjectFactory factory = ObjectFactory.newInstance();

	/**
	 * Shared by every request. getObservation raises it on entry and lowers it when it returns or
	 * fails, and getServiceInformation reports its current value.
	 */
	public static AtomicInteger totalInstanceNo = new AtomicInteger(0);

	/**
	 * Reads the resource bound to the current call through the WSRF ResourceContext. Any lookup
	 * failure becomes a ServiceException, and a resource of another class fails the cast with
	 * ClassCastException.
	 */
	public static SensorCollectionServiceResource getResource()
		throws RemoteException
	{
		Object resource = null;

		try {
			resource = ResourceContext.getResourceContext().getResource();
		} catch ( Exception e ) {
			throw new ServiceException( e.getMessage(), e );
		}

		SensorCollectionServiceResource scsResource =
				(SensorCollectionServiceResource) resource;

		 return scsResource;

	}


	// ----------------------------------------------------------

	/**
	 * Returns the input element unchanged.
	 */
	public org.w3c.dom.Element getObservationInput( org.w3c.dom.Element params )
			throws RemoteException
	{
		return params;
	}




	public Element[] describeSensor( Element params )
		throws RemoteException
	{
		try
		{
			System.out.println( XMLUtils.ElementToString( params ) );

			DescribeSensorBuilder builder = new DescribeSensorBuilder();
			// DOMBuilder converts the W3C element into a JDOM element, which is the form the
			// decode builders read.
			DescribeType requestData = builder.buildDescribeType( new DOMBuilder().build( params ) );

			SensorCollectionServiceImpl impl = new SensorCollectionServiceImpl();

			org.selmeren.model.sensorml.Sensor[] descriptionData = impl.describeSensor( requestData );

			// There is one output element per sensor description, in the order the implementation
			// returns them; an empty result gives an empty array.
			Element[] returnElements = new Element[ descriptionData.length ];
			DOMOutputter domOutputter = new DOMOutputter();
			for( int i = 0; i < descriptionData.length; i++ )
			{
				returnElements[ i ] = domOutputter
										.output( descriptionData[ i ]
										        	.getSensor() );
				System.out.println( XMLUtils.ElementToString( returnElements[ i ] ) );
			}

			return returnElements;
		}
		catch( Exception e )
		{
			throw new ServiceException( e.getMessage(), e );
		}
	}


	public Element[] describePlatform( Element params )
		throws RemoteException
	{
		try
		{
			System.out.println( XMLUtils.ElementToString( params ) );

			DescribePlatformBuilder builder = new DescribePlatformBuilder();
			DescribeType requestData = builder.buildDescribeType( new DOMBuilder().build( params ) );

			SensorCollectionServiceImpl impl = new SensorCollectionServiceImpl();

			org.selmeren.model.sensorml.StationaryPlatform[] descriptionData = impl.describePlatform( requestData );

			Element[] returnElements = new Element[ descriptionData.length ];
			DOMOutputter domOutputter = new DOMOutputter();
			for( int i = 0; i < descriptionData.length; i++ )
			{
				// This is the same conversion as in describeSensor, except that each result
				// contributes its stationary platform element.
				returnElements[ i ] = domOutputter
										.output( descriptionData[ i ]
										        	.getStationaryPlatform() );
				System.out.println( "output stationaryPlatform: " + XMLUtils.ElementToString( returnElements[ i ] ) );
			}

			return returnElements;
		}
		catch( Exception e )
		{
			throw new ServiceException( e.getMessage(), e );
		}
	}


	public org.w3c.dom.Element getObservation( org.w3c.dom.Element params )
		throws RemoteException
	{
		org.w3c.dom.Element element = null;


		System.out.println( XMLUtils.ElementToString( params ) );

		// The resource is looked up before the counter is raised, so a lookup failure leaves
		// totalInstanceNo unchanged.
		SensorCollectionServiceResource scsResource = getResource();

		/*
		 * SCSinstance : 
		 * 	Increment the total instance count and store it in the AtomicInteger 
		 * 	held by a new SCSinstance; the number is passed on to getObservation.
		 */
		totalInstanceNo.getAndIncrement();
		SCSinstance scsInstance = new SCSinstance();
	
		AtomicInteger inst = scsInstance.getInstanceNumber();
		// The instance number is the counter value read after the increment; with no other request
		// in progress it is 1. The implementation receives the copy held in inst.
		inst.set( totalInstanceNo.get() );


 
		try
		{
			GetObservationBuilder builder = new GetObservationBuilder();
			GetObservationType requestData =
					builder.buildGetObservation( new DOMBuilder().build( params ) );

			SensorCollectionServiceImpl impl = new SensorCollectionServiceImpl();

			SWEObservation observation =  impl.getObservation( requestData, inst );


			ObservationXMLBuilder xmlBuilder = new ObservationXMLBuilder();
			DOMOutputter outputter = new DOMOutputter();
	
			element = outputter.output( xmlBuilder.build( observation ) );
		}
		catch( Exception e )
		{
			throw new ServiceException( e.getMessage(), e );
		}
		finally
		{
			// This runs on success and on failure, so the counter counts only requests still
			// inside this method. For example, two overlapping requests raise it to 2, and it
			// returns to 0 once both finish.
			totalInstanceNo.getAndDecrement();
		}

		return element;
	}

	public Element getServiceInformation( Element id )
			throws ServiceException
	{
		// id is read before the try, so a null id throws NullPointerException to the caller
		// instead of being caught below.
		System.out.println( "1. getServiceInformation(" + id.getTextContent() + ") --START" );

		Element element = null;

		try {

			// The text content of id is the lookup key into the service location file. The loaded
			// object must be a ServiceLocation, or the cast fails inside the try.
			Object object =
				XmlService.getInstance().load( org.selmeren.GlobalConstant.SensorTypeConstants.SCS_LOCATION_FILE_NAME, id.getTextContent() );

			ServiceLocation serviceLocation = (ServiceLocation) object;

			SensorCollectionServiceImpl impl = new SensorCollectionServiceImpl();

			element = impl.getServiceInformation( serviceLocation, totalInstanceNo.intValue() );

		} catch ( Exception e ) {

			// Any failure is printed and swallowed, so the caller receives null instead of an
			// exception.
			e.printStackTrace();
		}

		System.out.println( "1. getServiceInformation() --END: " + element );

		return element;
	}
}
