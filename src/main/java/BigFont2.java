/*
 * Draws text centered on x from a glyph strip loaded on first use, one 11 by 13 cell per
 * character, and returns the drawn width of length times 11.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BigFont2 {

	private static Image fontImage = null;
	private static int charWidth = 11;
	private static int charHeight = 13;
	private static byte anchor = Graphics.LEFT | Graphics.TOP;

	public static int drawText(String text, int x, int y, Graphics g) {
		if (fontImage == null) {
			try {
				fontImage = Image.createImage("/BigFont2.png");
			} catch (Exception e) {
			}
		}
		int startX;
		int cx = startX = x - text.length() * charWidth / 2;
		char[] tmp = text.toUpperCase().toCharArray();
		for (int i = 0; i < tmp.length; i++) {
			// Cells start at '0', so '7' shifts the strip 77 pixels left; a failed load leaves
			// fontImage null and retries on the next call.
			byte charIndex = (byte) (tmp[i] - '0');
			g.setClip(cx, y, charWidth, charHeight);
			g.drawImage(fontImage, cx - charIndex * charWidth, y, anchor);
			g.setClip(0, 0, GameAssets.screenWidth, GameAssets.screenHeight);
			cx += charWidth;
		}
		return cx - startX;
	}
}
