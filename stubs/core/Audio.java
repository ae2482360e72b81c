package core;

import audio.SoundClip;

/** Stand-in for the game's engine: makes sounds from files. */
public class Audio {
    public SoundClip newSound(AssetFile file) {
        return new SoundClip(file);
    }
}
