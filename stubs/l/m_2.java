package l;

import core.AssetFile;
import core.Platform;
import gfx.ImageTexture;

/** Stand-in for the game's engine: a texture under its other name. */
public class m_2 extends ImageTexture {
    /** Texture filters. */
    public enum a_2 { Linear }

    public m_2(String path) {
        this(Platform.files.internal(path));
    }

    public m_2(AssetFile file) {
        super(file);
    }

    /** Sets the filters; the stand-in renderer draws no pixels, so they change nothing. */
    public void m(a_2 minFilter, a_2 magFilter) {
    }
}
