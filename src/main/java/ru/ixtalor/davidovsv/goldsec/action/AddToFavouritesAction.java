/*
 * Copies the colors of the selected table rows into the favourites held by ColorInformation.
 */
package ru.ixtalor.davidovsv.goldsec.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.IconHelper;
import ru.ixtalor.davidovsv.goldsec.component.ColorTable;

public class AddToFavouritesAction extends AbstractAction {

    private ColorTable table;
    private ColorInformation colorInformation;

    public AddToFavouritesAction(ColorInformation ci, ColorTable t) {
        colorInformation = ci;
        putValue(Action.NAME, "Add to Favourites");
        putValue(Action.SMALL_ICON, IconHelper.getIcon(IconHelper.ICON_ADD_TO_FAV));
        putValue(Action.SHORT_DESCRIPTION, "Add selected color(s) to Favourites");
        table = t;
        // Starts disabled, so buttons and menu items bound to it stay greyed out until it is
        // enabled.
        setEnabled(false);
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent e) {
        // Each selected row index is looked up with getColor and passed to addToFav in selection
        // order, so selecting rows 1 and 4 adds two colors; an empty selection does nothing.
        int[] rows = table.getSelectedRows();
        if (rows.length > 0) {
            for (int i = 0; i < rows.length; i++) {
                colorInformation.addToFav(colorInformation.getColor(rows[i]));
            }
        }
    }
}
