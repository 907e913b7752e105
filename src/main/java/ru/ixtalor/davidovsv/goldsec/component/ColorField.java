/*
 * Displays a 128×128 picker in which the horizontal axis sets green and the vertical axis sets
 * blue, with red held at the shared model's current value. A left click writes the new color into
 * ColorInformation. Painting overlays a white cross at the point that matches the current green
 * and blue. A right-click popup adds the current color to the favorites. Because the field
 * observes the model, each model change rebuilds the gradient image, so a new red value or palette
 * mode shows up.
 */
package ru.ixtalor.davidovsv.goldsec.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.border.LineBorder;

import ru.ixtalor.davidovsv.goldsec.ColorInformation;
import ru.ixtalor.davidovsv.goldsec.GoldSecMath;
import ru.ixtalor.davidovsv.goldsec.IconHelper;

public class ColorField extends JLabel implements Observer {

    private BufferedImage currentImage;
    private BufferedImage marker;
    public static final int SIZE = 128;
    public static final int MARKER_SIZE = 10;

    /**
     * Builds a 10×10 transparent ARGB image with a white diagonal cross, which is drawn over the
     * gradient to mark the current color.
     */
    private BufferedImage createMarker() {
        final BufferedImage image = new BufferedImage(MARKER_SIZE, MARKER_SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0, 0, 0, 0));
        g.fillRect(0, 0, MARKER_SIZE, MARKER_SIZE);
        g.setColor(Color.white);
        g.drawLine(0, 0, MARKER_SIZE, MARKER_SIZE);
        g.drawLine(0, MARKER_SIZE, MARKER_SIZE, 0);
        image.flush();
        return image;
    }

    public ColorField() {
        ColorInformation.getInstance().addObserver(this);
        setMinimumSize(new Dimension(SIZE, SIZE));
        setMaximumSize(new Dimension(SIZE, SIZE));
        setPreferredSize(new Dimension(SIZE, SIZE));
        createImage();
        setIcon(new ImageIcon(currentImage));
        setBorder(new LineBorder(Color.gray, 1));
        marker = createMarker();
        final JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(new AbstractAction("Add to favorits", IconHelper.getIcon(IconHelper.ICON_COLOR_TO_FAV)) {

            public void actionPerformed(ActionEvent e) {
                ColorInformation.getInstance().addToFav(ColorInformation.getInstance().getColor());
            }
        });
        addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    // Each pixel step is two color steps, matching the gradient: a click at (50,
                    // 30) keeps red and sets green to 100 and blue to 60.
                    ColorInformation.getInstance().setColor(new Color(ColorInformation.getInstance().getColor().getRed(), e.getX() * 2, e.getY() * 2));
                    repaint();
                } else if (e.getButton() == MouseEvent.BUTTON3) {
                    // Both the press and the release of the right button are passed on, because
                    // which of them counts as the popup trigger varies by platform.
                    maybeShowPopup(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3) {
                    maybeShowPopup(e);
                }
            }

            private void maybeShowPopup(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    popupMenu.show(ColorField.this, e.getX(), e.getY());
                }
            }
        });
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Halving green and blue maps the color back to pixels, so green 100 and blue 60 put the
        // centre of the marker at (50, 30).
        drawMarker(g, ColorInformation.getInstance().getColor().getGreen() / 2, ColorInformation.getInstance().getColor().getBlue() / 2);
    }

    private void createImage() {
        currentImage = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        int r = ColorInformation.getInstance().getColor().getRed();
        // Pixel (i, j) gets green i*2 and blue j*2, so each axis spans 0 to 254. In web palette
        // mode every component is passed through GoldSecMath.webColor first.
        if (!ColorInformation.getInstance().isWebPalette()) {
            for (int i = 0; i < SIZE; i++) {
                for (int j = 0; j < SIZE; j++) {
                    currentImage.setRGB(i, j, new Color(r % 256, i * 2 % 256, j * 2 % 256).getRGB());
                }
            }
        } else {
            for (int i = 0; i < SIZE; i++) {
                for (int j = 0; j < SIZE; j++) {
                    currentImage.setRGB(i, j, new Color(GoldSecMath.webColor(r), GoldSecMath.webColor(i * 2), GoldSecMath.webColor(j * 2)).getRGB());
                }
            }

        }
        currentImage.flush();
    }

    private void drawMarker(final Graphics graphics, final int x, final int y) {
        // Offsets by half the marker size so that the cross is centred on (x, y).
        graphics.drawImage(marker, x - MARKER_SIZE / 2, y - MARKER_SIZE / 2, null);
    }

    public void update(Observable o, Object arg) {
        createImage();
        setIcon(new ImageIcon(currentImage));
        invalidate();
    }
}
