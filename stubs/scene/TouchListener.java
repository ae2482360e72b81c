package scene;

/** Stand-in for the game's engine: a listener for touches and keys. */
public class TouchListener {
    public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public boolean keyDown(TouchEvent event, int keycode) {
        return false;
    }
}
