/*
 * Feeds the shared ColorInformation color list to ColorTableModel as the table's rows.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.util.List;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;

public class ColorListTableModel extends ColorTableModel {

    protected List getColors() {
        return ColorInformation.getInstance().getColorList();
    }
}
