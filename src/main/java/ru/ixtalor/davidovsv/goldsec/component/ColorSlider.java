/*
 * Binds a horizontal 0–255 slider to one channel of the shared color in ColorInformation. Moving
 * the slider rebuilds the color with that channel replaced and stores it in the model. As an
 * observer, the slider also moves whenever the model's color changes elsewhere.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;

public class ColorSlider extends JSlider implements Observer {

    public static final int MIN_COLOR = 0;
    public static final int MAX_COLOR = 255;
    private int color;

    public ColorSlider(final int color) {
        // The first argument, 0, is the orientation, which Swing treats as horizontal. The
        // starting value is the chosen channel of the current color, and any index other than red
        // or green is read as blue.
        super(MIN_COLOR, MIN_COLOR, MAX_COLOR, color == ColorInformation.INDEX_RED ? ColorInformation.getInstance().getColor().getRed() : color == ColorInformation.INDEX_GREEN ? ColorInformation.getInstance().getColor().getGreen() : ColorInformation.getInstance().getColor().getBlue());
        ColorInformation.getInstance().addObserver(this);
        setPreferredSize(new Dimension(128, 16));
        setMinimumSize(new Dimension(128, 16));
        this.color = color;
        addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                updateColor();
            }
        });
    }

    public void update(Observable o, Object arg) {
        setValue(color == ColorInformation.INDEX_RED ? ColorInformation.getInstance().getColor().getRed() : color == ColorInformation.INDEX_GREEN ? ColorInformation.getInstance().getColor().getGreen() : ColorInformation.getInstance().getColor().getBlue());
    }

    private void updateColor() {
        final int colorComponent = getValue();
        int redComponent = color == ColorInformation.INDEX_RED ? colorComponent : ColorInformation.getInstance().getColor().getRed();
        int greenComponent = color == ColorInformation.INDEX_GREEN ? colorComponent : ColorInformation.getInstance().getColor().getGreen();
        int blueComponent = color == ColorInformation.INDEX_BLUE ? colorComponent : ColorInformation.getInstance().getColor().getBlue();
        Color newColor = new Color(redComponent, greenComponent, blueComponent);
        // Skipping an unchanged color stops a loop: update calls setValue, which fires
        // stateChanged, which would otherwise store the same color again.
        if (!ColorInformation.getInstance().getColor().equals(newColor)) {
            ColorInformation.getInstance().setColor(newColor);
        }
    }
}
