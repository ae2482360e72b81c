package m;

import render.SpriteRenderer;

/** Stand-in for the game's engine: render.SpriteRenderer under its other names. */
public class g_2 extends SpriteRenderer {
    /** Begin. */
    public void z() {
        begin();
    }

    /** Draw a texture. */
    public void m(l.m_2 texture, float x, float y, float width, float height) {
        draw(texture, x, y, width, height);
    }

    /** End. */
    public void h() {
        end();
    }
}
