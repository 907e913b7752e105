package ru.ixtalor.davidovsv.goldsec;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import ru.ixtalor.davidovsv.goldsec.template.HTMLTemplate;

/**
 * The <code>ColorInformation</code> is an observable singleton, which keeps
 * all the information for building the color palette. When some
 * attributes changed, it notifies all his listeners attached, so the
 * <code>GoldSecPanel</code> can be updated correspondingly.
 */
public class ColorInformation extends Observable implements Serializable {
    /**
     * Positions in the directions array, so red, green and blue must stay 0, 1 and 2.
     */
    public static final int INDEX_RED = 0;
    public static final int INDEX_GREEN = 1;
    public static final int INDEX_BLUE = 2;

    /**
     * Values for directions. GoldSecMath.getNextColor treats any value other than STATE_INC or
     * STATE_DEC like STATE_NO and leaves that component unchanged.
     */
    public static final int STATE_INC = 0;
    public static final int STATE_DEC = 1;
    public static final int STATE_NO = 2;

    private Color color;
    private List colorList = new ArrayList();
    private List favList = new ArrayList();
    private List htmlTemplates = new ArrayList();
    private boolean previewOpened = false;

    private static ColorInformation instance;

    /**
     * Singleton instance.
     *
     * @return the only one ColorInformation instance.
     */
    public static ColorInformation getInstance() {
        // The instance is created on first use. It is restored from the file in the user's home
        // directory when that file exists, otherwise it starts from defaults.
        if (instance == null) {
            File config = new File(System.getProperty("user.home") + File.separator + CONFIG_FILE_NAME);

            try {
                if (config.exists()) {
                    FileInputStream fis = new FileInputStream(config);
                    try {
                        ObjectInputStream ois = new ObjectInputStream(fis);
                        // Deserialization skips field initializers. Fields missing from the stream
                        // therefore come back null, and the checks below repair favList and
                        // htmlTemplates.
                        instance = (ColorInformation) ois.readObject();
                    } finally {
                        // Closed before an unreadable file is deleted below.
                        fis.close();
                    }
                    System.out.println("Configuration loaded from " + config.getAbsolutePath());
                }
            } catch (IOException e) {
                // An unreadable file is deleted so the next start does not fail on it again. The
                // trace is printed only if the delete fails, and instance stays null so defaults
                // are used below.
                if (!config.delete()) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                // The file is kept in this case; only the in-memory state falls back to defaults.
                instance = new ColorInformation();
            }
            if (instance == null) {
                instance = new ColorInformation();
            }
            // The palette is always recomputed from the restored seed color, directions and
            // length, so a saved colorList is never used as is.
            instance.update();
        }
        // These null checks run on every call, not only when the instance is first created.
        if (instance.favList == null) {
            instance.favList = new ArrayList();
        }
        if (instance.htmlTemplates == null) {
            instance.htmlTemplates = new ArrayList();
        }
        return instance;
    }

    /**
     * By default all three components step upward.
     */
    private int[] directions = {STATE_INC, STATE_INC, STATE_INC};
    public static final String CONFIG_FILE_NAME = ".goldsection";

    protected boolean webPalette;

    /**
     * Private so that getInstance is the only way to obtain an instance. The seed color starts as
     * black.
     */
    private ColorInformation() {
        color = Color.black;
    }

    /**
     * Gets the current color. Gold section algorithm is built upon this color.
     *
     * @return the seed color
     */
    public Color getColor() {
        return color;
    }

    /**
     * Gets the current color on specified position in the color list.
     *
     * @param idx the position in the color list (<code>0 <= idx < paletteLength</code>)
     * @return the color on specified position in the color list
     */
    public Color getColor(int idx) {
        return (Color) colorList.get(idx);
    }

    /**
     * Sets the absolute color value.
     *
     * @param color the seed color
     */
    public void setColor(Color color) {
        // Setting the same color again does nothing, so observers are not notified.
        if (!this.color.equals(color)) {
            this.color = color;
            update();
        }
    }

    /**
     * Gets the calculated colors list.
     *
     * @return the calculated list of colors
     */
    public List getColorList() {
        return colorList;
    }

    private void clearColors() {
        colorList.clear();
    }

    /**
     * Gets the direction for the color.
     *
     * @param colorIdx one of the constants <code>ColorInformation.INDEX_RED</code> | <code>ColorInformation.INDEX_GREEN</code> | <code>ColorInformation.INDEX_BLUE</code>
     * @return the direction for the color
     * @see ColorInformation#INDEX_RED ColorInformation#INDEX_RED
     * @see ColorInformation#INDEX_GREEN ColorInformation#INDEX_GREEN
     * @see ColorInformation#INDEX_BLUE ColorInformation#INDEX_BLUE
     */
    public int getDirection(int colorIdx) {
        return directions[colorIdx];
    }

