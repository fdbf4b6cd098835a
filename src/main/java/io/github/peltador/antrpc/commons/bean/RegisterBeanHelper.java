/*
 * Turns reflected methods into RegisterBeanMethod descriptors, caching one per method signature,
 * and lists a class's methods without Object's. findMethodsWithoutJavaBasicMethods walks every
 * declared method, converts each through the shared cache, and drops any descriptor whose toString
 * matches an entry in the sorted JAVA_BASIC_METHODS table.
 */
package io.github.peltador.antrpc.commons.bean;

import io.github.peltador.antrpc.commons.annotations.RpcMethod;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.util.ReflectionUtils;

public class RegisterBeanHelper {

    /**
     * Static utility; the throwing constructor also blocks reflective instantiation.
     */
    private RegisterBeanHelper(){
        throw new IllegalStateException();
    }

    private static final String[] JAVA_BASIC_METHODS;
    static {
        // java Object 的这些方法是所有对象都有的
        // 我们要把他们屏蔽掉
        JAVA_BASIC_METHODS = new String[]{
                "finalize()",
                "toString()",
                "notifyAll()",
                "equals(java.lang.Object)",
                "hashCode()",
                "wait(long,int)",
                "notify()",
                "clone()",
                "wait(long)",
                "wait()",
                "getClass()",
                "registerNatives()"
        } ;
        // Arrays.binarySearch needs sorted input; without this sort, lookups could miss entries
        // and let Object methods through.
        Arrays.sort(JAVA_BASIC_METHODS);
    }

    /**
     * Keyed by Method.toGenericString and shared by all threads; entries are added once and never
     * removed.
     */
    private static final ConcurrentHashMap<String, RegisterBeanMethod> cache = new ConcurrentHashMap<>();

    /**
     * 获得所有方法除了java基础方法之后的方法列表
     */
    public static RegisterBeanMethod[] findMethodsWithoutJavaBasicMethods(Class<?> clazz){
        // Spring's getAllDeclaredMethods also returns superclass methods, including Object's,
        // which is why the table filter follows.
        Method[] declaredMethods = ReflectionUtils.getAllDeclaredMethods(clazz);
        List<RegisterBeanMethod> methods = new ArrayList<>();
        for (Method declaredMethod : declaredMethods) {
            RegisterBeanMethod registerBeanMethod = getRegisterBeanMethod(declaredMethod);
            // A negative index means the signature is not in the table, so the method is kept.
            int idx = Arrays.binarySearch(JAVA_BASIC_METHODS, registerBeanMethod.toString());
            if (idx < 0){
                methods.add(registerBeanMethod);
            }
        }
        return methods.toArray(new RegisterBeanMethod[0]);
    }

    /**
     * 将Method转换成RegisterBeanMethod
     */
    public static RegisterBeanMethod getRegisterBeanMethod(Method method){
        return internalGetRegisterBeanMethod(method);
    }

    /**
     * 保证一个方法你永远只求一次RegisterBeanMethod
     */
    private static RegisterBeanMethod internalGetRegisterBeanMethod(Method method){
        String methodStr = method.toGenericString();
        if (!cache.containsKey(methodStr)) {
            // Interned strings with equal text are the same object, so threads converting the same
            // method lock together, and the second check stops a duplicate conversion.
            synchronized (methodStr.intern()) {
                if (!cache.containsKey(methodStr)) {
                    cache.put(methodStr, methodToRegisterBeanMethod(method));
                }
            }
        }
        return cache.get(methodStr);
    }

    private static RegisterBeanMethod methodToRegisterBeanMethod(Method method) {
        String methodName = method.getName();
        Class<?>[] parameterTypes = method.getParameterTypes();
        List<String> parameterTypeNames = new ArrayList<>(parameterTypes.length * 2);
        for (Class<?> parameterType : parameterTypes) {
            // getName gives binary names, e.g. int, java.lang.String, or [Ljava.lang.String; for a
            // String array.
            parameterTypeNames.add(parameterType.getName());
        }
        RegisterBeanMethod registerBeanMethod = new RegisterBeanMethod();
        registerBeanMethod.setMethodName(methodName);
        registerBeanMethod.setParameterTypeNames(parameterTypeNames);
        registerBeanMethod.setClassName(method.getDeclaringClass().getName());
        RpcMethod rpcMethod = AnnotationUtils.findAnnotation(method, RpcMethod.class);
        // Limits are copied only when enabled; e.g. rateLimitEnable=true, limit=100 and
        // durationInSeconds=60 give limit 100 over 60 seconds, and otherwise the descriptor keeps
        // its own defaults.
        if (null != rpcMethod && rpcMethod.rateLimitEnable()){
            registerBeanMethod.setLimit(rpcMethod.limit());
            registerBeanMethod.setDurationInSeconds(rpcMethod.durationInSeconds());
        }
        return registerBeanMethod;
    }

}
