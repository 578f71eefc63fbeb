// Stand-in for org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType (WS-ResourceProperties
// types as generated for the Globus Toolkit 4 Java WS Core): the old and new value of a changed property.
package org.oasis.wsrf.properties;

public class ResourcePropertyValueChangeNotificationType {

    private ResourcePropertyValueChangeNotificationTypeOldValue oldValue;

    private ResourcePropertyValueChangeNotificationTypeNewValue newValue;

    public ResourcePropertyValueChangeNotificationType(
        ResourcePropertyValueChangeNotificationTypeOldValue oldValue,
        ResourcePropertyValueChangeNotificationTypeNewValue newValue)
    {
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * Null unless the topic sends old values.
     */
    public ResourcePropertyValueChangeNotificationTypeOldValue getOldValue() {
        return oldValue;
    }

    public ResourcePropertyValueChangeNotificationTypeNewValue getNewValue() {
        return newValue;
    }
}
