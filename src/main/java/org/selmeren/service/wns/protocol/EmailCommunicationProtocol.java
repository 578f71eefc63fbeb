package org.selmeren.service.wns.protocol;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.selmeren.core.ObjectFactory;
import org.selmeren.service.wns.CommunicationProtocol;

/**
 * Sends a notification as a plain-text e-mail to one address, through the SMTP server that the
 * settings smtp.host and smtp.port name, from the address mail.from.
 */
public class EmailCommunicationProtocol implements CommunicationProtocol {

	private static final String SUBJECT = "Web Notification Service";

	private static ObjectFactory factory = ObjectFactory.newInstance();

	private String email;

	public EmailCommunicationProtocol(String email) {
		this.email = email;
	}

	/**
	 * The notification's text is the body. A message the server does not take fails the call.
	 */
	public void send(Object notification) {
		Properties props = new Properties();
		props.put("mail.smtp.host", factory.getProperty("smtp.host"));
		props.put("mail.smtp.port", factory.getProperty("smtp.port"));
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(factory.getProperty("mail.from")));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(email));
			message.setSubject(SUBJECT);
			message.setText(notification.toString());
			Transport.send(message);
		} catch (MessagingException e) {
			throw new RuntimeException("e-mail to " + email + " failed: " + e.getMessage(), e);
		}
	}
}
