package audio;

import core.AssetFile;

/** Stand-in for the game's engine: a sound; it plays nothing here, and each play gets a fresh id. */
public class SoundClip {
    /** How often the sound was played. */
    public long plays;

    /** Loads the file; a missing one fails here. */
    public SoundClip(AssetFile file) {
        file.load();
    }

    public long play() {
        return ++plays;
    }

    public void setVolume(long id, float volume) {
    }

    /** Frees the sound; the stand-in holds nothing to free. */
    public void dispose() {
    }
}
