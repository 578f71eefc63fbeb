// Stand-in for org.globus.wsrf.impl.ResourceHomeImpl of the Globus Toolkit 4 Java WS Core: keeps one
// service's resources by key. The container's configuration (resource class, key name) is given with
// setResourceClass and setKeyTypeName by whoever sets the service up; subclasses write create().
package org.globus.wsrf.impl;

import java.rmi.NoSuchObjectException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.globus.wsrf.Resource;
import org.globus.wsrf.ResourceHome;
import org.globus.wsrf.ResourceKey;

public class ResourceHomeImpl implements ResourceHome {

    protected QName keyTypeName;

    protected Class resourceClass;

    private Map resources = new HashMap();

    public void setKeyTypeName(QName keyTypeName) {
        this.keyTypeName = keyTypeName;
    }

    public void setResourceClass(Class resourceClass) {
        this.resourceClass = resourceClass;
    }

    protected Resource createNewInstance() throws Exception {
        return (Resource) resourceClass.newInstance();
    }

    public synchronized void add(ResourceKey key, Resource resource) {
        resources.put(key, resource);
    }

    public synchronized Resource find(ResourceKey key) throws NoSuchObjectException {
        Resource resource = (Resource) resources.get(key);
        if (resource == null) {
            throw new NoSuchObjectException("no resource " + key);
        }
        return resource;
    }

    public synchronized void remove(ResourceKey key) throws NoSuchObjectException {
        if (resources.remove(key) == null) {
            throw new NoSuchObjectException("no resource " + key);
        }
    }
}
