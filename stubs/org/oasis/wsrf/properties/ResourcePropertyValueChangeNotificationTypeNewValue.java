// Stand-in for org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationTypeNewValue (WS-ResourceProperties
// types as generated for the Globus Toolkit 4 Java WS Core): the new value of a changed property, as Axis elements.
package org.oasis.wsrf.properties;

import org.apache.axis.message.MessageElement;

public class ResourcePropertyValueChangeNotificationTypeNewValue {

    private MessageElement[] _any;

    public ResourcePropertyValueChangeNotificationTypeNewValue(MessageElement[] _any) {
        this._any = _any;
    }

    public MessageElement[] get_any() {
        return _any;
    }
}
