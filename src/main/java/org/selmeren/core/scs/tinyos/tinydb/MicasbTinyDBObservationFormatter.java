/*
 * Converts the columns of a TinyDB MICAsb result row into observation values and attaches one
 * fixed station description as the related feature. The overridden hooks from the abstract
 * collection formatter work as follows. provideId names the format. parseValue turns each
 * key/value pair into a ValueObject. provideRelatedFeature supplies the station. Column names and
 * units for temperature and light are looked up on each call in the sensor type registry, so they
 * follow whatever sensor type is current.
 */
package org.selmeren.core.scs.tinyos.tinydb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.selmeren.core.scs.parser.AbstractObservationCollectionFormatter;
import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.base.Name;
import org.selmeren.model.gml.base.SimpleLink;
import org.selmeren.model.gml.base.StringOrRefType;
import org.selmeren.model.gml.basic.NullType;
import org.selmeren.model.gml.feature.FeatureCollection;
import org.selmeren.model.gml.feature.FeatureMembers;
import org.selmeren.model.gml.feature.Location;
import org.selmeren.model.gml.feature.Locator;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.RelatedFeature;
import org.selmeren.model.swe.observation.Station;
import org.selmeren.util.SensorTypeHandler;

public final class MicasbTinyDBObservationFormatter extends AbstractObservationCollectionFormatter {

  protected String provideId() {
    return "tinydb-micasb-observation";
  }
  
  /**
   * Keys are matched case-insensitively. "nodeid" is checked first as a literal; the other two
   * names come from the registry. Any other key yields a ValueObject marked null rather than an
   * exception.
   */
  protected ValueObject parseValue( Object key, Object value ) {
    ValueObject result = new ValueObject(); 
    
    String keyName = key.toString();
    HashMap keyNameMap = SensorTypeHandler.getSensorType().getKeyNames();
    if ( "nodeid".equalsIgnoreCase( keyName ) ) {
      Category category = new Category();
      category.setValue( value.toString() );
      result.setValue( category );
    } else if ( ((String)keyNameMap.get( "temp" )).equalsIgnoreCase( keyName ) ) {
      // The value is parsed from its string form, so "23.5" gives 23.5 paired with the registry's
      // "temp" unit. A non-numeric string throws NumberFormatException.
      double temp = new Double( value.toString() );
      String unit = (String)SensorTypeHandler.getSensorType().getUnits().get( "temp" );
      Quantity quantity = new Quantity( temp, unit );
      result.setValue( quantity );
    } else if ( ((String)keyNameMap.get( "light" )).equalsIgnoreCase( keyName )   ) {
      double light = new Double( value.toString() );
      String unit = (String)SensorTypeHandler.getSensorType().getUnits().get( "light" );
      Quantity quantity = new Quantity( light, unit );
      result.setValue( quantity );
    } else 
      result.setNull( new NullType() );
    
    return result;
  }
  
  /**
   * Returns a new one-element list holding a freshly built station feature.
   */
  protected Collection provideRelatedFeature() {
    Collection result = new ArrayList();
    result.add( createLocationFeature() );
    return result;
  }
  
  /**
   * Builds the nesting RelatedFeature (link role "station") → FeatureCollection → FeatureMembers →
   * Station with its id, name and a free-text location. New objects are created on every call.
   */
  private RelatedFeature createLocationFeature() {
    RelatedFeature feature = new RelatedFeature();
    AssociationAttribute attrs = new AssociationAttribute();
    SimpleLink link = new SimpleLink();
    link.setRole( "station" );
    attrs.setSimpleLink( link );
    feature.setAttribute( attrs );
    
    FeatureCollection fc = new FeatureCollection();
    fc.setId( "NorthfieldLabStation" );
    FeatureMembers fms = new FeatureMembers();
    
    Station station = new Station();
    station.setId( "521-tinydb" );
    Location location = new Location();
    StringOrRefType locationStr = new StringOrRefType();
    locationStr.setValue( "Northfield Lab Room 521" );
    Locator locator = new Locator();
    locator.setLocator( locationStr ); 
    location.setLocator( locator );
    station.addName( new Name ( "TinyDB Temperature Station" ) );
    station.setLocation( location );
    fms.addFeature( station );
    
    fc.setFeatureMembers( fms );
    
    feature.setFeature( fc );
    return feature;
  }
}
