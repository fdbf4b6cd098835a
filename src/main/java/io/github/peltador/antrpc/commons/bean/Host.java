package io.github.peltador.antrpc.commons.bean;

import lombok.Data;

/**
 * ip:port of a server.
 */
@Data
public class Host {

    private String ip;

    private int port;

    /**
     * "127.0.0.1:6060" gives ip "127.0.0.1" and port 6060; text that is not ip:port is refused.
     */
    public static Host parse(String hostInfo) {
        final String[] parts = hostInfo.split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("host format is \"127.0.0.1:6060\"");
        }
        Host host = new Host();
        host.setIp(parts[0]);
        // A non-numeric port throws NumberFormatException; the port range is not checked.
        host.setPort(Integer.parseInt(parts[1]));
        return host;
    }

}
