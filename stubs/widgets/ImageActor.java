/*
 * Draws its drawable's texture stretched over the actor's bounds mapped to stage coordinates,
 * leaving parentAlpha unused.
 */
package widgets;

import gfx.ImageTexture;
import render.ImageRegion;
import render.SpriteRenderer;
import support.RegionDrawable;

/** Stand-in for the game's engine: an image, its drawable stretched over the actor's bounds. */
public class ImageActor extends r.b_2 {
    private RegionDrawable drawable;

    public ImageActor(ImageTexture texture) {
        drawable = new RegionDrawable(new ImageRegion(texture));
    }

    public void setDrawable(RegionDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(SpriteRenderer batch, float parentAlpha) {
        float[] from = localToStage(0, 0), to = localToStage(getWidth(), getHeight());
        batch.draw(drawable.getRegion().getTexture(), from[0], from[1], to[0] - from[0], to[1] - from[1]);
    }
}
