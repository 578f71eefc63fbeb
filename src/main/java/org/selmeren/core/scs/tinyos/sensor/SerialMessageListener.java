package org.selmeren.core.scs.tinyos.sensor;

import net.tinyos.message.BaseTOSMsg;
import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.tinyos.BaseListener;

/**
 * Listens for messages from a mote interface and passes each received
 * message on to the data handler.
 *
 */
public class SerialMessageListener extends BaseListener implements MessageListener {

    private MoteIF moteIF;

    private Message message;

    /**
     * Instantiates a new message listener.
     *
     * @param moteIF The moteif
     * @param handler The handler
     */
    public SerialMessageListener(MoteIF moteIF, DataHandler handler) {
        // Without a template, a plain BaseTOSMsg is used for registration.
        this(moteIF, new BaseTOSMsg(), handler);
    }

    /**
     * Instantiates a new message listener.
     *
     * @param moteIF The moteif
     * @param message The message
     * @param handler The handler
     */
    public SerialMessageListener(MoteIF moteIF, Message message, DataHandler handler) {
        super(handler);
        init(message, moteIF);
    }

    /**
     * Instantiates a new message listener.
     *
     * @param moteIF The moteIF
     * @param message The message
     * @param handler The handler
     * @param numberOfRecords The number of records
     */
    public SerialMessageListener(MoteIF moteIF, Message message, DataHandler handler,
            int numberOfRecords) {
        super(handler, numberOfRecords);
        init(message, moteIF);
    }

    /**
     * Inits the listener.
     *
     * @param message The message
     * @param moteIF The moteif
     */
    private void init(Message message, MoteIF moteIF) {
        // The message is stored before registering because postProcess deregisters with
        // getMessage(). Replacing it later with setMessage means deregistration uses a different
        // template.
        setMessage(message);
        this.moteIF = moteIF;

        // register listener
        moteIF.registerListener(message, this);
        // Registration comes before the thread starts, so messages read once it runs reach this
        // listener. Every listener starts a further thread on the same MoteIF.
        new Thread(moteIF).start();
    }

    /**
     * Gets the message.
     *
     * @return message The Message
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Sets the message.
     *
     * @param message the new message
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    /*
     * (non-Javadoc)
     * @see net.tinyos.message.MessageListener#messageReceived(int, net.tinyos.message.Message)
     */
    public void messageReceived(int to, Message msg) {
        // Every matching message is processed, whatever its destination address.
        processData(msg);
    }

    /*
     * (non-Javadoc)
     * @see org.selmeren.core.scs.tinyos.BaseListener#postProcess()
     */
    @Override
    protected void postProcess() {
        if (moteIF != null) {
            moteIF.deregisterListener(getMessage(), this);
        } else {
            throw new RuntimeException("Unknown exception...");
        }
    }

}
