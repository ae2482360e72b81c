package u;

/** Stand-in for the game's engine: a drawable made from a sprite. */
public class g_2 extends support.RegionDrawable {
    public g_2(m.f_2 sprite) {
        super(sprite);
    }
}
