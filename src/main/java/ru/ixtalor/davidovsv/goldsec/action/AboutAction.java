/*
 * Shows the about box: each time the action fires, a new InfoPanel is built and shown in a modal
 * message dialog over the parent component given to the constructor, titled with the action's own
 * name.
 */
package ru.ixtalor.davidovsv.goldsec.action;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ru.ixtalor.davidovsv.goldsec.IconHelper;
import ru.ixtalor.davidovsv.goldsec.InfoPanel;

public class AboutAction extends AbstractAction {
       // reference for parent component
        private JComponent component;

         public AboutAction(JComponent c) {
            putValue(Action.NAME,"About...");
            putValue(Action.SMALL_ICON,IconHelper.getIcon("about.png"));
            putValue(Action.SHORT_DESCRIPTION,"About Gold Section");
            component = c;

        }

        /**
         * Invoked when an action occurs.
         *
         */
        public void actionPerformed(ActionEvent e) {
            // The explicit icon is zero by zero and paints nothing, so it replaces any default
            // dialog icon and the panel's own image stands alone.
            JOptionPane.showMessageDialog(component,new InfoPanel(),(String) this.getValue(Action.NAME), JOptionPane.PLAIN_MESSAGE, new Icon() {
                public int getIconHeight() {return 0;}
                public int getIconWidth() {return 0;}
                public void paintIcon(Component c, Graphics g, int x, int y) {}
            });

        }
}
