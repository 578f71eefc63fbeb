package org.selmeren.service.wns;

/**
 * Class representing a notification. It encapsulates communication protocol,
 * which will be used in the current notification.
 */
public class Notification {
	/**
	 * Communication protocol used by this notification.
	 */
	private CommunicationProtocol protocol;

	/**
	 * Empty constructor.
	 */
	public Notification() {
	}

	/**
	 * Constructor.
	 * 
	 * @param protocol
	 *            Protocol.
	 */
	public Notification(CommunicationProtocol protocol) {
		this.protocol = protocol;
	}

	/**
	 * Gets communication protocol.
	 * 
	 * @return Communication protocol.
	 */
	public CommunicationProtocol getProtocol() {
		return protocol;
	}

	/**
	 * Sets communication protocol.
	 * 
	 * @param protocol
	 *            Communication protocol.
	 */
	public void setProtocol(CommunicationProtocol protocol) {
		this.protocol = protocol;
	}

	/**
	 * Sends a notification message or message box.
	 * 
	 * @param messageBox
	 *            Notification, which should be sent to the user.
	 */
	public void notify(Object messageBox) {
		// Null and empty-string messages are dropped without a word. Any other message needs a
		// protocol set first, through the constructor or setProtocol.
		if ((messageBox != null) && !("".equals(messageBox))) {
			protocol.send(messageBox);
		}
	}
}
