package m;

/** Stand-in for the game's engine: the batch that actors draw with. */
public interface b_2 {
    /** Draws a region. */
    void D(i_2 region, float x, float y, float width, float height);
}
