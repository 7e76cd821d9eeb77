/*
 * Draws text centered on x from a 9 by 15 glyph strip loaded on first use and returns the drawn
 * width.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SmallFont {

	private static Image fontImage = null;
	private static int charWidth = 9;
	private static int charHeight = 15;
	private static byte anchor = Graphics.LEFT | Graphics.TOP;

	public static int drawText(String text, int x, int y, Graphics g) {
		if (fontImage == null) {
			try {
				fontImage = Image.createImage("/SmallFont.png");
			} catch (Exception e) {
			}
		}
		int startX;
		int cx = startX = x - text.length() * charWidth / 2;
		char[] tmp = text.toUpperCase().toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			int charIndex;
			// Cells start at '!', code 0x21; codes above 'Z' are moved down another 100 cells, so
			// a code of 196 lands on cell 63, and a space gives -1, which draws nothing.
			if ((charIndex = tmp[i] - 0x21) > 57)
				charIndex -= 100;
			g.setClip(cx, y, charWidth, charHeight);
			g.drawImage(fontImage, cx - charIndex * charWidth, y, anchor);
			g.setClip(0, 0, GameAssets.screenWidth, GameAssets.screenHeight);
			cx += charWidth;
		}
		return cx - startX;
	}
}
