package gfx;

import core.AssetFile;
import core.Platform;

/** Stand-in for the game's engine: a texture; it keeps the asset path that the stand-in renderer records. */
public class ImageTexture {
    /** Texture filters. */
    public enum TextureFilter { Linear }

    public final String path;

    public ImageTexture(String path) {
        this(Platform.files.internal(path));
    }

    /** Loads the file; a missing one fails here. */
    public ImageTexture(AssetFile file) {
        file.load();
        path = file.path;
    }

    /** Sets the filters; the stand-in renderer draws no pixels, so they change nothing. */
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    /** Frees the texture; the stand-in renderer holds no pixels, so there is nothing to free. */
    public void dispose() {
    }
}
