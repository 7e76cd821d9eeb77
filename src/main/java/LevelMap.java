/*
 * Holds one hexagonal board as static state and builds, draws and edits it. generateLevel sizes
 * the grid by level, rings it with border cells (-2), scatters colours 1 to colorCount and places
 * obstacles (-1); the other methods work on tiles, indexed [row][column]. neighborStatus writes
 * the six cells around a position into the shared neighbors array, and both rotate methods act on
 * whatever it last held, so it must run for the centre cell first. Cells with codes above 4 are
 * drawn as their base stone with a destroy animation while blastFrame runs, then cleared to 0 or
 * -1.
 */
import javax.microedition.lcdui.Graphics;

public final class LevelMap {

    /**
     * Codes: -2 border, -1 obstacle, 0 empty, 1 up to colorCount a colour; chainReaction adds 4 to
     * mark a cell.
     */
    static int[][] tiles;
    static int[][] mosaicGrid;
    static int[][] actionStartGrid;
    static int cols;
    static int rows;
    static byte blastFrame = -1;
    /**
     * Six [x, y] pairs written by neighborStatus; each later call replaces them, including calls
     * made inside chainReaction and generateLevel.
     */
    static int[][] neighbors = new int[6][2];
    static int chainCount = 0;
    static int levelScore = 0;
    /**
     * Incremented for every cell, border included, so after generateLevel it equals rows * cols,
     * 49 on a 7 by 7 board.
     */
    private static int cellCount;
    static int obstacleCount = 0;
    static int colorCount = 1;
    static int bombs;
    static int timeLeft;
    static int timeTotal;
    static int framesPerTick;
    static int offsetY;
    static int offsetX;

    public static void generateLevel() {
        
        timeTotal = 100;
        timeLeft = 100;
        
        //scale the frames per tick by difficulty and level
        if (GameController.difficulty == 1) {
            framesPerTick = 140;
        }
        else if (GameController.difficulty == 2) {
            framesPerTick = 120;
        }
        else if (GameController.difficulty == 3) {
            framesPerTick = 100;
        }
        
        // Difficulty 1 at level 5 gives 140 - 20 = 120 frames. From level 12 on, the cut stays at
        // 48. A difficulty other than 1 to 3 leaves framesPerTick at its previous value.
        if (GameController.level < 12) {
            framesPerTick -= (GameController.level << 2);
        }
        else {
            framesPerTick -= 48;
        }
        
        if (framesPerTick < 1) {
            framesPerTick = 1;
        }
        
        // increase the number of obstacles every 3 levels, max of 10
        obstacleCount = (GameController.level + 1) / 3;
        if (obstacleCount > 10) {
            obstacleCount = 10;
        }
        
        // colorCount is read before it is set for this level below, so it holds the previous
        // call's value (1 on the first call). Moving this line after the level branches changes
        // bombs.
        bombs =  colorCount + ((4 - GameController.difficulty) << 1);
        
        // Levels up to 4 use a 7 by 7 grid with 2 colours, 5 to 9 use 9 by 9 with 3, and 10 on use
        // 11 columns by 10 rows with 4; drawBoard picks the background from cols alone.
        if (GameController.level <= 4) {
            cols = 7;
            rows = 7;
            colorCount = 2;
        }
        else if (GameController.level <= 9) {
            cols = 9;
            rows = 9;
            colorCount = 3;
        }
        else if (GameController.level > 9) {
            cols = 11;
            rows = 10;
            colorCount = 4;
        }
        
        // Cells are 24 pixels, so a 240-pixel-wide screen with 7 columns gives offsetX = (240 -
        // 168) / 2 = 36; a board wider than the screen gives a negative offset.
        offsetY = (GameAssets.screenHeight - (rows * 24)) / 2;
        offsetX = (GameAssets.screenWidth - (cols * 24)) / 2;
        
        // Interior cells minus the two extra border cells minus obstacles. Level 1 on 7 by 7: 5 *
        // 5 - 2 - 0 = 23, so toFill = 23 / 4 + 1 = 6 cells per colour, 12 of the 23.
        int total = (cols - 2) * (rows - 2) - 2 - obstacleCount;
        int toFill = (total / (colorCount + 2)) + 1;
        
        cellCount = 0;
        tiles = new int[rows][cols];
        
        for (int i = 0; i < rows; i++) {
            for (int k = 0; k < cols; k++) {
                //flag border tiles as obstacles
                if (i == 0 || k == 0 || i == rows - 1 ||k == cols - 1 ||
                        (i == rows - 2 && (k == 1 || k == cols - 2))) {
                    // The outer ring plus columns 1 and cols - 2 of the second-to-last row; every
                    // other cell keeps the 0 of the new array.
                    tiles[i][k] = -2;
                }
                
                cellCount++;
            }
        }
        
        for (int i = 1; i < colorCount + 1; i++) {
            // Repeats random picks until this colour has toFill cells, with no attempt limit; only
            // empty cells are taken, so borders and earlier colours stay.
            while (countCells(i) < toFill) {
                int x = GameAssets.randomInt(cols - 3) + 1;
                int y = GameAssets.randomInt(rows - 3) + 1;
                
                if (tiles[y][x] == 0) {
                    tiles[y][x] = i;
                }
            }
        }
        
        int iter = 0;
        
        // Every attempt counts, placed or not; after 1000 attempts the loop stops and
        // obstacleCount keeps the number left unplaced.
        while (obstacleCount > 0) {
            int x = GameAssets.randomInt(cols - 5) + 2;
            int y = GameAssets.randomInt(rows - 5) + 2;
            
            // An obstacle may replace a colour but not a border or obstacle, needs neighborStatus
            // to report no blocked neighbour, and avoids columns 3 and cols - 4, rows 3 and rows -
            // 4, row 2 in odd columns and row rows - 3 in even columns.
            if (tiles[y][x] >= 0 && neighborStatus(x, y) >= 0 &&
                    x != 3 && x != cols - 4 && y != 3 && y != rows - 4 &&
                    !(x % 2 != 0 && y == 2) && !(x % 2 == 0 && y == rows - 3)) {
                    tiles[y][x] = -1;
                    obstacleCount--;
            }
            
            iter++;
            if (iter > 1000) break;
        }
    }

