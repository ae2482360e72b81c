package o;

/** Stand-in for the game's engine: a 2D vector, x in a and y in b. */
public class i_2 {
    public float a, b;

    /** Sets both. */
    public i_2 b(float x, float y) {
        a = x;
        b = y;
        return this;
    }

    /** Adds to both. */
    public i_2 a(float x, float y) {
        a += x;
        b += y;
        return this;
    }
}
