/*
 * Builds and splits service full names of the form name@ip:port. getApplicationName joins the
 * parts. getHost and getSimpleAppName validate the string first, then take the segment after or
 * before the first '@'.
 */
package io.github.peltador.antrpc.commons.utils;

import io.github.peltador.antrpc.commons.bean.Host;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationNameUtil {

    private static final Logger log = LoggerFactory.getLogger(ApplicationNameUtil.class);

    private ApplicationNameUtil() {
        throw new IllegalStateException();
    }

    public static String getApplicationName(String exposeIp, String appName, int rpcPort) {
        return appName + "@" + exposeIp + ":" + rpcPort;
    }

    public static Host getHost(String serviceFullName) {
        checkServiceFullName(serviceFullName);
        // Text after a second '@' is dropped, so "a@h:1@x" parses only "h:1".
        return Host.parse(serviceFullName.split("@")[1]);
    }

    public static String getSimpleAppName(String serviceFullName) {
        checkServiceFullName(serviceFullName);
        return serviceFullName.split("@")[0];
    }

    private static void checkServiceFullName(String serviceFullName) {
        if (null == serviceFullName) {
            throw new IllegalArgumentException("serviceFullName is null.");
        }
        final String[] parts = serviceFullName.split("@");
        // String.split discards trailing empty segments, so "app@" yields one part and is
        // rejected, while "@host:1" passes with an empty name.
        if (parts.length <= 1) {
            throw new IllegalArgumentException(
                    "serviceFullName format is \"applicationName@localhost:6060\"");
        }
    }

}
