package ru.ixtalor.davidovsv.goldsec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;

import ru.ixtalor.davidovsv.goldsec.template.HTMLTemplate;

/**
 * Drives GoldSecPlugin as the IDE does, with a Project whose ToolWindowManager records what is
 * registered.
 */
public class GoldSecPluginTest extends GoldSecTestCase {

    /**
     * Each entry holds, by id, the component, the anchor and the icon last set, in that order.
     */
    private final Map<String, Object[]> toolWindows = new HashMap<String, Object[]>();

    private final ToolWindowManager manager = new ToolWindowManager() {
        public ToolWindow registerToolWindow(String id, JComponent component, ToolWindowAnchor anchor) {
            Object[] window = {component, anchor, null};
            toolWindows.put(id, window);
            // The returned tool window records a setIcon argument into slot 2 and answers every
            // other call with null.
            return (ToolWindow) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ToolWindow.class}, (proxy, method, args) -> {
                if (method.getName().equals("setIcon")) {
                    window[2] = args[0];
                }
                return null;
            });
        }

        public void unregisterToolWindow(String id) {
            toolWindows.remove(id);
        }

        // Only the three-argument register and unregister are used by the plugin under test; the
        // other members are empty.
        public ToolWindow registerToolWindow(String id, JComponent component, ToolWindowAnchor anchor, Disposable parent) { return null; }
        public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor) { return null; }
        public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Disposable parent) { return null; }
        public void activateEditorComponent() { }
        public boolean isEditorComponentActive() { return false; }
        public String[] getToolWindowIds() { return null; }
        public String getActiveToolWindowId() { return null; }
        public ToolWindow getToolWindow(String id) { return null; }
        public void invokeLater(Runnable runnable) { }
        public ActionCallback requestFocus(Component component, boolean forced) { return null; }
        public ActionCallback requestFocus(ActionCallback.Runnable command, boolean forced) { return null; }
    };

    /**
     * Any Project call except getComponent for the tool window manager returns null.
     */
    private final Project project = (Project) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Project.class},
            (proxy, method, args) -> method.getName().equals("getComponent") && args[0] == ToolWindowManager.class ? manager : null);

    /** Creates the project component that plugin.xml names, as the IDE does. */
    private GoldSecPlugin createFromPluginXml() throws Exception {
        // The component is built the way plugin.xml describes, so a wrong class name or component
        // name in that file fails here.
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(getClass().getResourceAsStream("/META-INF/plugin.xml"));
        assertEquals(GoldSecPlugin.COMPONENT_NAME, xml.getElementsByTagName("name").item(0).getTextContent());
        Element components = (Element) xml.getElementsByTagName("project-components").item(0);
        String className = components.getElementsByTagName("implementation-class").item(0).getTextContent().trim();
        return (GoldSecPlugin) Class.forName(className).getConstructor(Project.class).newInstance(project);
    }

    @Test
    public void projectOpenShowsThePanelAndCloseKeepsTheSettingsForTheNextStart() throws Exception {
        GoldSecPlugin plugin = createFromPluginXml();
        plugin.initComponent();
        plugin.projectOpened();
        Object[] window = toolWindows.get(GoldSecPlugin.COMPONENT_NAME);
        assertTrue(window[0] instanceof GoldSecPanel);
        assertSame(ToolWindowAnchor.BOTTOM, window[1]);
        // assertSame requires IconHelper to hand back the same Icon object for the same file name.
        assertSame(IconHelper.getIcon("small_icon.png"), (Icon) window[2]);

        // These edits touch the seed, one direction, a flag, the favourites and the templates, so
        // that the reload below checks each kind of saved setting.
        info.setColor(new Color(10, 20, 30));
        info.setDirection(ColorInformation.INDEX_GREEN, ColorInformation.STATE_NO);
        info.setSharp(true);
        info.addToFav(Color.orange);
        HTMLTemplate template = new HTMLTemplate("page");
        template.setBody("{0}");
        info.addHTMLTemplate(template);
        File config = new File(System.getProperty("user.home"), ColorInformation.CONFIG_FILE_NAME);
        // The folder under the home directory is created first so that closing the project has
        // somewhere to write the configuration file.
        config.getParentFile().mkdirs();
        plugin.projectClosed();
        plugin.disposeComponent();
        assertFalse(toolWindows.containsKey(GoldSecPlugin.COMPONENT_NAME));

        Field instance = ColorInformation.class.getDeclaredField("instance");
        instance.setAccessible(true);
        try {
            // Clearing the private singleton field makes getInstance build a fresh object, which
            // can only have these values by reading them back from the file.
            instance.set(null, null);
            ColorInformation restored = ColorInformation.getInstance();
            assertNotSame(info, restored);
            assertEquals(new Color(10, 20, 30), restored.getColor());
            assertEquals(ColorInformation.STATE_NO, restored.getGreenDirection());
            assertTrue(restored.isSharp());
            assertEquals(Arrays.asList(Color.orange), restored.getFavList());
            assertEquals("page", restored.getHtmlTemplate(0).toString());
            // Template {0} compiles to the seed (10, 20, 30) as lower-case hex with a sharp.
            assertEquals("#0a141e", restored.getHtmlTemplate(0).getCompiledBody(restored.getColorList()));
        } finally {
            // The original singleton is put back and the file deleted, so later tests do not start
            // from the saved state.
            instance.set(null, info);
            config.delete();
        }
    }

    @Test
    public void settingsPageAppliesAndRefusesALengthThatIsNotANumber() throws Exception {
        GoldSecPlugin plugin = createFromPluginXml();
        ControlPanel page = (ControlPanel) plugin.createComponent();
        JTextField length = find(page, JTextField.class, 0);
        // A fresh page matches the settings, and editing the length makes isModified true.
        assertFalse(plugin.isModified());
        length.setText("5");
        assertTrue(plugin.isModified());
        plugin.apply();
        assertEquals(5, info.getColorList().size());
        assertFalse(plugin.isModified());

        length.setText("abc");
        // Text that is not a number turns the field red at once, before any apply.
        assertEquals(Color.red, length.getForeground());
        try {
            plugin.apply();
            fail("A length that is not a number was applied");
        } catch (ConfigurationException e) {
            // A refused apply throws a ConfigurationException and keeps the earlier length of 5.
            assertEquals("Cannot apply changes.", e.getMessage());
        }
        assertEquals(5, info.getPaletteLength());
        // reset puts the field back to the applied value and clears the modified state.
        plugin.reset();
        assertFalse(plugin.isModified());
        assertEquals("5", length.getText());

        // A negative length is a number, so apply accepts it, and the palette becomes empty.
        length.setText("-1");
        plugin.apply();
        assertTrue(info.getColorList().isEmpty());
    }
}
