/*
 * Toggles the HTML preview: the opened flag on the shared ColorInformation instance is flipped,
 * and the given panel's visibility is then set to match it.
 */
package ru.ixtalor.davidovsv.goldsec.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.IconHelper;
import ru.ixtalor.davidovsv.goldsec.template.HTMLTemplatePanel;

public class PreviewAction extends AbstractAction {

            private HTMLTemplatePanel panel;

            public PreviewAction(HTMLTemplatePanel p) {
                panel = p;
                putValue(Action.NAME,"Preview");
                putValue(Action.SMALL_ICON, IconHelper.getIcon(IconHelper.ICON_PREVIEW));
                putValue(Action.SHORT_DESCRIPTION,"Preview colors in HTML");
            }

            /**
             * Invoked when an action occurs.
             */
            public void actionPerformed(ActionEvent e) {
                // Reading the flag back after flipping keeps panel and flag in step: false becomes
                // true and the panel is shown, and the next click hides it.
                ColorInformation.getInstance().setPreviewOpened(!ColorInformation.getInstance().isPreviewOpened());
                panel.setVisible(ColorInformation.getInstance().isPreviewOpened());
            }
}
