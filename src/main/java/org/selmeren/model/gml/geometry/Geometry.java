package org.selmeren.model.gml.geometry;

import org.selmeren.model.gml.base.GML;

/**
 * Root of the geometries; carries the gml id.
 */
public abstract class Geometry extends GML {

    public Geometry() {
        super();
    }

    public Geometry(String id) {
        super(id);
    }
}
