/*
 * Collects the result of processing each valid input item and counts those items. Subclasses
 * decide validity and conversion through the two abstract hooks.
 */
package org.selmeren.core.scs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public abstract class AbstractDataHandler implements DataHandler {

    private int rowProcessed;

    protected Collection dataSet = new ArrayList();

    public int processData(Object data) {
        if (isValid(data)) {
            System.err.println("Processing data ['" + rowProcessed + "'] " + data.toString());
            //Creates the holder
            Object processedData = process(data);
            //Saves the data into the core
            dataSet.add(processedData);
            rowProcessed++;
        }

        // Returns the running count of valid items, so invalid input leaves the count unchanged.
        return rowProcessed;
    }

    /**
     * Read-only view for callers; subclasses can still add through the protected field.
     */
    public Collection getDataSet() {
        return Collections.unmodifiableCollection(dataSet);
    }

    public abstract DataHolder process(Object data);

    public abstract boolean isValid(Object data);


}
