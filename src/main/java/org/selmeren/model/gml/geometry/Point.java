/*
 * Point geometry that can carry its location in three forms: a Position, a CoordinatesType or a
 * Coord. Each single-argument constructor fills only its own field and leaves the other two null.
 * The setters add or replace any form independently, so no field is guaranteed to be set. The
 * no-argument and id constructors leave all three null.
 */
package org.selmeren.model.gml.geometry;

import org.selmeren.model.gml.basic.CoordinatesType;

/**
 * 点元素
 *
 * <origin>about .xsd file<br>
 *         <complexType name="PointType">
 *         <complexContent>
 *         <extension base="gml:AbstractGeometricPrimitiveType">
 *         <sequence>
 *         <element ref="gml:pos"/>
 *         <element ref="gml:coordinates" minOccurs="0"/>
 *         </sequence>
 *         </extension>
 *         </complexContent>
 *         </complexType>
 *         <element name="Point" type="gml:PointType" substitutionGroup="gml:_GeometricPrimitive"/>
 *         </origin>
 *
 */
public class Point extends GeometryPrimitive {
    private Position pos;
    private CoordinatesType coordinates;
    private Coord coord;

    /**
     * 构造点对象
     */
    public Point(Coord coord) {
        this.coord = coord;
    }

    /**
     * 构造点对象
     */
    public Point(Position pos) {
        this.pos = pos;
    }

    /**
     * 构造点对象
     */
    public Point(CoordinatesType coordinates) {
        this.coordinates = coordinates;
    }

    public Coord getCoord() {
        return coord;
    }

    public void setCoord(Coord coord) {
        this.coord = coord;
    }

    public CoordinatesType getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(CoordinatesType coordinates) {
        this.coordinates = coordinates;
    }

    public Position getPos() {
        return pos;
    }

    public void setPos(Position pos) {
        this.pos = pos;
    }

    /**
     * 构造点对象
     */
    public Point() {
        super();
    }

    /**
     * 构造指定ID的点对象
     */
    public Point(String id) {
        // The id passes up through GeometryPrimitive to Geometry, and no location field is set.
        super(id);
    }
}
