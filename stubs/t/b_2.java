package t;

/** Stand-in for the game's engine: widgets.ImageActor under its other names. */
public class b_2 extends widgets.ImageActor {
    public b_2(gfx.ImageTexture texture) {
        super(texture);
    }

    /**
     * The game calls this only before the image has a parent, where it changes nothing: the
     * drawable is stretched over the whole image whatever its alignment.
     */
    public void q0(int align) {
    }
}
