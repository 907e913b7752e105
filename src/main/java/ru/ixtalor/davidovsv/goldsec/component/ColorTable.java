/*
 * Shows a color table with a swatch column drawn by ColorCellRenderer, a hex column and three RGB
 * columns, each with a fixed starting width.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class ColorTable extends JTable {

    public static final int COLUMN_HEX_WIDTH = 65;
    public static final int COLUMN_RGB_WIDTH = 25;
    public static final int COLUMN_COLOR_WIDTH = 20;

    /** Creates a new instance of ColorTable */
    public ColorTable(ColorTableModel dm) {
        super(dm);
        // Cells of class Color use ColorCellRenderer.
        setDefaultRenderer(Color.class, new ColorCellRenderer());
        setShowGrid(false);
        // Auto-resize is off so that the preferred widths set below hold instead of being
        // stretched to fit the viewport.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The column indexes assume model order 0 swatch, 1 hex and 2 to 4 RGB. The model needs at
        // least five columns, or getColumn throws.
        TableColumn column = getColumnModel().getColumn(2);
        column.setMinWidth(COLUMN_RGB_WIDTH);
        column.setPreferredWidth(COLUMN_RGB_WIDTH);
        column = getColumnModel().getColumn(3);
        column.setMinWidth(COLUMN_RGB_WIDTH);
        column.setPreferredWidth(COLUMN_RGB_WIDTH);
        column = getColumnModel().getColumn(4);
        column.setMinWidth(COLUMN_RGB_WIDTH);
        column.setPreferredWidth(COLUMN_RGB_WIDTH);
        column = getColumnModel().getColumn(1);
        column.setMinWidth(COLUMN_HEX_WIDTH);
        column.setPreferredWidth(COLUMN_HEX_WIDTH);
        column = getColumnModel().getColumn(0);
        column.setMinWidth(COLUMN_COLOR_WIDTH);
        column.setPreferredWidth(COLUMN_COLOR_WIDTH);
        // Reordering is disabled so that the view keeps the model's column order.
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(true);
    }
}
