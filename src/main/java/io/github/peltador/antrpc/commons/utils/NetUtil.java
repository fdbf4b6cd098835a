/*
 * Network helpers for choosing a local IP address and a free port. getLocalIp compares the JVM's
 * host address against a cache of usable interface addresses. allNetworkInterface fills that cache
 * once, guarded by a lock and the volatile scanned flag. randomVisiblePort draws random ports and
 * probes each with testLocalhostPort, which briefly binds a server socket.
 */
package io.github.peltador.antrpc.commons.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.TreeMap;

import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NetUtil {

    private static final Logger log = LoggerFactory.getLogger(NetUtil.class);

    private NetUtil() {
        throw new IllegalStateException();
    }

    /**
     * Maps each usable address string to its interface display name; the TreeMap keeps keys in
     * string order, which decides the fallback in getLocalIp.
     */
    private static final TreeMap<String, String> ALL_NETWORK_INTERFACES = new TreeMap<>();

    private static final Object                  lock                   = new Object();

    /**
     * Set to true only after the map is filled inside the lock, so a reader that sees true also
     * sees the complete map.
     */
    private static volatile boolean              scanned                = false;

    public static Integer randomVisiblePort() {
        // RandomUtils.nextInt excludes the upper bound, so candidates range from 10000 to 65529.
        int port = RandomUtils.nextInt(10000, 65530);
        // Keeps drawing until a port binds, with no limit on attempts.
        while (!testLocalhostPort(port)) {
            port = RandomUtils.nextInt(10000, 65530);
        }
        return port;
    }

    public static String getLocalIp() {
        try {
            final String hostAddress = InetAddress.getLocalHost().getHostAddress();
            allNetworkInterface();
            // The host address is returned only if the scan found it on an up, non-virtual
            // interface.
            if (ALL_NETWORK_INTERFACES.containsKey(hostAddress)) {
                return hostAddress;
            }
            if (log.isWarnEnabled()) {
                log.warn("There are many Network Interface in the system. \nIt seems that the "
                        + hostAddress
                        + " that is not available has been obtained. The list of available IP is "
                        + JsonUtils.toJsonPrettyString(ALL_NETWORK_INTERFACES) + ". Random select the "
                        + ALL_NETWORK_INTERFACES.firstKey()
                        + "\nIf incorrect, [antrpc.exposed-ip=] can be used for configuration.");
            }
            return ALL_NETWORK_INTERFACES.firstKey();
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Unable to obtain native IP address.", e);
            }
            throw new IllegalStateException();
        }
    }

    public static boolean testLocalhostPort(int port) {
        ServerSocket socket = null;
        // Binds on the wildcard address, and any failure, such as the port being in use, counts as
        // unavailable.
        try {
            socket = new ServerSocket(port);
        } catch (Exception e) {
            return false;
        } finally {
            // A failed close is only logged, and the port is still reported free.
            if (null != socket) {
                try {
                    socket.close();
                } catch (Exception e) {
                    if (log.isWarnEnabled()) {
                        log.warn("Close socket error.", e);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Completes its scan at most once per JVM under double-checked locking, so interface changes
     * made later are not seen.
     */
    private static void allNetworkInterface() throws SocketException {
        if (!scanned) {
            synchronized (lock) {
                // The second check inside the lock stops a thread that waited on the lock from
                // scanning again.
                if (!scanned) {
                    final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                            .getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        final NetworkInterface networkInterface = networkInterfaces.nextElement();
                        if (!networkInterface.isUp()) {
                            continue;
                        }
                        if (networkInterface.isVirtual()) {
                            continue;
                        }
                        final String interfaceDisplayName = networkInterface.getDisplayName();
                        final Enumeration<InetAddress> inetAddresses = networkInterface
                                .getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            final InetAddress inetAddress = inetAddresses.nextElement();
                            // Loopback, wildcard and link-local addresses are skipped, so both
                            // IPv4 and routable IPv6 addresses remain.
                            if (inetAddress.isLoopbackAddress() || inetAddress.isAnyLocalAddress()
                                    || inetAddress.isLinkLocalAddress()) {
                                continue;
                            }
                            ALL_NETWORK_INTERFACES.put(inetAddress.getHostAddress(),
                                    interfaceDisplayName);
                        }
                    }
                    // Set only after the loop completes; if getNetworkInterfaces or isUp throws,
                    // the flag stays false and the next call retries.
                    scanned = true;
                }
            }
        }
    }

}
