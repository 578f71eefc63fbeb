/*
 * Drives SCSLocatorForm through its private buttons and fields via reflection, with a FakeMote on
 * MOTECOM standing in for the techfest micaz device. The main test saves a locator URL, closes the
 * acknowledging dialog from the test thread, connects and submits a light query, and then checks
 * the raw readings and the chart. It moves the locator file aside and restores it in finally. The
 * two smaller tests check SCSQueryTableModel events and that appending text leaves a chart tab in
 * place.
 */
package org.selmeren.demo.sps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Assume;
import org.junit.Test;
import org.selmeren.GlobalConstant;
import org.selmeren.core.scs.FakeMote;

/** Lookup and one Submit through the form's own buttons, with the techfest motes played by FakeMote. */
public class SCSLocatorFormTest {

    /**
     * Created on the event thread by each GUI test and disposed in its finally.
     */
    private SCSLocatorForm form;

    private Object field(String name) throws Exception {
        Field f = SCSLocatorForm.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(form);
    }

    /**
     * Clicks on the event thread and waits for the button's handler to return.
     */
    private void click(final String button) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    ((JButton) field(button)).doClick();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Test(timeout = 90000)
    public void lookupListsTheScsOnlineAndSubmitChartsTheFedReadings() throws Exception {
        // The form needs a display, so the test is skipped when the environment is headless.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        File locators = new File(GlobalConstant.SensorTypeConstants.SPS_LOCATOR_FILE_NAME);
        // The existing locator file is kept and deleted, so exactly one locator, the one saved
        // below, is present.
        byte[] kept = locators.exists() ? Files.readAllBytes(locators.toPath()) : null;
        locators.delete();
        // techfest micaz motes: the device stand-in takes MOTECOM for their serial port
        final FakeMote mote = new FakeMote(0);
        System.setProperty("MOTECOM", "sf@localhost:" + mote.getPort());
        Thread motes = new Thread() {
            public void run() {
                try {
                    // Only one command is read; for action 3 node 2 sends ten messages, message k
                    // carrying 40+k to 49+k, and any other command gets no reply.
                    byte[] cmd = mote.nextPacket(8);
                    if (cmd != null && cmd[1] == 3) { // light on
                        for (int k = 1; k <= 10; k++) {
                            mote.send(10, 125, FakeMote.words(2, k, 0, 40 + k, 41 + k, 42 + k, 43 + k, 44 + k, 45 + k, 46 + k, 47 + k, 48 + k, 49 + k));
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.start();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                form = new SCSLocatorForm();
                form.setVisible(true);
            }
        });
        try {
            ((JTextField) field("spsUrlTextBox")).setText("http://localhost:8080/wsrf/services/globus/SPSFactoryService");
            // The test thread itself closes the dialog this click opens, so the click is queued
            // with invokeLater instead of being waited for.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        ((JButton) field("submitSPSUrlButton")).doClick();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            // a new URL is saved and acknowledged with a message dialog
            boolean closed = false;
            // The loop has no limit of its own and relies on the 90 s test timeout.
            while (!closed) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        w.dispose();
                        closed = true;
                    }
                }
            }
            // An empty task run with invokeAndWait finishes only after every event queued before
            // it, so the form's work after the dialog has completed.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            assertEquals(1, form.getSPSLocators().size());
            // Column 3 of the locator table shows the status of the saved URL.
            assertEquals("Online", form.getScsTableModel().getValueAt(0, 3));

            ((JTable) field("scsLocationsTable")).setRowSelectionInterval(0, 0);
            click("connectButton");
            // Query row 0 gets value 35 in column 2, micaz as sensor type and techfest as network
            // type, which routes the query to the fake motes.
            form.getScsQueryTableModel().setValueAt("35", 0, 2);
            form.getScsQueryTableModel().setValueAt("micaz", 0, 5);
            form.getScsQueryTableModel().setValueAt("techfest", 0, 6);
            click("submitQueryButton");
            // Waits for Submit's results; the test timeout bounds the wait.
            while (form.getRawDataMap().isEmpty()) {
                Thread.sleep(200);
            }
            // one entry per fed message (keyed by observation id), its readings in any order
            java.util.Set<String> got = new java.util.HashSet<String>();
            for (Object values : form.getRawDataMap().get(0).values()) {
                // Each array is cloned before sorting, so the form's data is not reordered and
                // only the set of readings is compared.
                int[] readings = ((int[]) values).clone();
                java.util.Arrays.sort(readings);
                got.add(java.util.Arrays.toString(readings));
            }
            java.util.Set<String> fed = new java.util.HashSet<String>();
            for (int k = 1; k <= 10; k++) {
                fed.add(java.util.Arrays.toString(new int[] {40 + k, 41 + k, 42 + k, 43 + k, 44 + k, 45 + k, 46 + k, 47 + k, 48 + k, 49 + k}));
            }
            // The ten fed arrays are all different, so equality means one entry per message and
            // none missing.
            assertEquals(fed, got);
            ChartPanel chart = (ChartPanel) ((javax.swing.JScrollPane) ((javax.swing.JTabbedPane) field("scsOutputTabbedPane"))
                    .getComponentAt(0)).getViewport().getView();
            // Ten messages with ten readings each give 100 points in the first series.
            assertEquals(100, ((XYSeriesCollection) chart.getChart().getXYPlot().getDataset()).getSeries(0).getItemCount());
        } finally {
            form.dispose();
            mote.close();
            motes.interrupt();
            System.clearProperty("MOTECOM");
            // The test's locator file is deleted, then the saved contents are written back if
            // there was a file at the start.
            locators.delete();
            if (kept != null) {
                Files.write(locators.toPath(), kept);
            }
        }
    }

    @Test
    public void queryRowsHaveACellPerColumnAndTheTableIsToldOfEachRowAddedOrRemoved() {
        // The model is built directly with eight column names, so this test needs no display.
        SCSQueryTableModel model = new SCSQueryTableModel(new String[] { "Property", "Operator", "Value", "Frequency",
            "Duration", "Sensor Type", "Network Type", "Node" });
        final List<String> told = new ArrayList<String>();
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                told.add(e.getType() + " " + e.getFirstRow() + "-" + e.getLastRow());
            }
        });
        // A new model already holds one row whose cells, including the last column 7, are empty
        // strings.
        assertEquals("", model.getValueAt(0, 7));
        model.addEmptyRow();
        model.deleteLastRow();
        // The added row has index 1, so both the insert and the delete event name rows 1 to 1.
        assertEquals(Arrays.asList(TableModelEvent.INSERT + " 1-1", TableModelEvent.DELETE + " 1-1"), told);
    }

    @Test(timeout = 30000)
    public void textForAChartTabIsSkipped() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                form = new SCSLocatorForm();
            }
        });
        try {
            // Tab 0 holds a chart panel, and appending latency text to it must leave that view
            // unchanged.
            form.appendTextIntoTextAreaInTab(0, "Connection Latency: 5 ms\n\n");
            assertTrue(((javax.swing.JScrollPane) ((javax.swing.JTabbedPane) field("scsOutputTabbedPane")).getComponentAt(0))
                    .getViewport().getView() instanceof ChartPanel);
        } finally {
            form.dispose();
        }
    }
}
