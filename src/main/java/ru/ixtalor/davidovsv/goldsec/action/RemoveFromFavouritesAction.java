/*
 * Removes the favourite at the selected table row from ColorInformation.
 */
package ru.ixtalor.davidovsv.goldsec.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.IconHelper;
import ru.ixtalor.davidovsv.goldsec.component.ColorTable;

public class RemoveFromFavouritesAction extends AbstractAction {

    private ColorTable table;
    private ColorInformation colorInformation;

    public RemoveFromFavouritesAction(ColorInformation ci, ColorTable t) {
        colorInformation = ci;
        putValue(Action.NAME, "Remove from Favourites");
        putValue(Action.SMALL_ICON, IconHelper.getIcon(IconHelper.ICON_REMOVE_FROM_FAV));
        putValue(Action.SHORT_DESCRIPTION, "Remove selected color from Favourites");
        table = t;
        setEnabled(false);
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {
        // Only the first selected row is used, and removeFromFav gets the row index rather than a
        // color, unlike the add action; with no selection the index is -1 and nothing happens.
        int row = table.getSelectedRow();
        if (row != -1) {
            colorInformation.removeFromFav(row);
        }
    }
}
