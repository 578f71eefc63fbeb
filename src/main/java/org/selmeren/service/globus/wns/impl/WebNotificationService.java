/*
 * Implements the web notification operations on DOM elements. Each request is parsed with XMLBeans
 * and processed against a shared account manager. The reply is the first child of a newly built
 * response document, wrapped in a typed element. doNotification looks up the user's contact, picks
 * a protocol from it and sends a composed text message. registerUser checks name and email, takes
 * an ID from a shared generator and saves the user. A failure in either operation surfaces as a
 * ServiceException.
 */
package org.selmeren.service.globus.wns.impl;

import java.io.File;
import java.math.BigInteger;
import java.rmi.RemoteException;

import localhost.globus.WebNotificationService_instance.NotifyResponseElement;
import localhost.globus.WebNotificationService_instance.RegResponseElement;

import net.opengis.wns.DoNotificationDocument;
import net.opengis.wns.DoNotificationResponseDocument;
import net.opengis.wns.DoNotificationResponseType;
import net.opengis.wns.DoNotificationType;
import net.opengis.wns.NotificationMessageType;
import net.opengis.wns.RegisterUserDocument;
import net.opengis.wns.RegisterUserResponseDocument;
import net.opengis.wns.RegisterUserResponseType;
import net.opengis.wns.RegisterUserType;

import org.selmeren.service.ServiceException;
import org.selmeren.service.wns.CommunicationProtocolFactory;
import org.selmeren.service.wns.JDBCUserAccountManagerImpl;
import org.selmeren.service.wns.Notification;
import org.selmeren.service.wns.UserAccountManager;
import org.selmeren.util.IDGenerator;
import org.w3c.dom.Element;

