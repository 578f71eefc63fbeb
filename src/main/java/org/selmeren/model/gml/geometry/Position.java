package org.selmeren.model.gml.geometry;

import java.io.Serializable;

/**
 * GML direct position (gml:pos).
 */
public class Position implements Serializable {
}
