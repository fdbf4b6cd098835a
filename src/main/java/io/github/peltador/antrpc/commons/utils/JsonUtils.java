/*
 * Jackson wrappers that turn objects into JSON text or bytes and read them back. Each call builds
 * a fresh default ObjectMapper, so calls share no state. Every failure is logged at error level
 * and rethrown as the unchecked JsonRuntimeException. Null, empty or blank input to the readers
 * returns null instead of failing.
 */
package io.github.peltador.antrpc.commons.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public abstract class JsonUtils {

    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    private JsonUtils() {
        throw new IllegalStateException();
    }

    public static String toJsonString(Object obj) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            if (log.isErrorEnabled()) {
                log.error("tojson error.", e);
            }
            throw new JsonRuntimeException(e);
        }
    }

    public static String toJsonPrettyString(Object obj) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            if (log.isErrorEnabled()) {
                log.error("tojson error.", e);
            }
            throw new JsonRuntimeException(e);
        }
    }

    public static byte[] toJsonBytes(Object obj) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsBytes(obj);
        } catch (JsonProcessingException e) {
            if (log.isErrorEnabled()) {
                log.error("tojson error.", e);
            }
            throw new JsonRuntimeException(e);
        }
    }

    /**
     * A null or zero-length array returns null without invoking Jackson.
     */
    public static <T> T fromJson(byte[] data, Class<T> tClass) {
        if (null == data || data.length == 0) {
            return null;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.readValue(data, tClass);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("from json error.", e);
            }
            throw new JsonRuntimeException(e);
        }
    }

    /**
     * A TypeReference keeps generic arguments such as List<Foo>, which a plain Class argument
     * cannot express.
     */
    public static <T> T fromJson(String json, TypeReference<T> javaType) {
        return internalFromJson(json, javaType);
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        return internalFromJson(json, tClass);
    }

    /**
     * Both public string readers funnel here, and instanceof narrows the Object parameter; a null
     * type argument matches neither branch and returns null.
     */
    private static <T> T internalFromJson(String json, Object javaType) {
        // hasText is false for null, empty and whitespace-only strings, so "  " returns null.
        if (!StringUtils.hasText(json)) {
            return null;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            if (javaType instanceof TypeReference) {
                return (T) objectMapper.readValue(json, (TypeReference) javaType);
            } else if (javaType instanceof Class) {
                return (T) objectMapper.readValue(json, (Class) javaType);
            } else {
                return null;
            }
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("from json error.", e);
            }
            throw new JsonRuntimeException(e);
        }
    }

    /**
     * Unchecked wrapper that carries the original Jackson or I/O exception as its cause.
     */
    public static class JsonRuntimeException extends RuntimeException {

        private static final long serialVersionUID = 5978030762568666164L;

        public JsonRuntimeException(Throwable cause) {
            super(cause);
        }

    }

}
