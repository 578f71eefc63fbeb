// Stand-in for org.globus.wsrf.ResourceHome of the Globus Toolkit 4 Java WS Core: finds and removes the
// resources of one service by key (a missing one gives NoSuchObjectException, a RemoteException).
package org.globus.wsrf;

import java.rmi.NoSuchObjectException;

public interface ResourceHome {

    Resource find(ResourceKey key) throws NoSuchObjectException;

    void remove(ResourceKey key) throws NoSuchObjectException;
}
