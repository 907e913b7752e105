package ru.ixtalor.davidovsv.goldsec;

import javax.swing.JApplet;

/**
 * The <code>GoldSecApplet</code> is an applet that extends Swing <code>JApplet</code>,
 * that launch the <code>GoldSecPanel</code> on the page.
 *
 * @see GoldSecPanel
 */
public class GoldSecApplet extends JApplet {

    private GoldSecPanel panel;

    /**
     * The panel is built when the applet is initialized, not in a constructor.
     */
    public void init() {
        panel = new GoldSecPanel();    
        getContentPane().add(panel);
    }
}
