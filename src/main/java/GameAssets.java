/*
 * Loads the twenty game images into one indexed array and keeps screen size, fonts, a random
 * source and the shake offset, plus shared drawing helpers. loadImages must run first: it creates
 * the random source used by randomInt and fills the slots that drawFrame and drawBackground reach
 * through the byte index constants, then calls GameController.initLevel and sets loaded. The
 * helpers change the Graphics clip or color as a side effect, so callers set their own afterwards.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameAssets {

	static int screenWidth;
	static int screenHeight;

	static byte topLeftAnchor = Graphics.LEFT | Graphics.TOP;
	static byte topCenterAnchor = Graphics.HCENTER | Graphics.TOP;
	
	/**
	 * Created by loadImages; randomInt must not be called before that.
	 */
	private static Random random = null;

	static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	static Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);
	private static Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_LARGE);

	static {
		smallFont.getHeight();
		defaultFont.getHeight();
		largeFont.getHeight();
	}

	static int shakeOffset = 0;

	/**
	 * Set only after GameController.initLevel has run.
	 */
	public static boolean loaded = false;

	public static void loadImages() {
		random = new Random();
		try {

		// Sized by imageCount; each index constant below names one slot, 0 to 19.
		images = new Image[imageCount];

		images[actorImage] = Image.createImage("/actor.png");

		images[forgeImage] = Image.createImage("/iforge.png");
		images[destroyImage] = Image.createImage("/destroy.png");
		images[destroy2Image] = Image.createImage("/destroy2.png");
		images[brokenStoneImage] = Image.createImage("/brokenstone.png");
		
		images[explosionImage] = Image.createImage("/explosion.png");
		images[stonesImage] = Image.createImage("/stones.png");
		images[bombImage] = Image.createImage("/bomb.png");
		images[bgRaster9x8Image] = Image.createImage("/bg_raster_9x8.png");
		images[bgRaster7x7Image] = Image.createImage("/bg_raster_7x7.png");
		images[bgRaster5x5Image] = Image.createImage("/bg_raster_5x5.png");
		images[timeBarImage] = Image.createImage("/timebar.png");
		images[scoreBarImage] = Image.createImage("/scorebar.png");
		images[twistImage] = Image.createImage("/twistit.png");
		images[infoIconImage] = Image.createImage("/infoicon.png");
		images[stonesTmpImage] = Image.createImage("/stones_tmp.png");
		images[flagsImage] = Image.createImage("/flags.png");
		images[miniFontImage] = Image.createImage("/MiniFont.png");
		
		images[tokensNMImage] = Image.createImage("/tokensNM.png");
		images[backgroundImage] = Image.createImage("/bg.png");
		
		} catch (Exception e) {System.out.println("Bildladefehler!");}
		// Runs after the try, so the level is set up and loaded is set even when an image load
		// threw and left the remaining slots null.
		GameController.initLevel();
		loaded = true;
	}

	public static int randomInt(int max) {
		// The unsigned shift clears the sign bit so the remainder is never negative; the result
		// lies in 0..max inclusive, e.g. max 5 gives 0 to 5, and max -1 divides by zero.
		return (random.nextInt() >>> 1) % (max + 1);
	}

	static Image[] images;

	static byte actorImage = 0;

	static byte destroyImage = 1;
	static byte forgeImage = 2;
	static byte stonesImage = 3;
	static byte explosionImage = 4;
	static byte bombImage = 5;
	static byte bgRaster9x8Image = 6;
	static byte bgRaster7x7Image = 7;
	static byte bgRaster5x5Image = 8;
	static byte twistImage = 9;
	static byte timeBarImage = 10;
	static byte scoreBarImage = 11;
	static byte destroy2Image = 12;
	static byte brokenStoneImage = 13;
	static byte infoIconImage = 14;
	static byte stonesTmpImage = 15;
	static byte flagsImage = 16;
	
	private static byte miniFontImage = 17;
	
	static byte tokensNMImage = 18;
	private static byte backgroundImage = 19;

	/**
	 * Must stay one above the highest index constant, since it sizes the images array.
	 */
	private static byte imageCount = 20;

	/**
	 * Draws the text in black one pixel right, down, left and up, then in white on top, giving a
	 * one-pixel black outline; leaves the color white and the font set.
	 */
	static void drawOutlinedString(String text, int x, int y, int anchor,
			Font font, Graphics g) {
		g.setFont(font);
		g.setColor(0);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.setColor(0xFFFFFF);
		g.drawString(text, x, y, anchor);
	}

	public static byte cycleFrame(byte frame, byte firstFrame, byte lastFrame,
			byte ticksPerFrame) {
		// Only frame and GameController.frameCounter affect the result: an out-of-range frame
		// restarts at 0, and on even counter values the frame steps through 0 to 8 and wraps, e.g.
		// 8 becomes 0.
		if (frame < 0 || frame > 8)
			frame = 0;
		if (GameController.frameCounter % 2 == 0) {
			if (++frame > 8) {
				frame = 0;
			}
		}
		return frame;
	}
	
	
	public static void drawFrame(byte imageIndex, int frameWidth,
			int frameHeight, int frame, int x, int y, Graphics g) {
		
		// Clips to one frame-sized window and shifts the strip left by frame times frameWidth so
		// only that frame shows; frame 2 of 16-pixel frames draws the strip at x - 32.
		g.setClip(x, y, frameWidth, frameHeight);
		g.drawImage(images[imageIndex], x - frame * frameWidth, y,
				topLeftAnchor);
		// Restores a screen-sized clip offset by the camera position rather than at the origin.
		g.setClip(-Actor.cameraX, -Actor.cameraY, screenWidth, screenHeight);
		
	}

	public static void fillBackground(int color, Graphics g) {
		g.setColor(color);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}
	
	public static void drawBackground(int color, Graphics g) {
		g.setColor(color);
		g.fillRect(0, 0, screenWidth, screenHeight);
		// While a blast runs, two of every three frames draw the background shifted up by
		// half of shakeOffset.
		if (LevelMap.blastFrame < 0 || GameController.frameCounter % 3 <= 0) {
			g.drawImage(images[backgroundImage], screenWidth / 2, 0,
					topCenterAnchor);
		}else {
			g.drawImage(images[backgroundImage], screenWidth / 2, -shakeOffset/2,
					topCenterAnchor);
		}
	}

	public static void drawScanlines(int color, Graphics g) {
		g.setColor(0xFFFFFF);
		// The line count grows by 20 pixels per timer step and is capped at the screen height;
		// lines go on every second row, so timer 3 fills rows 0 to 58 with 30 white lines.
		int lines = GameController.timer * 20;
		if (lines > screenHeight) lines = screenHeight;
			for (int i = 0; i < lines; i += 2) {				
				g.drawLine(0, i, screenWidth, i);			
		}
	}
}
