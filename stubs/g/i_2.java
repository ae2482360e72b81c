package g;

/** Stand-in for the game's engine: the services under their other names; the same objects as core.Platform's. */
public class i_2 {
    /** The app: p() is the running game. */
    public static core.AndroidHost a;
    /** The graphics: size and frame delta a(). */
    public static core.GameView b;
    /** The input: c(stage) takes the stage. */
    public static core.Input d;
    /** The files: a(path) is an asset. */
    public static core.Files e;
    /** GL: d(colour) and X(mask). */
    public static core.Gl g;
}
