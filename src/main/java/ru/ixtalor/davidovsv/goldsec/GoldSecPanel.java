/*
 * Builds the tool's one panel and ties its controls together through the shared ColorInformation
 * singleton. Copy and Add are bound to the palette table and enabled from its selection, and
 * Remove is bound to the favourites table and enabled from that table's selection. Clear is
 * enabled by update, which runs on every ColorInformation notification. The seed controls fill the
 * left columns, then come the palette, the favourites and the template preview, and the hex and
 * decimal fields are aligned under the palette's own columns.
 */
package ru.ixtalor.davidovsv.goldsec;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ru.ixtalor.davidovsv.goldsec.action.AboutAction;
import ru.ixtalor.davidovsv.goldsec.action.AddToFavouritesAction;
import ru.ixtalor.davidovsv.goldsec.action.ClearFavouritesAction;
import ru.ixtalor.davidovsv.goldsec.action.CopyColorAction;
import ru.ixtalor.davidovsv.goldsec.action.PreviewAction;
import ru.ixtalor.davidovsv.goldsec.action.PropertyAction;
import ru.ixtalor.davidovsv.goldsec.action.RemoveFromFavouritesAction;
import ru.ixtalor.davidovsv.goldsec.component.ColorButton;
import ru.ixtalor.davidovsv.goldsec.component.ColorField;
import ru.ixtalor.davidovsv.goldsec.component.ColorListTableModel;
import ru.ixtalor.davidovsv.goldsec.component.ColorSlider;
import ru.ixtalor.davidovsv.goldsec.component.ColorTable;
import ru.ixtalor.davidovsv.goldsec.component.ColorTableModel;
import ru.ixtalor.davidovsv.goldsec.component.ColorTableScrollPane;
import ru.ixtalor.davidovsv.goldsec.component.DecColorTextField;
import ru.ixtalor.davidovsv.goldsec.component.HexColorTextField;
import ru.ixtalor.davidovsv.goldsec.template.HTMLTemplatePanel;

/**
 * The whole tool, shown by both the plug-in and the applet: the seed colour controls, the
 * palette, the favourites, the tool bar and the HTML template preview. It observes
 * ColorInformation to keep Clear Favourites enabled only while there are favourites.
 */
public class GoldSecPanel extends JPanel implements Observer {

    /**
     * The two tables are kept as fields because the selection listeners read their selected row
     * counts long after the constructor has returned.
     */
    private ColorTable paletteTable;
    private ColorTable favTable;
    /**
     * The actions are kept as fields so that the listeners and update can toggle them: copy and
     * add follow the palette selection, remove follows the favourites selection, and clear follows
     * whether the favourites list is empty.
     */
    private Action copyAction;
    private Action addAction;
    private Action removeAction;
    private Action clearAction;

    public GoldSecPanel() {
        ColorInformation colorInformation = ColorInformation.getInstance();
        setLayout(new GridBagLayout());

        paletteTable = new ColorTable(new ColorListTableModel());
        // This model asks the singleton for the list on every call, so its rows follow the current
        // favourites without holding a copy of their own.
        favTable = new ColorTable(new ColorTableModel() {
            protected List getColors() {
                return ColorInformation.getInstance().getFavList();
            }
        });
        HTMLTemplatePanel templatePanel = new HTMLTemplatePanel();
        // The preview starts shown or hidden as ColorInformation recorded it, and PreviewAction
        // gets the panel so it can toggle it later.
        templatePanel.setVisible(colorInformation.isPreviewOpened());

        copyAction = new CopyColorAction(colorInformation, paletteTable);
        addAction = new AddToFavouritesAction(colorInformation, paletteTable);
        removeAction = new RemoveFromFavouritesAction(colorInformation, favTable);
        clearAction = new ClearFavouritesAction(colorInformation);
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.add(new JButton(copyAction));
        toolBar.add(new JButton(addAction));
        toolBar.add(new JButton(removeAction));
        toolBar.add(new JButton(clearAction));
        toolBar.addSeparator();
        toolBar.add(new JButton(new PropertyAction(this)));
        toolBar.add(new JButton(new PreviewAction(templatePanel)));
        toolBar.add(new JButton(new AboutAction(this)));

        paletteTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Copy and add are enabled exactly while at least one palette row is selected, so
                // clearing the selection disables both.
                copyAction.setEnabled(paletteTable.getSelectedRowCount() > 0);
                addAction.setEnabled(paletteTable.getSelectedRowCount() > 0);
            }
        });
        favTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                removeAction.setEnabled(favTable.getSelectedRowCount() > 0);
            }
        });
        // Registration comes after clearAction exists, so update can never run without it; until
        // the first notification, clear keeps the state its own constructor gave it.
        colorInformation.addObserver(this);

        // The hex and decimal fields sit under the palette table, in line with its columns.
        ColorTableScrollPane paletteScrollPane = new ColorTableScrollPane(paletteTable, "Palette");
        HexColorTextField hexField = new HexColorTextField();
        hexField.setPreferredSize(new Dimension(ColorTable.COLUMN_HEX_WIDTH, hexField.getPreferredSize().height));
        JPanel fieldPanel = new JPanel(new GridBagLayout());
        // The left inset skips the swatch column plus the scroll pane's border, which puts the hex
        // field directly under the Hex column.
        fieldPanel.add(hexField, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, ColorTable.COLUMN_COLOR_WIDTH + paletteScrollPane.getInsets().left, 0, 0), 0, 0));
        // This loop makes one pass per channel from red to blue. Each decimal field takes the
        // field-panel column after the hex field, and each slider and its direction button take
        // main-grid row i + 2, which leaves rows 0 and 1 to the tool bar and the colour field.
        for (int i = ColorInformation.INDEX_RED; i <= ColorInformation.INDEX_BLUE; i++) {
            fieldPanel.add(new DecColorTextField(i), new GridBagConstraints(i + 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            add(new ColorSlider(i), new GridBagConstraints(0, i + 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 0, 3), 0, 0));
            add(new ColorButton(i), new GridBagConstraints(1, i + 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 0, 0, 3), 0, 0));
        }

        add(toolBar, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(new ColorField(), new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
        add(paletteScrollPane, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
        // Spanning three rows lets the field panel sit beside the three slider rows without
        // pushing them apart.
        add(fieldPanel, new GridBagConstraints(2, 2, 1, 3, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
        // The favourites table runs from row 1 to the bottom and takes any extra height.
        add(new ColorTableScrollPane(favTable, "Favourites"), new GridBagConstraints(3, 1, 1, GridBagConstraints.REMAINDER, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(3, 3, 3, 3), 0, 0));
        add(templatePanel, new GridBagConstraints(4, 1, 1, GridBagConstraints.REMAINDER, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * Every notification runs this, not only favourite changes, and it recomputes clear's state
     * from the list itself, so an empty list disables clear however it became empty.
     */
    public void update(Observable o, Object arg) {
        clearAction.setEnabled(!ColorInformation.getInstance().getFavList().isEmpty());
    }
}
