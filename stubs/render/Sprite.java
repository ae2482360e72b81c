package render;

import gfx.ImageTexture;

/** Stand-in for the game's engine: a sprite, a region drawn whole. */
public class Sprite extends ImageRegion {
    public Sprite(ImageTexture texture) {
        super(texture);
    }
}
