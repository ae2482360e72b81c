package t;

import render.SpriteRenderer;
import render.TextFont;

/** Stand-in for the game's engine: a text label; the stand-in renderer records its text and place. */
public class c_2 extends r.b_2 {
    /** Label style: the font and the text colour. */
    public static class a_2 {
        public final TextFont font;
        public final l.b_2 color;

        public a_2(TextFont font, l.b_2 color) {
            this.font = font;
            this.color = color;
        }
    }

    private final String text;
    private final a_2 style;
    private boolean wrap;
    private int alignment;

    public c_2(String text, a_2 style) {
        this.text = text;
        this.style = style;
    }

    /** Set wrap. */
    public void v0(boolean wrap) {
        this.wrap = wrap;
    }

    /** Set alignment. */
    public void s0(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public void draw(SpriteRenderer batch, float parentAlpha) {
        float[] at = localToStage(0, 0);
        batch.drawText(text, at[0], at[1]);
    }
}
