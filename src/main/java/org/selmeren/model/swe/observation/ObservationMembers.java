package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.selmeren.model.gml.base.AbstractProperty;
import org.selmeren.model.gml.base.AssociationAttribute;

/**
 * The ::*Members elements are a convenience elements that simply hold an
 * aggregate collection of the respective class elements. This elements is only
 * useful in RelatedObservations to provide a simple method of collecting
 * multiple Observations is a manner that is substitutable down.
 *
 *
 */
public class ObservationMembers extends AbstractProperty {

    /**
     * Holds Observation entries; toString casts each one, so anything else added through
     * setMembers or getMembers breaks printing.
     */
    private Collection members = new ArrayList();
    

    /**
     * @return
     */
    public Collection getMembers() {
        // Returns the live list, not a read-only view, so callers can change it directly.
        return members;
    }

    /**
     * @param members
     */
    public void setMembers(final Collection members) {
        this.members = members;
    }

    /**
     * @param newMember
     */
    public void addMember(final Observation newMember) {
        // Equal members are added only once.
        if (!members.contains(newMember)) {
            members.add(newMember);
        }
    }

    /**
     * @param removeableMember
     */
    public void removeMember(final Observation removeableMember) {
        members.remove(removeableMember);
    }

    public ObservationMembers() {
        super();
    }

    
    /**
     * @param association
     */
    public ObservationMembers(final AssociationAttribute association) {
        super(association);
    }

    public String toString() {
    	StringBuffer buf = new StringBuffer();
    	buf.append("<ows:observationMembers>\n");
    	// Members print in the collection's iteration order, each followed by a newline.
    	Iterator it = members.iterator();
    	while(it.hasNext()) {
    		buf.append(((Observation)it.next()).toString() + "\n");
    	}
    	buf.append("</ows:observationMembers>\n");
    	return buf.toString();
    }
}
