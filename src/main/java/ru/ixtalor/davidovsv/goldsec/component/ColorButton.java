/*
 * Shows a 20×20 icon-only button for one color channel, and its icon shows that channel's
 * direction in the shared ColorInformation model. Clicking advances the direction in the model and
 * redraws the icon. Because the button also observes the model, any other change to the model
 * redraws the icon as well.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.IconHelper;

public class ColorButton extends JButton implements Observer {

    public static final int ICON_SIZE = 20;
    /**
     * Rows are indexed by channel and columns by direction, both read straight from
     * ColorInformation, so the channel index and every direction value must fall between 0 and 2.
     */
    public static final String[][] ICON_MAP = {{
        IconHelper.ICON_RED_INC,
        IconHelper.ICON_RED_DEC,
        IconHelper.ICON_RED_NO
    }, {
        IconHelper.ICON_GREEN_INC,
        IconHelper.ICON_GREEN_DEC,
        IconHelper.ICON_GREEN_NO
    }, {
        IconHelper.ICON_BLUE_INC,
        IconHelper.ICON_BLUE_DEC,
        IconHelper.ICON_BLUE_NO
    }};
    private int color;

    public ColorButton(final int color) {
        ColorInformation.getInstance().addObserver(this);
        this.color = color;
        setIcon(IconHelper.getIcon(ICON_MAP[color][ColorInformation.getInstance().getDirection(color)]));
        setPreferredSize(new Dimension(ICON_SIZE, ICON_SIZE));
        setMinimumSize(new Dimension(ICON_SIZE, ICON_SIZE));
        setMaximumSize(new Dimension(ICON_SIZE, ICON_SIZE));
        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // cycle through the directions INC -> DEC -> NO -> INC
                if (ColorInformation.getInstance().getDirection(color) == ColorInformation.STATE_NO) {
                    ColorInformation.getInstance().setDirection(color, ColorInformation.STATE_INC);
                } else {
                    // Any direction other than STATE_NO is advanced by one, so the order of the
                    // cycle depends on the numeric values of the STATE constants.
                    ColorInformation.getInstance().setDirection(color,
                        ColorInformation.getInstance().getDirection(color) + 1);
                }
                updateIcon();
            }
        });
        setBorder(null);
    }

    private void updateIcon() {
        setIcon(IconHelper.getIcon(ICON_MAP[color][ColorInformation.getInstance().getDirection(color)]));
    }

    public void update(Observable o, Object arg) {
        updateIcon();
    }
}
