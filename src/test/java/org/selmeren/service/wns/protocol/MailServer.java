package org.selmeren.service.wns.protocol;

import javax.mail.internet.MimeMessage;

import org.selmeren.core.ObjectFactory;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Local SMTP server for runs (README): GreenMail on smtp.port of application.properties; prints
 * every e-mail it receives until stopped.
 */
public class MailServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(ObjectFactory.newInstance().getProperty("smtp.port"));
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "localhost", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        System.out.println("SMTP server on localhost:" + port + ", waiting for e-mail");
        int printed = 0;
        while (true) {
            MimeMessage[] messages = greenMail.getReceivedMessages();
            for (; printed < messages.length; printed++) {
                MimeMessage m = messages[printed];
                System.out.println("----- e-mail to " + GreenMailUtil.getAddressList(m.getAllRecipients())
                        + " from " + GreenMailUtil.getAddressList(m.getFrom()) + ": " + m.getSubject());
                System.out.println(GreenMailUtil.getBody(m));
            }
            Thread.sleep(1000);
        }
    }
}
