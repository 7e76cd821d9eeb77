/*
 * Opens each mode's manual from its main menu, and the manuals of modes 2 and 1 from the pause
 * menu in play. Each manual is paged through with leafThrough, and FIRE must return to the menu it
 * was opened from. The page shows in menuCursor as a negative offset of whole screen widths. A
 * last call draws a word too long for its line, and the test passes if that throws nothing.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ManualTest {

    @Test(timeout = 120000)
    public void eachManualPagesThroughAndReturnsToTheMenuItWasOpenedFrom() throws Exception {
        Phone.startToModeMenu();
        int[] screens = { GameController.MAJOR_FIRE_MANUAL, GameController.PICTO_PUZZLE_MANUAL,
                GameController.NUMERATION_MANUAL };
        // Page counts of the three manuals, in mode order.
        int[] pages = { 6, 4, 5 };
        for (int mode = 0; mode < 3; mode++) {
            Phone.openMode(mode);
            // Entry 2 of a mode's main menu opens its manual.
            Phone.moveCursor(2);
            Phone.press(Canvas.FIRE);
            Phone.waitFor(screens[mode]);
            leafThrough(pages[mode]);
            Phone.press(Canvas.FIRE);
            Phone.waitFor(GameController.MAIN_MENU);
            Phone.moveCursor(4);
            Phone.press(Canvas.FIRE);
            Phone.waitFor(GameController.MODE_MENU);
        }

        for (int mode = 2; mode > 0; mode--) {
            Phone.newGame(mode, 1);
            Phone.pressStar();
            Phone.waitFor(GameController.PAUSE_MENU);
            // Entry 1 of the pause menu opens the manual of the mode being played.
            Phone.moveCursor(1);
            Phone.press(Canvas.FIRE);
            Phone.waitFor(screens[mode]);
            leafThrough(pages[mode]);
            Phone.press(Canvas.FIRE);
            Phone.waitFor(GameController.PAUSE_MENU);
            Phone.moveCursor(2);
            Phone.press(Canvas.FIRE);
            Phone.waitFor(GameController.MODE_MENU);
        }

        // a word longer than the line is cut, and the wrapping returns
        TextRenderer.drawWrappedText("Spielfeldgrößenänderung", GameAssets.screenWidth / 2, 30, 100,
                Image.createImage(GameAssets.screenWidth, GameAssets.screenHeight).getGraphics());
    }

    /** Right to the last page, where right stops, then left back to the first, where left stops. */
    private static void leafThrough(int pages) throws InterruptedException {
        int width = GameAssets.screenWidth;
        for (int page = 1; page < pages; page++) {
            Phone.press(Canvas.RIGHT);
            // Page p sits at -p screen widths; with a 240 px wide screen, page 2 is at -480.
            assertEquals(-page * width, GameController.menuCursor);
        }
        // tap, not press: on the last page the screen does not take RIGHT, and press would fail
        // while waiting for it.
        Phone.tap(Canvas.RIGHT);
        assertEquals("last page", -(pages - 1) * width, GameController.menuCursor);
        for (int page = pages - 2; page >= 0; page--) {
            Phone.press(Canvas.LEFT);
            assertEquals(-page * width, GameController.menuCursor);
        }
        Phone.tap(Canvas.LEFT);
        assertEquals("first page", 0, GameController.menuCursor);
    }
}
