package SensorCode.NOSADemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Test;

import DemoWindow.DemoWindow;

public class TalkerTest {
    @Test(timeout = 20000)
    public void queryGoesToTheMoteAndTheFedResultIsLogged() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File log = new File("SensorReadings_9901.log");
        log.delete();
        ServerSocket device = new ServerSocket(0);
        System.setProperty("MOTECOM", "sf@localhost:" + device.getLocalPort());
        Talker.main(new String[] {"-Dsensor_DTA=9901"});
        Socket mote = device.accept();
        DemoWindow pw = BundleandService.DemoWindow_status;
        try {
            pw.SubmitQuery.dispatchEvent(new ActionEvent(pw.SubmitQuery, ActionEvent.ACTION_PERFORMED, ""));
            BufferedReader in = new BufferedReader(new InputStreamReader(mote.getInputStream()));
            String cmd = in.readLine();
            assertTrue(cmd, cmd.matches("8 -1 65535 ..030{16}64"));
            // a query runs and no SES port was given: the reading is still logged
            new PrintWriter(mote.getOutputStream(), true)
                    .println("10 125 65535 0001 0002 0050 0064 00c8 012c 0000 0000 0000 0000 000000000000");
            while (log.length() == 0) {
                Thread.sleep(100);
            }
            assertEquals("80\t2\t1\t100\t200\t300\t0\t0\t0\t0", Files.readAllLines(log.toPath()).get(0));
        } finally {
            pw.dispose();
            mote.close();
            device.close();
            log.delete();
            new File("ASAP.cfg").delete();
        }
    }
}
