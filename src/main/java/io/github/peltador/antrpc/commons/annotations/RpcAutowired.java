/*
 * Field annotation kept at runtime so reflection can find it; required is true unless a field sets
 * it to false.
 */
package io.github.peltador.antrpc.commons.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface RpcAutowired {

    boolean required() default true;

}
