/*
 * Draws the in-game HUD, two paged instruction screens, the 5x5 board pictures they use, and a
 * two-option screen that confirms starting a new game. Everything reads shared static state in
 * GameController, LevelMap and GameAssets. The manual and confirm screens also consume the
 * GameCanvas key flags and write GameController.state and menuCursor, so each is meant to run once
 * per frame as the current screen. The manuals reuse menuCursor as a negative pixel offset that
 * scrolls pages one screen width apart, and they turn it back into a menu index when they exit.
 */
import javax.microedition.lcdui.Graphics;

public final class SceneRenderer {

   /**
    * The top and bottom bars slide in over the first ten frames after frameCounter starts from 0.
    * The top bar holds the time bar, the difficulty label, a mode-dependent number and the level;
    * the bottom bar holds the bombs and the running score.
    */
   public static void drawHud(Graphics g) {
		int base = 0;
		g.setColor(0x000000);
		// Starts at -49 at frame 0 and rises 5 px per frame; at frame 10 it would be 1 and is
		// clamped to 0, so the bar rests at the top from then on.
		base = GameController.frameCounter* 5 -49 ;
		if (base > 0)
			base = 0;
		// Each remaining unit of time gets 200/timeTotal pixels in integer division, so a full bar
		// is at most 200 px; with timeTotal 60 each unit is 3 px and a full bar is 180 px.
		int barWidth = ((200/LevelMap.timeTotal) * LevelMap.timeTotal / LevelMap.timeTotal ) * (LevelMap.timeLeft);
		g.drawImage(GameAssets.images[GameAssets.timeBarImage], GameAssets.screenWidth / 2, base + 2, GameAssets.topCenterAnchor);
		// Centers the full bar length: with a 240 px screen and a 180 px bar, barX is 30, and the
		// black rectangle drawn next is one pixel wider on each side to form a border.
		int barX = (GameAssets.screenWidth - ((200/LevelMap.timeTotal) * LevelMap.timeTotal)) / 2;
		g.fillRect(barX - 1, base + 6, (200/LevelMap.timeTotal) * LevelMap.timeTotal + 2, 10);

		// setColor ignores the top byte, so this draws pure red.
		g.setColor(0x0BFF0000);
		// the bar blinks once it gets short
		if (barWidth > 40 || GameController.frameCounter % 5 != 0)
			g.fillRect(barX, base + 7, barWidth, 8);

		// Difficulty values 1 to 3 each pick their own label; any other value draws no label.
		if (GameController.difficulty == 1)
			TextRenderer.drawText(LocalizedStrings.getText(8), GameAssets.screenWidth/6, (base + 20), g);
		if (GameController.difficulty == 2)
		TextRenderer.drawText(LocalizedStrings.getText(9), GameAssets.screenWidth/6, (base + 20), g);
		if (GameController.difficulty == 3)
			TextRenderer.drawText(LocalizedStrings.getText(10), GameAssets.screenWidth/6, (base + 20), g);

		// Mode 1 shows timeLeft scaled by 50 and mode 2 scales it by 20; mode 0 shows no number
		// here and draws bombs in the bottom bar instead.
		if (GameController.gameMode == 1)
			SmallFont.drawText(String.valueOf(LevelMap.timeLeft * 50), 200, (base + 20), g);

		if (GameController.gameMode == 2)
				SmallFont.drawText(String.valueOf(LevelMap.timeLeft * 20), 200, (base + 20), g);
                
        // The level label joins text 15 and the level number and is centered on the screen.
        TextRenderer.drawText(LocalizedStrings.getText(15) + " " + GameController.level, GameAssets.screenWidth/2, (base + 21), g);

		g.setColor(0xFFFFFF);
		// Mirrors the top bar: starts at screenHeight at frame 0 and moves up 5 px per frame until
		// it is clamped at screenHeight - 49, which it reaches at frame 10.
		base = GameAssets.screenHeight - GameController.frameCounter * 5;
        if (base < GameAssets.screenHeight - 49)
			base = GameAssets.screenHeight - 49;

		g.drawImage(GameAssets.images[GameAssets.scoreBarImage], GameAssets.screenWidth/2, base + 20, GameAssets.topCenterAnchor);

		// Centers the bombs 17 px apart: with 3 bombs on a 240 px screen the row is 51 px wide and
		// barX is 94, and each image is anchored top-center 10 px further right.
		barX = (GameAssets.screenWidth - (LevelMap.bombs * 17)) / 2;
            if (GameController.gameMode == 0)
                for (int i = 0; i < LevelMap.bombs; i++)
                    g.drawImage(GameAssets.images[GameAssets.bombImage], barX + i * 17 + 10, base, GameAssets.topCenterAnchor);
                
			g.setFont(GameAssets.smallFont);
			g.setColor(0xFFFFFF);
			g.setFont(GameAssets.defaultFont);
			
			 // The shown score is the stored score plus the current level's levelScore, so points
			 // held in levelScore appear in the total.
			 BigFont2.drawText(String.valueOf(GameController.score + LevelMap.levelScore) + "", GameAssets.screenWidth/2, (base + 28), g);
		
               
    }

