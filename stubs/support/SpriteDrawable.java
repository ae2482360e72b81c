package support;

import render.Sprite;

/** Stand-in for the game's engine: a drawable made from a sprite. */
public class SpriteDrawable extends RegionDrawable {
    public SpriteDrawable(Sprite sprite) {
        super(sprite);
    }
}
