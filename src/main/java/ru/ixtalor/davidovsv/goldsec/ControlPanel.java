/*
 * Holds the settings form for palette length, web-safe palette and copy format, backed by the
 * ColorInformation singleton. The constructor fills the widgets from the singleton. Edits only set
 * the modified flag and write nothing back. apply writes each changed value through its setter,
 * and each setter rebuilds the palette and notifies observers. reset reloads the widgets from the
 * singleton. The host calls isModified, apply and reset as the user works with the form.
 */
package ru.ixtalor.davidovsv.goldsec;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ControlPanel extends JPanel {

    private ColorInformation colorInformation;

    private JCheckBox webPaletteCheckBox;
    private JTextField paletteLengthTextField;
    private JCheckBox sharpCheckBox;
    private JCheckBox copyHexCheckBox;

    private JCheckBox upperCaseCheckBox;
    private JLabel paletteLengthLabel;
    private JPanel palettePanel;
    private JPanel colorPanel;

    /**
     * Any checkbox click or text insertion or removal sets this flag, even when the value ends
     * where it started. Only a successful apply or a reset clears it.
     */
    private boolean modified = false;

    /**
     * Turns the text red when isDecimal rejects it, as with "8a" or an empty field. "-3" stays
     * black because any int passes.
     */
    private void updateColor() {
        if (GoldSecMath.isDecimal(paletteLengthTextField.getText())) {
            paletteLengthTextField.setForeground(Color.black);
        } else {
            paletteLengthTextField.setForeground(Color.red);
        }
    }

    public ControlPanel() {
        colorInformation = ColorInformation.getInstance();
        setLayout(new GridBagLayout());

        webPaletteCheckBox = new JCheckBox("Use web safe palette", colorInformation.isWebPalette());
        webPaletteCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                modified = true;
            }
        });
        paletteLengthLabel = new JLabel("Length: ");
        paletteLengthTextField = new JTextField(Integer.toString(colorInformation.getPaletteLength()));

        // Typing fires insertUpdate and deleting fires removeUpdate; both recolor the field and
        // mark the form as modified.
        paletteLengthTextField.getDocument().addDocumentListener(
                new DocumentListener() {
                        public void insertUpdate(DocumentEvent e) {
                            updateColor();
                            modified = true;
                        }
                        public void removeUpdate(DocumentEvent e) {
                            updateColor();
                            modified = true;
                        }
                        // Reports attribute changes rather than text changes, so it leaves the
                        // colour and the flag alone.
                        public void changedUpdate(DocumentEvent e) {
                        }
                });

        sharpCheckBox = new JCheckBox("Use # sign for hex colors", colorInformation.isSharp());
        sharpCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                modified = true;
            }
        });

        copyHexCheckBox = new JCheckBox("Copy colors in hex representation", colorInformation.isCopyHex());
        copyHexCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                modified = true;
            }
        });
        upperCaseCheckBox = new JCheckBox("Use upper case for hex colors", colorInformation.isUpperCase());
        upperCaseCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                modified = true;
            }
        });

        palettePanel = new JPanel();
        palettePanel.setBorder(new TitledBorder("Palette"));
        palettePanel.setLayout(new GridBagLayout());
        // The label goes in column 0 and the text field in column 1, where it stretches
        // horizontally. The web palette checkbox takes row 1 across both columns.
        palettePanel.add(paletteLengthLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
        palettePanel.add(paletteLengthTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        palettePanel.add(webPaletteCheckBox, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));

        // The palette group sits above the colors group in the single column of this panel.
        add(palettePanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));

        colorPanel = new JPanel();
        colorPanel.setBorder(new TitledBorder("Colors"));

        colorPanel.setLayout(new GridBagLayout());
        colorPanel.add(sharpCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
        colorPanel.add(copyHexCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
        colorPanel.add(upperCaseCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));


        add(colorPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Returns false before writing anything when the length text is not an integer, so checkbox
     * edits stay pending as well. Any int is accepted, including 0 or negative numbers.
     */
    public boolean apply() {
        String paletteLength = paletteLengthTextField.getText();
        if (!GoldSecMath.isDecimal(paletteLength)) {
            return false;
        }
        // Writes only when the value differs, because each setter rebuilds the whole palette. For
        // example, text "12" against a stored 8 calls setPaletteLength(12), which rebuilds twelve
        // colors.
        if (colorInformation.getPaletteLength() != Integer.valueOf(paletteLength)) {
            modified = true;
            colorInformation.setPaletteLength(Integer.valueOf(paletteLength));
        }

        // XOR is true only when the stored and selected values differ. For example, stored false
        // with the box ticked gives true, so the setter runs once.
        if (colorInformation.isWebPalette() ^ webPaletteCheckBox.isSelected()) {
            colorInformation.setWebPalette(webPaletteCheckBox.isSelected());
            modified = true;
        }

        if (colorInformation.isSharp() ^ sharpCheckBox.isSelected()) {
            colorInformation.setSharp(sharpCheckBox.isSelected());
            modified = true;
        }

        if (colorInformation.isCopyHex() ^ copyHexCheckBox.isSelected()) {
            colorInformation.setCopyHex(copyHexCheckBox.isSelected());
            modified = true;
        }
        if (colorInformation.isUpperCase() ^ upperCaseCheckBox.isSelected()) {
            colorInformation.setUpperCase(upperCaseCheckBox.isSelected());
            modified = true;
        }

        // After the write-back nothing is pending, so isModified reports false until the next
        // edit.
        modified = false;
        return true;
    }

    public void reset() {
        // The widgets go back to the stored values, and the flag is cleared after the text change
        // has set it.
        webPaletteCheckBox.setSelected(colorInformation.isWebPalette());
        paletteLengthTextField.setText(Integer.toString(colorInformation.getPaletteLength()));
        sharpCheckBox.setSelected(colorInformation.isSharp());
        copyHexCheckBox.setSelected(colorInformation.isCopyHex());
        upperCaseCheckBox.setSelected(colorInformation.isUpperCase());
        modified = false;
    }
}
