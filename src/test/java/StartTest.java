import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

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
    }
}
