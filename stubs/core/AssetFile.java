package core;

import android.content.res.AssetManager;

import java.io.IOException;

/** Stand-in for the game's engine: a handle on one asset file. */
public class AssetFile {
    public final String path;
    private final AssetManager assets;

    AssetFile(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    /** Opens the file to check that it is there; a missing file fails here. */
    public void load() {
        try {
            assets.open(path).close();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + path, e);
        }
    }
}
