package org.selmeren.service.globus.scs.impl;

import org.globus.wsrf.ResourceKey;
import org.globus.wsrf.impl.ResourceHomeImpl;
import org.globus.wsrf.impl.SimpleResourceKey;

/**
 * This class is the resource home that creates SensorCollectionService WS-Resources
 */
public class SensorCollectionServiceResourceHome
    extends ResourceHomeImpl {

    /**
     * Creates, initialises and registers one resource under the ID that initialise sets.
     */
    public ResourceKey create() throws Exception {

        SensorCollectionServiceResource scsResource =
            (SensorCollectionServiceResource) createNewInstance();

        scsResource.initialise();

        ResourceKey key = new SimpleResourceKey(keyTypeName, scsResource.getID());
        add(key, scsResource);
        return key;
    }
}
