/*
 * Checks that init puts a GoldSecPanel as the first component of the applet's content pane.
 */
package ru.ixtalor.davidovsv.goldsec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GoldSecAppletTest extends GoldSecTestCase {

    @Test
    public void initShowsTheGoldSecPanel() {
        GoldSecApplet applet = new GoldSecApplet();
        applet.init();
        assertTrue(applet.getContentPane().getComponent(0) instanceof GoldSecPanel);
    }
}
