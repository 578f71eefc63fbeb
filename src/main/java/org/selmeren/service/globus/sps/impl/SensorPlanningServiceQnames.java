/*
 * Holds the namespace and qualified names the resource uses for its property-set root and its
 * SubmitResultState property.
 */
package org.selmeren.service.globus.sps.impl;

import javax.xml.namespace.QName;

public class SensorPlanningServiceQnames {
  public static final String NS = "http://localhost:8080/globus/SensorPlanningService_instance";

  public static final QName RP_SUBMITRESULTSTATE = new QName (NS, "SubmitResultState");

  public static final QName SPS_PROPERTIES =
        new QName (NS, "SPSResourceProperties");
}
