package widgets;

import render.SpriteRenderer;
import render.TextFont;

/** Stand-in for the game's engine: a text label; the stand-in renderer records its text and place. */
public class Label extends r.b_2 {
    /** Label style: the font and the text colour. */
    public static class LabelStyle {
        public final TextFont font;
        public final l.b_2 color;

        public LabelStyle(TextFont font, l.b_2 color) {
            this.font = font;
            this.color = color;
        }
    }

    private final String text;
    private final LabelStyle style;
    private boolean wrap;
    private int alignment;

    public Label(String text, LabelStyle style) {
        this.text = text;
        this.style = style;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public void draw(SpriteRenderer batch, float parentAlpha) {
        float[] at = localToStage(0, 0);
        batch.drawText(text, at[0], at[1]);
    }
}
