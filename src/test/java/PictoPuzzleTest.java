/*
 * Starts a PICTO-PUZZLE game and checks that the generated board differs from its mosaic but holds
 * the same stones and blocked cells. It then sets a board one rotation away from a fixed mosaic
 * and checks that entering and leaving action mode resets the moved-stone marks. Rotating back
 * clears the level, with 50 points for each time unit left.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PictoPuzzleTest {

    /**
     * Only stone frames 0 and 1 are used, as at level 1, with cells 20 and 24 blocked.
     */
    private static final int[] MOSAIC = {
            0, 1, 0, 1, 0,
            1, 0, 1, 0, 1,
            0, 1, 1, 0, 1,
            1, 0, 0, 1, 0,
            -2, 1, 0, 1, -2 };

    /** MOSAIC with the six stones around the centre cell (3, 3) rotated once counter-clockwise. */
    private static final int[] ONE_ROTATION_AWAY = {
            0, 1, 0, 1, 0,
            1, 0, 1, 0, 1,
            0, 0, 1, 1, 1,
            1, 0, 1, 0, 0,
            -2, 1, 0, 1, -2 };

    @Test
    public void newGameScramblesTheMosaicAndRotatingItBackClearsTheLevel() throws Exception {
        Phone.startToModeMenu();
        Phone.newGame(1, 1);

        // the board is the mosaic moved around: not solved, the same stones, the same blocked cells
        assertFalse(PictoPuzzle.isSolved());
        // For each frame 0 to 4: the board's count minus the mosaic's. All zeros means the same
        // stones, in other places.
        int[] stones = new int[5];
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 7; x++) {
                assertEquals(LevelMap.mosaicGrid[y][x] == -2, LevelMap.tiles[y][x] == -2);
                if (LevelMap.tiles[y][x] >= 0) {
                    stones[LevelMap.tiles[y][x]]++;
                    stones[LevelMap.mosaicGrid[y][x]]--;
                }
            }
        }
        assertArrayEquals(new int[5], stones);

        LevelMap.framesPerTick = 1000000;
        LevelMap.timeLeft = 37;
        LevelMap.tiles = Phone.board(ONE_ROTATION_AWAY);
        LevelMap.mosaicGrid = Phone.board(MOSAIC);

        // The cursor starts on (3, 3). Entering and leaving action mode starts a new selection.
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.RIGHT);
        assertFalse(Arrays.deepEquals(LevelMap.actionStartGrid, LevelMap.tiles));
        Phone.press(Canvas.FIRE);
        assertTrue("leaving action mode clears the selection",
                Arrays.deepEquals(LevelMap.actionStartGrid, LevelMap.tiles));

        Phone.press(Canvas.FIRE);
        // After RIGHT the board is two turns from the mosaic, and LEFT turns the other way: the
        // first LEFT leaves it unsolved, and the second clears the level.
        Phone.press(Canvas.LEFT);
        assertEquals(GameController.PLAYING, GameController.state[0]);
        Phone.press(Canvas.LEFT);
        Phone.waitFor(GameController.LEVEL_CLEARED);
        // 37 time units left at 50 points each gives 1850, and the score holds nothing else.
        assertEquals(37 * 50, GameController.timeBonus);
        assertEquals(37 * 50, GameController.score);
    }
}
