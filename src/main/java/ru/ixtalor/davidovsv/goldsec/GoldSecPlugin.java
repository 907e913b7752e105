/*
 * Connects the panels to the IDE as a per-project component and a settings page. When a project
 * opens, it registers a bottom-anchored tool window holding a new GoldSecPanel. When the project
 * closes, it removes that window and saves the shared configuration. The settings methods delegate
 * to the ControlPanel built in createComponent, so isModified, apply and reset depend on
 * createComponent having run first.
 */
package ru.ixtalor.davidovsv.goldsec;

import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;

import javax.swing.Icon;
import javax.swing.JComponent;

public class GoldSecPlugin implements ProjectComponent, Configurable {
  public static final String COMPONENT_NAME = "Gold Section";

  private Project project;

  private ControlPanel controlPanel;

  public GoldSecPlugin(Project project) {
    this.project = project;
  }

  public String getComponentName() {
    return COMPONENT_NAME;
  }

  public void initComponent() {
  }

  public void disposeComponent() {
  }

  public void projectOpened() {
    ToolWindowManager twManager = ToolWindowManager.getInstance(project);
    // COMPONENT_NAME serves as the tool window id, and projectClosed uses the same id to
    // unregister it.
    ToolWindow tw = twManager.registerToolWindow(COMPONENT_NAME, new GoldSecPanel(), ToolWindowAnchor.BOTTOM);
    tw.setIcon(IconHelper.getIcon("small_icon.png"));
  }

  public void projectClosed() {
    ToolWindowManager twManager = ToolWindowManager.getInstance(project);
    twManager.unregisterToolWindow(COMPONENT_NAME);
    // Saves the ColorInformation singleton to the user's home directory each time a project
    // closes.
    ConfigurationSaver.save();
  }

  public String getDisplayName() {
    return COMPONENT_NAME;
  }

  public Icon getIcon() {
    return IconHelper.getIcon("large_icon.png");
  }

  public String getHelpTopic() {
    return null;
  }

  public JComponent createComponent() {
    controlPanel = new ControlPanel();
    return controlPanel;
  }

  public boolean isModified() {
    return controlPanel.isModified();
  }

  /**
   * A false result, which happens when the length field is not an integer, becomes a
   * ConfigurationException so the IDE reports that the changes were not applied.
   */
  public void apply() throws ConfigurationException {
    if (!controlPanel.apply()) {
        throw new ConfigurationException("Cannot apply changes.");
    }
  }

  public void reset() {
    controlPanel.reset();
  }

  public void disposeUIResources() {
  }
}
