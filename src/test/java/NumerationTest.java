/*
 * In mode 2, a series of three consecutive numbers blasts for 100 points while a neighbouring 7
 * stays. Blasting the 7 then empties the board, which clears the level and adds 20 points for each
 * time unit left. Finally a time of 1 that ticks every frame ends the game.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class NumerationTest {

    @Test
    public void aSeriesIsClearedTheEmptyBoardClearsTheLevelAndTimeOutEndsTheGame() throws Exception {
        Phone.startToModeMenu();
        Phone.newGame(2, 1);
        // A huge tick interval holds the countdown at 40, so the time bonus is known exactly.
        LevelMap.framesPerTick = 1000000;
        LevelMap.timeLeft = 40;
        // the series 3-4-5 on (3, 2), (3, 3) and (4, 3); a 7 on (4, 4), beside the 4 and the 5
        LevelMap.tiles = Phone.board(new int[] {
                0, 0, 0, 0, 0,
                0, 0, 3, 0, 0,
                0, 0, 4, 5, 0,
                0, 0, 0, 7, 0,
                -2, 0, 0, 0, -2 });

        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.DOWN);
        assertEquals("chain bonus", 100, LevelMap.levelScore);
        Phone.waitForBlast();
        assertEquals(0, LevelMap.tiles[2][3]);
        assertEquals(0, LevelMap.tiles[3][3]);
        assertEquals(0, LevelMap.tiles[3][4]);
        assertEquals(7, LevelMap.tiles[4][4]);

        // The cursor is still on (3, 3); RIGHT then DOWN brings it to (4, 4), the 7.
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.DOWN);
        Phone.waitForFirstFrame(GameController.LEVEL_CLEARED);
        assertEquals("time bonus", 40 * 20, GameController.timeBonus);
        // The 800 time bonus plus the 100 from the series: blasting the lone 7 adds nothing.
        assertEquals(40 * 20 + 100, GameController.score);

        Phone.press(Canvas.FIRE);
        Phone.waitForPlay();
        LevelMap.timeLeft = 1;
        LevelMap.framesPerTick = 1;
        Phone.waitForFirstFrame(GameController.GAME_OVER);
    }
}
