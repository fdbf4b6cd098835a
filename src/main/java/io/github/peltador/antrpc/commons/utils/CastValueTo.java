/*
 * Converts a string into a value of a requested parameter type. Primitive or boxed numeric types
 * and big numbers are parsed directly, and strings are returned as they are. Every other type is
 * deserialized as JSON through JsonUtils.
 */
package io.github.peltador.antrpc.commons.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.springframework.util.ClassUtils;

public abstract class CastValueTo {

    private CastValueTo() {
        throw new IllegalStateException();
    }

    /**
     * Checks run in order and the first match wins; cast("42", int.class) returns the boxed
     * Integer 42, while "4x" raises NumberFormatException from the parser.
     */
    public static Object cast(String value, Class<?> parameterType) {
        if (short.class.equals(parameterType) || Short.class.equals(parameterType)) {
            return Short.parseShort(value);
        }
        if (int.class.equals(parameterType) || Integer.class.equals(parameterType)) {
            return Integer.parseInt(value);
        }
        if (long.class.equals(parameterType) || Long.class.equals(parameterType)) {
            return Long.parseLong(value);
        }
        if (float.class.equals(parameterType) || Float.class.equals(parameterType)) {
            return Float.parseFloat(value);
        }
        if (double.class.equals(parameterType) || Double.class.equals(parameterType)) {
            return Double.parseDouble(value);
        }
        if (BigDecimal.class.equals(parameterType)) {
            return new BigDecimal(value);
        }
        if (BigInteger.class.equals(parameterType)) {
            return new BigInteger(value);
        }
        if (String.class.equals(parameterType)) {
            return value;
        }
        // Arrays, collections and any unmatched type, including boolean, byte and char, are read
        // as JSON, where a blank value yields null.
        if (ClassUtils.isPrimitiveArray(parameterType)
                || ClassUtils.isPrimitiveWrapperArray(parameterType)
                || List.class.equals(parameterType) || Map.class.equals(parameterType)
                || Set.class.equals(parameterType) || Vector.class.equals(parameterType)) {
            return JsonUtils.fromJson(value, parameterType);
        }
        return JsonUtils.fromJson(value, parameterType);
    }

}