    /**
     * Draws a 40 by 33 explosion frame, 8 pixels left and 5 up of the stone position, over cells
     * above 8 in mode 0 or above 18 in mode 2; other modes draw nothing. Once blastFrame is past 7
     * the cell becomes -1.
     */
    public static void drawOverlay(Graphics g) {
        for (int x = -Actor.cameraX; x < -Actor.cameraX + GameAssets.screenWidth; x += 24) {
            for (int y = -Actor.cameraY; y < -Actor.cameraY + GameAssets.screenHeight; y += 24) {
                // Integer division truncates toward zero, so x = 30 snaps to 24 and x = -30 to
                // -24, which the bounds check then skips. Later passes leave an already snapped
                // value unchanged.
                x /= 24;
                y /= 24;
                x *= 24;
                y *= 24;

                if (x >= 0 && x < cols * 24 && y >= 0 && y < rows * 24) {
                    int id = tiles[y / 24][x / 24];

                    int ox = 0;

                    // Even columns are drawn 12 pixels higher, matching neighborStatus, where an
                    // even column's side neighbours lie in rows y - 1 and y.
                    if (x / 24 % 2 != 0) {
                        ox = 0;
                    }
                    else {
                        ox = 24;
                    }
                    
                    if (GameController.gameMode == 0 && id > 8) {
                        GameAssets.drawFrame(GameAssets.explosionImage, 40, 33, 
                                blastFrame, x - 8 + offsetX, y - 5 - (ox / 2) + offsetY, g);
                        
                        if (blastFrame > 7) {
                            tiles[y / 24][x / 24] = -1;
                        }
                    }
                    else if (GameController.gameMode == 2 && id > 18) {
                        GameAssets.drawFrame(GameAssets.explosionImage, 40, 33, 
                                blastFrame, x - 8 + offsetX, y - 5 - (ox / 2) + offsetY, g);
                        
                        if (blastFrame > 7) {
                            tiles[y / 24][x / 24] = -1;
                        }
                    }
                }
            }	
        }
    }

