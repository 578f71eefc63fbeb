package org.selmeren.model.gml.basic;

import java.io.Serializable;

/**
 * GML coordinates string type.
 */
public class CoordinatesType implements Serializable
{
}
