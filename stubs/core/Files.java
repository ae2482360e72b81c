package core;

import android.content.res.AssetManager;

/** Stand-in for the game's engine: file handles on the app's assets. */
public class Files {
    private final AssetManager assets;

    Files(AssetManager assets) {
        this.assets = assets;
    }

    public AssetFile internal(String path) {
        return new AssetFile(assets, path);
    }
}
