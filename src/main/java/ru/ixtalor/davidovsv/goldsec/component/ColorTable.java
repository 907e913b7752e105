package ru.ixtalor.davidovsv.goldsec.component;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Columns 0..4 are taken as swatch, hex and three RGB columns, so the model must supply at least
 * five columns.
 */
public class ColorTable extends JTable {

    public static final int COLUMN_HEX_WIDTH = 65;
    public static final int COLUMN_RGB_WIDTH = 25;
    public static final int COLUMN_COLOR_WIDTH = 20;

    /** Creates a new instance of ColorTable */
    public ColorTable(ColorTableModel dm) {
        super(dm);
        // The Class for java.awt.Color is looked up once and cached, so cells of that class use
        // ColorCellRenderer.
        setDefaultRenderer(colorClass == null ? (colorClass = classOrThrow("java.awt.Color")) : colorClass, new ColorCellRenderer());
        setShowGrid(false);
        // With auto-resize off, the widths set below are kept instead of being stretched to the
        // viewport.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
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
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(true);
    }
    static Class colorClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
     */
    static Class classOrThrow(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
