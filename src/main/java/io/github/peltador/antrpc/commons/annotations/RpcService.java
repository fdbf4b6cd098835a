/*
 * Marker annotation with no elements for RPC service classes; its @Component meta-annotation makes
 * Spring component scanning register each annotated class as a bean.
 */
package io.github.peltador.antrpc.commons.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target({ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface RpcService {

}
