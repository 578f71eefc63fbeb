package org.selmeren.model.gml.geometry;

import java.io.Serializable;

/**
 * GML coord (X, Y, Z).
 */
public class Coord implements Serializable {
}
