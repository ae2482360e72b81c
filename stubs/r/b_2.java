package r;

import actions.Action;
import scene.SceneActor;

/** Stand-in for the game's engine: scene.SceneActor under its other names. */
public class b_2 extends SceneActor {
    /** Set position. */
    public void c0(float x, float y) {
        setPosition(x, y);
    }

    /** Set size. */
    public void h0(float width, float height) {
        setSize(width, height);
    }

    /** Set origin. */
    public void a0(float originX, float originY) {
        setOrigin(originX, originY);
    }

    /** Set scale. */
    public void g0(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    public void f0(float scaleXY) {
        setScale(scaleXY, scaleXY);
    }

    /** Set rotation. */
    public void e0(float degrees) {
        setRotation(degrees);
    }

    /** Set visible. */
    public void k0(boolean visible) {
        setVisible(visible);
    }

    /** Set touchable. */
    public void j0(i_2 touchable) {
        setTouchable(touchable);
    }

    /** Set name. */
    public void Z(String name) {
        setName(name);
    }

    /** Set colour. */
    public void W(l.b_2 color) {
        setColor(color);
    }

    /** Width, height, x and y. */
    public float H() {
        return getWidth();
    }

    public float x() {
        return getHeight();
    }

    public float I() {
        return getX();
    }

    public float K() {
        return getY();
    }

    /** Add action. */
    public void j(Action action) {
        addAction(action);
    }

    /** Clear actions. */
    public void m() {
        clearActions();
    }
}
