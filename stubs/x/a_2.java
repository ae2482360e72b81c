package x;

/** Stand-in for the game's engine: view.FixedViewport under its other name. */
public class a_2 extends view.FixedViewport {
    public a_2(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
