/*
 * Checks the lookup tables, the vertex conversion of sphere and cylinder at 12 mm, the rounding to
 * quarter steps, and the display format, with each expected value worked out by hand from the
 * formulas.
 */
package com.quaralor.eyevertexconversion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VertexCalculatorTest {

    /**
     * The conversion methods take the distance as a short.
     */
    private static final short TWELVE_MM = 12;

    @Test
    public void tablesRunInQuarterStepsFromTheirLowestToTheirHighest() {
        assertEquals(161, VertexCalculator.sphericalLookupTable.length);
        assertEquals(-20, VertexCalculator.sphericalLookupTable[0], 0);
        assertEquals(0, VertexCalculator.sphericalLookupTable[80], 0);
        // -20 + 69 * 0.25 = -2.75.
        assertEquals(-2.75, VertexCalculator.sphericalLookupTable[69], 0);
        assertEquals(20, VertexCalculator.sphericalLookupTable[160], 0);
        assertEquals(121, VertexCalculator.cylindricalLookupTable.length);
        assertEquals(-15, VertexCalculator.cylindricalLookupTable[0], 0);
        assertEquals(0, VertexCalculator.cylindricalLookupTable[60], 0);
        assertEquals(15, VertexCalculator.cylindricalLookupTable[120], 0);
    }

    @Test
    public void sphereConvertsEachSideOfZeroAndRoundsToTheNearestQuarter() {
        float plus = VertexCalculator.calculateContactSpherical(5f, TWELVE_MM);
        float minus = VertexCalculator.calculateContactSpherical(-5f, TWELVE_MM);
        // 5 / (1 - 0.012 * 5) = 5.32, which is 21.28 quarters and rounds to 21, giving 5.25; -5 /
        // 1.06 = -4.72, which is -18.87 quarters and rounds to -19, giving -4.75.
        assertEquals(5 / 0.94f, plus, 1e-4);
        assertEquals(-5 / 1.06f, minus, 1e-4);
        assertEquals(5.25f, VertexCalculator.getRoundedValue(plus), 0);
        assertEquals(-4.75f, VertexCalculator.getRoundedValue(minus), 0);
        assertEquals(0f, VertexCalculator.calculateContactSpherical(0f, TWELVE_MM), 0);
    }

    @Test
    public void cylinderComesFromBothMeridiansNotFromTheCylinderAlone() {
        float cylinder = VertexCalculator.calculateContactCylindrical(-10f, -2f, TWELVE_MM);
        assertEquals(-12 / 1.144f + 10 / 1.12f, cylinder, 1e-4);
        assertEquals(-1.5f, VertexCalculator.getRoundedValue(cylinder), 0);
        // The -2.00 cylinder converted on its own rounds to -2.00, not to the -1.50 that the two
        // meridians give.
        assertEquals(-2f, VertexCalculator.getRoundedValue(
                VertexCalculator.calculateContactSpherical(-2f, TWELVE_MM)), 0);
    }

    @Test
    public void formatShowsTwoDecimalsAndAPlusOnPositiveValues() {
        assertEquals("+1.25", VertexCalculator.formattedValue(1.25f));
        assertEquals("-0.50", VertexCalculator.formattedValue(-0.5f));
        // Zero is not greater than zero, so it gets no plus sign.
        assertEquals("0.00", VertexCalculator.formattedValue(0f));
    }
}
