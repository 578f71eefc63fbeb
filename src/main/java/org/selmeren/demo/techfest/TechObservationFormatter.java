/*
 * Supplies the TechFest parts that the base collection formatter asks for: a fixed id, the
 * conversion of each key/value pair, and one station feature. parseValue compares the reading key
 * with the sound, temperature and light key names of the current sensor type, which come from
 * SensorTypeHandler. provideRelatedFeature wraps one hard-coded station in a FeatureCollection.
 */
package org.selmeren.demo.techfest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.selmeren.GlobalConstant;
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
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.RelatedFeature;
import org.selmeren.model.swe.observation.Station;
import org.selmeren.util.SensorTypeHandler;

/**
 * Observation collection formatter for the TechFest demo.
 * The sensor data is received by data holder object, pair by pair: <key, value>.
 */
public class TechObservationFormatter extends AbstractObservationCollectionFormatter
{     
    protected String provideId()
    {
        
        return "tech-fest-observation";
    }

    /**
     * Each subclass must implement this method
     * to customize its identified attributions.
     * 
     * @param value
     */
    protected ValueObject parseValue(Object key, Object value)
    {
        ValueObject vo = new ValueObject();
        String keyName = key.toString();
        // All three constants must map to a name in keyNameMap, because String.contains throws
        // NullPointerException when given null.
        HashMap keyNameMap = SensorTypeHandler.getSensorType().getKeyNames();
        // Keys are matched by substring in the order sound, temperature, light, and the first
        // match wins. A matched value keeps its toString form, so it must not be null.
        if (keyName.contains((String) keyNameMap.get(GlobalConstant.SensorTypeConstants.SOUND))){
            Category category = new Category();
            category.setValue(value.toString());
            vo.setValue(category);
        }
        else if (keyName.contains((String) keyNameMap.get(GlobalConstant.SensorTypeConstants.TEMPERATURE))){
            Category category = new Category();
            category.setValue(value.toString());
            vo.setValue(category);
        }
        else if (keyName.contains((String) keyNameMap.get(GlobalConstant.SensorTypeConstants.LIGHT))){
            Category category = new Category();
            category.setValue(value.toString());
            vo.setValue(category);
        }
        else if (keyName.contains("timeout")){
            Category category = new Category();
            category.setValue("Sensor Network timeout");
            vo.setValue(category);
        }
        else
        	
        	vo.setNull(new NullType());
        return vo;
        
    }
    
    protected Collection provideRelatedFeature()
    {
    	
    	
        // A new one-element list is built on every call.
        Collection result = new ArrayList();
        result.add(createLocationFeature());
        return result;
    }
    
    /**
     * Builds the fixed station location feature for the demo.
     */
     
    private RelatedFeature createLocationFeature()
    {
        // The "station" role on the link ties this related feature to the station inside the
        // collection. Every id, name and location string is a constant.
        RelatedFeature feature = new RelatedFeature();
       
        AssociationAttribute attrs = new AssociationAttribute();
        SimpleLink link = new SimpleLink();
        link.setRole("station");
        attrs.setSimpleLink(link);
        feature.setAttribute(attrs);
        
         
        FeatureCollection fc = new FeatureCollection();
        fc.setId("Acme Lab TechFest");
        FeatureMembers fms = new FeatureMembers();
        Station station = new Station();
        station.setId("521-techfest");

        Location location = new Location();
        StringOrRefType locationStr = new StringOrRefType();
        locationStr.setValue("Acme Lab TechFest Sydney");
        Locator locator = new Locator();
        locator.setLocator(locationStr);
        location.setLocator(locator);
        station.addName(new Name("Acme Lab TechFest Demo Station"));
       
        station.setLocation(location);
        fms.addFeature(station);
        fc.setFeatureMembers(fms);
        feature.setFeature(fc);

        return feature;
    }
    
}
