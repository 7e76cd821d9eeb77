public final class Actor extends Sprite {

	static int cameraY;
	static int cameraX;

	Actor() {
		imageIndex = GameAssets.actorImage;
		frameCount = 7;

		frame = 0;
		
		previousState = -1;
		previousFrame = -1;
		
		state = 0;

		// The actor image holds seven frames side by side, so each frame is one seventh of its
		// width.
		frameWidth = GameAssets.images[imageIndex].getWidth()/frameCount;
		frameHeight = GameAssets.images[imageIndex].getHeight();
	}

}
