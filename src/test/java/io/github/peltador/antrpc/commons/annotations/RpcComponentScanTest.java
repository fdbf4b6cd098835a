/*
 * Checks that component scanning of this test's package turns a class marked @RpcService and one
 * marked @OnRpcFail into Spring beans. The test passes only if scanning picks up both annotations.
 */
package io.github.peltador.antrpc.commons.annotations;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class RpcComponentScanTest {

    @RpcService
    static class OrderServiceImpl {
    }

    @OnRpcFail(clazz = OrderServiceImpl.class)
    static class OrderFailListener {
    }

    @Test
    void scanningThePackageRegistersRpcServicesAndFailListeners() {
        // Scanning starts from the package name, so the nested static classes here are found.
        // Try-with-resources closes the context when the test ends.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
                RpcComponentScanTest.class.getPackageName())) {
            assertNotNull(context.getBean(OrderServiceImpl.class));
            assertNotNull(context.getBean(OrderFailListener.class));
        }
    }

}
