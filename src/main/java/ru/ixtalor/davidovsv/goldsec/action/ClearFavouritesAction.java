/*
 * Empties the favourites list held by ColorInformation when fired.
 */
package ru.ixtalor.davidovsv.goldsec.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.IconHelper;

public class ClearFavouritesAction extends AbstractAction {
          private ColorInformation colorInformation;

        public ClearFavouritesAction(ColorInformation ci) {
            colorInformation = ci;
            putValue(Action.NAME,"Clear Favourites");
            putValue(Action.SMALL_ICON, IconHelper.getIcon(IconHelper.ICON_CLEAR_FAV));
            putValue(Action.SHORT_DESCRIPTION,"Clear Favourites Color(s)");
            // The enabled state is decided once, here: a null or empty list disables the action,
            // and a list of, say, three colors enables it; this class does not re-check the list
            // when it changes later.
            if (colorInformation.getFavList()!=null) {
                setEnabled(colorInformation.getFavList().size()>0);
            } else {
                setEnabled(false);
            }
        }

        /**
         * Invoked when an action occurs.
         *
         */
        public void actionPerformed(ActionEvent e) {
            colorInformation.clearFavList();
        }

}
