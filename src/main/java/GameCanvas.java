/*
 * Drives the game's screen and key input. The constructor switches to full screen, copies the
 * canvas size into GameAssets and starts a thread on run(), which repaints, waits for the paint to
 * end and sleeps to hold about 25 frames a second. paint shows a loading text until
 * GameAssets.loaded is true, then hands drawing to GameController.render. Key callbacks set and
 * clear static direction and fire flags, and switch GameController.state[0] out of PLAYING.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Static, so one set of flags is shared; they are set and cleared by game action, not by raw
     * key code.
     */
    static boolean upPressed = false;
    static boolean downPressed = false;
    static boolean leftPressed = false;
    static boolean rightPressed = false;
    static boolean firePressed = false;
    /**
     * Stays false until the first loading paint, so loadImages runs no earlier than the second
     * paint.
     */
    private boolean painted = false;
    
    GameCanvas(MyMIDlet mm) {
        setFullScreenMode(true);
        
        // Stored before the thread starts, so the first paint can already centre the loading text.
        GameAssets.screenWidth = getWidth();
        GameAssets.screenHeight = getHeight();
        
        new Thread(this).start();

    }

    public final void run() {
        long ms = 0, s = 0;
        
        try {
            for (;;) {
                s = System.currentTimeMillis();
                repaint();
                // Blocks until paint returns, so the measured time includes drawing and any image
                // loading.
                serviceRepaints();
                Thread.yield();
        
                ms = (System.currentTimeMillis() - s);
                
                // 1000 / 25 = 40 ms a frame: a frame taking 15 ms sleeps 25 ms, and one taking 40
                // ms or more does not sleep. Any exception, such as an interrupted sleep, leaves
                // the loop and stops the redraws.
                if (ms < 1000 / 25) {
                    Thread.sleep(1000 / 25 - ms);
                }
                
            }
        }
        catch (Exception e) {
        }
    }

    protected final void keyPressed(int key) {
        
        switch (getGameAction(key)) {
            case Canvas.UP:
                upPressed = true;
                break;
            case Canvas.LEFT:
                leftPressed = true;
                break;
            case Canvas.RIGHT:
                rightPressed = true;
                break;
            case Canvas.DOWN:
                downPressed = true;
                break;
            case Canvas.FIRE:
                firePressed = true;
                break;
        }
        
        if (key == Canvas.KEY_STAR && GameController.state[0] == GameController.PLAYING) {
            // Reset so the pause menu opens on its first entry.
            GameController.menuCursor = 0;
            GameController.state[0] = GameController.PAUSE_MENU;
        }
        // the 3 key ends a game in play
        if (key == Canvas.KEY_NUM3 && GameController.state[0] == GameController.PLAYING) {
            GameController.state[0] = GameController.GAME_OVER;
        }
    }

    protected final void keyReleased(int key) {
        switch (getGameAction(key)) {
            case Canvas.UP:
                upPressed = false;
                break;
            case Canvas.LEFT:
                leftPressed = false;
                break;
            case Canvas.RIGHT:
                rightPressed = false;
                break;
            case Canvas.DOWN:
                downPressed = false;
                break;
        }
    }

    public final void paint(Graphics g) {
        
        if (!GameAssets.loaded) {
            GameAssets.drawOutlinedString("LOADING...", 
                    GameAssets.screenWidth / 2, GameAssets.screenHeight / 2, 
                    GameAssets.topCenterAnchor,
                    GameAssets.smallFont,
                    g);
            
            // load images after the loading text has been drawn once
            if (painted) {
                GameAssets.loadImages();
            }
            
            painted = true;

            return;
        }
        
        GameController.render(g);

    }

}
