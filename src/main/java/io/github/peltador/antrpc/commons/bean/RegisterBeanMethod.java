package io.github.peltador.antrpc.commons.bean;

import java.util.List;

import lombok.Data;

/**
 * One method of a registered service; limit and durationInSeconds stay 0 unless
 * {@code @RpcMethod(rateLimitEnable = true)} sets them.
 */
@Data
public class RegisterBeanMethod {

    /**
     * 方法出自的类名
     */
    private String className;

    private String methodName;

    /**
     * Type names in declaration order, e.g. "long" or "java.lang.String".
     */
    private List<String> parameterTypeNames;

    /**
     * 限流接口访问次数
     */
    private int limit;

    /**
     * 多长时间允许多少次访问
     */
    private int durationInSeconds;

    /**
     * methodName(type1,type2), the form RegisterBeanHelper searches in its list of Object's methods.
     */
    @Override
    public String toString() {
        // An empty list gives "name()"; an unset list makes String.join throw
        // NullPointerException.
        return methodName + "(" + String.join(",", parameterTypeNames) + ")";
    }

}
