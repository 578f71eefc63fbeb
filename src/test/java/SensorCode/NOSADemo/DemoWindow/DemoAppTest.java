/*
 * Runs the demo window end to end against a local server socket that stands in for the serial
 * forwarder named by MOTECOM. The test picks a sensor and a node, submits, and reads the first
 * command line the app writes to that socket. It is skipped without a display. Afterwards it
 * disposes of the window, closes both sockets, clears the property and deletes ASAP.cfg.
 */
package SensorCode.NOSADemo.DemoWindow;

import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Assume;
import org.junit.Test;

public class DemoAppTest {
    @Test(timeout = 20000)
    public void submitAfterANodeChangeQueriesTheSensorTheListShows() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        ServerSocket device = new ServerSocket(0);
        // Port 0 gives a free port. MOTECOM must name it before main runs, because main opens the
        // connection that accept waits for.
        System.setProperty("MOTECOM", "sf@localhost:" + device.getLocalPort());
        DemoApp.main(new String[0]);
        Socket mote = device.accept();
        DemoWindow w = DemoApp.app;
        try {
            w.SensorSelect.select(2);
            // select does not fire item listeners, so each change is followed by a hand-dispatched
            // ItemEvent.
            w.SensorSelect.dispatchEvent(new ItemEvent(w.SensorSelect, ItemEvent.ITEM_STATE_CHANGED, "Temperature", ItemEvent.SELECTED));
            w.NodeSelect.select(1);
            w.NodeSelect.dispatchEvent(new ItemEvent(w.NodeSelect, ItemEvent.ITEM_STATE_CHANGED, w.NodeSelect.getSelectedItem(), ItemEvent.SELECTED));
            w.SubmitQuery.dispatchEvent(new ActionEvent(w.SubmitQuery, ActionEvent.ACTION_PERFORMED, ""));
            // readLine blocks until the app writes the command; the 20 s test timeout bounds that
            // wait.
            String cmd = new BufferedReader(new InputStreamReader(mote.getInputStream())).readLine();
            // the rebuilt list shows Light: action 3 to node 1
            assertTrue(cmd, cmd.matches("8 -1 1 ..03.*"));
        } finally {
            w.dispose();
            mote.close();
            device.close();
            System.clearProperty("MOTECOM");
            new File("ASAP.cfg").delete();
        }
    }
}
