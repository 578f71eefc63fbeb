// Stand-in for org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType of the
// Globus Toolkit 4 Java WS Core: the message a ResourcePropertyTopic hands to NotifyCallback.deliver.
package org.globus.wsrf.core.notification;

import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;

public class ResourcePropertyValueChangeNotificationElementType {

    private ResourcePropertyValueChangeNotificationType resourcePropertyValueChangeNotification;

    public ResourcePropertyValueChangeNotificationElementType(
        ResourcePropertyValueChangeNotificationType resourcePropertyValueChangeNotification)
    {
        this.resourcePropertyValueChangeNotification = resourcePropertyValueChangeNotification;
    }

    public ResourcePropertyValueChangeNotificationType getResourcePropertyValueChangeNotification() {
        return resourcePropertyValueChangeNotification;
    }
}