    public static void drawBoard(Graphics g) {
        if (cols == 11) {
            GameAssets.drawFrame(GameAssets.bgRaster9x8Image, 237, 213, 0, 14 + offsetX, 8 + offsetY, g);
        }
        else if (cols == 9) {
            GameAssets.drawFrame(GameAssets.bgRaster7x7Image, 237, 213, 0, 14 + offsetX, 8 + offsetY, g);
        }
        else if (cols == 7) {
            GameAssets.drawFrame(GameAssets.bgRaster5x5Image, 237, 213, 0, 14 + offsetX, 8 + offsetY, g);
        }
        
        // blastFrame is the shared animation frame, with -1 meaning idle. Once it is past 7, the
        // clearing below ran in the previous draw, so it returns to idle.
        if (blastFrame > 7) {
            blastFrame = -1;
        }
        
        if (blastFrame >= 0) {
            blastFrame = GameAssets.cycleFrame(blastFrame, (byte) 0, (byte) 8, (byte) 2);
        }

        for (int x = -Actor.cameraX; x < -Actor.cameraX + GameAssets.screenWidth; x += 24) {
            for (int y = -Actor.cameraY; y < -Actor.cameraY + GameAssets.screenHeight; y += 24) {
                x /= 24;
                y /= 24;
                x *= 24;
                y *= 24;

                if (x >= 0 && x < cols * 24 && y >= 0 && y < rows * 24) {
                    
                    int id = tiles[y / 24][x / 24];
                    
                    int ox = 0;

                    if (x / 24 % 2 != 0) {
                        ox = 0;
                    }
                    else {
                        ox = 24;
                    }
                    
                    // marked tiles are drawn with their base stone frame
                    if (id > 8) {
                        id -= 8;
                    }
                    else if (id > 4) {
                        id -= 4;
                    }
                    
                    // A cell at column 2, row 3 has x = 48, y = 72 and is drawn at (43 + offsetX,
                    // 60 + offsetY).
                    GameAssets.drawFrame(GameAssets.stonesImage, 35, 24, id, 
                            x - 5 + offsetX, y - (ox / 2) + offsetY, g);
                }
            }	
        }
        
        for (int x = -Actor.cameraX; x < -Actor.cameraX + GameAssets.screenWidth; x += 24) {
            for (int y = -Actor.cameraY; y < -Actor.cameraY + GameAssets.screenHeight; y += 24) {
                x /= 24;
                y /= 24;
                x *= 24;
                y *= 24;

                if (x >= 0 && x < cols * 24 && y >= 0 && y < rows * 24) {
                    int id = tiles[y / 24][x / 24];

                    int ox = 0;

                    if (x / 24 % 2 != 0) {
                        ox = 0;
                    }
                    else {
                        ox = 24;
                    }
                    
                    // Runs after every stone is drawn, so animations lie on top. Codes above 8 end
                    // as -1 and codes 5 to 8 as 0, both only on a draw where blastFrame is past 7.
                    if (id > 8) {
                        GameAssets.drawFrame(GameAssets.destroy2Image, 35, 24, 
                                blastFrame, x - 5 + offsetX, y - (ox / 2) + offsetY, g);
                        
                        if (blastFrame > 7) {
                            tiles[y / 24][x / 24] = -1;
                        }
                    }
                    else if (id > 4) {
                        GameAssets.drawFrame(GameAssets.destroyImage, 35, 24, 
                                blastFrame, x - 5 + offsetX, y - (ox / 2) + offsetY, g);
                        
                        if (blastFrame > 7) {
                            tiles[y / 24][x / 24] = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Flood fill from (x, y) over cells of the same colour. Adding 4 makes a visited cell differ
     * from col, so each cell is visited once and the recursion ends. Depth can reach the size of
     * the group. An empty start cell is left as it is and not counted. x and y must be at least
     * one cell inside every edge.
     */
    public static void chainReaction(int x, int y) {
        System.out.println("chain raction mf");
        if (tiles[y][x] == 0)
            return;
        // Accumulates across calls; nothing here resets it.
        chainCount++;
        int col = tiles[y][x];
        
        tiles[y][x] += 4;
        
        for (int i = 0; i < neighbors.length; i++) {
            // recursive calls overwrite neighbors, so recompute them each pass
            neighborStatus(x, y);
            
            if (neighbors[i][0] >= 0 && neighbors[i][0] < cols &&
                    neighbors[i][1] >= 0 && neighbors[i][1] < rows &&
                    col != 0 &&
                    tiles[neighbors[i][1]][neighbors[i][0]] == col) {
                chainReaction(neighbors[i][0], neighbors[i][1]);
            }
        }
    }

    /**
     * Uses the positions neighborStatus last wrote: each value moves from index i to i + 1, and
     * index 5's goes to 0. The centre cell is untouched.
     */
    public static void rotateCounterClockwise() {
        int temp = tiles[neighbors[0][1]][neighbors[0][0]];
        tiles[neighbors[0][1]][neighbors[0][0]] = tiles[neighbors[5][1]][neighbors[5][0]];
        tiles[neighbors[5][1]][neighbors[5][0]] = tiles[neighbors[4][1]][neighbors[4][0]];
        tiles[neighbors[4][1]][neighbors[4][0]] = tiles[neighbors[3][1]][neighbors[3][0]];
        tiles[neighbors[3][1]][neighbors[3][0]] = tiles[neighbors[2][1]][neighbors[2][0]];
        tiles[neighbors[2][1]][neighbors[2][0]] = tiles[neighbors[1][1]][neighbors[1][0]];
        tiles[neighbors[1][1]][neighbors[1][0]] = temp;
    }

    /**
     * Each value moves from index i + 1 to i and index 0's goes to 5, so this undoes
     * rotateCounterClockwise.
     */
    public static void rotateClockwise() {
        int temp = tiles[neighbors[0][1]][neighbors[0][0]];
        tiles[neighbors[0][1]][neighbors[0][0]] = tiles[neighbors[1][1]][neighbors[1][0]];
        tiles[neighbors[1][1]][neighbors[1][0]] = tiles[neighbors[2][1]][neighbors[2][0]];
        tiles[neighbors[2][1]][neighbors[2][0]] = tiles[neighbors[3][1]][neighbors[3][0]];
        tiles[neighbors[3][1]][neighbors[3][0]] = tiles[neighbors[4][1]][neighbors[4][0]];
        tiles[neighbors[4][1]][neighbors[4][0]] = tiles[neighbors[5][1]][neighbors[5][0]];
        tiles[neighbors[5][1]][neighbors[5][0]] = temp;
    }

    /**
     * Indices run up, then around the cell on screen from upper right to upper left. Even (2, 3)
     * gives (2,2), (3,2), (3,3), (2,4), (1,3), (1,2); odd (3, 3) gives (3,2), (4,3), (4,4), (3,4),
     * (2,4), (2,3). Returns -2 if any neighbour is border, else -1 if any is negative or above 9,
     * else 0. x and y must be one cell inside every edge.
     */
    public static int neighborStatus(int x, int y) {
        int status = 0;

        if (x % 2 == 0) {
            neighbors[0][0] = x;
            neighbors[0][1] = y - 1;

            neighbors[1][0] = x + 1;
            neighbors[1][1] = y - 1;

            neighbors[2][0] = x + 1;
            neighbors[2][1] = y;

            neighbors[3][0] = x;
            neighbors[3][1] = y + 1;

            neighbors[4][0] = x - 1;
            neighbors[4][1] = y;

            neighbors[5][0] = x - 1;
            neighbors[5][1] = y - 1;
        }
        else {
            neighbors[0][0] = x;
            neighbors[0][1] = y - 1;
            
            neighbors[1][0] = x + 1;
            neighbors[1][1] = y;
            
            neighbors[2][0] = x + 1;
            neighbors[2][1] = y + 1;
            
            neighbors[3][0] = x;
            neighbors[3][1] = y + 1;
            
            neighbors[4][0] = x - 1;
            neighbors[4][1] = y + 1;
            
            neighbors[5][0] = x - 1;
            neighbors[5][1] = y;
        }

        for (int i = 0; i < neighbors.length; i++) {
            int id = tiles[neighbors[i][1]][neighbors[i][0]];
            if (id < 0 || id > 9) {
                status = -1;
            }
        }

        // A separate pass gives -2 precedence over -1, whichever neighbour was found first.
        for (int i = 0; i < neighbors.length; i++) {
            int id = tiles[neighbors[i][1]][neighbors[i][0]];
            if (id == -2) {
                status = -2;
            }
        }
        
        return status;
    }
    
    /**
     * Scans the whole grid, border included; the colour fill in generateLevel calls it once per
     * attempt.
     */
    public static int countCells(int id) {
        int count = 0;
        
        for (int i = 0; i < rows; i++) {
            for (int k = 0; k < cols; k++) {
                if (tiles[i][k] == id) {
                    count++;
                }
            }
        }
        
        return count;
    }

}
