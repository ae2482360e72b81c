package render;

/** Stand-in for the game's engine: a frame animation. */
public class Animation {
    /** Play modes. */
    public enum PlayMode { LOOP }

    private final float frameDuration;
    private final ImageRegion[] frames;
    private boolean looping;

    public Animation(float frameDuration, ImageRegion[] frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    public void setPlayMode(PlayMode mode) {
        looping = mode == PlayMode.LOOP;
    }

    /** Whether a single run of the frames is over by this time. */
    public boolean isAnimationFinished(float time) {
        return (int) (time / frameDuration) > frames.length - 1;
    }

    /** The frame shown at this time. */
    public ImageRegion getKeyFrame(float time) {
        int frame = (int) (time / frameDuration);
        return frames[looping ? frame % frames.length : Math.min(frame, frames.length - 1)];
    }
}
