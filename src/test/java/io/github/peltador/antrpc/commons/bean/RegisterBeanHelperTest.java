/*
 * Tests RegisterBeanHelper's reflection over a service class. findMethodsWithoutJavaBasicMethods
 * turns each method into a RegisterBeanMethod, and the test keys these by their toString form, so
 * none of the methods Object declares may appear among them. getRegisterBeanMethod must hand back
 * the very same instance when it is asked twice for one method.
 */
package io.github.peltador.antrpc.commons.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.github.peltador.antrpc.commons.annotations.RpcMethod;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RegisterBeanHelperTest {

    static class OrderService {

        /**
         * rateLimitEnable is true here, so limit 5 and duration 2 should reach the
         * RegisterBeanMethod.
         */
        @RpcMethod(rateLimitEnable = true, limit = 5, durationInSeconds = 2)
        public String find(long id) {
            return "order-" + id;
        }

        @RpcMethod(limit = 9, durationInSeconds = 9)
        public void save(String order) {
        }

        /**
         * This overload's key, save(java.lang.String,int), differs from the one-argument save only
         * by its parameter list; if toString dropped the types, Collectors.toMap would throw on
         * the duplicate key.
         */
        public void save(String order, int count) {
        }
    }

    @Test
    void listsServiceMethodsWithoutObjectMethods() {
        // Parameter types appear in Class.getName form, for example long and java.lang.String.
        Map<String, RegisterBeanMethod> methods = Arrays
                .stream(RegisterBeanHelper.findMethodsWithoutJavaBasicMethods(OrderService.class))
                .collect(Collectors.toMap(RegisterBeanMethod::toString, Function.identity()));

        assertEquals(Set.of("find(long)", "save(java.lang.String)", "save(java.lang.String,int)"),
                methods.keySet());
        RegisterBeanMethod find = methods.get("find(long)");
        assertEquals(OrderService.class.getName(), find.getClassName());
        assertEquals(5, find.getLimit());
        assertEquals(2, find.getDurationInSeconds());
        // rateLimitEnable is false, so the annotation's limit and duration are not copied
        RegisterBeanMethod save = methods.get("save(java.lang.String)");
        assertEquals(0, save.getLimit());
        assertEquals(0, save.getDurationInSeconds());
    }

    @Test
    void convertsEachMethodOnce() throws Exception {
        // Each getMethod call yields its own Method object, so the same RegisterBeanMethod can
        // come back only if the helper matches methods by equality and reuses earlier conversions.
        assertSame(RegisterBeanHelper.getRegisterBeanMethod(OrderService.class.getMethod("find", long.class)),
                RegisterBeanHelper.getRegisterBeanMethod(OrderService.class.getMethod("find", long.class)));
    }

}