    /**
     * Sets the direction for the specified color
     *
     * @param colorIdx one of the constants <code>ColorInformation.INDEX_RED</code> | <code>ColorInformation.INDEX_GREEN</code> | <code>ColorInformation.INDEX_BLUE</code>
     * @param dir      one of new direction for selected color
     * @see ColorInformation#INDEX_RED ColorInformation#INDEX_RED
     * @see ColorInformation#INDEX_GREEN ColorInformation#INDEX_GREEN
     * @see ColorInformation#INDEX_BLUE ColorInformation#INDEX_BLUE
     * @see ColorInformation#STATE_INC ColorInformation#STATE_INC
     * @see ColorInformation#STATE_DEC ColorInformation#STATE_DEC
     * @see ColorInformation#STATE_NO ColorInformation#STATE_NO
     */
    public void setDirection(int colorIdx, int dir) {
        directions[colorIdx] = dir;
        update();
    }

    /**
     * Gets the direction for the red color. Equivalent to <code>getDirection(ColorInformation.INDEX_RED)</code>
     *
     * @return the direction for the red color
     */
    public int getRedDirection() {
        return getDirection(INDEX_RED);
    }

    /**
     * Gets the direction for the green color. Equivalent to <code>getDirection(ColorInformation.INDEX_GREEN)</code>
     *
     * @return the direction for the green color
     */
    public int getGreenDirection() {
        return getDirection(INDEX_GREEN);
    }

    /**
     * Gets the direction for the blue color. Equivalent to <code>getDirection(ColorInformation.INDEX_BLUE)</code>
     *
     * @return the direction for the blue color
     */
    public int getBlueDirection() {
        return getDirection(INDEX_BLUE);
    }

    /**
     * Calculates the color list and notifies the listeners attached.
     */
    protected synchronized void update() {
        clearColors();
        // The list is rebuilt with exactly paletteLength entries. getColor(idx) is valid only for
        // 0 <= idx < paletteLength, and a length of 0 or less gives an empty list.
        colorList = new ArrayList();
        for (int i = 0; i < paletteLength; i++) {
            colorList.add(GoldSecMath.getGoldColor(i, this));
        }
        // Without setChanged, notifyObservers would not reach any observer.
        setChanged();
        notifyObservers();
    }

    /**
     * The template is passed as the argument so observers can tell a template change from a
     * palette change. Colors are not recomputed here.
     */
    protected synchronized void update(HTMLTemplate template) {
        setChanged();
        notifyObservers(template);
    }

    public List getFavList() {
        return favList;
    }

    public Color getFavColor(int idx) {
        return (Color) favList.get(idx);
    }

    /**
     * Default number of colors in the palette.
     */
    protected int paletteLength = 8;
    protected boolean sharp;
    protected boolean copyHex;
    protected boolean upperCase;
    /**
     * Fixed so that configuration files written by ConfigurationSaver still deserialize after this
     * class is recompiled.
     */
    static final long serialVersionUID = -8866723151918187983L;

    public boolean isWebPalette() {
        return webPalette;
    }

    public void setWebPalette(boolean webPalette) {
        this.webPalette = webPalette;
        update();
    }

    public int getPaletteLength() {
        return paletteLength;
    }

    public void setPaletteLength(int paletteLength) {
        this.paletteLength = paletteLength;
        update();
    }

    public boolean isSharp() {
        return sharp;
    }

    public void setSharp(boolean sharp) {
        this.sharp = sharp;
        update();
    }

    public boolean isCopyHex() {
        return copyHex;
    }

    /**
     * Even purely formatting flags call update, so observers refresh the palette display.
     */
    public void setCopyHex(boolean copyHex) {
        this.copyHex = copyHex;
        update();
    }

    public boolean isUpperCase() {
        return upperCase;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
        update();
    }

    public void clearFavList() {
        favList.clear();
        update();
    }

    public void addToFav(Color color) {
        // Duplicates are allowed; the same color can be added twice.
        favList.add(color);
        update();
    }

    public void removeFromFav(int idx) {
        favList.remove(idx);
        update();
    }

    public void addHTMLTemplate(HTMLTemplate template) {
        htmlTemplates.add(template);
        update(template);
    }

    public List getHTMLTemplates() {
        return htmlTemplates;
    }

    public void updateHTMLTemplate(HTMLTemplate template) {
        // Matching uses equals. A template that is not in the list is ignored and no notification
        // is sent.
        int idx = htmlTemplates.indexOf(template);
        if (idx != -1) {
            setHtmlTemplate(idx, template);
        }
    }

    public void removeHtmlTemplate(int idx) {
        htmlTemplates.remove(idx);
        update();
    }

    public HTMLTemplate getHtmlTemplate(int idx) {
        return (HTMLTemplate) htmlTemplates.get(idx);
    }

    public void setHtmlTemplate(int idx, HTMLTemplate newTemplate) {
        htmlTemplates.set(idx, newTemplate);
        update(newTemplate);
    }

    public void clearHtmlTemplates() {
        htmlTemplates.clear();
        update();
    }

    public boolean isPreviewOpened() {
        return previewOpened;
    }

    public void setPreviewOpened(boolean previewOpened) {
        // No notification is sent and the value is not used by update.
        this.previewOpened = previewOpened;
    }
}
