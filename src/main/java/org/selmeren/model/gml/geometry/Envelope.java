/*
 * Holds an envelope as up to two Coord entries and up to two Position entries in separate lists,
 * plus an optional CoordinatesType. The add methods skip entries the list already contains (by
 * equals) and stop once a list has two. The bulk setters replace a list only when the given
 * collection has exactly two elements.
 */
package org.selmeren.model.gml.geometry;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.model.gml.basic.CoordinatesType;

public class Envelope extends Geometry {
    private Collection coord = new ArrayList();
    private Collection pos = new ArrayList();
    private CoordinatesType coordinates;

    public Envelope() {
    }

    public Envelope(CoordinatesType coordinates) {
        this.coordinates = coordinates;
    }

    public Collection getCoord() {
        return coord;
    }

    public void setCoord(Collection coord) {
        // A collection of size 0, 1 or 3 is silently ignored and the old list is kept; a null
        // argument throws NullPointerException from size().
        if (coord.size() == 2)
            this.coord = coord;
    }

    public CoordinatesType getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(CoordinatesType coordinates) {
        this.coordinates = coordinates;
    }

    public Collection getPos() {
        return pos;
    }

    public void setPos(Collection pos) {
        if (pos.size() == 2) {
            this.pos = pos;
        }
    }

    public void addCoord(Coord coord) {
        // Example: after adding A and B, adding C does nothing because size is already 2, and
        // adding A again is skipped by contains.
        if (!this.coord.contains(coord) && this.coord.size() < 2)
            this.coord.add(coord);
    }

    public void addPos(Position pos) {
        if (!this.pos.contains(pos) && this.pos.size() < 2)
            this.pos.add(pos);
    }

    public void removeCoord(Coord coord) {
        this.coord.remove(coord);
    }

    public void removePos(Position pos) {
        this.pos.remove(pos);
    }

}
