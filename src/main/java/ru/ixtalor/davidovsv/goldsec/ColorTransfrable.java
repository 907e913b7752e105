/*
 * Puts a list of colors on the clipboard in two forms: the ArrayList itself under a
 * serialized-object flavor, and a text form under the string flavor. The text puts each color on
 * its own line with no trailing newline. When copy-hex is set it uses GoldSecMath.colorToHex with
 * the case and "#" settings; otherwise it writes "r,g,b". For example, black and white with
 * copy-hex off give "0,0,0\n255,255,255".
 */
package ru.ixtalor.davidovsv.goldsec;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ColorTransfrable extends StringSelection {

    /**
     * Index of the list flavor in flavors; the string flavor sits at index 1.
     */
    public static final int COLORS = 0;

    private DataFlavor[] flavors;
    private ArrayList colors;

    private static String getStringRepresentation(ArrayList colors, ColorInformation colorInformation) {

        String color = "";
        for (int i = 0; i < colors.size(); i++) {
            Color c = (Color) colors.get(i);
            if (colorInformation.isCopyHex()) {
                color += GoldSecMath.colorToHex(c, colorInformation.isUpperCase(), colorInformation.isSharp());
            } else {
                color += c.getRed() + "," + c.getGreen() + "," + c.getBlue();
            }
            if (i < colors.size() - 1) {
                color += "\n";
            }
        }
        return color;
    }

    public ColorTransfrable(ArrayList colors, ColorInformation colorInformation) {
        super(getStringRepresentation(colors, colorInformation));
        try {
            // The DataFlavor constructor throws ClassNotFoundException only if the named class
            // cannot be loaded, and ArrayList is a core class, so the exception is rethrown
            // unchecked.
            flavors = new DataFlavor[]{
                    new DataFlavor("application/x-java-serialized-object; class=java.util.ArrayList"),
                    DataFlavor.stringFlavor
            };
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        this.colors = colors;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // The list flavor returns the list object that was given to the constructor.
        if (flavor.equals(flavors[COLORS])) {
            return colors;
        }

        // StringSelection serves the text for the string flavor and throws
        // UnsupportedFlavorException for the rest.
        return super.getTransferData(flavor);
    }

    public DataFlavor[] getTransferDataFlavors() {
        // Returns a clone so callers cannot change the internal array.
        return flavors.clone();
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return Arrays.asList(flavors).contains(flavor);
    }

}
