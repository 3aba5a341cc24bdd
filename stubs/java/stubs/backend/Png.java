// Stand-in for the app's backend server (not a library): the image host, answering every image path with a tiny solid-colour PNG,
// and the picture captchas (the code's characters on a plain ground).
package stubs.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Makes a 16x16 PNG whose colour is derived from the image path, so different images differ.
 */
final class Png {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Png() {
    }

    static byte[] forName(String name) {
        return CACHE.computeIfAbsent(name, Png::make);
    }

    private static byte[] make(String name) {
        int h = name.hashCode();
        // Keep the colour light enough for dark text to stay readable on it.
        int rgb = 0xff000000 | ((0x60 + ((h >>> 16) & 0x9f)) << 16) | ((0x60 + ((h >>> 8) & 0x9f)) << 8) | (0x60 + (h & 0x9f));
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return encode(image);
    }

    /**
     * A picture captcha: the characters, dark on a light plain ground, 150x60.
     */
    static byte[] text(String text) {
        BufferedImage image = new BufferedImage(150, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xf0f0f0));
        g.fillRect(0, 0, 150, 60);
        g.setColor(new Color(0x202020));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 40));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        FontMetrics m = g.getFontMetrics();
        g.drawString(text, (150 - m.stringWidth(text)) / 2, (60 - m.getHeight()) / 2 + m.getAscent());
        g.dispose();
        return encode(image);
    }

    private static byte[] encode(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
