package core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game's engine: a handle on one asset file. */
public class AssetFile {
    public final String path;
    private final AssetManager assets;

    AssetFile(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    /** Reads the whole file; a missing file fails here. */
    public byte[] readBytes() {
        try (InputStream in = assets.open(path)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + path, e);
        }
    }
}
