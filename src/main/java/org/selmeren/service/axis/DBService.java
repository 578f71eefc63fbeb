/*
 * Saves an observation remotely: it builds the observation into JDOM XML, converts that to a DOM
 * element and sends it through a new DBServiceStub.
 */
package org.selmeren.service.axis;

import org.jdom.output.DOMOutputter;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.w3c.dom.Element;

/**
 * DBService to save observation to database
 */
public final class DBService
{

    public boolean saveObservation(SWEObservation obs)
    {
        boolean result = false;
        try
        {
            ObservationXMLBuilder builder = new ObservationXMLBuilder();
            DBServiceStub stub = new DBServiceStub();
            Element dom = new DOMOutputter().output(builder.build(obs));
            result = stub.saveObservation(dom);
        }
        catch (Exception e)
        {
            // Any failure, including endpoint or conversion errors, is printed and reported as
            // false.
            e.printStackTrace();
        }
        return result;
    }
}
