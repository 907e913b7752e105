/*
 * Shows the current template as read-only HTML, compiled against the shared color list, and
 * re-renders on each ColorInformation notification unless locked.
 */
package ru.ixtalor.davidovsv.goldsec.template;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JEditorPane;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;

public class TemplateEditorPane extends JEditorPane implements Observer {
	private HTMLTemplate template;
	private boolean locked = false;

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean value) {
		locked = value;
		// Unlocking re-renders the held template, so changes skipped while locked appear.
		if (!locked && template!=null)
			setTemplate(template);
	}

	public TemplateEditorPane() {
		super("text/html", ""); //$NON-NLS-1$ //$NON-NLS-2$
		this.setEditable(false);
		ColorInformation.getInstance().addObserver(this);
	}

	public void setTemplate(HTMLTemplate value) {
		template = value;
		String newText = template.getCompiledBody(ColorInformation.getInstance().getColorList());
		// Skipping an identical setText keeps the document from being rebuilt needlessly.
		if (!newText.equals(getText()))
			setText(newText);
	}


	public void update(Observable o, Object arg) {
		// A template sent as the notification argument is kept even while locked.
		if(arg instanceof HTMLTemplate){
			template = (HTMLTemplate) arg;
		}		
		if (!isLocked() && template != null){
			this.setText(template.getCompiledBody(ColorInformation.getInstance().getColorList()));
		}
	}
}
