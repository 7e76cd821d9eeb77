import javax.microedition.lcdui.Graphics;

/**
 * PICTO-PUZZLE board, all static and shared through LevelMap: mosaicGrid holds the mosaic to
 * rebuild, tiles the board the player rotates, and actionStartGrid the board as it was when the
 * player entered action mode, so the stones moved since can be marked.
 */
public final class PictoPuzzle {

    /**
     * Builds a random mosaic on a 7x7 board (a 5x5 inside the -2 border ring) and scrambles a copy
     * of it with the rotations the player makes, so every puzzle can be solved.
     */
    public static void generatePuzzle() {

        // timeLeft is the countdown that the HUD draws and the time bonus reads, and framesPerTick
        // the frames between its ticks, from difficulty and level as in LevelMap.generateLevel.
        LevelMap.timeTotal = 100;
        LevelMap.timeLeft = 100;
        LevelMap.framesPerTick = 160 - 20 * GameController.difficulty - 4 * Math.min(GameController.level, 12);

        LevelMap.cols = 7;
        LevelMap.rows = 7;

        // The board is drawn 31 px right of and 33 px below the cells of the other modes, where the
        // mode-1 cursor stands, so it sits 15 px right of centre to leave the mosaic room on its left.
        LevelMap.offsetY = (GameAssets.screenHeight - (LevelMap.rows * 24)) / 2;
        LevelMap.offsetX = (GameAssets.screenWidth - (LevelMap.cols * 24)) / 2 + 15;

        // Level 1 and 2 use the stone frames 0 and 1, and every third level adds one, up to 0 to 4.
        int frames = GameController.level / 3 + 1;
        if (frames > 4) {
            frames = 4;
        }
        int rotations = GameController.level * 2 + 3;

        // A mosaic that no rotation changes (all one frame) stays solved, so it is drawn again.
        do {
            LevelMap.mosaicGrid = new int[7][7];
            LevelMap.tiles = new int[7][7];
            for (int y = 0; y < 7; y++) {
                for (int x = 0; x < 7; x++) {
                    if (y == 0 || x == 0 || y == 6 || x == 6 || (y == 5 && (x == 1 || x == 5))) {
                        LevelMap.mosaicGrid[y][x] = LevelMap.tiles[y][x] = -2;
                    }
                    else {
                        LevelMap.mosaicGrid[y][x] = LevelMap.tiles[y][x] = GameAssets.randomInt(frames);
                    }
                }
            }

            for (int done = 0; done < rotations;) {
                int x = GameAssets.randomInt(4) + 1;
                int y = GameAssets.randomInt(4) + 1;
                if (LevelMap.neighborStatus(x, y) >= 0) {
                    if (GameAssets.randomInt(1) == 0) {
                        LevelMap.rotateClockwise();
                    }
                    else {
                        LevelMap.rotateCounterClockwise();
                    }
                    done++;
                }
            }
        } while (isSolved());

        clearSelection();
    }

    public static boolean isSolved() {
        for (int y = 0; y < LevelMap.rows; y++) {
            for (int x = 0; x < LevelMap.cols; x++) {
                if (LevelMap.tiles[y][x] != LevelMap.mosaicGrid[y][x]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Draws the mosaic small on the left and the board beside it, as the PICTO-PUZZLE manual shows
     * them. Stones moved since the player entered action mode get the overlay (value + 4).
     */
    public static void drawPuzzle(Graphics g) {
        byte[] mosaic = new byte[25];
        byte[] board = new byte[25];
        for (int k = 0; k < 25; k++) {
            int x = k % 5 + 1;
            int y = k / 5 + 1;
            mosaic[k] = (byte) LevelMap.mosaicGrid[y][x];
            board[k] = (byte) LevelMap.tiles[y][x];
            if (board[k] > 0 && LevelMap.tiles[y][x] != LevelMap.actionStartGrid[y][x]) {
                board[k] += 4;
            }
        }
        SceneRenderer.drawTileGrid(board, LevelMap.offsetX + 50, LevelMap.offsetY + 57, g);
        SceneRenderer.drawSmallTileGrid(mosaic, LevelMap.offsetX - 45, 105, g);
    }

    /**
     * Called when the player leaves action mode: a fresh copy of the board means no stone is
     * marked as moved.
     */
    public static void clearSelection() {
        LevelMap.actionStartGrid = new int[LevelMap.rows][LevelMap.cols];
        for (int y = 0; y < LevelMap.rows; y++) {
            System.arraycopy(LevelMap.tiles[y], 0, LevelMap.actionStartGrid[y], 0, LevelMap.cols);
        }
    }
}
