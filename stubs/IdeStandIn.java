/*
 * Stand-in for the IDE that hosts the plug-in: the IDE itself can't run here. It does the host's
 * part and no more, on the IDE's real API (com.intellij:openapi 7.0.3): it reads the plug-in jar's
 * META-INF/plugin.xml, creates each project component with a Project, opens the project, shows
 * registered tool windows at their anchor's side of one window and opens the settings page of each
 * component that is a Configurable from the Settings menu. Closing the window closes the project.
 *
 * The IDE's message bundle that the API reads stands in stubs/messages/, hence stubs on the class path.
 *
 * Run: java -cp "target/lib/*:stubs" stubs/IdeStandIn.java target/goldsec-2.0.jar
 */

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.BaseComponent;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;

public class IdeStandIn {

    private final JFrame frame = new JFrame("IDE stand-in");
    private final Map<String, Component> toolWindows = new HashMap<>();
    private final List<Object> components = new ArrayList<>();

    /** Registers tool windows into the main window; members the plug-in doesn't call do nothing. */
    private final ToolWindowManager toolWindowManager = new ToolWindowManager() {
        public ToolWindow registerToolWindow(String id, JComponent component, ToolWindowAnchor anchor) {
            JLabel title = new JLabel(id);
            JPanel window = new JPanel(new BorderLayout());
            window.add(title, BorderLayout.NORTH);
            window.add(component, BorderLayout.CENTER);
            // BorderLayout keeps one component per side, so a second tool window at an anchor
            // already in use takes the first one's place in the layout, where the IDE shows both.
            // Anchors other than bottom, top and left go east.
            frame.getContentPane().add(window, anchor == ToolWindowAnchor.BOTTOM ? BorderLayout.SOUTH
                    : anchor == ToolWindowAnchor.TOP ? BorderLayout.NORTH
                    : anchor == ToolWindowAnchor.LEFT ? BorderLayout.WEST : BorderLayout.EAST);
            toolWindows.put(id, window);
            frame.getContentPane().revalidate();
            // The tool window returned here acts only on setIcon, putting the icon on the title.
            // Every other call does nothing and returns null, unlike the IDE's tool window.
            return (ToolWindow) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ToolWindow.class}, (proxy, method, args) -> {
                if (method.getName().equals("setIcon")) {
                    title.setIcon((Icon) args[0]);
                }
                return null;
            });
        }

        public void unregisterToolWindow(String id) {
            frame.getContentPane().remove(toolWindows.remove(id));
            frame.getContentPane().revalidate();
            frame.repaint();
        }

        // These overloads register nothing and return null, unlike the IDE, which creates the tool
        // window.
        public ToolWindow registerToolWindow(String id, JComponent component, ToolWindowAnchor anchor, Disposable parent) { return null; }
        public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor) { return null; }
        public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Disposable parent) { return null; }
        public void activateEditorComponent() { }
        public boolean isEditorComponentActive() { return false; }
        public String[] getToolWindowIds() { return null; }
        public String getActiveToolWindowId() { return null; }
        public ToolWindow getToolWindow(String id) { return null; }
        // The runnable is dropped; the IDE's manager runs it later.
        public void invokeLater(Runnable runnable) { }
        public ActionCallback requestFocus(Component component, boolean forced) { return null; }
        public ActionCallback requestFocus(ActionCallback.Runnable command, boolean forced) { return null; }
    };

    /** The project hands out the tool window manager and nothing else. */
    private final Project project = (Project) Proxy.newProxyInstance(IdeStandIn.class.getClassLoader(), new Class[]{Project.class},
            (proxy, method, args) -> method.getName().equals("getComponent") && args[0] == ToolWindowManager.class ? toolWindowManager : null);

    public static void main(String[] args) throws Exception {
        IdeStandIn ide = new IdeStandIn();
        SwingUtilities.invokeAndWait(() -> {
            try {
                ide.openProject(new File(args[0]));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private void openProject(File pluginJar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{pluginJar.toURI().toURL()}, IdeStandIn.class.getClassLoader());
        Element projectComponents = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(loader.findResource("META-INF/plugin.xml").openStream())
                .getElementsByTagName("project-components").item(0);
        NodeList classes = projectComponents.getElementsByTagName("implementation-class");

        JMenu settings = new JMenu("Settings");
        for (int i = 0; i < classes.getLength(); i++) {
            Object component = loader.loadClass(classes.item(i).getTextContent().trim()).getConstructor(Project.class).newInstance(project);
            components.add(component);
            ((BaseComponent) component).initComponent();
            if (component instanceof Configurable) {
                Configurable configurable = (Configurable) component;
                JMenuItem item = new JMenuItem(configurable.getDisplayName() + "...");
                item.addActionListener(e -> showSettings(configurable));
                settings.add(item);
            }
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(settings);
        frame.setJMenuBar(menuBar);
        frame.getContentPane().add(new JLabel("Project", JLabel.CENTER), BorderLayout.CENTER);
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                for (Object component : components) {
                    ((ProjectComponent) component).projectClosed();
                    ((BaseComponent) component).disposeComponent();
                }
                System.exit(0);
            }
        });
        for (Object component : components) {
            ((ProjectComponent) component).projectOpened();
        }
        frame.setSize(1200, 700);
        frame.setVisible(true);
    }

    /** The settings page: OK applies when modified and stays open on a ConfigurationException. */
    private void showSettings(Configurable configurable) {
        JDialog dialog = new JDialog(frame, configurable.getDisplayName(), true);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.add(configurable.createComponent(), BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            try {
                if (configurable.isModified()) {
                    configurable.apply();
                }
                dialog.dispose();
            } catch (ConfigurationException ex) {
                JOptionPane.showMessageDialog(dialog, ex.getMessage(), ex.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            configurable.reset();
            dialog.dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                configurable.disposeUIResources();
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
    }
}
