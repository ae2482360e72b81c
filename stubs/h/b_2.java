package h;

/** Stand-in for the game's engine: a sound under its other names; audio.SoundClip holds the behaviour. */
public abstract class b_2 {
    /** Plays the sound and returns its id. */
    public abstract long s0();

    /** Sets the volume of one play. */
    public abstract void n(long id, float volume);
}
