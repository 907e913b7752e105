/*
 * Edits the whole shared color as six hex digits. The text stays red until it holds a complete
 * valid code, and the parsed color is then stored in ColorInformation. As an observer, the field
 * shows the model's color in the configured letter case.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.GoldSecMath;

public class HexColorTextField extends JTextField implements Observer {

    public HexColorTextField() {
        super(GoldSecMath.colorToHex(ColorInformation.getInstance().getColor(), ColorInformation.getInstance().isUpperCase(), false));
        ColorInformation.getInstance().addObserver(this);

        getDocument().addDocumentListener(new DocumentListener() {

            private void update() {
                markIfWrong();
                updateColor();
            }

            public void insertUpdate(DocumentEvent e) {
                update();
            }

            public void removeUpdate(DocumentEvent e) {
                update();
            }

            public void changedUpdate(DocumentEvent e) {
                update();
            }
        });
        setBorder(new LineBorder(Color.gray, 1));
    }

    private void updateColor() {
        // This method and update both synchronize on the field, so they never run at the same
        // time.
        synchronized (this) {
            if (isCompleteHex()) {
                ColorInformation.getInstance().setColor(GoldSecMath.hexToColor(getText()));
            }
        }
    }

    private void markIfWrong() {
        if (!isCompleteHex()) {
            setForeground(Color.red);
        } else {
            setForeground(Color.black);
        }

    }

    private boolean isCompleteHex() {
        // Partial input such as "ff00" fails the length test and leaves the model unchanged.
        return getText().length() == 6 && GoldSecMath.isCorrectColorHex(getText());
    }

    public void update(Observable o, Object arg) {
        synchronized (this) {
            final String newValue = GoldSecMath.colorToHex(ColorInformation.getInstance().getColor(), ColorInformation.getInstance().isUpperCase(), false);
            // Comparing without case means that typing "ff0000" while upper case is set does not
            // trigger a rewrite to "FF0000".
            if (!newValue.equalsIgnoreCase(getText())) {
                setText(newValue);
            }
        }
    }
}
