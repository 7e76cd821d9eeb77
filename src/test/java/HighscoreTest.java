/*
 * Ends a mode-0 game on difficulty 2 with 100 points. It checks that the new-best screen appears,
 * that the record's field 4 holds the score and that the highscore screen lists it only as
 * bestScore2. A second game that ends with no points leaves that best as it was, and the mode-1
 * highscore screen shows no best for difficulty 2.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HighscoreTest {

    @Test
    public void aNewBestIsShownStoredAndListedForItsModeAndDifficultyOnly() throws Exception {
        Phone.startToModeMenu();
        Phone.newGame(0, 2);
        // the last bomb blasts three stones of colour 1 (100 points); colour 2 is left
        LevelMap.bombs = 1;
        LevelMap.tiles = Phone.board(new int[] {
                0, 0, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 1, 1, 0,
                0, 0, 0, 0, 2,
                -2, 0, 0, 0, -2 });
        // FIRE then DOWN sets off the bomb on the cursor's cell, and with none left the game ends.
        Phone.press(Canvas.FIRE);
        Phone.press(Canvas.DOWN);
        Phone.waitForFirstFrame(GameController.GAME_OVER);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.NEW_HIGH_SCORE);
        // Fields 3 to 5 are the three bests, so field 4 is the one for difficulty 2.
        assertEquals(100, Phone.savedGame("saveGameCR")[4]);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MAIN_MENU);

        // Entry 3 of the main menu opens the highscore screen.
        Phone.moveCursor(3);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.HIGHSCORE_SCREEN);
        assertEquals(0, GameController.bestScore1);
        assertEquals(100, GameController.bestScore2);
        assertEquals(0, GameController.bestScore3);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MAIN_MENU);

        // the next game starts without the last one's points, so less than the best is no new best
        Phone.moveCursor(1);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.DIFFICULTY_MENU);
        Phone.press(Canvas.FIRE);
        Phone.waitForPlay();
        assertEquals(0, GameController.score + LevelMap.levelScore);
        // the 3 key ends a game in play
        Phone.pressKey(Canvas.KEY_NUM3);
        Phone.waitForFirstFrame(GameController.GAME_OVER);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MAIN_MENU);
        assertEquals(100, GameController.bestScore2);

        // PICTO-PUZZLE has no bests yet
        Phone.moveCursor(4);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MODE_MENU);
        Phone.openMode(1);
        Phone.moveCursor(3);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.HIGHSCORE_SCREEN);
        // The bests now read are mode 1's, and none is stored for it.
        assertEquals(0, GameController.bestScore2);
    }
}
