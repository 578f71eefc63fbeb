/*
 * Accepts BaseTOSMsg objects and copies each message's payload bytes into a new DataHolder under
 * the key "data"; isValid is the check that lets the cast in process succeed.
 */
package org.selmeren.core.scs.tinyos.sensor;

import net.tinyos.message.BaseTOSMsg;

import org.selmeren.core.scs.AbstractDataHandler;
import org.selmeren.core.scs.DataHolder;

/**
 * The Class SimpleSerialDataHandler.
 *
 */
public class SimpleSerialDataHandler extends AbstractDataHandler {

    /* (non-Javadoc)
     * @see org.selmeren.core.scs.DataHandler#isValid(java.lang.Object)
     */
    @Override
    public boolean isValid(Object data) {
        return data instanceof BaseTOSMsg;
    }

    /*
     * (non-Javadoc)
     * @see org.selmeren.core.scs.DataHandler#process(java.lang.Object)
     */
    @Override
    public DataHolder process(Object data) {
        // Input that fails isValid throws ClassCastException at this cast.
        BaseTOSMsg msg = (BaseTOSMsg)data;
        byte[] dataByte = msg.dataGet();
        System.out.println("Getting data bytes : " + dataByte);
        DataHolder holder = new DataHolder();
        // The returned holder shares the array from dataGet rather than a copy made here.
        holder.set("data", dataByte);
        return holder;
    }
}
