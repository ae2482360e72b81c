package view;

import android.graphics.PointF;

/** Stand-in for the game's engine: the stage's camera; the viewport alone maps the world, so its position has no other use. */
public class Camera {
    public final PointF position = new PointF();
    /** The position under its other name. */
    public final o.i_2 a = new o.i_2();

    public void update() {
    }

    public void c() {
        update();
    }
}
