package org.selmeren.service.wns;

import org.selmeren.service.wns.protocol.EmailCommunicationProtocol;

/**
 * Factory class for bulding protocol specific communication handler.
 */
public final class CommunicationProtocolFactory {
	/**
	 * Creates protocol wrapper for the given user.
	 * 
	 * @param email
	 *            User's e-mail address.
	 * @return Email send protocol handler for the corresponding e-mail.
	 */
	public static CommunicationProtocol createProtocol(String email) {
		// This always returns an email handler. The address is passed on without any check.
		return new EmailCommunicationProtocol(email);
	}
}
