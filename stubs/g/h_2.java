package g;

/** Stand-in for the game's engine: the game under its other name; core.GameBase holds the behaviour. */
public abstract class h_2 {
    /** Sets the screen. */
    public abstract void g(core.GameScreen screen);
}
