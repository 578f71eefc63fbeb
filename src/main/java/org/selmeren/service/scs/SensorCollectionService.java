/*
 * Contract for running one observation request. It takes the decoded request and the caller's
 * shared instance counter, and returns the observation or throws ServiceException.
 */
package org.selmeren.service.scs;

import java.util.concurrent.atomic.AtomicInteger;

import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.ServiceException;

/**
 * Service interface of the sensor collection service.
 */
public interface SensorCollectionService {

    public SWEObservation getObservation(GetObservationType requestData, AtomicInteger atomInt)
            throws ServiceException;
}
