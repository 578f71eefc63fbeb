/*
 * Calls the remote SOAP operation saveObservation through an Axis dynamic Call, sending a DOM
 * element as one SOAP element parameter and reading a boolean back. Each instance fixes its
 * endpoint once, at construction, from the ObjectFactory property repository.endpoint or a
 * built-in default.
 */
package org.selmeren.service.axis;

import java.net.URL;

import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.selmeren.core.ObjectFactory;
import org.w3c.dom.Element;

public final class DBServiceStub
{
    public static final String SAVE_OPERATION = "saveObservation";

    public static final int DEFAULT_TIMEOUT = 600000;

    private static ObjectFactory factory = ObjectFactory.newInstance();

    public final String DEFAULT_ENDPOINT = "http://repository.example:7777/axis/DataService.jws";

    private String endpoint;

    public DBServiceStub()
    {
        init();
    }

    private void init()
    {
        endpoint = factory.getProperty("repository.endpoint");
        // Null and empty both fall back to the default, so an empty setting never reaches the URL.
        if (endpoint == null || "".equals(endpoint))
        {
            endpoint = DEFAULT_ENDPOINT;
        }

    }

    /**
     * save observation
     * 
     * @param node
     * @return true if success; false it fails
     */
    public boolean saveObservation(Element node) throws Exception
    {
        boolean result = false;

        Service service = new Service();
        Call call = (Call) service.createCall();

        // A malformed endpoint throws MalformedURLException here, before any network use, and the
        // exception reaches the caller.
        call.setTargetEndpointAddress(new java.net.URL(endpoint));
        // set method name
        call.setOperationName(SAVE_OPERATION);
        // set parameter
        call.addParameter("op1", XMLType.SOAP_ELEMENT, ParameterMode.IN); 

        // set return type
        call.setReturnType(XMLType.XSD_BOOLEAN);
        // invoke the method
        result = ((Boolean) call.invoke(new java.lang.Object[]
        { node })).booleanValue();

        return result;
    }

    public static void main(String[] args)
    {
        try
        {

            DBServiceStub stub = new DBServiceStub();
            // Sends a null element as the observation and prints the outcome.
            if (stub.saveObservation(null))
            {
                System.out.println("success!");
            }
            else
            {
                System.out.println("fail");
            }
        }
        catch (Exception e)
        {
            System.err.println(e.getMessage());
            e.printStackTrace();
        }

    }
}
