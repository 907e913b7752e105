package ru.ixtalor.davidovsv.goldsec;

import java.awt.Color;

/**
 * The <code>GoldSecMath</code> provides a set of the static methods for using gold section
 * formulas and some utility functions.
 */
public class GoldSecMath {

    /**
     * Fundamental constant of gold section theory.
     */
    public static final double GOLD_SECTION = 1.6180339850173580000;

    /**
     * Defines the next color value from the color value given and the color direction.
     * The value is increased by <code>GoldSecMath.GOLD_SECTION * (255 - colorComponent) / sz</code> for incremented color
     * and decreased by <code>GoldSecMath.GOLD_SECTION * (colorComponent) / sz</code> for decremented.
     *
     * @param colorComponent value of the color component on which the next color should be defined.
     * @param dir direction of the next color.
     * @param sz the length of the <code>List</code>
     * @return a new color on defined by formulas given.
     *
     * @see ColorInformation#INDEX_RED ColorInformation#INDEX_RED
     * @see ColorInformation#INDEX_GREEN ColorInformation#INDEX_GREEN
     * @see ColorInformation#INDEX_BLUE ColorInformation#INDEX_BLUE
     *
     * @see ColorInformation#STATE_INC ColorInformation#STATE_INC
     * @see ColorInformation#STATE_DEC ColorInformation#STATE_DEC
     * @see ColorInformation#STATE_NO ColorInformation#STATE_NO
     */
    public static int getNextColor(int colorComponent, int dir, int sz) {
        // The result is truncated toward zero. With 100 and sz 8: STATE_INC gives 100 +
        // 1.618*155/8 = 131.35, which becomes 131; STATE_DEC gives 100 - 1.618*100/8 = 79.78,
        // which becomes 79. For sz >= 2 and an input in 0..255, the result stays in 0..255.
        double resCol;
        if (dir == ColorInformation.STATE_INC) {
            resCol = colorComponent + GoldSecMath.GOLD_SECTION * (255 - colorComponent) / sz;
        } else if (dir == ColorInformation.STATE_DEC) {
            resCol = colorComponent - GoldSecMath.GOLD_SECTION * colorComponent / sz;
        } else {
            resCol = colorComponent;
        }
        return (int) resCol;
    }

    /**
     * Converts arbitrary color value to a web-safe one.
     * @param color the color to convert
     * @return the web-safe color which is the closest to the color given.
     */
    public static int webColor(int color) {
        // Web-safe levels are multiples of 0x33 (51). The input must be in 0..255. For example,
        // 100 lies between 51 and 102, is 2 away from 102 and 49 away from 51, so it returns 0x66.
        int webColors[] = {0x00,  0x33, 0x66,	0x99, 0xCC, 0xFF};
        int colorIdx;
        for (colorIdx = 0; colorIdx < webColors.length; colorIdx++) {
            if (color == webColors[colorIdx]) {
                return color;
            } else if ((color > webColors[colorIdx]) && (color < webColors[colorIdx+1])) {
                break;
            }
        }
        int before = color - webColors[colorIdx];
        int after = webColors[colorIdx + 1] - color;

        if (before < after) {
            return webColors[colorIdx];
        } else {
            return webColors[colorIdx + 1];
        }
    }

    public static Color  getGoldColor(int idx, ColorInformation information) {
        int r = information.getColor().getRed();
        int g = information.getColor().getGreen();
        int b = information.getColor().getBlue();

        // Component idx is reached by applying the step idx times from the seed, so idx 0 is the
        // seed itself. With red 0, STATE_INC and length 8, the values are 0, 51, then 51 +
        // 1.618*204/8 = 92. Steps occur only when paletteLength >= 2, so sz is never 0 or 1 here.
        for(int i = 0; i < idx; i++) {
            r = GoldSecMath.getNextColor(r, information.getRedDirection(), information.getPaletteLength());
            g = GoldSecMath.getNextColor(g, information.getGreenDirection(), information.getPaletteLength());
            b = GoldSecMath.getNextColor(b, information.getBlueDirection(), information.getPaletteLength());
        }
        // Snapping happens after all steps, so the stepping itself works on unsnapped values.
        if (information.isWebPalette()) {
            return new Color(webColor(r), webColor(g), webColor(b));
        } else {
            return new Color(r, g, b);
        }
    }

    private static String intToHex(int i) {
        String hex = Integer.toHexString(i);
        // Pads single hex digits so each component is two characters: 10 becomes "0a". This
        // assumes 0..255.
        if (i < 16) {
            hex = "0" + hex;
        }
        return hex;
    }

    public static String colorToHex(Color color, boolean upperCase, boolean sharp) {
        int red = color.getRed();
        int green = color.getGreen();
        int blue = color.getBlue();

        // Color(255, 10, 0) with sharp and upperCase set gives "#FF0A00".
        String hex =( sharp ? "#" : "") + intToHex(red) + intToHex(green) + intToHex(blue);
        hex = upperCase ? hex.toUpperCase() : hex.toLowerCase();
        return hex;
    }

    /**
     * Reads RRGGBB as two-character pairs, so "ff8000" gives (255, 128, 0). Shorter text fills the
     * pairs from the left and a missing pair reads as 0, so "fff" gives (255, 15, 0). A leading "#"
     * makes Integer.valueOf throw NumberFormatException.
     */
    public static Color hexToColor(String hexColor) {
        String r = "";
        if (hexColor.length() > 2) {
            r = hexColor.substring(0, 2);
        } else {
            r = hexColor;
        }
        String g = "0";
        if (hexColor.length() >= 4) {
            g = hexColor.substring(2, 4);
        } else if (hexColor.length() > 2) {
            g = hexColor.substring(2);
        }
        String b = "0";
        if (hexColor.length() >= 6) {
            b = hexColor.substring(4, 6);
        } else if (hexColor.length() > 4) {
            b = hexColor.substring(4);
        }
        return new Color(Integer.valueOf(r, 16), Integer.valueOf(g, 16), Integer.valueOf(b, 16));
    }

    /**
     * Checks whether the thing is an integer.
     * @param dec the string to check
     * @return <code>true</code> if <code>dec</code> is decimal <code>false</code> otherwise.
     */
    public static boolean isDecimal(String dec) {
        try {
            // Integer.valueOf accepts a leading sign, so "-5" counts as decimal. Null, blank or
            // padded text fails, and so does anything outside the int range.
            Integer.valueOf(dec);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Checks if given string represents a single color component in range 0..255.
     * @param part the string to check
     * @return <code>true</code> if the string is a correct color component otherwise <code>false</code>
     */
    public static boolean isCorrectColorPart(String part) {
        try {
            int colorPart = Integer.valueOf(part);
            return (colorPart >= 0) && (colorPart <= 255);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks whether the string is correct color representation in hex
     * @param hex the string to check
     * @return <code>true</code> if the string is RGB representation otherwise <code>false</code>
     */
    public static boolean isCorrectColorHex(String hex) {
        try {
            // Accepts at most 0xFFFFFF as a number, and leading zeros are allowed. A "#" prefix
            // fails to parse.
            int color = Integer.valueOf(hex, 16);
            return (color >= 0) && (color <= 0xFFFFFF);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