    // pages are laid out one screen width apart and scrolled by menuCursor
    public static void drawMajorFireManual(Graphics g) {
        // Six pages of text 17 to 22 each sit one screen width further right. menuCursor runs from
        // 0 down to -5 screen widths, and every x position adds it, so the whole strip moves
        // together.
        GameController.timer++;
        GameAssets.fillBackground(0x00FFFFFF, g);
        BigFont.drawText(LocalizedStrings.getText(5), GameAssets.screenWidth/2, 7, g);
		int docX;
		// The call at the right edge runs on every page except the sixth, and the one at the left
		// edge runs on every page except the first.
		if (GameController.menuCursor > -GameAssets.screenWidth * 5)
			SmallFont.drawText("", GameAssets.screenWidth -25, 10, g);
		if (GameController.menuCursor < 0)
			SmallFont.drawText("", 25, 10, g);

        TextRenderer.drawWrappedText(LocalizedStrings.getText(17), GameAssets.screenWidth/2 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(18), GameAssets.screenWidth/2 + GameAssets.screenWidth + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(19), GameAssets.screenWidth/2 + GameAssets.screenWidth * 2 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(20), GameAssets.screenWidth/2 + GameAssets.screenWidth * 3 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(21), GameAssets.screenWidth/2 + GameAssets.screenWidth * 4 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(22), GameAssets.screenWidth/2 + GameAssets.screenWidth * 5 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
        docX = GameAssets.screenWidth/2 -65 + GameController.menuCursor;
        // The 25 values are read row by row as a 5x5 board; every value is 1 to 4 except the -1 at
        // indices 20 and 24, so drawTileGrid draws no overlay for this board.
        byte[] board = {1, 2, 2, 3, 1,  3, 1, 2, 4, 2,  2, 4, 1, 3, 4,  4, 3, 1, 2, 3,  -1, 2, 4, 1, -1};
        drawTileGrid(board, docX, 155, g);
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 0, docX + 6, 155, g);
        docX = GameAssets.screenWidth + (GameAssets.screenWidth / 2 -65) + GameController.menuCursor;
        drawTileGrid(board, docX, 155, g);
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 1, docX + 6, 155, g);
        docX = (GameAssets.screenWidth * 2) + (GameAssets.screenWidth / 2 -65) + GameController.menuCursor;
        drawTileGrid(board, docX, 155, g);
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 1, docX + 6, 155, g);
        // Page 3 adds explosion frame 7 near the board's third column, which starts 48 px from the
        // origin.
        GameAssets.drawFrame(GameAssets.explosionImage, 40, 33, 7, docX + 48 - 2, 198, g);
        // Page 4 shows seven bomb images in a row 17 px apart, the same spacing drawHud uses.
        docX = (GameAssets.screenWidth * 3) + (GameAssets.screenWidth / 2 -63) + GameController.menuCursor;
        for (int j = 0; j < 7; j++)
            g.drawImage(GameAssets.images[GameAssets.bombImage], docX + j * 17 + 10, 155, GameAssets.topCenterAnchor);
        // Page 5 puts two boards side by side. The white rectangle 83 px right of each board's
        // origin paints over its right columns, and actor frame 2 is drawn above the left board
        // and lower beside the right one.
        docX = (GameAssets.screenWidth * 4) + (GameAssets.screenWidth / 2 -99) + GameController.menuCursor;
        drawTileGrid(board, docX, 170, g);
        g.setColor(0xFFFFFF);
        g.fillRect(docX + 83, 150, 200, 150); 
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 2, docX + 6 -24, 134, g);
        
        docX = (GameAssets.screenWidth * 4) + 134 + GameController.menuCursor;
        drawTileGrid(board, docX, 170, g);
        g.setColor(0xFFFFFF);
        g.fillRect(docX + 83, 150, 200, 150); 
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 2, docX + 6 - 24 , 182, g);
		
		// Eight one-pixel lines, each one row lower than the last, make an 8 px thick red stroke
		// that rises 75 px over 75 px across the second board.
		g.setColor(0xFF0000);
		g.drawLine(docX + 5, 277, docX + 80, 202);    
		g.drawLine(docX + 5, 278, docX + 80, 203);   
		g.drawLine(docX + 5, 279, docX + 80, 204);   
		g.drawLine(docX + 5, 280, docX + 80, 205);   
		g.drawLine(docX + 5, 281, docX + 80, 206);   
		g.drawLine(docX + 5, 282, docX + 80, 207);   
		g.drawLine(docX + 5, 283, docX + 80, 208);   
		g.drawLine(docX + 5, 284, docX + 80, 209);    
        
        // Page 6 draws seven broken-stone frames in a column 20 px apart from y 155, plus one more
        // at the lower right; the shift column below lines up text calls with the same seven rows.
        docX = GameAssets.screenWidth/2 -105 + GameAssets.screenWidth * 5 + GameController.menuCursor;
        for (int j = 0; j < 7; j++)
            GameAssets.drawFrame(GameAssets.brokenStoneImage, 22, 15, 0, docX + 20, 155 + j * 20, g);
        GameAssets.drawFrame(GameAssets.brokenStoneImage, 22, 15, 0, docX + 108, 275, g);
		
		int shift= GameAssets.screenWidth/2 + 15 + GameAssets.screenWidth * 5 + GameController.menuCursor;
		
		SmallFont.drawText("", shift, 155, g);
		SmallFont.drawText("", shift, 155+20, g);
		SmallFont.drawText("", shift, 155+40, g);
		SmallFont.drawText("", shift, 155+60, g);
		SmallFont.drawText("", shift, 155+80, g);
		SmallFont.drawText("", shift, 155+100, g);
		SmallFont.drawText("", shift, 155+120, g);
		
        // The page number comes from the offset: with a 240 px screen and menuCursor -480 this
        // gives 480/240 + 1 = 3.
        TextRenderer.drawText(String.valueOf((-GameController.menuCursor / GameAssets.screenWidth) + 1) + "", GameAssets.screenWidth -11, GameAssets.screenHeight -15, g);

        // Fire leaves the manual. menuCursor is reset because the menus use it as an item index,
        // not a pixel offset, so the pause menu starts at 0 and the main menu at 2.
        if (GameCanvas.firePressed) {
            GameCanvas.firePressed = false;
            if (GameController.inGame) {
                GameController.state[0] = GameController.PAUSE_MENU;
				GameController.menuCursor = 0;
            } else {
                GameController.state[0] = GameController.MAIN_MENU;
				GameController.menuCursor = 2;
            }
        }
		
		// Each accepted press moves exactly one page, and the key flag is cleared only when the
		// move happens.
		if (GameCanvas.leftPressed && GameController.menuCursor < 0) {
            GameCanvas.leftPressed = false;
            GameController.menuCursor = GameController.menuCursor + GameAssets.screenWidth;
        }
		
		// The +15 puts the limit just past -4 screen widths: with 240 px, cursor -960 may step to
		// -1200, but -1200 is not greater than -1185, so the sixth page is the last.
		if (GameCanvas.rightPressed && GameController.menuCursor > -GameAssets.screenWidth*5+15) {
            GameCanvas.rightPressed = false;
            GameController.menuCursor = GameController.menuCursor - GameAssets.screenWidth;
        }
    }

	/**
	 * Uses the same paged layout as drawMajorFireManual, but with five pages of text 34 to 38 and
	 * a token board drawn by drawTokenGrid, so menuCursor runs from 0 down to -4 screen widths.
	 */
	public static void drawNumerationManual(Graphics g) {
        GameController.timer++;
        GameAssets.fillBackground(0x00FFFFFF, g);
        BigFont.drawText(LocalizedStrings.getText(5), GameAssets.screenWidth/2, 7, g);
		int docX;
		// Unary minus binds before the shift, so this compares with -4 screen widths, the last
		// page's offset.
		if (GameController.menuCursor > -GameAssets.screenWidth << 2)
			SmallFont.drawText("", GameAssets.screenWidth -25, 10, g);
		if (GameController.menuCursor < 0)
			SmallFont.drawText("", 25, 10, g);

        TextRenderer.drawWrappedText(LocalizedStrings.getText(34), GameAssets.screenWidth/2 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(35), GameAssets.screenWidth/2 + GameAssets.screenWidth + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(36), GameAssets.screenWidth/2 + GameAssets.screenWidth * 2 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(37), GameAssets.screenWidth/2 + GameAssets.screenWidth * 3 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
		TextRenderer.drawWrappedText(LocalizedStrings.getText(38), GameAssets.screenWidth/2 + GameAssets.screenWidth * 4 + GameController.menuCursor, 30, GameAssets.screenWidth, g);
        docX = GameAssets.screenWidth/2 -65 + GameController.menuCursor;
        // Token values 1 to 9 plus two -1 entries; none is above 9, so drawTokenGrid draws no
        // overlay for this board.
        byte[] board = {1, 5, 2, 7, 3,  6, 3, 4, 5, 8,  2, 9, 1, 6, 4,  7, 4, 8, 2, 5,  -1, 3, 9, 1, -1};
        drawTokenGrid(board, docX, 155, g);
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 0, docX + 6, 155, g);
        docX = GameAssets.screenWidth + (GameAssets.screenWidth / 2 -65) + GameController.menuCursor;
        drawTokenGrid(board, docX, 155, g);
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 5, docX + 6, 155, g);
		docX = (GameAssets.screenWidth * 2) + (GameAssets.screenWidth / 2 -65) + GameController.menuCursor;
        drawTokenGrid(board, docX, 155, g);
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 5, docX + 6, 155, g);
		// The fourth page repeats the side-by-side boards with their right columns covered and the
		// red stroke from the other manual's fifth page.
		docX = (GameAssets.screenWidth * 3) + (GameAssets.screenWidth / 2 -99) + GameController.menuCursor;
        
        drawTokenGrid(board, docX, 170, g);
        g.setColor(0xFFFFFF);
        g.fillRect(docX + 83, 150, 200, 150); 
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 2, docX + 6 -24, 134, g);
        
        docX = (GameAssets.screenWidth * 3) + 134 + GameController.menuCursor;
        
        drawTokenGrid(board, docX, 170, g);
        g.setColor(0xFFFFFF);
        g.fillRect(docX + 83, 150, 200, 150); 
        GameAssets.drawFrame(GameAssets.actorImage, 120, 120, 2, docX + 6 - 24 , 182, g);
		
		g.setColor(0xFF0000);
		g.drawLine(docX + 5, 277, docX + 80, 202);    
		g.drawLine(docX + 5, 278, docX + 80, 203);   
		g.drawLine(docX + 5, 279, docX + 80, 204);   
		g.drawLine(docX + 5, 280, docX + 80, 205);   
		g.drawLine(docX + 5, 281, docX + 80, 206);   
		g.drawLine(docX + 5, 282, docX + 80, 207);   
		g.drawLine(docX + 5, 283, docX + 80, 208);   
		g.drawLine(docX + 5, 284, docX + 80, 209);    
        
        // The last page uses the broken-stone column; screenWidth << 2 is four screen widths.
        docX = GameAssets.screenWidth/2 -105 + (GameAssets.screenWidth << 2) + GameController.menuCursor;
        for (int j = 0; j < 7; j++)
            GameAssets.drawFrame(GameAssets.brokenStoneImage, 22, 15, 0, docX + 20, 155 + j * 20, g);
        GameAssets.drawFrame(GameAssets.brokenStoneImage, 22, 15, 0, docX + 108, 275, g);
		
		int shift= GameAssets.screenWidth/2 + 15 + (GameAssets.screenWidth << 2) + GameController.menuCursor;
		
		SmallFont.drawText("", shift, 155, g);
		SmallFont.drawText("", shift, 155+20, g);
		SmallFont.drawText("", shift, 155+40, g);
		SmallFont.drawText("", shift, 155+60, g);
		SmallFont.drawText("", shift, 155+80, g);
		SmallFont.drawText("", shift, 155+100, g);
		SmallFont.drawText("", shift, 155+120, g);
		
        TextRenderer.drawText(String.valueOf((-GameController.menuCursor / GameAssets.screenWidth) + 1) + "", GameAssets.screenWidth -11, GameAssets.screenHeight -15, g);

        if (GameCanvas.firePressed) {
            GameCanvas.firePressed = false;
            if (GameController.inGame) {
                GameController.state[0] = GameController.PAUSE_MENU;
				GameController.menuCursor = 0;
            } else {
                GameController.state[0] = GameController.MAIN_MENU;
				GameController.menuCursor = 2;
            }
        }
		
		if (GameCanvas.leftPressed && GameController.menuCursor < 0) {
            GameCanvas.leftPressed = false;
            GameController.menuCursor = GameController.menuCursor + GameAssets.screenWidth;
        }
		
		// Uses the same +15 margin as the other manual, so the last accepted step lands on -4
		// screen widths.
		if (GameCanvas.rightPressed && GameController.menuCursor > -(GameAssets.screenWidth << 2)+15) {
            GameCanvas.rightPressed = false;
            GameController.menuCursor = GameController.menuCursor - GameAssets.screenWidth;
        }
    }
    
    /**
     * Draws a 5x5 board from 25 bytes read row by row, so tiles needs at least 25 entries. Columns
     * are 24 px apart and odd columns sit 12 px higher, giving a staggered layout over a
     * background raster placed 5 px left and 16 px up.
     */
    public static void drawTileGrid(byte[] tiles, int xs, int ys, Graphics g) {
        GameAssets.drawFrame(GameAssets.bgRaster5x5Image, 237, 213, 0, xs -5, ys - 16, g);
        int k = 0;
        byte cur;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                cur = tiles[k]; 
                // Values 5 to 8 are drawn as the stone of the value minus 4 and later get an
                // overlay; for example, 7 shows stone frame 3 with the destroy frame on top.
                if (cur > 4)
                    cur = (byte)(cur - 4);
                if (j % 2 == 0)
                    GameAssets.drawFrame(GameAssets.stonesImage, 35, 26, cur, xs + j * 24, ys + i * 24, g);
                else
                    GameAssets.drawFrame(GameAssets.stonesImage, 35, 26, cur, xs + j * 24, ys + i * 24 - 12, g);
                k++;
            }
        }
        // second pass: overlay on tiles whose value is above the type range
        k = 0;
        // Overlays come after all stones because stones are 35 px wide at 24 px spacing and
        // overlap, so an overlay drawn in the first pass could be covered by a later neighbor.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                cur = tiles[k]; 
                if (cur > 4) {
                    if (j % 2 == 0)
                        GameAssets.drawFrame(GameAssets.destroyImage, 35, 26, 3, xs + j * 24, ys + i * 24, g);
                    else
                        GameAssets.drawFrame(GameAssets.destroyImage, 35, 26, 3, xs + j * 24, ys + i * 24 - 12, g);
                }
                k++;
            }
        }
    }
	
	/**
	 * Uses the same two-pass layout as drawTileGrid with the token strip. Values above 9 are drawn
	 * as the value minus 9 with the destroy overlay, matching the +9 that FloodFill.expandCell
	 * adds to mark visited cells, so 12 shows token 3 marked.
	 */
	private static void drawTokenGrid(byte[] tiles, int xs, int ys, Graphics g) {
        GameAssets.drawFrame(GameAssets.bgRaster5x5Image, 237, 213, 0, xs -5, ys - 16, g);
        int k = 0;
        byte cur;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                cur = tiles[k]; 
                if (cur > 9)
                    cur = (byte)(cur - 9);
                if (j % 2 == 0)
                    GameAssets.drawFrame(GameAssets.tokensNMImage, 35, 26, cur, xs + j * 24, ys + i * 24, g);
                else
                    GameAssets.drawFrame(GameAssets.tokensNMImage, 35, 26, cur, xs + j * 24, ys + i * 24 - 12, g);
                k++;
            }
        }
        k = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                cur = tiles[k]; 
                if (cur > 9) {
                    if (j % 2 == 0)
                        GameAssets.drawFrame(GameAssets.destroyImage, 35, 26, 3, xs + j * 24, ys + i * 24, g);
                    else
                        GameAssets.drawFrame(GameAssets.destroyImage, 35, 26, 3, xs + j * 24, ys + i * 24 - 12, g);
                }
                k++;
            }
        }
    }
    
    /**
     * A smaller single-pass version: cells are 17 px apart, odd columns sit 8 px higher, and rows
     * are placed from y 105. Values above 4 are reduced by 4, and no overlay is drawn.
     */
    public static void drawSmallTileGrid(byte[] tiles, int xs, int ys, Graphics g) {
        int k = 0;
        byte cur;
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                cur = tiles[k]; 
                if (cur > 4)
                    cur = (byte)(cur - 4);
                if (j % 2 == 0)
                    GameAssets.drawFrame(GameAssets.stonesTmpImage, 23, 16, cur, xs + j * 17, i * 17 + 105, g);
                else
                    GameAssets.drawFrame(GameAssets.stonesTmpImage, 23, 16, cur, xs + j * 17, i * 17 - 8 + 105, g);
                k++;
            }
        }
    }

    /**
     * Input is read before drawing, so the highlighted row already reflects this frame's key
     * press.
     */
    public static void drawNewGameConfirm(Graphics g) {
        GameAssets.drawBackground(0x00FFFFFF, g);
        String[] options = {LocalizedStrings.getText(33), LocalizedStrings.getText(32)};

        // Up and down wrap around: up from 0 goes to 1, and down from 1 goes back to 0.
        if (GameCanvas.upPressed) {
            GameCanvas.upPressed = false;
            GameController.menuCursor--;
            if (GameController.menuCursor < 0)
                GameController.menuCursor = options.length - 1;
        }

        if (GameCanvas.downPressed) {
            GameCanvas.downPressed = false;
            GameController.menuCursor++;
            if (GameController.menuCursor >= options.length)
                GameController.menuCursor = 0;
        }

        // Option 0 (text 33) returns to the main menu. Option 1 (text 32) resets score to 0 and
        // level to 1, saves through GameStorage.saveGameStart, then opens the difficulty menu.
        if (GameCanvas.firePressed) {
            GameCanvas.firePressed = false;
            if (GameController.menuCursor == 0) {
                GameController.menuCursor = 0;
                GameController.timer = 0;
                GameController.state[0] = GameController.MAIN_MENU;
            } else
                if (GameController.menuCursor == 1) {
                    GameController.menuCursor = 1;
                    GameController.timer = 0;
                    GameController.score = 0;
					GameController.level = 1;
                    GameStorage.saveGameStart();
                    GameController.state[0] = GameController.DIFFICULTY_MENU;
                }
            }
		
		// The prompt sits 32 px above the center and the options sit below it 18 px apart, with
		// the selected one in BigFont and the others in BigFont2.
		SmallFont.drawText(LocalizedStrings.getText(31), GameAssets.screenWidth/2, GameAssets.screenHeight/2 - 32, g);
	    
        int row = 0;
        for (int i = 0; i < options.length; i++) {
            if (i == GameController.menuCursor ) {
                if (i!=3)
                BigFont.drawText(options[i],GameAssets.screenWidth/2, GameAssets.screenHeight/2 + row * 18 - 10,g);
                else
                SmallFont.drawText(options[i],GameAssets.screenWidth/2, GameAssets.screenHeight/2 + row * 18 - 14,g);
            } else {
                BigFont2.drawText(options[i], GameAssets.screenWidth/2, GameAssets.screenHeight/2 + row * 18 - 10,g);
            }
            row++;
        }
    }

}
