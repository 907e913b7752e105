/*
 * Puts the colors of the selected table rows on the system clipboard, wrapped in a
 * ColorTransfrable together with the ColorInformation they came from. The action registers itself
 * as the clipboard owner and starts disabled.
 */
package ru.ixtalor.davidovsv.goldsec.action;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.ColorTransfrable;
import ru.ixtalor.davidovsv.goldsec.IconHelper;
import ru.ixtalor.davidovsv.goldsec.component.ColorTable;

public class CopyColorAction extends AbstractAction implements ClipboardOwner {

            private ColorTable table;
            private ColorInformation colorInformation;

           public CopyColorAction(ColorInformation ci, ColorTable t) {
               colorInformation = ci;
               putValue(Action.NAME,"Copy");
               putValue(Action.SMALL_ICON,IconHelper.getIcon(IconHelper.ICON_COPY));
               putValue(Action.SHORT_DESCRIPTION,"Copy selected color(s) to clipboard");
               table = t;
               setEnabled(false);
           }

           /**
            * Invoked when an action occurs.
            *
            */
           public void actionPerformed(ActionEvent e) {
               int[] rows = table.getSelectedRows();
               if (rows.length>0) {
                   Clipboard clp = Toolkit.getDefaultToolkit().getSystemClipboard();
                   // The list is sized to the selection and filled in selection order, so rows 2
                   // and 5 give a two-element list whose first color is row 2's.
                   ArrayList list = new ArrayList(rows.length);
                   for (int i=0;i<rows.length;i++) {
                       list.add(i,colorInformation.getColor(rows[i]));
                   }
                   // Replacing the clipboard contents makes this action the owner until another
                   // copy takes over.
                   clp.setContents(new ColorTransfrable(list, colorInformation),this);
               }
           }

    /**
     * Nothing is done when another copy replaces these contents.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {

    }
}
