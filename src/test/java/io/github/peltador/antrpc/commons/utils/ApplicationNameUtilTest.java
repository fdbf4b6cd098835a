/*
 * Tests that a name built by getApplicationName from ip, app name and port splits back into a Host
 * and the simple app name. It also checks that malformed names throw IllegalArgumentException.
 */
package io.github.peltador.antrpc.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.peltador.antrpc.commons.bean.Host;

import org.junit.jupiter.api.Test;

class ApplicationNameUtilTest {

    @Test
    void givesHostAndAppNameBack() {
        String name = ApplicationNameUtil.getApplicationName("127.0.0.1", "order", 6060);

        Host host = ApplicationNameUtil.getHost(name);
        assertEquals("127.0.0.1", host.getIp());
        assertEquals(6060, host.getPort());
        assertEquals("order", ApplicationNameUtil.getSimpleAppName(name));
    }

    @Test
    void refusesMalformedNames() {
        // A null name raises IllegalArgumentException rather than NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> ApplicationNameUtil.getSimpleAppName(null));
        // The three inputs in turn lack the '@' separator, have nothing after it, and have a host
        // with no :port part.
        assertThrows(IllegalArgumentException.class, () -> ApplicationNameUtil.getHost("order"));
        assertThrows(IllegalArgumentException.class, () -> ApplicationNameUtil.getHost("order@"));
        assertThrows(IllegalArgumentException.class, () -> ApplicationNameUtil.getHost("order@localhost"));
    }

}
