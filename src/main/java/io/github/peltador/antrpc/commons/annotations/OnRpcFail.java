/*
 * Marks a class as a listener for failed RPC calls; the @Component meta-annotation lets Spring
 * component scanning register it as a bean, and clazz has no default, so each use must name a
 * class.
 */
package io.github.peltador.antrpc.commons.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * spring bean listener
 * rpc失败后的回调监听器
 */
@Target({ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface OnRpcFail {

    Class<?> clazz();

}
