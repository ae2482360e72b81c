package render;

import core.AssetFile;
import gfx.ImageTexture;

/** Stand-in for the game's engine: a bitmap font; the stand-in renderer records text, not glyphs. */
public class TextFont {
    private final ImageRegion region;
    private float scaleX = 1, scaleY = 1;

    /** Loads the file; a missing one fails here. */
    public TextFont(AssetFile file) {
        region = new ImageRegion(new ImageTexture(file));
    }

    /** The region of the font's glyph texture. */
    public ImageRegion getRegion() {
        return region;
    }

    /** The font's data, which here is the font itself. */
    public TextFont getData() {
        return this;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
