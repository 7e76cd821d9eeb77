import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMIDlet extends MIDlet {

	public void startApp() {
		// Runs on first start and on every resume, so each call builds a fresh canvas.
		Display.getDisplay(this).setCurrent(new GameCanvas(this));
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
