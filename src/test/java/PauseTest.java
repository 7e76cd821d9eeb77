/*
 * Opens the pause menu with the star key during a mode-2 game. It checks that FIRE on the first
 * entry resumes play and that entry 2 quits to the mode menu, with inGame cleared.
 */
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {

    @Test
    public void continueReturnsToPlayAndQuitToTheModeMenu() throws Exception {
        Phone.startToModeMenu();
        Phone.newGame(2, 1);
        Phone.pressStar();
        Phone.waitFor(GameController.PAUSE_MENU);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.PLAYING);
        Phone.pressStar();
        Phone.waitFor(GameController.PAUSE_MENU);
        Phone.moveCursor(2);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.MODE_MENU);
        assertFalse(GameController.inGame);
    }
}
