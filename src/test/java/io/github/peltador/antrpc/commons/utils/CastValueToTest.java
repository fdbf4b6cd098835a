/*
 * Tests CastValueTo.cast, which turns a string into the requested type. Primitive and boxed number
 * classes parse alike, a String target returns the same object, and arrays, lists and beans are
 * read as JSON.
 */
package io.github.peltador.antrpc.commons.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.peltador.antrpc.commons.bean.IpNodeDataBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

class CastValueToTest {

    @Test
    void castsNumbersAndKeepsStrings() {
        // cast returns an Object, so the parsed short comes back boxed and is compared as a Short.
        assertEquals((short) 7, CastValueTo.cast("7", short.class));
        assertEquals(7, CastValueTo.cast("7", Integer.class));
        assertEquals(7L, CastValueTo.cast("7", long.class));
        assertEquals(1.5f, CastValueTo.cast("1.5", Float.class));
        assertEquals(1.5d, CastValueTo.cast("1.5", double.class));
        // BigDecimal.equals also compares scale, so "1.50" must keep both decimals; a value of 1.5
        // would not be equal.
        assertEquals(new BigDecimal("1.50"), CastValueTo.cast("1.50", BigDecimal.class));
        // The value is larger than Long.MAX_VALUE, so it can only be right if it is parsed as a
        // BigInteger, not through long.
        assertEquals(new BigInteger("12345678901234567890"),
                CastValueTo.cast("12345678901234567890", BigInteger.class));
        String value = "text";
        // assertSame requires that a String target returns the input itself, not a copy.
        assertSame(value, CastValueTo.cast(value, String.class));
    }

    @Test
    void readsArraysCollectionsAndBeansFromJson() {
        assertArrayEquals(new int[]{1, 2}, (int[]) CastValueTo.cast("[1,2]", int[].class));
        // With a raw List target, the JSON strings come back as String elements equal to
        // List.of("a", "b").
        assertEquals(List.of("a", "b"), CastValueTo.cast("[\"a\",\"b\"]", List.class));
        IpNodeDataBean node = (IpNodeDataBean) CastValueTo.cast("{\"appName\":\"order\"}", IpNodeDataBean.class);
        assertEquals("order", node.getAppName());
    }

    @Test
    void refusesTextThatIsNoNumber() {
        // A parse failure propagates as NumberFormatException instead of producing null or a
        // default.
        assertThrows(NumberFormatException.class, () -> CastValueTo.cast("seven", int.class));
    }

}
