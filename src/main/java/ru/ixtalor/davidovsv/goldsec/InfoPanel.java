/*
 * Builds the content of the about box: a fixed icon on the left and a read-only, scrollable text
 * block on the right that includes the build version. The version is read once, when the class
 * loads, from a properties resource next to the class, and every instance uses that static value.
 */
package ru.ixtalor.davidovsv.goldsec;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InfoPanel extends JPanel {

    private JScrollPane scroll;
    private static String version = "";

    static {
        // The version joins two keys with a dot, so version.number 2.0 and build.number 15 give
        // 2.0.15; an IOException while reading sets it to unknown instead.
        try (InputStream in = InfoPanel.class.getResourceAsStream("version.txt")) {
            PropertyResourceBundle r = new PropertyResourceBundle(in);
            version = r.getString("version.number") + "." + r.getString("build.number");
        } catch (IOException e) {
            e.printStackTrace();
            version = "unknown";
        }
    }


    public InfoPanel() {
        super();
        this.setLayout(new GridBagLayout());
        scroll = new JScrollPane();
        JTextArea info = new JTextArea("Gold Section 2 / java edition\n" +
                "Current version: " + version + "\n" +
                "Ivan Petrov (c) 1999-2003.\n" +
                "All rights reserved.\n\n" +
                "URL: http://goldsection.example/gs/\n" +
                "E-mail: support@goldsection.example\n\n" +
                "Welcome for any questions and support."
        );
        // A null background makes the text area take its parent's background, and the null scroll
        // border below lets the text blend into the panel.
        info.setBackground(null);
        info.setEditable(false);
        scroll.getViewport().add(info);
        scroll.setBorder(null);
        this.add(
                new JLabel(IconHelper.getIcon("goldsec2.png")),
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(3, 3, 3, 3), 0, 0));
        // Only this cell has weight, so the text takes all extra space while the icon keeps its
        // size in the top-left corner.
        this.add(
                scroll,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH,
                        new Insets(3, 3, 3, 3), 0, 0));

    }
}
