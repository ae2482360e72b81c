package l;

/** Stand-in for the game's engine: a colour under its other name, with the game's two label colours. */
public class b_2 {
    /** White, for labels on the dark buttons and background. */
    public static final b_2 e = new b_2(1, 1, 1, 1);
    /** Near black, for labels on the light panels. */
    public static final b_2 i = new b_2(0.1f, 0.1f, 0.1f, 1);
    public final float red, green, blue, alpha;

    public b_2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
