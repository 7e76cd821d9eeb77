import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: starts MyMIDlet in MicroEmulator's headless mode, presses keys on the GameCanvas
 * that the MIDlet made current and waits for GameController.state[0]. Surefire gives every test
 * class a JVM of its own, so each class starts the game once, with an empty record store.
 */
final class Phone {

    private static GameCanvas canvas;

    static void start() throws InterruptedException {
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", "MyMIDlet" });
        await("MyMIDlet shows its GameCanvas", () -> MIDletBridge.getCurrentMIDlet() != null
                && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof GameCanvas);
        canvas = (GameCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        await("images loaded", () -> GameAssets.loaded);
    }

    /** A first start through the language menu (ENGLISH) and the splash to the mode menu. */
    static void startToModeMenu() throws InterruptedException {
        start();
        waitFor(GameController.LANGUAGE_MENU);
        press(Canvas.FIRE);
        waitFor(GameController.MODE_MENU);
    }

    /**
     * What a restart does to the game: its statics start over and BOOTING reads the record store,
     * which MicroEmulator keeps.
     */
    static void restart() throws InterruptedException {
        GameController.language = GameController.LANGUAGE_ENGLISH;
        GameController.level = 6;
        GameController.score = 0;
        GameController.difficulty = 1;
        GameController.bestScore1 = GameController.bestScore2 = GameController.bestScore3 = 0;
        GameController.menuCursor = 0;
        GameController.state[0] = GameController.BOOTING;
        waitFor(GameController.MODE_MENU);
    }

    /** From the mode menu: the mode's main menu. */
    static void openMode(int mode) throws InterruptedException {
        moveCursor(mode);
        press(Canvas.FIRE);
        waitFor(GameController.MAIN_MENU);
    }

    /**
     * From the mode menu, with no save: new game, the difficulty (1 to 3), the level intro, then
     * play, waiting until play reads keys.
     */
    static void newGame(int mode, int difficulty) throws InterruptedException {
        openMode(mode);
        press(Canvas.FIRE);
        waitFor(GameController.DIFFICULTY_MENU);
        moveCursor(difficulty - 1);
        press(Canvas.FIRE);
        waitFor(GameController.LEVEL_INTRO);
        waitForPlay();
    }

    static void waitForPlay() throws InterruptedException {
        waitFor(GameController.PLAYING);
        await("play reads keys", () -> GameController.frameCounter > 16);
    }

    /**
     * Waits for a screen and its first frame, in which LEVEL_CLEARED scores and GAME_OVER drops a
     * fire press held from play.
     */
    static void waitForFirstFrame(int state) throws InterruptedException {
        waitFor(state);
        await("first frame", () -> GameController.timer > 0);
    }

    /** Up or down presses until the menu cursor stands on the entry. */
    static void moveCursor(int entry) throws InterruptedException {
        while (GameController.menuCursor != entry) {
            press(GameController.menuCursor < entry ? Canvas.DOWN : Canvas.UP);
        }
    }

    /**
     * Presses a game action's key and holds it until the game has taken the press, then releases
     * it and waits until the frame that took it is drawn to its end: paint and callSerially share
     * MicroEmulator's event thread. A press that the current screen does not take fails the test.
     */
    static void press(int action) throws InterruptedException {
        int key = canvas.getKeyCode(action);
        canvas.keyPressed(key);
        await("key " + action + " taken", () -> !held(action));
        canvas.keyReleased(key);
        CountDownLatch drawn = new CountDownLatch(1);
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(drawn::countDown);
        assertTrue("frame drawn", drawn.await(20, TimeUnit.SECONDS));
    }

    /** Presses a key for a few frames and releases it, whether or not the screen takes it. */
    static void tap(int action) throws InterruptedException {
        int key = canvas.getKeyCode(action);
        canvas.keyPressed(key);
        Thread.sleep(200);
        canvas.keyReleased(key);
    }

    static void pressStar() {
        pressKey(Canvas.KEY_STAR);
    }

    /** Presses and releases a key by its key code, such as Canvas.KEY_NUM3. */
    static void pressKey(int key) {
        canvas.keyPressed(key);
        canvas.keyReleased(key);
    }

    private static boolean held(int action) {
        switch (action) {
        case Canvas.UP:
            return GameCanvas.upPressed;
        case Canvas.DOWN:
            return GameCanvas.downPressed;
        case Canvas.LEFT:
            return GameCanvas.leftPressed;
        case Canvas.RIGHT:
            return GameCanvas.rightPressed;
        default:
            return GameCanvas.firePressed;
        }
    }

    static void waitFor(int state) throws InterruptedException {
        await("screen " + state, () -> GameController.state[0] == state);
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue(what + ", on screen " + GameController.state[0], System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /**
     * A 7x7 board of level 1: the 5x5 inside given row by row (-2 in its cells 20 and 24, the
     * blocked end cells), within the -2 border ring.
     */
    static int[][] board(int[] inside) {
        int[][] tiles = new int[7][7];
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 7; x++) {
                tiles[y][x] = (y == 0 || x == 0 || y == 6 || x == 6) ? -2 : inside[(y - 1) * 5 + x - 1];
            }
        }
        return tiles;
    }

    /** Waits until a blast's animation has run and the marked cells are cleared. */
    static void waitForBlast() throws InterruptedException {
        await("blast", () -> LevelMap.blastFrame == -1 && GameController.bonusTimer <= 0);
    }

    /** A mode's record, read by GameStorage: level, score, difficulty and the three bests. */
    static int[] savedGame(String name) throws Exception {
        Method readInts = GameStorage.class.getDeclaredMethod("readInts", new Class[] { String.class });
        readInts.setAccessible(true);
        return (int[]) readInts.invoke(null, new Object[] { name });
    }
}
