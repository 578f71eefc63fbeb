package org.selmeren.service.wns;

/**
 * This interface should be implemented by all the classes, which apt to
 * communicate a logical address.
 * <p>
 * Example: EmailCommunicationProtocol is a class, which implements this
 * interface, and target to send messages to a specified email address.
 */
public interface CommunicationProtocol {
	/**
	 * Send the message (actually array of notifications encoded in a
	 * javax.xml.soap.SOAPElement) to the logical address implemented by this
	 * class.
	 * 
	 * @param notification
	 *            Notification to send.
	 */
	public void send(Object notification);
}
