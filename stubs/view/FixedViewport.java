package view;

/** Stand-in for the game's engine: a viewport that stretches a fixed world over the whole game view. */
public class FixedViewport {
    private final float worldWidth, worldHeight;
    private int screenWidth, screenHeight;

    public FixedViewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    public void update(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void n(int screenWidth, int screenHeight) {
        update(screenWidth, screenHeight);
    }

    /** A point in window pixels (y down) in world units (y up). */
    public float[] toWorld(float screenX, float screenY) {
        return new float[] {screenX * worldWidth / screenWidth, (screenHeight - screenY) * worldHeight / screenHeight};
    }
}
