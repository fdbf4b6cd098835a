/*
 * Tests JsonUtils round trips: each bean, written as a string, as bytes or as a pretty string and
 * then read back, must equal the original, which relies on the beans' equals comparing field
 * values. A TypeReference keeps generic element types. Blank input gives null, and malformed JSON
 * throws JsonRuntimeException.
 */
package io.github.peltador.antrpc.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.type.TypeReference;
import io.github.peltador.antrpc.commons.bean.InterfaceNodeDataBean;
import io.github.peltador.antrpc.commons.bean.IpNodeDataBean;
import io.github.peltador.antrpc.commons.bean.RegisterBeanMethod;
import io.github.peltador.antrpc.commons.lb.LoadBalancerDTO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JsonUtilsTest {

    @Test
    void writesAndReadsBackNodeData() {
        RegisterBeanMethod method = new RegisterBeanMethod();
        method.setClassName("com.example.OrderService");
        method.setMethodName("find");
        method.setParameterTypeNames(List.of("long"));
        method.setLimit(5);
        method.setDurationInSeconds(2);
        // Every field is set, including a map holding a nested RegisterBeanMethod, so any field
        // that does not survive writing and reading breaks equality.
        InterfaceNodeDataBean node = new InterfaceNodeDataBean();
        node.setTs(1L);
        node.setMethods(List.of("find(long)"));
        node.setMethodMap(Map.of("find(long)", method));
        node.setClassName("com.example.OrderService");
        node.setHostInfo("127.0.0.1:6060");
        node.setAppName("order");
        IpNodeDataBean ip = new IpNodeDataBean();
        ip.setAppName("order");
        ip.setRpcPort(6060);
        LoadBalancerDTO lb = new LoadBalancerDTO();
        lb.setLb("weight");
        lb.setWeights(Map.of("127.0.0.1:6060", 3));

        // The same node goes through both the string path and the byte path.
        assertEquals(node, JsonUtils.fromJson(JsonUtils.toJsonString(node), InterfaceNodeDataBean.class));
        assertEquals(node, JsonUtils.fromJson(JsonUtils.toJsonBytes(node), InterfaceNodeDataBean.class));
        // Pretty printing only adds whitespace, so reading it back must still give an equal bean.
        assertEquals(ip, JsonUtils.fromJson(JsonUtils.toJsonPrettyString(ip), IpNodeDataBean.class));
        assertEquals(lb, JsonUtils.fromJson(JsonUtils.toJsonBytes(lb), LoadBalancerDTO.class));
    }

    @Test
    void typeReferenceKeepsElementTypes() {
        // The anonymous TypeReference subclass carries the List<IpNodeDataBean> type; with a plain
        // List class, Jackson would produce map elements and assertInstanceOf would fail.
        List<IpNodeDataBean> nodes = JsonUtils.fromJson("[{\"rpcPort\":6060}]",
                new TypeReference<List<IpNodeDataBean>>() {
                });

        assertInstanceOf(IpNodeDataBean.class, nodes.get(0));
        assertEquals(6060, nodes.get(0).getRpcPort());
    }

    @Test
    void blankGivesNullAndBrokenJsonThrows() {
        // Whitespace-only text and an empty byte array both give null instead of an exception.
        assertNull(JsonUtils.fromJson(" ", IpNodeDataBean.class));
        assertNull(JsonUtils.fromJson(new byte[0], IpNodeDataBean.class));
        // Truncated JSON surfaces as the unchecked JsonRuntimeException, for string input and for
        // byte input alike.
        assertThrows(JsonUtils.JsonRuntimeException.class,
                () -> JsonUtils.fromJson("{\"rpcPort\":", IpNodeDataBean.class));
        assertThrows(JsonUtils.JsonRuntimeException.class,
                () -> JsonUtils.fromJson("{".getBytes(), IpNodeDataBean.class));
    }

}
