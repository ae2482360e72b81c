package m;

import core.AssetFile;
import render.TextFont;

/** Stand-in for the game's engine: render.TextFont under its other name. */
public class c_2 extends TextFont {
    private final i_2 region;

    public c_2(AssetFile file) {
        super(file);
        region = new i_2(new l.m_2(file));
    }

    /** The font's region. */
    public i_2 o() {
        return region;
    }

    /** The font's data, which here is the font itself. */
    public c_2 k() {
        return this;
    }

    /** Sets the data's scale. */
    public void j(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }
}
