/*
 * Drives the whole panel as a user would and checks that each control, table and action reaches
 * ColorInformation and the other controls. Controls are found by class and position through the
 * base test case, and actions are found through the tool bar button with a given label. The popup,
 * Properties and About steps show real windows, so their Swing work runs through onEdt.
 */
package ru.ixtalor.davidovsv.goldsec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

import ru.ixtalor.davidovsv.goldsec.component.ColorButton;
import ru.ixtalor.davidovsv.goldsec.component.ColorField;
import ru.ixtalor.davidovsv.goldsec.component.ColorSlider;
import ru.ixtalor.davidovsv.goldsec.component.ColorTable;
import ru.ixtalor.davidovsv.goldsec.component.DecColorTextField;
import ru.ixtalor.davidovsv.goldsec.component.HexColorTextField;

public class GoldSecPanelTest extends GoldSecTestCase {

    /**
     * The palette is the first ColorTable in the panel and the favourites table the second,
     * matching the order in which GoldSecPanel adds them.
     */
    private final GoldSecPanel panel = new GoldSecPanel();
    private final ColorTable palette = find(panel, ColorTable.class, 0);
    private final ColorTable favourites = find(panel, ColorTable.class, 1);

    /**
     * Looks up an action through its tool bar button, so a label change in an action breaks these
     * lookups.
     */
    private Action action(String name) {
        return button(panel, name).getAction();
    }

    private static Object clipboardText() throws Exception {
        return Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    public void everyControlSetsTheSeedAndTheOthersFollow() {
        ColorField field = find(panel, ColorField.class, 0);
        // A press at (50, 100) on the colour plane sets the seed to (0, 100, 200), which the green
        // slider shows as 100 and the hex field as 0064c8.
        field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, 50, 100, 1, false, MouseEvent.BUTTON1));
        assertEquals(new Color(0, 100, 200), info.getColor());
        assertEquals(100, find(panel, ColorSlider.class, 1).getValue());
        assertEquals("0064c8", find(panel, HexColorTextField.class, 0).getText());

        find(panel, ColorSlider.class, 0).setValue(30);
        assertEquals(new Color(30, 100, 200), info.getColor());
        assertEquals("30", find(panel, DecColorTextField.class, 0).getText());

        // Decimal field 2 is blue; typing 7 changes only blue, and the hex text becomes 1e6407.
        find(panel, DecColorTextField.class, 2).setText("7");
        assertEquals(new Color(30, 100, 7), info.getColor());
        assertEquals("1e6407", find(panel, HexColorTextField.class, 0).getText());

