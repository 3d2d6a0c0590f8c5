// Run by res.sh at build time: makes the app's placeholder art and tracks under the folder it is
// given. Each button image is one solid circle with its word; each track is a plain tone of three
// seconds, a different pitch for each of the 20.
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import javax.sound.sampled.*;

/**
 * Creates the two folders under args[0], then writes five PNG buttons through icon and twenty WAV
 * files through tone, with no state shared between calls. icon paints an antialiased disc on a
 * transparent ARGB square and centres the word on it in bold sans-serif. tone builds three seconds
 * of 8-bit unsigned mono samples at 8000 Hz in memory and saves them as WAVE through AudioSystem.
 */
public class Placeholders {
    public static void main(String[] args) throws IOException {
        File drawable = new File(args[0], "drawable-xhdpi");
        File raw = new File(args[0], "raw");
        drawable.mkdirs();
        raw.mkdirs();
        // The back arrow sits on the dark toolbar; play and pause differ in colour.
        icon(drawable, "ic_arrow_back_white_24dp", 48, 0xFFFFFF, 0x263238, "Back");
        icon(drawable, "ic_play_arrow_black_24dp", 96, 0x2E7D32, 0xFFFFFF, "Play");
        icon(drawable, "ic_pause_circle_outline_black_24dp", 96, 0xF9A825, 0x212121, "Pause");
        icon(drawable, "ic_prev", 96, 0x1565C0, 0xFFFFFF, "Prev");
        icon(drawable, "ic_next", 96, 0x1565C0, 0xFFFFFF, "Next");
        for (int n = 1; n <= 20; n++) {
            // Semitone steps up from 220 Hz: track 1 is 220 Hz, track 13 is 440 Hz and track 20
            // about 659 Hz.
            tone(new File(raw, "malay" + n + ".wav"), 220 * Math.pow(2, (n - 1) / 12.0));
        }
    }

    static void icon(File dir, String name, int size, int fill, int ink, String word) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(fill));
        // The disc spans pixels 1 to size−1, so a one-pixel ring and the corners keep the
        // all-zero, fully transparent start of a new ARGB image.
        g.fillOval(1, 1, size - 2, size - 2);
        g.setColor(new Color(ink));
        // 23% of the side, rounded down: 22 for the 96 px buttons, 11 for the 48 px arrow.
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size * 23 / 100));
        FontMetrics m = g.getFontMetrics();
        g.drawString(word, (size - m.stringWidth(word)) / 2, (size + m.getAscent() - m.getDescent()) / 2);
        ImageIO.write(image, "png", new File(dir, name + ".png"));
    }

    static void tone(File file, double hertz) throws IOException {
        byte[] samples = new byte[3 * 8000];
        for (int i = 0; i < samples.length; i++) {
            // 128 is silence in unsigned 8-bit audio, so samples stay within 68..188; the byte
            // cast keeps the bit pattern that the unsigned format reads.
            samples[i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * hertz * i / 8000));
        }
        // signed=false must match the 128 offset above; a frame is one byte, so the length below
        // counts samples.length frames.
        AudioFormat format = new AudioFormat(8000, 8, 1, false, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length),
                AudioFileFormat.Type.WAVE, file);
    }
}
