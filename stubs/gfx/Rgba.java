package gfx;

/** Stand-in for the game's engine: a colour, with the menu's text colours. */
public class Rgba extends l.b_2 {
    /** Dark, on the light menu buttons. */
    public static final Rgba MENU_TEXT = new Rgba(0.1f, 0.15f, 0.35f, 1);
    /** Dark red, on the light popup panels. */
    public static final Rgba TITLE_TEXT = new Rgba(0.55f, 0.05f, 0.05f, 1);
    /** White, on the dark popup buttons. */
    public static final Rgba BUTTON_TEXT = new Rgba(1, 1, 1, 1);

    public Rgba(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }
}
