/*
 * Draws text from a single-row bitmap font strip by clipping one glyph cell at a time.
 * drawWrappedText breaks a string into lines and hands each line to drawText, which centers it on
 * xs. The font image is loaded on first use and kept in a static field.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer {
    private static Image fontImage = null;
    private static int charWidth = 7;
    private static int charHeight = 13;
    private static byte anchor = Graphics.TOP | Graphics.LEFT;
    /**
     * Because this array is empty, every character takes the 5 px fallback advance.
     */
    private static byte[] charWidths = {};

    public static void drawText(String s1, int xs, int ys, Graphics g) {
        if (fontImage == null)
            try {
                fontImage = Image.createImage("/MiniFont.png");
            } catch (Exception e) {};

        // The total advance is summed first so the text can be centered: "ABC" totals 15 px and
        // starts at xs - 7, since the cast truncates -7.5 toward zero.
        int xk = 0;
        int count = 0;
        String str = s1.toUpperCase();
        char[] values = str.toCharArray();
        for (int i = 0; i < values.length; i++) {
            int k = values[i] - 33;

            if (k > 57)
                k = k - 100;//specials
            if (k >= 0 && k < charWidths.length)//normal
                count += charWidths[k];
            else
                count += 5;//space
        }

        // center the text around xs
		xk = (int)(count * -0.5);
        
        for (int i = 0; i < values.length; i++) {
            int k = values[i] - 33;

            if (k > 57)
                k = k - 100;//specials
            // The clip exposes one 7x13 cell and the strip is shifted left by k cells so glyph k
            // falls inside it; the clip is then reset to the full screen.
            g.setClip(xs + xk, ys, charWidth, charHeight);
            g.drawImage(fontImage, xs + xk - k * charWidth, ys, anchor);
            g.setClip(0, 0, GameAssets.screenWidth, GameAssets.screenHeight);
            if (k >= 0 && k < charWidths.length)
                xk += charWidths[k];
            else
                xk += 5;
        }
    }

    public static void drawWrappedText(String text, int xs, int ys, int width, Graphics g) {
        String temp = text;
        String[] s = new String[60];
        int cr = 0;
        String current;
        int k;
        boolean nl;

        // Line length in characters; a 240 px width gives 34.
        int len = width / (charWidth);

        while (temp.length() > len) {
            k = len;
            nl = false;
            // The scan starts at index len, so a space just past the line still gives a full line;
            // a space is dropped at the break, while a hyphen stays on the line.
            while (k > 0 && !nl) {
                current = temp.substring(k, k + 1);
                if (current.equals(" ")) {
                    s[cr] = temp.substring(0, k);
                    temp = temp.substring(k + 1, temp.length());
                    nl = true;
                    cr++;
                } else {
                    if (current.equals("-")) {
                        s[cr] = temp.substring(0, k + 1);
                        temp = temp.substring(k + 1, temp.length());
                        nl = true;
                        cr++;
                    }
                }
                k--;
            }
            // a word longer than the line is cut at the line's end
            if (!nl) {
                s[cr] = temp.substring(0, len);
                temp = temp.substring(len, temp.length());
                cr++;
            }
        }
        // The array holds at most 60 lines including this remainder, and drawing stops at the
        // first empty slot.
        s[cr] = temp;

        k = 0;
        while (k < s.length && s[k] != null) {
            drawText(s[k], xs, ys, g);
            ys += charHeight;
            k++;
        }
    }
}
