package io.github.peltador.antrpc.commons.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class NetUtilTest {

    @Test
    void randomVisiblePortIsInRangeAndBinds() throws Exception {
        int port = NetUtil.randomVisiblePort();

        assertTrue(port >= 10000 && port <= 65529);
        new ServerSocket(port).close();
    }

    @Test
    void portHeldOpenIsNotFree() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            assertFalse(NetUtil.testLocalhostPort(socket.getLocalPort()));
        }
    }

    @Test
    void localIpIsNotLoopback() throws Exception {
        assertFalse(InetAddress.getByName(NetUtil.getLocalIp()).isLoopbackAddress());
    }

}
