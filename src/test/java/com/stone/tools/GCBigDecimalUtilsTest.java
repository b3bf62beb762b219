/*
 * Checks two number helpers behind the typed measure scale: trimming zeros from decimal strings
 * and a strictly-greater comparison of two doubles.
 */
package com.stone.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The measure-scale ratio shown while a scale is typed rests on these number rules. */
public class GCBigDecimalUtilsTest {

    @Test
    public void scaleValuesDropTrailingZerosWithoutScientificNotation() {
        assertEquals("1.5", GCBigDecimalUtils.clearZeroAndDot("1.500"));
        // Zeros of a whole number stay; only zeros after a decimal point go.
        assertEquals("100", GCBigDecimalUtils.clearZeroAndDot("100"));
        assertEquals("0.25", GCBigDecimalUtils.clearZeroAndDot("0.2500"));
    }

    @Test
    public void compareTellsTheLargerValue() {
        // The values differ only in the eleventh digit, yet true is expected.
        assertTrue(GCBigDecimalUtils.compare(10000000001d, 10000000000d));
        // Equal values give false, so compare means strictly greater.
        assertFalse(GCBigDecimalUtils.compare(2d, 2d));
    }
}
