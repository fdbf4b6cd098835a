/*
 * Builds configuration node paths under the /__rpc_cnf__ root, keyed by environment and then by
 * application or shared space name, and maps such a path to its /__rpc_subcnf__ counterpart.
 */
package io.github.peltador.antrpc.commons.utils;

public abstract class ConfigPathUtil {

    private ConfigPathUtil() {
        throw new IllegalStateException();
    }

    /**
     * /__rpc_cnf__/env/applicationName
     */
    public static String getApplicationPath(String env, String applicationName) {
        return "/__rpc_cnf__/" + env + "/" + applicationName;
    }

    /**
     * /__rpc_cnf__/env/space
     */
    public static String getSharedSpacePath(String env, String space) {
        return "/__rpc_cnf__/" + env + "/" + space;
    }

    /**
     * /__rpc_cnf__/env/applicationName
     * -> /__rpc_subcnf__/env/applicationName
     */
    public static String castPathToSubscribePath(String path) {
        // Only the first occurrence is replaced, and a path without the marker is returned
        // unchanged.
        return path.replaceFirst("__rpc_cnf__", "__rpc_subcnf__");
    }
}
