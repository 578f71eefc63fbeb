/*
 * Exercises WebNotificationService end to end with a live user store and a local SMTP server. The
 * registerUser helper builds a RegisterUser request as an XmlBeans document and hands over its
 * root element. The first test reads the returned id and checks, through
 * JDBCUserAccountManagerImpl, that the address was stored under it, then expects an empty name to
 * be rejected. The second test stores a user directly, sends a DoNotification for that id while
 * GreenMail listens, and checks the reply status and the mail that arrived.
 */
package org.selmeren.service.wns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;

import javax.mail.internet.MimeMessage;

import net.opengis.wns.CommunicationProtocolType;
import net.opengis.wns.DoNotificationDocument;
import net.opengis.wns.DoNotificationResponseDocument;
import net.opengis.wns.DoNotificationType;
import net.opengis.wns.NotificationMessageType;
import net.opengis.wns.RegisterUserDocument;
import net.opengis.wns.RegisterUserResponseDocument;
import net.opengis.wns.RegisterUserType;

import org.junit.Test;
import org.selmeren.service.ServiceException;
import org.selmeren.service.globus.wns.impl.WebNotificationService;
import org.w3c.dom.Element;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class WebNotificationServiceTest {

    private static Element registerUser(String name, String email) {
        RegisterUserDocument doc = RegisterUserDocument.Factory.newInstance();
        RegisterUserType user = doc.addNewRegisterUser();
        user.setName(name);
        CommunicationProtocolType protocol = CommunicationProtocolType.Factory.newInstance();
        protocol.setEmail(email);
        user.setCommunicationProtocol(protocol);
        // getDomNode of an XmlBeans document is the document node, so its first child is the
        // RegisterUser element itself, which is what the service methods take.
        return (Element) doc.getDomNode().getFirstChild();
    }

    @Test
    public void registerUserStoresTheUserAndReturnsItsId() throws Exception {
        Element reply = new WebNotificationService().registerUser(registerUser("Ann Lee", "ann.lee@mail.example"))
                .getRegResponseMsg();
        // The id comes back as a BigInteger; its decimal toString is the key getContact looks up
        // on the next line.
        BigInteger id = RegisterUserResponseDocument.Factory.parse(reply).getRegisterUserResponse().getUserID();
        assertEquals("ann.lee@mail.example", new JDBCUserAccountManagerImpl().getContact(id.toString()));
        try {
            // The address is the same as in the first call, and the assertion below only checks
            // that the message names a valid name as the cause.
            new WebNotificationService().registerUser(registerUser("", "ann.lee@mail.example"));
            fail("a user without a name was registered");
        } catch (ServiceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("valid name"));
        }
    }

    @Test
    public void doNotificationMailsTheMessageToTheUsersAddress() throws Exception {
        // The user is saved directly under a fixed id so that the notification can name it; the
        // number set on the request below must match this string.
        new JDBCUserAccountManagerImpl().saveUser("20001", "Bo Ng", "bo.ng@mail.example");
        DoNotificationDocument doc = DoNotificationDocument.Factory.newInstance();
        DoNotificationType notification = doc.addNewDoNotification();
        notification.setUserID(BigInteger.valueOf(20001));
        NotificationMessageType message = notification.addNewMessage();
        message.setType(NotificationMessageType.Type.OPERATION_COMPLETED);
        NotificationMessageType.MessageParameter parameter = message.addNewMessageParameter();
        parameter.setCorrID(1);
        parameter.setKey("Data is Ready");
        parameter.setString("You can collect the data at http://localhost:8080/DataCollector?key=20001-1");

        // The server is started before doNotification so that the mail sent during the call has a
        // listener on GreenMail's test SMTP port.
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
        smtp.start();
        try {
            Element reply = new WebNotificationService().doNotification((Element) doc.getDomNode().getFirstChild())
                    .getNotifyResponseMsg();
            assertEquals("NOTIFICATION_SENDING_SUCCESSFUL",
                    DoNotificationResponseDocument.Factory.parse(reply).getDoNotificationResponse().getStatus().toString());
            // Waits up to 5000 ms for one message and returns false on timeout, so a slow send
            // fails here and not on the empty array below.
            assertTrue(smtp.waitForIncomingEmail(5000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            // getAddressList joins all recipients into one string, so equality also proves the
            // mail had exactly this one recipient.
            assertEquals("bo.ng@mail.example", GreenMailUtil.getAddressList(mail.getAllRecipients()));
            String body = GreenMailUtil.getBody(mail);
            assertTrue(body, body.contains("Status : OPERATION_COMPLETED"));
            assertTrue(body, body.contains("http://localhost:8080/DataCollector?key=20001-1"));
        } finally {
            // Stopping in finally frees the SMTP port even when an assertion fails, so later tests
            // can start their own server.
            smtp.stop();
        }
    }
}
