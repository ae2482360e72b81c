package render;

import gfx.ImageTexture;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the game's engine: the renderer. It draws no pixels; it records what the current
 * frame drew, one line a drawing, in world units for the stage and window pixels for the screens.
 */
public class SpriteRenderer {
    /** What the current frame drew; the game view clears it before each frame. */
    public static final List<String> FRAME = new ArrayList<>();

    public void begin() {
    }

    public void end() {
    }

    /** Frees the batch; the stand-in holds nothing to free. */
    public void dispose() {
    }

    public void draw(ImageTexture texture, float x, float y, float width, float height) {
        FRAME.add(String.format(Locale.ROOT, "image %s at %.0f,%.0f size %.0fx%.0f", texture.path, x, y, width, height));
    }

    public void drawText(String text, float x, float y) {
        FRAME.add(String.format(Locale.ROOT, "label \"%s\" at %.0f,%.0f", text, x, y));
    }

    public void draw(ImageRegion region, float x, float y, float width, float height) {
        draw(region.getTexture(), x, y, width, height);
    }
}
