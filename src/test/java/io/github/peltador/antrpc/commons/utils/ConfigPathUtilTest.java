/*
 * Checks that application and shared-space paths both take the form /__rpc_cnf__/env/name, and
 * that the subscribe form swaps that root for /__rpc_subcnf__. Also checks that
 * classMethodFullName joins a class and a method with '#'.
 */
package io.github.peltador.antrpc.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConfigPathUtilTest {

    @Test
    void buildsConfigAndSubscribePaths() {
        String path = ConfigPathUtil.getApplicationPath("dev", "order");

        assertEquals("/__rpc_cnf__/dev/order", path);
        assertEquals("/__rpc_cnf__/dev/shared", ConfigPathUtil.getSharedSpacePath("dev", "shared"));
        assertEquals("/__rpc_subcnf__/dev/order", ConfigPathUtil.castPathToSubscribePath(path));
    }

    @Test
    void joinsClassAndMethodName() {
        assertEquals("com.A#run(int)", Utils.classMethodFullName("com.A", "run(int)"));
    }

}
