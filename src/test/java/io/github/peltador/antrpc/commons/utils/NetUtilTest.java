/*
 * Tests NetUtil. randomVisiblePort gives a bindable port between 10000 and 65529,
 * testLocalhostPort reports a port held by an open socket as not free, and getLocalIp returns a
 * non-loopback address. The last test resets NetUtil's static scan state through reflection and
 * has eight threads make first calls at once, checking that all of them get the same IP.
 */
package io.github.peltador.antrpc.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class NetUtilTest {

    @Test
    void randomVisiblePortIsInRangeAndBinds() throws Exception {
        int port = NetUtil.randomVisiblePort();

        assertTrue(port >= 10000 && port <= 65529);
        // Binding throws if the port is taken, so the test fails there and the socket is closed
        // right away.
        new ServerSocket(port).close();
    }

    @Test
    void portHeldOpenIsNotFree() throws Exception {
        // Port 0 lets the OS choose a free port, which stays held while the try block keeps the
        // socket open.
        try (ServerSocket socket = new ServerSocket(0)) {
            assertFalse(NetUtil.testLocalhostPort(socket.getLocalPort()));
        }
    }

    @Test
    void localIpIsNotLoopback() throws Exception {
        // This passes only on a host that has a non-loopback network interface.
        assertFalse(InetAddress.getByName(NetUtil.getLocalIp()).isLoopbackAddress());
    }

    @Test
    void firstConcurrentCallsAllGetTheSameIp() throws Exception {
        String expected = NetUtil.getLocalIp();
        Field scanned = NetUtil.class.getDeclaredField("scanned");
        Field interfaces = NetUtil.class.getDeclaredField("ALL_NETWORK_INTERFACES");
        // setAccessible lets the test read and write these static fields whatever their declared
        // access.
        scanned.setAccessible(true);
        interfaces.setAccessible(true);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            for (int round = 0; round < 50; round++) {
                ((Map<?, ?>) interfaces.get(null)).clear();
                scanned.set(null, false);
                List<Callable<String>> calls = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    calls.add(NetUtil::getLocalIp);
                }
                // invokeAll waits for all eight calls, and get rethrows any failure from a call as
                // ExecutionException.
                for (Future<String> ip : pool.invokeAll(calls)) {
                    assertEquals(expected, ip.get());
                }
            }
        } finally {
            // shutdownNow stops the pool threads even when an assertion fails.
            pool.shutdownNow();
        }
    }

}
