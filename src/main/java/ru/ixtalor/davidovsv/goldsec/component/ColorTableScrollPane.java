/*
 * Wraps a ColorTable in a titled, always-scrollable pane sized to the table's preferred width and
 * height.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

public class ColorTableScrollPane extends JScrollPane {

    private ColorTable colorTable;

    public ColorTableScrollPane(ColorTable colorTable, String name) {
        super(colorTable);
        this.colorTable = colorTable;
        setBorder(BorderFactory.createTitledBorder(name));
        // The vertical bar is always shown, so setSize can always count its width.
        setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        setSize();
    }

    /**
     * Width is the table width plus the scroll bar and the border insets. Height is the table
     * height plus the insets. The maximum height is unbounded, so a layout can stretch the pane
     * only vertically.
     */
    public void setSize() {
        final Insets borderInsets = getBorder().getBorderInsets(this);
        final Dimension tableSize = colorTable.getPreferredSize();
        final int width = tableSize.width + getVerticalScrollBar().getPreferredSize().width + borderInsets.left + borderInsets.right;
        final int height = tableSize.height + borderInsets.top + borderInsets.bottom;
        setMinimumSize(new Dimension(width, height));
        setPreferredSize(new Dimension(width, height));
        setMaximumSize(new Dimension(width, Integer.MAX_VALUE));
    }
}
