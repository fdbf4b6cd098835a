/*
 * Per-method rate-limit settings read by RegisterBeanHelper; limit and durationInSeconds are
 * copied only when rateLimitEnable is true, so with the defaults nothing is copied.
 */
package io.github.peltador.antrpc.commons.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface RpcMethod {

    /**
     * 是否启动PRC接口限流
     */
    boolean rateLimitEnable() default false;

    /**
     * 限流接口访问次数
     */
    int limit() default 0;

    /**
     * 多长时间允许多少次访问
     */
    int durationInSeconds() default 0;

}
