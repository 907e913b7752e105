package ru.ixtalor.davidovsv.goldsec.template;

import java.awt.Color;
import java.io.Serializable;
import java.util.List;

import ru.ixtalor.davidovsv.goldsec.GoldSecMath;

/**
 * A named HTML body in which {N} stands for palette colour N. Saved with ColorInformation.
 */
public class HTMLTemplate implements Serializable {
	static final long serialVersionUID = 1L;

	private String name;
	private String body = "";

	public HTMLTemplate(String name) {
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * Replaces each {N} with colour N as #rrggbb. An {N} past the end of the list stays as written.
	 */
	public String getCompiledBody(List colors) {
		String compiled = body;
		for (int i = 0; i < colors.size(); i++) {
			compiled = compiled.replace("{" + i + "}", GoldSecMath.colorToHex((Color) colors.get(i), false, true));
		}
		return compiled;
	}

	/**
	 * The list of templates shows the name.
	 */
	public String toString() {
		return name;
	}
}
