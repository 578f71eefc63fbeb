/*
 * Wraps a command as a BaseTOSMsg whose payload is the bytes of its toString text.
 */
package org.selmeren.core.scs.tinyos.sensor;

import net.tinyos.message.BaseTOSMsg;
import net.tinyos.message.Message;

import org.selmeren.core.scs.CommandMessage;

/**
 * The Class SimpleCommandMessage.
 *
 */
public class SimpleCommandMessage implements CommandMessage {

    public Message getMessage(Object command) {
        BaseTOSMsg msg = new BaseTOSMsg();
        // Uses the platform default charset; a null command throws NullPointerException.
        byte[] data = command.toString().getBytes();
        msg.dataSet(data);
        return msg;
    }
}
