package org.selmeren.service.wns.protocol;

import java.util.HashSet;
import java.util.Set;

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
        // getReceivedMessages is not in arrival order: what was printed is remembered by message
        Set<MimeMessage> printed = new HashSet<MimeMessage>();
        while (true) {
            MimeMessage[] messages = greenMail.getReceivedMessages();
            for (int i = 0; i < messages.length; i++) {
                MimeMessage m = messages[i];
                if (!printed.add(m)) {
                    continue;
                }
                System.out.println("----- e-mail to " + GreenMailUtil.getAddressList(m.getAllRecipients())
                        + " from " + GreenMailUtil.getAddressList(m.getFrom()) + ": " + m.getSubject());
                System.out.println(GreenMailUtil.getBody(m));
            }
            Thread.sleep(1000);
        }
    }
}
