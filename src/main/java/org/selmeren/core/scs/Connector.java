package org.selmeren.core.scs;

import java.rmi.RemoteException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p/>
 * This interface also has one-to-many relation with
 * scs SensorProxy classes .
 */
public interface Connector {
    public void connect(AtomicInteger atmInt)
            throws RemoteException;

    public void close() throws RemoteException;

}
