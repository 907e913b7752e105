/*
 * Draws a table cell as a plain swatch in the colour it holds.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints a table cell in the colour it holds.
 */
public class ColorCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Passing null instead of the value keeps the default renderer from printing the Color's
        // text over the swatch.
        super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        setBackground((Color) value);
        return this;
    }
}
