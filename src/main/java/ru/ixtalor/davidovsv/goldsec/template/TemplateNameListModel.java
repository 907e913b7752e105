/*
 * Exposes the shared template list to a Swing list, reading size and elements live from the
 * ColorInformation singleton; any notification repaints the whole range.
 */
package ru.ixtalor.davidovsv.goldsec.template;

import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractListModel;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;

public class TemplateNameListModel extends AbstractListModel implements Observer {

	public TemplateNameListModel() {
		ColorInformation.getInstance().addObserver(this);
	}

	public int getSize() {
		return ColorInformation.getInstance().getHTMLTemplates().size();
	}

	public Object getElementAt(int ix) {
		return ColorInformation.getInstance().getHtmlTemplate(ix);
	}

	public void update(Observable o, Object arg) {
		// An empty list gives the range 0 to -1.
		fireContentsChanged(this, 0, getSize() - 1);
	}
}
