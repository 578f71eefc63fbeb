package org.selmeren.core.scs.tinyos.sensor;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import net.tinyos.message.BaseTOSMsg;
import net.tinyos.message.Message;

import org.selmeren.core.scs.CommandMessage;
import org.selmeren.core.scs.CommandMessageException;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.tinyos.SerialBasedConnector;

/**
 * The connection is based on serial bus.
 */

public class SerialBasedSensorConnector extends SerialBasedConnector
        implements SensorConnector {

    /**
     * The Broadcast addr.
     *
     */
    public final int BCAST_ADDRESS = 65535;

    /**
     * Null until postInit or setMessage runs, unless passed to the constructor.
     */
    private Message message;

    /**
     * Instantiates a new class.
     *
     */
    public SerialBasedSensorConnector() {
        super();
    }

    /**
     * Instantiates a new class with data handler.
     *
     * @param handler The handler
     */
    public SerialBasedSensorConnector(DataHandler handler) {
        super(handler);
    }

    /**
     * Instantiates a new class with message.
     *
     * @param message The message
     * @param handler The handler
     */
    public SerialBasedSensorConnector(Message message, DataHandler handler) {
        super(handler);
        this.message = message;
    }

    /**
     * Gets the message.
     *
     * @return the message
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Sets the message.
     *
     * @param message the message
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    /* (non-Javadoc)
     * @see org.selmeren.core.scs.SensorConnector#connect(java.util.concurrent.atomic.AtomicInteger)
     */
    public void connect(AtomicInteger atmInt) {

    }

    /* (non-Javadoc)
     * @see org.selmeren.core.scs.SensorConnector#dataGet(int)
     */
    public Collection dataGet(int groupId) {
        System.err.println("DataGet Serial based connector");
        // Each call builds a new listener, which registers with the MoteIF for this group and
        // starts a thread running it.
        SerialMessageListener listener =
                new SerialMessageListener(getMoteIF(groupId), getMessage(), getHandler());
        return getResult(listener);
    }

    /*
     * (non-Javadoc)
     * @see org.selmeren.core.scs.SensorConnector#send(java.lang.Object, int)
     */
    public void send(Object command, int groupId) throws CommandMessageException {
        try {
            System.err.println("In SerialBasedSensorConnector send()");
            // SimpleCommandMessage is the default. The factory class under "message.command"
            // replaces it only when that property is non-null and non-empty.
            CommandMessage commandMsg = new SimpleCommandMessage();
            String messageClass = getFactory().getProperty("message.command");

            if (messageClass != null && !"".equals(messageClass)) {
                commandMsg = (CommandMessage)getFactory().createObject("message.command");
            }

            // Addressed to BCAST_ADDRESS (65535, the largest 16-bit value) rather than a single
            // mote id.
            getMoteIF(groupId).send(this.BCAST_ADDRESS, commandMsg.getMessage(command));
        } catch (IOException e) {
            // Only IOException is wrapped here; a failed cast or factory error passes through
            // unchanged.
            throw new CommandMessageException(e.getMessage(), e);
        }
    }

    /*
     * (non-Javadoc)
     * @see org.selmeren.core.scs.SensorConnector#close()
     */
    public void close() {

    }

    /*
     * (non-Javadoc)
     * @see org.selmeren.core.scs.tinyos.SerialBasedConnector#provideDataHandler()
     */
    @Override
    protected DataHandler provideDataHandler() {
        // The default handler accepts only BaseTOSMsg data.
        return new SimpleSerialDataHandler();
    }

    /*
     * (non-Javadoc)
     * @see org.selmeren.core.scs.tinyos.SerialBasedConnector#postInit()
     */
    @Override
    protected synchronized void postInit() throws Exception {
        // construct a new message to be picked up from the serial port:
        System.err.println("postInit");

        // A missing or empty "message.data" property falls back to BaseTOSMsg, which
        // SimpleSerialDataHandler accepts.
        String messageClass = getFactory().getProperty("message.data");

        if (messageClass != null && !"".equals(messageClass)) {
            setMessage((Message)getFactory().createObject("message.data"));
        } else { // use generic message if we don't specify our own data message:
            setMessage(new BaseTOSMsg());
        }

    }

    /**
     * The main method of test mote.
     *
     * @param args the arguments
     * @throws Exception the exception
     */
    public static void main(String[] args) throws Exception {

        // Standalone run: connect and close do nothing here, so this performs one dataGet on group
        // 125.
        SensorConnector connector = new SerialBasedSensorConnector();
        AtomicInteger atmInt = new AtomicInteger(0);
        connector.connect(atmInt);
        connector.dataGet(125);
        connector.close();

    }

}
