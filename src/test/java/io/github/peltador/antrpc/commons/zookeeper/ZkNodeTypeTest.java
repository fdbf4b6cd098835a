/*
 * Tests ZkNodeType's path classifiers, which pick a node type from how many segments a ZooKeeper
 * path has. For register, unregister and subscribe paths, one segment is ROOT, two is IP or
 * APP_NAME_IP_PORT, and three is INTERFACE. Config paths run ROOT, ENV, SPACE and KEY for one to
 * four segments, and load-balancer paths run ROOT then INTERFACE. A deeper path gives null.
 */
package io.github.peltador.antrpc.commons.zookeeper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ZkNodeTypeTest {

    @Test
    void classifiesRegisterUnregisterAndSubscribePaths() {
        assertEquals(ZkNodeType.RegisterNodeType.ROOT, ZkNodeType.getRegisterNodeType("/root"));
        assertEquals(ZkNodeType.RegisterNodeType.IP, ZkNodeType.getRegisterNodeType("/root/127.0.0.1:6060"));
        assertEquals(ZkNodeType.RegisterNodeType.INTERFACE, ZkNodeType.getRegisterNodeType("/root/ip/iface"));
        // A fourth segment goes past INTERFACE, so the result is null.
        assertNull(ZkNodeType.getRegisterNodeType("/root/ip/iface/x"));
        assertEquals(ZkNodeType.UnregNodeType.ROOT, ZkNodeType.getUnregNodeType("/root"));
        assertEquals(ZkNodeType.UnregNodeType.IP, ZkNodeType.getUnregNodeType("/root/ip"));
        assertEquals(ZkNodeType.UnregNodeType.INTERFACE, ZkNodeType.getUnregNodeType("/root/ip/iface"));
        // "/" has no segment at all, so it gives null rather than ROOT.
        assertNull(ZkNodeType.getUnregNodeType("/"));
        assertEquals(ZkNodeType.SubscribeNodeType.ROOT, ZkNodeType.getSubscribeNodeType("/root"));
        assertEquals(ZkNodeType.SubscribeNodeType.APP_NAME_IP_PORT, ZkNodeType.getSubscribeNodeType("/root/app"));
        assertEquals(ZkNodeType.SubscribeNodeType.INTERFACE, ZkNodeType.getSubscribeNodeType("/root/app/iface"));
        assertNull(ZkNodeType.getSubscribeNodeType("/root/app/iface/x"));
    }

    @Test
    void classifiesConfigAndLoadBalancerPaths() {
        assertEquals(ZkNodeType.ConfigNodeType.ROOT, ZkNodeType.getConfigNodeType("/root"));
        assertEquals(ZkNodeType.ConfigNodeType.ENV, ZkNodeType.getConfigNodeType("/root/dev"));
        assertEquals(ZkNodeType.ConfigNodeType.SPACE, ZkNodeType.getConfigNodeType("/root/dev/space"));
        assertEquals(ZkNodeType.ConfigNodeType.KEY, ZkNodeType.getConfigNodeType("/root/dev/space/key"));
        assertNull(ZkNodeType.getConfigNodeType("/root/dev/space/key/x"));
        assertEquals(ZkNodeType.SubscribeConfigNodeType.KEY,
                ZkNodeType.getSubscribeConfigNodeType("/root/dev/space/key"));
        // The subscribe-config classifier knows only KEY at four segments, so three segments give
        // null.
        assertNull(ZkNodeType.getSubscribeConfigNodeType("/root/dev/space"));
        assertEquals(ZkNodeType.LbNodeType.ROOT, ZkNodeType.getLbNodeType("/root"));
        assertEquals(ZkNodeType.LbNodeType.INTERFACE, ZkNodeType.getLbNodeType("/root/iface"));
        // Load-balancer paths stop at two segments, so a third segment gives null.
        assertNull(ZkNodeType.getLbNodeType("/root/iface/x"));
    }

}
