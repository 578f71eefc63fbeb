/*
 * Starts the Talker against a fake serial-forwarder socket named by MOTECOM and drives its demo
 * window by dispatching button events. One test checks that a query reaches the mote and that a
 * reading fed back is written to the log file named after the sensor id. The other checks the List
 * Files output after a second download. Both tests are skipped without a display.
 */
package SensorCode.NOSADemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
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
        // The name carries 9901, the sensor_DTA passed below. The file is deleted first so the
        // wait further down only sees a fresh write.
        File log = new File("SensorReadings_9901.log");
        log.delete();
        ServerSocket device = new ServerSocket(0);
        System.setProperty("MOTECOM", "sf@localhost:" + device.getLocalPort());
        Talker.main(new String[] {"-Dsensor_DTA=9901"});
        Socket mote = device.accept();
        // Read after main returns, so main must already have built the window.
        DemoWindow pw = BundleandService.DemoWindow_status;
        try {
            pw.SubmitQuery.dispatchEvent(new ActionEvent(pw.SubmitQuery, ActionEvent.ACTION_PERFORMED, ""));
            BufferedReader in = new BufferedReader(new InputStreamReader(mote.getInputStream()));
            String cmd = in.readLine();
            // AM type 8, group -1, destination 65535 (0xFFFF), then a payload whose second byte is
            // 03, followed by sixteen zeros and 64.
            assertTrue(cmd, cmd.matches("8 -1 65535 ..030{16}64"));
            // a query runs and no SES port was given: the reading is still logged
            new PrintWriter(mote.getOutputStream(), true)
                    .println("10 125 65535 0001 0002 0050 0064 00c8 012c 0000 0000 0000 0000 000000000000");
            // Polls every 100 ms until the Talker writes the log; the test timeout ends a wait
            // that never finishes.
            while (log.length() == 0) {
                Thread.sleep(100);
            }
            // Tab-separated. The hex words 0x0050, 0x0064, 0x00c8 and 0x012c are 80, 100, 200 and
            // 300. The third word, 80, comes first, then 2 and 1, then the rest in order.
            assertEquals("80\t2\t1\t100\t200\t300\t0\t0\t0\t0", Files.readAllLines(log.toPath()).get(0));
        } finally {
            pw.dispose();
            mote.close();
            device.close();
            log.delete();
            new File("ASAP.cfg").delete();
        }
    }

    @Test(timeout = 20000)
    public void listFilesAfterASecondDownloadShowsTheFiles() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        ServerSocket device = new ServerSocket(0);
        System.setProperty("MOTECOM", "sf@localhost:" + device.getLocalPort());
        Talker.main(new String[] {"-Dsensor_DTA=9902"});
        DemoWindow pw = BundleandService.DemoWindow_status;
        try {
            // the OSGi side answered the first Download with the file and "end"
            Talker.SensorMLInfo = new String[] {"one.xml", "end"};
            press(pw, "Download");
            // Cleared so that the assertion sees only what List Files writes.
            pw.SensorML.setText("");
            press(pw, "List Files");
            assertEquals("File: one.xml\nEND\n", pw.SensorML.getText());
        } finally {
            pw.dispose();
            device.close();
        }
    }

    /**
     * Walks the whole component tree depth first and dispatches an action event to every Button
     * with that label. A label that matches nothing does nothing.
     */
    static void press(Container c, String label) {
        for (Component k : c.getComponents()) {
            if (k instanceof Button && label.equals(((Button) k).getLabel())) {
                k.dispatchEvent(new ActionEvent(k, ActionEvent.ACTION_PERFORMED, ""));
            } else if (k instanceof Container) {
                press((Container) k, label);
            }
        }
    }
}
