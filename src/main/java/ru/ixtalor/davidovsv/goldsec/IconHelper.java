/*
 * Loads icons by file name from the icons resource folder on the classpath. Each icon is cached in
 * a static map, so later requests for the same name return the same Icon object. The constants
 * name the icon files the other panels ask for. A resource that cannot be found throws
 * RuntimeException instead of returning null.
 */
package ru.ixtalor.davidovsv.goldsec;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Helper class for loading icons
 */
public class IconHelper {

    public static final String ICON_RED_INC = "red_inc.png";
    public static final String ICON_RED_DEC = "red_dec.png";
    public static final String ICON_RED_NO = "red_no.png";
    public static final String ICON_GREEN_INC = "green_inc.png";
    public static final String ICON_GREEN_DEC = "green_dec.png";
    public static final String ICON_GREEN_NO = "green_no.png";
    public static final String ICON_BLUE_INC = "blue_inc.png";
    public static final String ICON_BLUE_DEC = "blue_dec.png";
    public static final String ICON_BLUE_NO = "blue_no.png";
    public static final String ICON_COPY = "copy.png";
    public static final String ICON_ADD_TO_FAV = "add_to_fav.png";
    public static final String ICON_COLOR_TO_FAV = "color_to_fav.png";
    public static final String ICON_REMOVE_FROM_FAV = "remove_from_fav.png";
    public static final String ICON_CLEAR_FAV = "clear_fav.png";
    public static final String ICON_PROPERTY = "property.png";
    public static final String ICON_TEMPLATE = "template.png";
    public static final String ICON_ADD_TEMPLATE = "add_template.png";
    public static final String ICON_REMOVE_TEMPLATE = "remove_template.png";
    public static final String ICON_RENAME_TEMPLATE = "rename_template.png";
    public static final String ICON_PREVIEW = "preview.png";
                                                         
    /**
     * A plain HashMap keyed by file name. Entries are never removed, so each icon is loaded at
     * most once for the life of the class.
     */
    private static Map iconMap = new HashMap();

    /**
     * Loads an icon by its file name, caching it for later calls.
     * @param name file name in predefined place.
     * @return an icon read from file.
     */
    public static Icon getIcon(String name) {
        if (iconMap.containsKey(name)) {
            return (Icon) iconMap.get(name);
        }
        // The leading slash makes the path absolute from the classpath root instead of relative to
        // this class's package.
        URL url = IconHelper.class.getResource("/ru/ixtalor/davidovsv/goldsec/icons/" + name);
        if (url == null) {
            // Failures are not cached, so every later request for a missing name repeats the
            // lookup and throws again.
            throw new RuntimeException("No icon: " + name);
        }
        Icon icon = new ImageIcon(url);
        // The icon is stored before it is returned, so a second call with the same name takes the
        // cache branch.
        iconMap.put(name, icon);
        return icon;
    }
}
