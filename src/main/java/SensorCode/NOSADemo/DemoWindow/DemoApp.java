package SensorCode.NOSADemo.DemoWindow;

import java.awt.Graphics;
import java.io.IOException;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;
import SensorCode.NOSADemo.ResultMsg;
import SensorCode.NOSADemo.Talker;

/**
 * Starts the demo application: the window, kept in app, and the motes behind it. A query goes to
 * the chosen node as a CmdMsg; the samples of each ResultMsg are drawn in that node's plot.
 */
public class DemoApp implements DemoWindowListener, MessageListener {
    static DemoWindow app;
    private MoteIF mote;
    private int node;
    private int sensor;
    private int[] samples = new int[0];

    public static void main(String[] args) {
        DemoApp demo = new DemoApp();
        app = new DemoWindow();
        app.addDemoWindowListener(demo);
        demo.mote = new MoteIF();
        demo.mote.registerListener(new ResultMsg(), demo);
    }

    public void exitDemo(DemoWindowEvent e) {
        System.exit(0);
    }

    public void submitQuery(DemoWindowEvent e) {
        this.node = e.getNode();
        this.sensor = e.getSensor();
        clearPlot();
        send(Talker.sensorAction(this.sensor), e.getInterval());
    }

    public void stopQuery(DemoWindowEvent e) {
        send(Talker.SENSING_OFF, 0);
    }

    public void sensorMLRequest(DemoWindowEvent e) {
    }

    private void send(byte action, int interval) {
        try {
            Talker.sendCommand(this.mote, this.node, action, interval);
        } catch (IOException ex) {
            app.setSensorML("Command not sent: " + ex.getMessage());
        }
    }

    /** The plot of the queried node starts again from its left edge. */
    private synchronized void clearPlot() {
        PlotArea plot = (this.node == 0) ? app.Plot0 : app.Plot1;
        plot.initPlot(0);
        this.samples = new int[0];
        Graphics g = app.canvas.getGraphics();
        app.canvas.update(g);
        g.dispose();
    }

    public synchronized void messageReceived(int to, Message msg) {
        int[] data = ((ResultMsg) msg).get_data();
        if (this.samples.length + data.length >= Constants.PLOT0_W) {
            clearPlot();
        }
        int[] all = new int[this.samples.length + data.length];
        System.arraycopy(this.samples, 0, all, 0, this.samples.length);
        System.arraycopy(data, 0, all, this.samples.length, data.length);
        this.samples = all;
        app.updatePlot(all, (this.node == 0) ? Constants.PLOT0_Y : Constants.PLOT1_Y, this.sensor);
    }
}
