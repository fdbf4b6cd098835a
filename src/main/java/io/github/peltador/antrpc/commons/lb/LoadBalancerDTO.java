/*
 * Serializable holder of a class name, an lb string and string-to-integer weights; Lombok
 * generates accessors, equals and hashCode.
 */
package io.github.peltador.antrpc.commons.lb;

import lombok.Data;

import java.io.Serializable;
import java.util.Map;

@Data
public class LoadBalancerDTO implements Serializable {

    private static final long serialVersionUID = -6623984866465673197L;

    private String           clazz;
    private String           lb;
    private Map<String, Integer> weights;

}
