package org.selmeren.model.gml.base;

import java.io.Serializable;

/**
 *gmlProperty interface

 */
public interface Property extends Serializable
{
}
