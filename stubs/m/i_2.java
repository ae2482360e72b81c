package m;

import render.ImageRegion;

/** Stand-in for the game's engine: a texture region under its other name. */
public class i_2 extends ImageRegion {
    public i_2(l.m_2 texture) {
        super(texture);
    }

    /** The texture. */
    public l.m_2 c() {
        return (l.m_2) getTexture();
    }
}
