package render;

import gfx.ImageTexture;

/** Stand-in for the game's engine: a region of a texture, here always the whole texture. */
public class ImageRegion {
    private final ImageTexture texture;

    public ImageRegion(ImageTexture texture) {
        this.texture = texture;
    }

    public ImageTexture getTexture() {
        return texture;
    }
}
