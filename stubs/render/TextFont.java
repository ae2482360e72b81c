package render;

import core.AssetFile;

/** Stand-in for the game's engine: a bitmap font; the stand-in renderer records text, not glyphs. */
public class TextFont {
    private float scaleX = 1, scaleY = 1;

    /** Loads the file; a missing one fails here. */
    public TextFont(AssetFile file) {
        file.load();
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
