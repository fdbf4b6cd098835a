/*
 * Data holder for the methods a class exposes on one host, with method names in a list and their
 * RegisterBeanMethod details in a map; Lombok @Data generates the accessors.
 */
package io.github.peltador.antrpc.commons.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class InterfaceNodeDataBean {

    /**
     * 时间戳
     */
    private Long ts;

    /**
     * 方法数组
     */
    private List<String> methods;

    /**
     * 方法明细数组
     */
    private Map<String, RegisterBeanMethod> methodMap;

    /**
     * 方法出自的类名
     */
    private String className;

    /**
     * 方法所在的服务器ip:port
     */
    private String hostInfo;

    private String fullPath;

    /**
     * 所在应用名
     */
    private String appName;

}
