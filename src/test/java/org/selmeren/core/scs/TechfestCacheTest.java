package org.selmeren.core.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.PropertyIsLessThanOperator;
import org.selmeren.model.wrs.PropertyNameExpression;

/**
 * techfest getObservation (TechGenerator, TechSensorProxy, TechConnector) with the query-result
 * cache of cache.conf (entries live 3 s) and the motes played by FakeMote.
 */
public class TechfestCacheTest {

    /** The next test starts when this one's cached results have expired. */
    @After
    public void tearDown() throws InterruptedException {
        Thread.sleep(3500);
    }

    @Test
    public void sameQueryWithinLifetimeIsAnsweredWithoutTheMotes() throws Exception {
        final FakeMote device = new FakeMote(0);
        System.setProperty("MOTECOM", "sf@localhost:" + device.getPort());
        final long[] commandTimes = new long[2];
        Thread motes = new Thread() {
            public void run() {
                try {
                    for (int round = 0; round < 2; round++) {
                        device.nextPacket(8);
                        commandTimes[round] = System.currentTimeMillis();
                        // nodes 2, 3, 4 average 40, 33, 50
                        for (int k = 0; k < 10; k++) {
                            int v = new int[] { 40, 33, 50 }[k % 3];
                            device.send(10, 125, FakeMote.words(2 + k % 3, k, 0, v, v, v, v, v, v, v, v, v, v));
                        }
                        device.nextPacket(8); // SENSING_OFF after the tenth message
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.start();
        String first = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "20"));
        assertEquals(10, SensorKindsTest.count(first, "<Observation "));

        String cached = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "20"));
        // a narrower query at node 3's own average (33): node 3 is taken out of the cached result; the gap
        // from 20 stays above the comparer threshold, which the other test's feedback raises to 3
        String refined = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "33"));
        long answered = System.currentTimeMillis();
        assertEquals(10, SensorKindsTest.count(cached, "<Observation "));
        assertEquals(7, SensorKindsTest.count(refined, "<Observation "));

        Thread.sleep(3500);
        String again = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "20"));
        motes.join(20000);
        assertEquals(10, SensorKindsTest.count(again, "<Observation "));
        // the motes got no command between the first answer and the end of the lifetime
        assertTrue(commandTimes[1] > answered);
        System.clearProperty("MOTECOM");
        device.close();
    }

    @Test(timeout = 60000)
    public void aSensorTypeNotYetSeenByANodeIsAnsweredToo() throws Exception {
        final FakeMote device = new FakeMote(0);
        System.setProperty("MOTECOM", "sf@localhost:" + device.getPort());
        Thread motes = new Thread() {
            public void run() {
                try {
                    byte[] cmd;
                    while ((cmd = device.nextPacket(8)) != null) {
                        // motes 2, 3, 5: light 40, 20, 60 (action 3), sound 7, 3, 9 (action 1)
                        int[] values = cmd[1] == 3 ? new int[] { 40, 20, 60 } : new int[] { 7, 3, 9 };
                        for (int k = 0; cmd[1] != 2 && k < 10; k++) {
                            int v = values[k % 3];
                            device.send(10, 125, FakeMote.words(new int[] { 2, 3, 5 }[k % 3], k, 0, v, v, v, v, v, v, v, v, v, v));
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        motes.setDaemon(true);
        motes.start();
        SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "light", "35"));
        GetObservationType below = SensorKindsTest.request("techfest?micaz", "light", "35");
        BinaryComparisonOperator lessThan = new PropertyIsLessThanOperator();
        lessThan.setLeftExpr(new PropertyNameExpression("light"));
        lessThan.setRightExpr(new LiteralExpression("35"));
        below.getQuery().getQueryConstraint().getFilter().setOperator(lessThan);
        SensorKindsTest.observe(below);
        // mote 3 is known under light only, and its sound 3 is filtered out
        String sound = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "5"));
        assertEquals(7, SensorKindsTest.count(sound, "<Observation "));
        assertEquals(0, SensorKindsTest.count(sound, "<category>3</category>"));
        motes.interrupt();
        System.clearProperty("MOTECOM");
        device.close();
    }
}
