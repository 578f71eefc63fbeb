package org.selmeren.core.scs;

import java.util.Collection;

/**
 * <p/>
 * This connector implementaiton is invoking
 * sensor console GSC module to retrieve data
 * from sensors. Beneath calls are invoking
 * TinyDB engine.
 */
public interface SensorConnector extends Connector {


    public void send(Object message, int groupId)
            throws CommandMessageException;

    public Collection dataGet(int groupId);
}
