/*
 * Lombok data holder of an app instance's timestamp, name, and http and rpc ports; the boxed
 * fields stay null until set.
 */
package io.github.peltador.antrpc.commons.bean;

import lombok.Data;

@Data
public class IpNodeDataBean {

    /**
     * 时间戳
     */
    private Long ts;

    /**
     * 所在应用名
     */
    private String appName;

    /**
     * http服务端口
     */
    private Integer httpPort;

    /**
     * rpc远程调用端口
     */
    private Integer rpcPort;

}
