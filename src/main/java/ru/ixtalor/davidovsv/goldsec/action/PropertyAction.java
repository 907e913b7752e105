/*
 * Opens the settings dialog: each time the action fires, a fresh ControlPanel is placed in a new
 * modal JDialog with OK and Cancel buttons below it. OK asks the panel to apply its values and
 * closes the dialog only when that succeeds, while Cancel just closes it. The call blocks until
 * the dialog is hidden, then disposes of it.
 */
package ru.ixtalor.davidovsv.goldsec.action;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ru.ixtalor.davidovsv.goldsec.ControlPanel;
import ru.ixtalor.davidovsv.goldsec.IconHelper;

public class PropertyAction extends AbstractAction {
        /**
         * These fields are reassigned on every call; the button listeners read them while the
         * modal dialog is showing, so they refer to the current dialog.
         */
        private ControlPanel panel;
        private JDialog dlg;
        private JComponent component;

        public PropertyAction(JComponent c) {
            component = c;
            putValue(Action.NAME,"Properties");
            putValue(Action.SMALL_ICON,IconHelper.getIcon(IconHelper.ICON_PROPERTY));
            putValue(Action.SHORT_DESCRIPTION,"Configure Gold Section");
        }

        public void actionPerformed(ActionEvent event) {
            panel = new ControlPanel();
            // The owner is the JFrame that encloses the given component, or null when there is
            // none, and the third argument makes the dialog modal.
            dlg = new JDialog((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, component),(String)this.getValue(Action.NAME),true);
            dlg.getContentPane().setLayout(new GridBagLayout());
            // The panel spans four columns of row 0 and takes the spare space, and the buttons sit
            // in columns 1 and 2 of row 1.
            dlg.getContentPane().add(panel,new GridBagConstraints(0,0,4,1,1.0,1.0,GridBagConstraints.NORTH,GridBagConstraints.BOTH,new Insets(3,3,3,3),0,0));
            JButton okButton = new JButton("OK");
            okButton.setDefaultCapable(true);

            okButton.addActionListener( new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Settings are applied before hiding, and a length that is not an integer keeps
                    // the dialog open. Cancel hides without calling apply, so its edits are
                    // discarded.
                    if (panel.apply()) {
                        dlg.hide();
                    }
                }
            });
            okButton.setMnemonic(KeyEvent.VK_ENTER);
            dlg.getContentPane().add(okButton,new GridBagConstraints(1,1,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
            JButton cancelButton = new JButton("Cancel");
            cancelButton.addActionListener( new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dlg.hide();
                    }
            });

            cancelButton.setMnemonic(KeyEvent.VK_ESCAPE);
            // Making OK the default button lets the Enter key trigger it.
            dlg.getRootPane().setDefaultButton(okButton);
            dlg.getContentPane().add(cancelButton,new GridBagConstraints(2,1,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
            dlg.pack();
            dlg.setLocationRelativeTo(component);
            // Because the dialog is modal, show blocks until OK or Cancel hides it, and dispose
            // then releases it.
            dlg.show();
            dlg.dispose();
        }
}
