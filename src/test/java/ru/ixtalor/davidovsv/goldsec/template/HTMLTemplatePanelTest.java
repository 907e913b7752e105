/*
 * Drives the HTML template panel inside a GoldSecPanel through its buttons and name dialogs. It
 * checks the list, the templates kept in the shared ColorInformation and the rendered preview.
 * JUnit builds the fields anew for each test. answer() closes the dialog and then waits one more
 * event-thread round, so the action that opened the dialog has finished before the assertions run.
 */
package ru.ixtalor.davidovsv.goldsec.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

import ru.ixtalor.davidovsv.goldsec.GoldSecPanel;
import ru.ixtalor.davidovsv.goldsec.GoldSecTestCase;

public class HTMLTemplatePanelTest extends GoldSecTestCase {

	private final GoldSecPanel panel = new GoldSecPanel();
	private final HTMLTemplatePanel templates = find(panel, HTMLTemplatePanel.class, 0);
	private final JList list = find(templates, JList.class, 0);

	/** Answers the name dialog that the button opens: OK with the name, or Cancel for null. */
	private void answer(String buttonText, String name) throws Exception {
		// open() returns once the dialog shows. Its buttons are clicked on the event thread, which
		// keeps dispatching events while the modal dialog is open.
		JDialog dialog = open(button(templates, buttonText));
		onEdt(() -> {
			if (name == null) {
				button(dialog, "Cancel").doClick();
			} else {
				find(dialog, JTextField.class, 0).setText(name);
				button(dialog, "OK").doClick();
			}
		});
		// The button's action goes on once the dialog has closed.
		onEdt(() -> { });
	}

	@Test
	public void templatesAreAddedEditedRenderedRenamedAndRemoved() throws Exception {
		assertFalse(templates.isVisible());
		button(panel, "Preview").doClick();
		assertTrue(templates.isVisible());

		answer("Add", "first");
		answer("Add", "second");
		assertEquals(2, list.getModel().getSize());
		// Adding selects the new template, so the last one added is the selection.
		assertEquals("second", list.getSelectedValue().toString());

		TemplateTextArea text = find(templates, TemplateTextArea.class, 0);
		TemplateEditorPane pane = find(templates, TemplateEditorPane.class, 0);
		// Setting the text updates the preview at once: {0} renders as the current colour (black
		// after the reset), {1} as #333333, and {9} stays literal.
		text.setText("<font color=\"{0}\">{1} {9}</font>");
		assertTrue(pane.getText(), pane.getText().contains("#000000"));
		assertTrue(pane.getText(), pane.getText().contains("#333333 {9}"));
		// The preview follows a later colour change with no new edit.
		info.setColor(Color.red);
		assertTrue(pane.getText(), pane.getText().contains("#ff0000"));

		// Undo and redo are reached through the keymap's Ctrl+Z and Ctrl+Y actions. Undo empties
		// the body of template 1, the selected second one, and redo restores it.
		text.getKeymap().getAction(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK)).actionPerformed(null);
		assertEquals("", info.getHtmlTemplate(1).getBody());
		text.getKeymap().getAction(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK)).actionPerformed(null);
		assertEquals("<font color=\"{0}\">{1} {9}</font>", info.getHtmlTemplate(1).getBody());

		list.setSelectedIndex(0);
		answer("Rename", "renamed");
		assertEquals("renamed", list.getModel().getElementAt(0).toString());
		// Remove acts on the selected entry, here the renamed first one, and asks for nothing.
		button(templates, "Remove").doClick();
		assertEquals(1, list.getModel().getSize());
		assertEquals("second", list.getModel().getElementAt(0).toString());

		button(panel, "Preview").doClick();
		assertFalse(templates.isVisible());
	}

	@Test
	public void aCancelledOrEmptyNameAddsNothing() throws Exception {
		answer("Add", null);
		// An empty name is refused just as Cancel is.
		answer("Add", "");
		assertEquals(0, list.getModel().getSize());
	}
}
