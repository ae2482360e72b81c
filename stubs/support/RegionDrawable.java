package support;

import render.ImageRegion;

/** Stand-in for the game's engine: a drawable that draws a region stretched over the actor. */
public class RegionDrawable {
    private final ImageRegion region;

    public RegionDrawable(ImageRegion region) {
        this.region = region;
    }

    public ImageRegion getRegion() {
        return region;
    }
}
