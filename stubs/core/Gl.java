package core;

/** Stand-in for the game's engine: the GL calls the screens make; the stand-in renderer only records, so they draw nothing. */
public class Gl {
    public void clearColor(float red, float green, float blue, float alpha) {
    }

    public void clear(int mask) {
    }
}
