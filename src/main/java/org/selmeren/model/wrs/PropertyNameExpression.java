/*
 * Expression that names a property field: getExpression returns the field name unchanged, or null
 * if none is set. A comparison's convert() therefore places the name exactly as written.
 */
package org.selmeren.model.wrs;

public class PropertyNameExpression implements Expression
{
    private String propertyField;

    public PropertyNameExpression() {
        super();
    }

    public PropertyNameExpression(String propertyField) {
        this.propertyField = propertyField;
    }

    public String getPropertyField() {
        return propertyField;
    }

    public void setPropertyField(String propertyField) {
        this.propertyField = propertyField;
    }

    public String getExpression() {
        return getPropertyField();
    }

}
