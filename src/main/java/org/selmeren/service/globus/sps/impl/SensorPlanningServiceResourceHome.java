package org.selmeren.service.globus.sps.impl;

import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.impl.ResourceHomeImpl;
import org.globus.wsrf.impl.SimpleResourceKey;

/**
 * This class is the resource home that creates SensorPlanningService WS-Resources
 */
public class SensorPlanningServiceResourceHome
    extends ResourceHomeImpl{

    /**
     * Creates, initialises and registers one resource. The key needs the ID that initialise sets,
     * so the steps must stay in this order. On any failure this returns null instead of throwing.
     */
    public ResourceKey create () throws Exception {

	System.out.println("Create a Resource.. ");

	SensorPlanningServiceResource spsResource = null;

	try {

        //First instantiate the resource we want to create
        spsResource = (SensorPlanningServiceResource) createNewInstance();

        //Initialise the newly-created resource
        spsResource.initialise();


        //Construct the resource key using the id of the resource.
        ResourceKey key = new SimpleResourceKey (keyTypeName, spsResource.getID());
        //Add the key and resource to the ResourceHome
        add (key, spsResource);
        return key;
    }

    catch (Exception e) {
        System.out.println("Exception in create "+e);
        return null;
    }

    }
}
