package org.selmeren.core.scs;

import net.tinyos.message.Message;

/**
 * <p/>
 * Command messages should be genereated
 * based on request data. By altering this
 * implementation you can extend originally
 * sensor web core system functionality.
 */
public interface CommandMessage {

    public Message getMessage(Object data);
}
