package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Color;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.table.AbstractTableModel;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.GoldSecMath;

/**
 * Read-only table of colours: swatch, hex and the three RGB components. Subclasses say which
 * colours are shown; every ColorInformation notification refreshes the whole table.
 */
public abstract class ColorTableModel extends AbstractTableModel implements Observer {

    private static final String[] COLUMN_NAMES = {"", "Hex", "R", "G", "B"};

    public ColorTableModel() {
        ColorInformation.getInstance().addObserver(this);
    }

    protected abstract List getColors();

    public int getRowCount() {
        return getColors().size();
    }

    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    /**
     * The swatch column is of class Color, so ColorTable paints it with ColorCellRenderer.
     */
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Color.class : Object.class;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Color color = (Color) getColors().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return color;
            case 1:
                return GoldSecMath.colorToHex(color, ColorInformation.getInstance().isUpperCase(), ColorInformation.getInstance().isSharp());
            case 2:
                return color.getRed();
            case 3:
                return color.getGreen();
            default:
                return color.getBlue();
        }
    }

    public void update(Observable o, Object arg) {
        fireTableDataChanged();
    }
}
