/*
 * Plays mode 0 to a cleared level so that its level, score and difficulty are saved. It then
 * restarts through Phone.restart and checks that the main menu offers continue and that continue
 * resumes exactly that level. Next it checks that new game asks first: CANCEL keeps the save, and
 * YES clears it, after which continue is skipped. The private quit helper leaves play through the
 * pause menu for the mode menu.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ContinueTest {

    @Test
    public void aSavedLevelIsResumedAfterARestartAndNewGameAsksBeforeOverwritingIt() throws Exception {
        Phone.startToModeMenu();
        Phone.newGame(0, 2);
        LevelMap.levelScore = 250;
        // An inside of all zeros puts no stone on the board, so the level counts as cleared with
        // the 250 points set above.
        LevelMap.tiles = Phone.board(new int[25]);
        Phone.waitFor(GameController.LEVEL_CLEARED);
        Phone.press(Canvas.FIRE);
        Phone.waitForPlay();
        quit();

        Phone.restart();
        Phone.openMode(0);
        assertEquals("continue", 0, GameController.menuCursor);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.LEVEL_INTRO);
        // Level 2 and score 250 are what was saved when level 1 was cleared, and difficulty 2 was
        // picked in newGame(0, 2).
        assertEquals(2, GameController.level);
        assertEquals(250, GameController.score);
        assertEquals(2, GameController.difficulty);
        Phone.waitForPlay();
        quit();

        Phone.openMode(0);
        Phone.moveCursor(1);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.NEW_GAME_CONFIRM);
        // The confirm screen opens on CANCEL, so FIRE alone goes back; below, DOWN first moves to
        // YES.
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MAIN_MENU);
        // Field 0 of the record is the level.
        assertEquals("CANCEL keeps the save", 2, Phone.savedGame("saveGameCR")[0]);

        Phone.moveCursor(1);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.NEW_GAME_CONFIRM);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.DIFFICULTY_MENU);
        assertEquals("YES clears the save", 0, Phone.savedGame("saveGameCR")[0]);
        // Entry 3 of the difficulty menu goes back to the main menu without starting a game.
        Phone.moveCursor(3);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MAIN_MENU);
        Phone.press(Canvas.UP);
        assertEquals("up skips continue, no longer offered", 4, GameController.menuCursor);
        Phone.moveCursor(1);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.DIFFICULTY_MENU);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.LEVEL_INTRO);
        // With the save cleared, a new game starts at level 1 with no points.
        assertEquals(1, GameController.level);
        assertEquals(0, GameController.score);
    }

    /**
     * Callers are in play; entry 2 of the pause menu is quit.
     */
    private static void quit() throws InterruptedException {
        Phone.pressStar();
        Phone.waitFor(GameController.PAUSE_MENU);
        Phone.moveCursor(2);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MODE_MENU);
    }
}
