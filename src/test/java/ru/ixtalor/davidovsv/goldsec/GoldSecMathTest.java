/*
 * Pins the colour arithmetic with worked numbers: stepping one channel, whole palette rows,
 * web-safe snapping, hex text in both directions and checking of typed text.
 */
package ru.ixtalor.davidovsv.goldsec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class GoldSecMathTest extends GoldSecTestCase {

    @Test
    public void eachDirectionStepsByTheGoldenSection() {
        // From 100 with a palette length of 8, a step goes up to 131, down to 79, or stays at 100
        // when the direction is none.
        assertEquals(131, GoldSecMath.getNextColor(100, ColorInformation.STATE_INC, 8));
        assertEquals(79, GoldSecMath.getNextColor(100, ColorInformation.STATE_DEC, 8));
        assertEquals(100, GoldSecMath.getNextColor(100, ColorInformation.STATE_NO, 8));
    }

    @Test
    public void paletteStartsAtTheSeedAndStepsEachChannelItsOwnWay() {
        // With a seed of (0, 255, 100), red rises 0, 51, 92, green falls 255, 203, 161 and blue
        // stays at 100, so row 0 is always the seed itself.
        info.setColor(new Color(0, 255, 100));
        info.setDirection(ColorInformation.INDEX_GREEN, ColorInformation.STATE_DEC);
        info.setDirection(ColorInformation.INDEX_BLUE, ColorInformation.STATE_NO);
        assertEquals(new Color(0, 255, 100), GoldSecMath.getGoldColor(0, info));
        assertEquals(new Color(51, 203, 100), GoldSecMath.getGoldColor(1, info));
        assertEquals(new Color(92, 161, 100), GoldSecMath.getGoldColor(2, info));
    }

    @Test
    public void webColorSnapsToTheNearestWebSafeLevel() {
        // Levels snap to the nearest multiple of 0x33: 100 is nearer 102 (0x66) than 51, and the
        // halfway point 25.5 sends 25 to 0 and 26 to 0x33.
        assertEquals(0x66, GoldSecMath.webColor(100));
        assertEquals(0x00, GoldSecMath.webColor(25));
        assertEquals(0x33, GoldSecMath.webColor(26));
        assertEquals(0x33, GoldSecMath.webColor(0x33));
        assertEquals(0xFF, GoldSecMath.webColor(255));
    }

    @Test
    public void hexConversionFollowsCaseAndSharpBothWays() {
        assertEquals("#FF0A00", GoldSecMath.colorToHex(new Color(255, 10, 0), true, true));
        assertEquals("ff0a00", GoldSecMath.colorToHex(new Color(255, 10, 0), false, false));
        assertEquals(new Color(255, 128, 0), GoldSecMath.hexToColor("ff8000"));
        // A three-character string gives 255, 15 and 0, so it is not read as the CSS shorthand,
        // which would give white.
        assertEquals(new Color(255, 15, 0), GoldSecMath.hexToColor("fff"));
    }

    @Test
    public void colourTextIsCheckedForRange() {
        assertTrue(GoldSecMath.isCorrectColorPart("255"));
        assertFalse(GoldSecMath.isCorrectColorPart("256"));
        assertFalse(GoldSecMath.isCorrectColorPart("x"));
        assertTrue(GoldSecMath.isCorrectColorHex("FFFFFF"));
        // The sharp sign and the short form are both rejected by the hex check.
        assertFalse(GoldSecMath.isCorrectColorHex("#fff"));
        assertFalse(GoldSecMath.isDecimal("abc"));
    }
}