public class WebNotificationService implements
    org.selmeren.service.wns.WebNotificationService {

  private static long id = 10000;

  /**
   * The manager is static and shared by all instances. registerUser writes users through it, and
   * doNotification reads their contact back by user ID.
   */
  private static UserAccountManager manager = new JDBCUserAccountManagerImpl();

  /**
   * The generator is static so that every instance draws user IDs from the same generator object.
   */
  private static IDGenerator gen = new IDGenerator();

  public NotifyResponseElement doNotification(Element notificationElement) throws
      RemoteException {
    // define response DOM element
    Element responseElement = null;

    // define typed response element
    NotifyResponseElement dNotRespType = null;

    // parse request
    try {
      DoNotificationDocument notificationDoc =
          DoNotificationDocument.Factory.parse(notificationElement);
      // The parsed document wraps the DoNotification element, and its user ID and message are read
      // from this inner type.
      DoNotificationType notification = notificationDoc.getDoNotification();

      // get user ID
      String userId = notification.getUserID().toString();

      // compose message
      String message = composeMessage(notification.getMessage());

      // query user contact
      String userContact = manager.getContact(userId);

      // initialize Notification service
      Notification notificationService = new Notification();

      // create CommunicationProtocol using user contact
      notificationService.setProtocol(CommunicationProtocolFactory.
                                      createProtocol(userContact));

      // send notification
      notificationService.notify(message);

      // construct response document
      DoNotificationResponseDocument responseDoc =
          DoNotificationResponseDocument.Factory.newInstance();
      DoNotificationResponseType response = responseDoc.addNewDoNotificationResponse();
      response.setStatus(DoNotificationResponseType.Status.
                         NOTIFICATION_SENDING_SUCCESSFUL);
      // getDomNode returns the document node, so its first child is the DoNotificationResponse
      // element itself, and that element is what the typed wrapper carries.
      responseElement = (Element) responseDoc.getDomNode().getFirstChild();

      // construct typed notify response
      dNotRespType = new NotifyResponseElement();
      dNotRespType.setNotifyResponseMsg(responseElement);
    }
    catch (Exception e) {
      // Parse errors and failures in contact lookup, protocol creation or sending are all wrapped
      // here, so callers see one exception type with the cause attached.
      throw new ServiceException("doNotification operation failed due to " +
                                 e.getMessage(), e);
    }

    return dNotRespType;
  }

  /**
   * Builds a plain-text body from the message type and from the key and string of the first
   * parameter only. If a part is missing, the exception is swallowed and the lines written so far
   * are returned. For example, a message with no parameters yields just the banner, status and
   * "Information" lines, because indexing the empty array throws.
   */
  private String composeMessage(NotificationMessageType message) {
    StringBuffer sb = new StringBuffer();

    try {
      sb.append("-------------Notification Received-------------\n");
      sb.append("Status : " + message.getType().toString() + "\n");
      sb.append("Information\n");
      sb.append("  " + message.getMessageParameterArray()[0].getKey() + "\n");
      sb.append("  " +
                message.getMessageParameterArray()[0].getString() + "\n");

    }
    catch (Exception e) {}

    return sb.toString();
  }

  public RegResponseElement registerUser(Element userElement) throws
      RemoteException {
    // define response DOM element
    Element responseElement = null;

    // define typed response element
    RegResponseElement regResponse = null;

    // parse request document
    try {
      RegisterUserDocument userDoc = RegisterUserDocument.Factory.parse(
          userElement);
      RegisterUserType user = userDoc.getRegisterUser();

      // get user contact info
      String email = user.getCommunicationProtocol().getEmail();

      // check if email is null
      if (email == null || "".equals(email)) {
        // Email is checked before name, so a request missing both reports only the email error.
        // This exception is caught below and rewrapped, which prefixes its message with "failed to
        // register user due to".
        throw new ServiceException("user must have a valid email");
      }

      // get user name
      String name = user.getName();

      // check if name is null
      if (name == null || "".equals(name)) {
        throw new ServiceException("user must have a valid name");
      }

      // create response document
      RegisterUserResponseDocument responseDoc =
          RegisterUserResponseDocument.Factory.newInstance();
      RegisterUserResponseType response = responseDoc.addNewRegisterUserResponse();
      // The ID is set on the response before saveUser stores the user under its string form. If
      // saving throws, the caller gets an exception instead of the response.
      BigInteger userId = gen.gen();
      // set userId
      response.setUserID(userId);
      // save user id, name, email in repository
      manager.saveUser(userId.toString(), name, email);

      // get xml element
      responseElement = (Element) responseDoc.getDomNode().getFirstChild();

      // create typed response
      regResponse = new RegResponseElement();
      regResponse.setRegResponseMsg(responseElement);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new ServiceException("failed to register user due to " +
                                 e.getMessage(), e);
    }

    return regResponse;
  }

  /**
   * Runs doNotification locally on a sample request for user 10000 with one message parameter,
   * then writes the response to test.xml in the working directory. The outcome depends on the
   * account manager returning a usable contact for that user.
   */
  public static void main(String[] args) {
    // create a do notification request
    DoNotificationDocument doc = DoNotificationDocument.Factory.newInstance();
    DoNotificationType notification = doc.addNewDoNotification();

    // set user id
    notification.setUserID(BigInteger.valueOf(10000));

    // set notification message
    NotificationMessageType message = notification.addNewMessage();
    message.setType(NotificationMessageType.Type.OPERATION_COMPLETED);

    NotificationMessageType.MessageParameter parameter = message.
        addNewMessageParameter();
    parameter.setCorrID(1001);
    parameter.setKey("Data is now available to collect");
    parameter.setString("You can collect your data at http://www.test.com/data");

    WebNotificationService impl = new WebNotificationService();

    try {
      NotifyResponseElement dNotRespType =
          impl.doNotification((Element) doc.getDomNode().
                              getFirstChild());

      Element element = dNotRespType.getNotifyResponseMsg();

      // The returned element is parsed back into a document so that save can write it as a
      // complete XML file.
      DoNotificationResponseDocument res =
          DoNotificationResponseDocument.Factory.parse(element);
      res.save(new File("test.xml"));
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }
}
