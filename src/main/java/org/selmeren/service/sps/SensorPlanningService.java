/*
 * Declares the three planning-service operations, each exchanging W3C DOM elements and reporting
 * failure through ServiceException.
 */
package org.selmeren.service.sps;

import org.selmeren.service.ServiceException;
import org.w3c.dom.Element;

public interface SensorPlanningService {
    // getFeasibility
    public Element getFeasibility( Element requestData) throws ServiceException;
    //submit request
    public Element submitRequest( Element temperature ) throws ServiceException;
    // getSCSLocations
    public Element getSCSLocations() throws ServiceException;
}