        // Typing hex moves all three channels at once: the blue slider goes to 0, the green field
        // shows 128, and palette row 0 follows the new seed.
        find(panel, HexColorTextField.class, 0).setText("ff8000");
        assertEquals(new Color(255, 128, 0), info.getColor());
        assertEquals(0, find(panel, ColorSlider.class, 2).getValue());
        assertEquals("128", find(panel, DecColorTextField.class, 1).getText());
        assertEquals(new Color(255, 128, 0), palette.getValueAt(0, 0));
    }

    @Test
    public void textThatIsNotAColourTurnsRedAndChangesNothing() {
        DecColorTextField red = find(panel, DecColorTextField.class, 0);
        // Out-of-range or non-hex text only turns the field red; the seed still equals black
        // afterwards.
        red.setText("300");
        assertEquals(Color.red, red.getForeground());
        HexColorTextField hex = find(panel, HexColorTextField.class, 0);
        hex.setText("zz0000");
        assertEquals(Color.red, hex.getForeground());
        assertEquals(Color.black, info.getColor());
    }

    @Test
    public void paletteTableShowsTheGoldenSectionSteps() {
        info.setColor(new Color(0, 128, 255));
        // The default length gives 8 rows, and row 1 for the seed (0, 128, 255) is (51, 153, 255),
        // shown as 3399ff.
        assertEquals(8, palette.getRowCount());
        assertEquals(new Color(51, 153, 255), palette.getValueAt(1, 0));
        assertEquals("3399ff", palette.getValueAt(1, 1));
        assertEquals(51, palette.getValueAt(1, 2));
        assertEquals(153, palette.getValueAt(1, 3));
        assertEquals(255, palette.getValueAt(1, 4));
        info.setPaletteLength(5);
        assertEquals(5, palette.getRowCount());
    }

    @Test
    public void directionButtonsCycleUpDownAndNone() {
        info.setColor(new Color(100, 100, 100));
        ColorButton red = find(panel, ColorButton.class, 0);
        // Each click moves red one step through decrease, none and increase, and palette row 1
        // shows 79, 100 and 131 in turn, the same values the maths test pins.
        red.doClick();
        assertEquals(ColorInformation.STATE_DEC, info.getRedDirection());
        assertEquals(79, palette.getValueAt(1, 2));
        red.doClick();
        assertEquals(ColorInformation.STATE_NO, info.getRedDirection());
        assertEquals(100, palette.getValueAt(1, 2));
        red.doClick();
        assertEquals(ColorInformation.STATE_INC, info.getRedDirection());
        assertEquals(131, palette.getValueAt(1, 2));
    }

    @Test
    public void webSafeOptionSnapsThePaletteAndThePlane() {
        info.setColor(new Color(100, 100, 100));
        info.setWebPalette(true);
        for (int row = 0; row < palette.getRowCount(); row++) {
            Color color = (Color) palette.getValueAt(row, 0);
            // A sum of remainders of zero means every channel of every row is a multiple of 0x33.
            assertEquals(0, color.getRed() % 0x33 + color.getGreen() % 0x33 + color.getBlue() % 0x33);
        }
        BufferedImage plane = (BufferedImage) ((ImageIcon) find(panel, ColorField.class, 0).getIcon()).getImage();
        // The plane image is snapped too: the pixel at (30, 60) is (0x66, 0x33, 0x66).
        assertEquals(new Color(0x66, 0x33, 0x66).getRGB(), plane.getRGB(30, 60));
    }

    @Test
    public void copyPutsTheSelectedColoursOnTheClipboard() throws Exception {
        Action copy = action("Copy");
        assertFalse(copy.isEnabled());
        palette.setRowSelectionInterval(0, 1);
        assertTrue(copy.isEnabled());
        copy.actionPerformed(null);
        // With a black seed, rows 0 and 1 copy as decimal triples, one line per row.
        assertEquals("0,0,0\n51,51,51", clipboardText());

        info.setCopyHex(true);
        info.setSharp(true);
        info.setUpperCase(true);
        palette.setRowSelectionInterval(1, 2);
        copy.actionPerformed(null);
        // With hex, sharp and upper case all on, rows 1 and 2 (51 and 92 in every channel) copy as
        // #333333 and #5C5C5C.
        assertEquals("#333333\n#5C5C5C", clipboardText());
    }

    @Test
    public void favouritesAreAddedRemovedAndCleared() throws Exception {
        Action add = action("Add to Favourites");
        Action remove = action("Remove from Favourites");
        Action clear = action("Clear Favourites");
        // Add and clear both start disabled: nothing is selected and there are no favourites.
        assertFalse(add.isEnabled());
        assertFalse(clear.isEnabled());
        palette.setRowSelectionInterval(1, 2);
        assertTrue(add.isEnabled());
        add.actionPerformed(null);
        assertEquals(2, favourites.getRowCount());
        // The first favourite is palette row 1, the first row selected.
        assertEquals(info.getColor(1), favourites.getValueAt(0, 0));
        assertTrue(clear.isEnabled());

        // The plane's popup item adds the seed colour; a popup needs the panel on screen.
        JFrame frame = new JFrame();
        ColorField field = find(panel, ColorField.class, 0);
        info.setColor(Color.orange);
        // The right press is marked as a popup trigger, and the popup's first item adds the
        // current seed, orange, as the third favourite.
        onEdt(() -> {
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
            JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            ((JMenuItem) popup.getComponent(0)).doClick();
        });
        frame.dispose();
        assertEquals(3, favourites.getRowCount());
        assertEquals(Color.orange, favourites.getValueAt(2, 0));

        assertFalse(remove.isEnabled());
        favourites.setRowSelectionInterval(0, 0);
        assertTrue(remove.isEnabled());
        // Removing favourite 0 shifts orange up to index 1 and leaves no selection, which disables
        // remove again.
        remove.actionPerformed(null);
        assertEquals(2, favourites.getRowCount());
        assertEquals(Color.orange, favourites.getValueAt(1, 0));
        assertFalse(remove.isEnabled());

        // Emptying the list makes update disable clear.
        clear.actionPerformed(null);
        assertEquals(0, favourites.getRowCount());
        assertFalse(clear.isEnabled());
    }

    @Test
    public void propertiesDialogAppliesOnOkAndDropsEditsOnCancel() throws Exception {
        JDialog dialog = open(button(panel, "Properties"));
        onEdt(() -> {
            // The first text field of the dialog is the palette length, and OK applies 5 at once.
            find(dialog, JTextField.class, 0).setText("5");
            button(dialog, "OK").doClick();
        });
        assertEquals(5, palette.getRowCount());

        JDialog again = open(button(panel, "Properties"));
        onEdt(() -> {
            find(again, JTextField.class, 0).setText("x");
            button(again, "OK").doClick();
        });
        // A length of x is refused and OK leaves the dialog open.
        assertTrue(again.isShowing());
        onEdt(() -> {
            find(again, JTextField.class, 0).setText("6");
            // Cancel throws away both the typed 6 and the toggled check box, so the length stays 5
            // and the web-safe option stays off.
            find(again, JCheckBox.class, 0).doClick();
            button(again, "Cancel").doClick();
        });
        assertEquals(5, info.getPaletteLength());
        assertFalse(info.isWebPalette());
    }

    @Test
    public void aboutShowsTheVersionFromVersionTxt() throws Exception {
        JDialog dialog = open(button(panel, "About..."));
        // The text is read before OK closes the dialog.
        String text = find(find(dialog, InfoPanel.class, 0), JTextArea.class, 0).getText();
        onEdt(() -> button(dialog, "OK").doClick());
        assertTrue(text, text.contains("Current version: 2.0"));
    }
}
