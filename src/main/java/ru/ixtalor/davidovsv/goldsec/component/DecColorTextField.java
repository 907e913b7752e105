/*
 * Edits one channel of the shared color as decimal text. Each document change turns the text red
 * when it is not a valid component. When it is valid, the field writes a color with that channel
 * replaced into ColorInformation. As an observer, the field rewrites its text when the model's
 * color changes.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.GoldSecMath;

public class DecColorTextField extends JTextField implements Observer {

    private int color;

    /**
     * Any index other than red or green is read as blue.
     */
    private static String colorToString(Color color, int idx) {
        return idx == ColorInformation.INDEX_RED ? Integer.toString(color.getRed()) : idx == ColorInformation.INDEX_GREEN ? Integer.toString(color.getGreen())
                : Integer.toString(color.getBlue());
    }

    /**
     * Callers must validate part first: a non-number makes Integer.valueOf throw, and Color
     * rejects values outside 0–255. With color (10, 20, 30), idx green and part "200", the result
     * is (10, 200, 30).
     */
    private static Color stringToColor(Color color, String part, int idx) {
        int partColor = Integer.valueOf(part);
        int r = idx == ColorInformation.INDEX_RED ? partColor : color.getRed();
        int g = idx == ColorInformation.INDEX_GREEN ? partColor : color.getGreen();
        int b = idx == ColorInformation.INDEX_BLUE ? partColor : color.getBlue();
        return new Color(r, g, b);
    }

    public DecColorTextField(int color) {
        super(colorToString(ColorInformation.getInstance().getColor(), color));
        ColorInformation.getInstance().addObserver(this);
        this.color = color;
        getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                markIfWrong();
                updateColor();
            }

            public void removeUpdate(DocumentEvent e) {
                markIfWrong();
                updateColor();
            }

            public void changedUpdate(DocumentEvent e) {
                markIfWrong();
                updateColor();
            }
        });
        // Width is pinned to the table's RGB column width, keeping only the height that Swing
        // computes.
        setMinimumSize(new Dimension(ColorTable.COLUMN_RGB_WIDTH, getMinimumSize().height));
        setPreferredSize(new Dimension(ColorTable.COLUMN_RGB_WIDTH, getPreferredSize().height));
        setMaximumSize(new Dimension(ColorTable.COLUMN_RGB_WIDTH, getMaximumSize().height));
        setBorder(new LineBorder(Color.gray, 1));
    }

    private void updateColor() {
        if (isCompleteDec()) {
            ColorInformation.getInstance().setColor(stringToColor(ColorInformation.getInstance().getColor(), getText(), color));
        }
    }

    private void markIfWrong() {
        if (!isCompleteDec()) {
            setForeground(Color.red);
        } else {
            setForeground(Color.black);
        }

    }

    private boolean isCompleteDec() {
        return GoldSecMath.isCorrectColorPart(getText());
    }

    public void update(Observable o, Object arg) {
        // Text is replaced only when it differs, so a change the user just typed, echoed back by
        // the model, leaves the field's text untouched.
        final String newValue = colorToString(ColorInformation.getInstance().getColor(), color);
        if (!newValue.equals(getText())) {
            setText(newValue);
        }
    }
}
