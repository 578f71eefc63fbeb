/*
 * Serializable description of one query: a handle, lists of type names and property names, a
 * property set name and a constraint. The add methods skip a name that the list already contains
 * by equals, so adding "a" twice leaves one entry. The remove methods drop one equal entry if
 * there is one.
 */
package org.selmeren.model.wrs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class Query implements Serializable {

    private String handle;

    private Collection typeNameList = new ArrayList();

    private Collection propertyNameList = new ArrayList();

    private String propertySetName;

    private QueryConstraint queryConstraint;

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    /**
     * Returns the live list, so changes made through it alter the query directly.
     */
    public Collection getPropertyName() {
        return propertyNameList;
    }

    /**
     * The given collection replaces the list and is used as is by later add and remove calls;
     * after null is set, those calls throw NullPointerException.
     */
    public void setPropertyName(Collection propertyNameList) {
        this.propertyNameList = propertyNameList;
    }

    public QueryConstraint getQueryConstraint() {
        return queryConstraint;
    }

    public void setQueryConstraint(QueryConstraint queryConstraint) {
        this.queryConstraint = queryConstraint;
    }

    public Collection getTypeName() {
        return typeNameList;
    }

    public void setTypeName(Collection typeNameList) {
        this.typeNameList = typeNameList;
    }

    public void addTypeName(String typeName) {
        if (!typeNameList.contains(typeName)) {
            typeNameList.add(typeName);
        }
    }

    public void removeTypeName(String typeName) {
        typeNameList.remove(typeName);
    }

    public void addPropertyName(String propertyName) {
        if (!propertyNameList.contains(propertyName)) {
            propertyNameList.add(propertyName);
        }
    }

    public void removePropertyName(String propertyName) {
        propertyNameList.remove(propertyName);
    }

    /**
     * @return Returns the propertySetName.
     */
    public String getPropertySetName() {
        return propertySetName;
    }

    /**
     * @param propertySetName
     *            The propertySetName to set.
     */
    public void setPropertySetName(String propertySetName) {
        this.propertySetName = propertySetName;
    }
}
