package org.selmeren.core.scs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the motes behind the TinyOS stand-in's device port: one text line per packet each way,
 * "AM GROUP DEST HEXPAYLOAD". Every connection's lines land in one queue; send goes to all.
 */
public class FakeMote implements Runnable {

    private final ServerSocket server;

    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    private final List<PrintWriter> writers = new Vector<PrintWriter>();

    /** Port 0 takes a free port. */
    public FakeMote(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this, "FakeMote");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void run() {
        try {
            while (true) {
                final Socket s = server.accept();
                writers.add(new PrintWriter(s.getOutputStream(), true));
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        try {
                            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII"));
                            String line;
                            while ((line = in.readLine()) != null) {
                                received.add(line);
                            }
                        } catch (IOException e) {
                        }
                    }
                });
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
        }
    }

    /** Waits until a connection is open. */
    public void awaitConnection() throws InterruptedException {
        for (int i = 0; i < 100 && writers.isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    /** The payload bytes of the next received packet of that AM type (null after 20 s). */
    public byte[] nextPacket(int am) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        String line;
        while ((line = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            String[] f = line.trim().split("\\s+");
            if (Integer.parseInt(f[0]) == am) {
                String hex = f.length > 3 ? f[3] : "";
                byte[] b = new byte[hex.length() / 2];
                for (int i = 0; i < b.length; i++) {
                    b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                return b;
            }
        }
        return null;
    }

    /** Sends one packet (payload in hex) to every connection. */
    public void send(int am, int group, String hex) {
        for (int i = 0; i < writers.size(); i++) {
            writers.get(i).println(am + " " + group + " 65535 " + hex);
        }
    }

    /** The hex of little-endian 16-bit words. */
    public static String words(int... words) {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < words.length; i++) {
            hex.append(String.format("%02x%02x", words[i] & 0xff, (words[i] >> 8) & 0xff));
        }
        return hex.toString();
    }

    public void close() throws IOException {
        server.close();
    }
}
