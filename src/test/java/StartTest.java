import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void firstStartAsksTheLanguageAndLaterStartsUseTheStoredChoice() throws Exception {
        Phone.start();
        for (int i = 0; i < GameAssets.images.length; i++) {
            assertNotNull("image " + i, GameAssets.images[i]);
        }
        Phone.waitFor(GameController.LANGUAGE_MENU);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        Phone.waitFor(GameController.SPLASH_SCREEN);
        assertEquals(GameController.LANGUAGE_GERMAN, GameStorage.readLanguage());
        Phone.waitFor(GameController.MODE_MENU);
        assertEquals("Spielmodus wählen:", LocalizedStrings.getText(1));

        // a later start skips the language menu and uses the stored choice
        Phone.restart();
        assertEquals(GameController.LANGUAGE_GERMAN, GameController.language);

        // a pause and resume, as for a call, goes on with the canvas that runs the game
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        Displayable shown = display.getCurrent();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        // setCurrent takes effect on MicroEmulator's event thread
        Thread.sleep(200);
        assertSame(shown, display.getCurrent());
    }
}
