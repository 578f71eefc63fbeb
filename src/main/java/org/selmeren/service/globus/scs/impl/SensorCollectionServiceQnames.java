package org.selmeren.service.globus.scs.impl;

import javax.xml.namespace.QName;

/**
 * Qualified names used by the sensor collection service.
 * 
 */
public class SensorCollectionServiceQnames
{
    /** namespace of the service */
    public static final String NS = "http://localhost:8080/globus/SensorCollectionService_instance";

    /**
     * All names share NS, so changing NS changes every qualified name used for these properties.
     */
    public static final QName RP_HISTORICOBSERVATION = new QName(NS, "HistoricObservation");
    public static final QName SCS_PROPERTIES = new QName(NS,"SCSResourceProperties");
    public static final QName RESOURCE_REFERENCE = new QName(NS, "SCSResourceReference");

}
