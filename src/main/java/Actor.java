/**
 * Binds a sprite to the actor sheet, sizing each of its seven frames from the loaded image.
 */
public final class Actor extends Sprite {

	static int cameraY;
	static int cameraX;

	Actor() {
		imageIndex = GameAssets.actorImage;
		frameCount = 7;

		actionMode = 0;
		
		neighborStatus = -1;
		tileValue = -1;
		
		frame = 0;

		frameWidth = GameAssets.images[imageIndex].getWidth()/frameCount;
		frameHeight = GameAssets.images[imageIndex].getHeight();
	}

}
