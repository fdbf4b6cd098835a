/*
 * Joins a class name and a method name with '#', so "Foo" and "bar" give "Foo#bar".
 */
package io.github.peltador.antrpc.commons.utils;

public abstract class Utils {

    private Utils() {
        throw new IllegalStateException();
    }

    public static String classMethodFullName(String className, String methodFullName) {
        return className + "#" + methodFullName;
    }

}
