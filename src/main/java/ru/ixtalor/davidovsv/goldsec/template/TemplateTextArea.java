/*
 * Plain-text editor for a template body that writes each differing edit back through
 * ColorInformation.updateHTMLTemplate. It keeps its own undo history, driven by Ctrl-Z and Ctrl-Y
 * and by a popup menu offering the same two actions.
 */
package ru.ixtalor.davidovsv.goldsec.template;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Keymap;
import javax.swing.undo.UndoManager;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;

public class TemplateTextArea extends JTextArea {
	private HTMLTemplate template;
	private boolean locked = false;

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean value) {
		locked = value;
	}

	public void setTemplate(HTMLTemplate value) {
		// Assigned before setText so the document events it fires are compared against, and
		// written to, the new template.
		template = value;
		if (!this.getText().equals(template.getBody())) {
			this.setText(template.getBody());
			// Cleared after the swap so undo cannot step back into the previous template's text.
			undoManager.discardAllEdits();
		}
	}

	public TemplateTextArea() {
		super();
		getDocument().addDocumentListener(new DocumentListener() {
			private void possibleUpdate() {
				String newText = TemplateTextArea.this.getText();
				// With no template yet, edits stay local; compareTo != 0 just means the text
				// differs from the stored body.
				if (template != null && template.getBody().compareTo(newText)!=0) {					
					template.setBody(newText);
					ColorInformation.getInstance().updateHTMLTemplate(template);
				}
			}

			public void changedUpdate(DocumentEvent e) {
				possibleUpdate();
			}

			public void insertUpdate(DocumentEvent e) {
				possibleUpdate();
			}

			public void removeUpdate(DocumentEvent e) {
				possibleUpdate();
			}

		});

		// Forward undoable edits to the undo manager.
		getDocument().addUndoableEditListener(new UndoableEditListener() {

			public void undoableEditHappened(UndoableEditEvent e) {
				// The undoManager field initializer runs before this constructor body, so it is
				// set before any edit arrives.
				undoManager.addEdit(e.getEdit());
			}
		});

		// Bind Ctrl-Z and Ctrl-Y to undo and redo operations.
		Keymap keymap = getKeymap();
		AbstractAction undoAction = new AbstractAction("Undo") { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				// Guarded because UndoManager.undo throws CannotUndoException when there is
				// nothing to undo; the redo action does the same.
				if (undoManager.canUndo())
					undoManager.undo();
			}
		};
		KeyStroke undoKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				InputEvent.CTRL_MASK);
		undoAction.putValue(Action.ACCELERATOR_KEY, undoKeyStroke);
		AbstractAction redoAction = new AbstractAction("Redo") { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				if (undoManager.canRedo())
					undoManager.redo();
			}
		};
		KeyStroke redoKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_Y,
				InputEvent.CTRL_MASK);
		redoAction.putValue(Action.ACCELERATOR_KEY, redoKeyStroke);
		// Bound in the component's keymap so the keys work while the text area has focus, without
		// opening the menu.
		keymap.addActionForKeyStroke(undoKeyStroke, undoAction);
		keymap.addActionForKeyStroke(redoKeyStroke, redoAction);

		// Create a popup menu.
		final JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add(undoAction);
		popupMenu.add(redoAction);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			private void maybeShowPopup(MouseEvent e) {
				// Checked on press and release because platforms raise the popup trigger on
				// different events; enabled states are refreshed at each showing.
				if (e.isPopupTrigger()) {
					undoAction.setEnabled(undoManager.canUndo());
					redoAction.setEnabled(undoManager.canRedo());
					popupMenu.show(TemplateTextArea.this, e.getX(), e.getY());
				}
			}

		});
		setTabSize(2);
	}

	// The undo manager for this text area.
	UndoManager undoManager = new UndoManager();

}
