/*
 * Draws one frame of an animation at a fixed rectangle. act adds the frame time to elapsed each
 * tick and winds it back once the animation reports finished. draw asks the animation for the
 * frame at elapsed and draws it at frameLeft and frameTop with frameWidth and frameHeight.
 */
package app.ludo;

import core.Platform;
import render.Animation;
import render.ImageRegion;
import render.SpriteRenderer;
import scene.SceneActor;

/**
 * A node class that uses an animation to create an animated sprite
 */
public class AnimatedSprite extends SceneActor {
    float elapsed;
    Animation animation;
    float frameLeft,frameTop,frameWidth,frameHeight;

    public AnimatedSprite(ImageRegion[] keyFrames, float keyFrameDuration, Animation.PlayMode type, float left, float top, float width, float height){
        super();
        this.animation = new Animation(keyFrameDuration,keyFrames);
        this.animation.setPlayMode(type);
        this.frameLeft = left;
        this.frameTop = top;
        this.frameWidth = width;
        this.frameHeight = height;
    }
    @Override
    public void act(float delta){
        // Time comes from Platform.graphics.getDeltaTime(), so the delta argument is not read.
        elapsed += Platform.graphics.getDeltaTime();
        // Once finished, elapsed restarts at 0.5 seconds, not zero, so playback resumes from the
        // frame at that time.
        if (animation.isAnimationFinished(elapsed)) elapsed = 0.5f;
    }
    @Override
    public void draw(SpriteRenderer batch, float parentAlpha){
        ImageRegion frame = animation.getKeyFrame(elapsed);
        if (frame != null){
            batch.draw(frame,frameLeft,frameTop,frameWidth,frameHeight);
        }
    }

}
