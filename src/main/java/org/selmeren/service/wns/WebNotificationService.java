/*
 * Declares the notification service's two remote calls, registering a user and sending a
 * notification, each taking a DOM element and returning a response element.
 */
package org.selmeren.service.wns;

import java.rmi.RemoteException;

import localhost.globus.WebNotificationService_instance.NotifyResponseElement;
import localhost.globus.WebNotificationService_instance.RegResponseElement;

import org.w3c.dom.Element;

/**
 * Service interface.
 */
public interface WebNotificationService {
	public RegResponseElement registerUser(
			final Element registerUserElementDoc) throws RemoteException;

	public NotifyResponseElement doNotification(final Element notifyElementDoc)
			throws RemoteException;
}
