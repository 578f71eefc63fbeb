package org.selmeren.model.gml.base;

import java.io.Serializable;

/**
 * gml element (not feature) interface for extending other elements 
 */
public interface GMLObject extends Serializable
{

}
