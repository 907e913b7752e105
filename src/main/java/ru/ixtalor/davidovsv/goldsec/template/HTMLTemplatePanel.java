/*
 * Lets the user keep named HTML templates and see the palette applied to them. Selecting a
 * template in the list loads it into the text area for editing and into the editor pane for
 * rendering. The add, rename and remove buttons change the templates only through
 * ColorInformation, and the list model that displays them is built separately. Rename and remove
 * act on the list's selected index.
 */
package ru.ixtalor.davidovsv.goldsec.template;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.IconHelper;

/**
 * Preview of the palette in HTML templates: the list of templates, the body of the selected one
 * and the body rendered with the palette's colours.
 */
public class HTMLTemplatePanel extends JPanel {

	/**
	 * The list is a field because the listener and all three button actions read its current
	 * selection.
	 */
	private JList list;
	private TemplateTextArea textArea;
	private TemplateEditorPane editorPane;

	public HTMLTemplatePanel() {
		setLayout(new GridBagLayout());
		setBorder(new TitledBorder("HTML templates"));
		list = new JList(new TemplateNameListModel());
		// With single selection, rename and remove always have exactly one index to act on.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		textArea = new TemplateTextArea();
		// The text area stays disabled until a template is selected, so nothing can be typed
		// without a template behind it.
		textArea.setEnabled(false);
		editorPane = new TemplateEditorPane();

		// The selected template is edited in the text area and rendered in the editor pane.
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				HTMLTemplate template = (HTMLTemplate) list.getSelectedValue();
				// When the selection is cleared, the text area is only disabled and no template is
				// loaded.
				textArea.setEnabled(template != null);
				if (template != null) {
					textArea.setTemplate(template);
					editorPane.setTemplate(template);
				}
			}
		});

		AbstractAction addAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				// A null name means the user cancelled or typed only blanks, so no template is
				// added.
				String name = askName("Name of the new template:", "");
				if (name != null) {
					ColorInformation.getInstance().addHTMLTemplate(new HTMLTemplate(name));
					// The add comes first so that, once the model has grown, the last index is the
					// new template and selecting it loads that template into the editors.
					list.setSelectedIndex(list.getModel().getSize() - 1);
				}
			}
		};
		AbstractAction renameAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				HTMLTemplate template = (HTMLTemplate) list.getSelectedValue();
				if (template != null) {
					// The template itself is passed as the initial value, so the dialog opens
					// showing its toString, which is the current name.
					String name = askName("New name of the template:", template);
					if (name != null) {
						template.setName(name);
						// The renamed template is written back at its own index so the change goes
						// through ColorInformation rather than only mutating the object.
						ColorInformation.getInstance().setHtmlTemplate(list.getSelectedIndex(), template);
					}
				}
			}
		};
		AbstractAction removeAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				int idx = list.getSelectedIndex();
				if (idx != -1) {
					// The selection is cleared before removing, so the listener sees no selection
					// and disables the text area instead of acting on an index that the removal
					// shifts.
					list.clearSelection();
					ColorInformation.getInstance().removeHtmlTemplate(idx);
				}
			}
		};

		JScrollPane listScroll = new JScrollPane(list);
		listScroll.setPreferredSize(new Dimension(100, 100));
		// The list spans the three button rows and stretches vertically alongside them.
		add(listScroll, new GridBagConstraints(0, 0, 1, 3, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(3, 3, 3, 3), 0, 0));
		add(createButton(addAction, "Add", IconHelper.ICON_ADD_TEMPLATE, "Add a new template"), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
		add(createButton(renameAction, "Rename", IconHelper.ICON_RENAME_TEMPLATE, "Rename the selected template"), new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
		add(createButton(removeAction, "Remove", IconHelper.ICON_REMOVE_TEMPLATE, "Remove the selected template"), new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
		JScrollPane textScroll = new JScrollPane(textArea);
		textScroll.setPreferredSize(new Dimension(200, 100));
		JScrollPane editorScroll = new JScrollPane(editorPane);
		editorScroll.setPreferredSize(new Dimension(200, 100));
		// The text area and the editor pane have equal weights, so they split any extra width
		// evenly.
		add(textScroll, new GridBagConstraints(2, 0, 1, 3, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
		add(editorScroll, new GridBagConstraints(3, 0, 1, 3, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
	}

	private JButton createButton(Action action, String name, String icon, String description) {
		// The name, icon and tooltip are put on the action before the button is created, so the
		// button takes them from the action.
		action.putValue(Action.NAME, name);
		action.putValue(Action.SMALL_ICON, IconHelper.getIcon(icon));
		action.putValue(Action.SHORT_DESCRIPTION, description);
		return new JButton(action);
	}

	/**
	 * @return the name typed, or null when the dialog was cancelled or the name left empty.
	 */
	private String askName(String message, Object initialName) {
		String name = JOptionPane.showInputDialog(this, message, initialName);
		// Only a blank check uses the trimmed text; the name returned keeps any surrounding spaces
		// the user typed.
		return name == null || name.trim().length() == 0 ? null : name;
	}
}
