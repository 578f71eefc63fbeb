// Stand-in for org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationTypeOldValue (WS-ResourceProperties
// types as generated for the Globus Toolkit 4 Java WS Core): the old value of a changed property, as Axis elements.
package org.oasis.wsrf.properties;

import org.apache.axis.message.MessageElement;

public class ResourcePropertyValueChangeNotificationTypeOldValue {

    private MessageElement[] _any;

    public ResourcePropertyValueChangeNotificationTypeOldValue(MessageElement[] _any) {
        this._any = _any;
    }

    public MessageElement[] get_any() {
        return _any;
    }
}
