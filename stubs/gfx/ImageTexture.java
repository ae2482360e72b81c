package gfx;

import core.AssetFile;

/** Stand-in for the game's engine: a texture; it keeps the asset path that the stand-in renderer records. */
public class ImageTexture {
    public final String path;

    /** Loads the file; a missing one fails here. */
    public ImageTexture(AssetFile file) {
        file.load();
        path = file.path;
    }

    /** Frees the texture; the stand-in renderer holds no pixels, so there is nothing to free. */
    public void dispose() {
    }
}
