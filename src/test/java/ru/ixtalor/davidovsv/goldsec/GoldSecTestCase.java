/*
 * Base for Swing tests of the panel. Subclasses can find components by type and position or
 * buttons by label, click a button that opens a modal dialog and wait until that dialog shows, and
 * run code on the event thread. The shared ColorInformation instance outlives each test, so an
 * @After hook writes its settings back after every test and one test's changes can't reach the
 * next.
 */
package ru.ixtalor.davidovsv.goldsec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Finds the program's own components and dialogs, and puts the ColorInformation singleton back
 * to its defaults after each test. Needs a display (xvfb-run).
 */
public abstract class GoldSecTestCase {

    protected final ColorInformation info = ColorInformation.getInstance();

    @After
    public void restoreColorInformation() {
        info.setColor(Color.black);
        // Every channel index from INDEX_RED up to INDEX_BLUE gets STATE_INC again.
        for (int i = ColorInformation.INDEX_RED; i <= ColorInformation.INDEX_BLUE; i++) {
            info.setDirection(i, ColorInformation.STATE_INC);
        }
        info.setPaletteLength(8);
        info.setWebPalette(false);
        info.setSharp(false);
        info.setCopyHex(false);
        info.setUpperCase(false);
        info.clearFavList();
        info.clearHtmlTemplates();
        info.setPreviewOpened(false);
    }

    /** The index-th component of the type, depth first. */
    protected static <T> T find(Container container, Class<T> type, int index) {
        List<T> found = new ArrayList<T>();
        collect(container, type, found);
        // Matches are counted depth first, nested ones included, so find(panel, JList.class, 1) is
        // the second list anywhere under panel. Too large an index throws
        // IndexOutOfBoundsException.
        return found.get(index);
    }

    private static <T> void collect(Container container, Class<T> type, List<T> found) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // A matching child that is itself a container is searched as well, so its own matches
            // follow it in the list.
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }

    protected static JButton button(Container container, String text) {
        List<JButton> buttons = new ArrayList<JButton>();
        collect(container, JButton.class, buttons);
        for (JButton button : buttons) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        // A missing label fails the test instead of returning null. With several matches, the
        // first in depth-first order wins.
        throw new AssertionError("No button " + text);
    }

    /** Clicks the button on the event thread and returns the modal dialog it opens. */
    protected static JDialog open(JButton button) throws InterruptedException {
        // invokeLater, not invokeAndWait: doClick on a button that opens a modal dialog blocks
        // until the dialog closes, so waiting here would hang.
        SwingUtilities.invokeLater(button::doClick);
        // Polls 200 times at 50 ms, about ten seconds, and returns the first showing JDialog
        // found, whatever its owner.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No dialog opened by " + button.getText());
    }

    protected static void onEdt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }
}
