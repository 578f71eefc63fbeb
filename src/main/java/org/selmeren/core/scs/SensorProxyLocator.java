package org.selmeren.core.scs;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.ServiceLocator;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;

/**
 * This class is responsible for selecting the proper client
 * stub for execution of an analysis request.
 */
public class SensorProxyLocator implements ServiceLocator {

    private static long PERIOD = 12 * 60 * 60 * 1000; // 12 hours in milliseconds

    /**
     * This is a convenience method which provides the sensor proxy based on the
     * contents of the GetObservationType or Describetype.
     */
    public Object lookup(Object key) {
        if(key instanceof GetObservationType)
        {
            return select((GetObservationType) key);
        }
        else if(key instanceof DescribeType)
        {
            return select((DescribeType) key);
        }
        else
        {
            throw new RuntimeException(key.getClass().getName() + " is not supported currently!");
        }
    }

    private SensorProxy select(GetObservationType key) {
        String proxy = "org.selmeren.core.sensor.Proxy";

        if (key.getNetworkId().size() != 0) {
            String features = (String) (key.getNetworkId().toArray()[0]);
            if (features.indexOf("?") > 0) {
                features = features.substring(0, features.indexOf("?"));
            }
            proxy = "org.selmeren.core." + features + ".Proxy";
        }
        return (SensorProxy) ObjectFactory.newInstance().createObject(proxy);

    }

    private SensorProxy select(DescribeType type) {

        return (SensorProxy) ObjectFactory.newInstance().createObject("org.selmeren.core.db.Proxy");
    }

}
