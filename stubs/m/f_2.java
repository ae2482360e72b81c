package m;

/** Stand-in for the game's engine: a sprite, a region drawn whole. */
public class f_2 extends i_2 {
    public f_2(l.m_2 texture) {
        super(texture);
    }
}
