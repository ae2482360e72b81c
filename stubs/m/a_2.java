package m;

/** Stand-in for the game's engine: a frame animation. */
public class a_2 {
    /** Play modes. */
    public enum b_2 { LOOP }

    private final float frameDuration;
    private final i_2[] frames;
    private boolean looping;

    public a_2(float frameDuration, i_2[] frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /** Sets the play mode. */
    public void e(b_2 mode) {
        looping = mode == b_2.LOOP;
    }

    /** Whether a single run of the frames is over by this time. */
    public boolean c(float time) {
        return (int) (time / frameDuration) > frames.length - 1;
    }

    /** The frame shown at this time. */
    public i_2 a(float time) {
        int frame = (int) (time / frameDuration);
        return frames[looping ? frame % frames.length : Math.min(frame, frames.length - 1)];
    }
}
