package r;

import scene.TouchEvent;
import scene.TouchListener;

/** Stand-in for the game's engine: a listener whose touchDown is i and keyDown is d. */
public class g_2 extends TouchListener {
    @Override
    public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
        return i((f_2) event, x, y, pointer, button);
    }

    @Override
    public boolean keyDown(TouchEvent event, int keycode) {
        return d((f_2) event, keycode);
    }

    public boolean i(f_2 event, float x, float y, int pointer, int button) {
        return false;
    }

    public boolean d(f_2 event, int keycode) {
        return false;
    }
}
