package org.selmeren.core.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * techfest getObservation (TechGenerator, TechSensorProxy, TechConnector) with the query-result
 * cache of cache.conf (entries live 3 s) and the motes played by FakeMote.
 */
public class TechfestCacheTest {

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
        String first = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "30"));
        assertEquals(10, SensorKindsTest.count(first, "<Observation "));

        String cached = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "30"));
        // a narrower query: node 3 (33) is taken out of the cached result
        String refined = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "35"));
        long answered = System.currentTimeMillis();
        assertEquals(10, SensorKindsTest.count(cached, "<Observation "));
        assertEquals(7, SensorKindsTest.count(refined, "<Observation "));

        Thread.sleep(3500);
        String again = SensorKindsTest.observe(SensorKindsTest.request("techfest?micaz", "sound", "30"));
        motes.join(20000);
        assertEquals(10, SensorKindsTest.count(again, "<Observation "));
        // the motes got no command between the first answer and the end of the lifetime
        assertTrue(commandTimes[1] > answered);
        System.clearProperty("MOTECOM");
        device.close();
    }
}
