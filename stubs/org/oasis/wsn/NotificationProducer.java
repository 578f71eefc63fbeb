// Stand-in for org.oasis.wsn.NotificationProducer (the WS-BaseNotification port type as generated for the
// Globus Toolkit 4 Java WS Core): subscribes a consumer to a topic of the port's resource.
package org.oasis.wsn;

import java.rmi.RemoteException;

public interface NotificationProducer {

    void subscribe(Subscribe request) throws RemoteException;
}
