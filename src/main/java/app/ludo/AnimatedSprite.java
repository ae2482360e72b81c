package app.ludo;

import core.Platform;

/**
 * A node class that uses an animation to create an animated sprite
 */
public class AnimatedSprite extends r.b_2 {
    float elapsed;
    m.a_2 animation;
    float frameLeft,frameTop,frameWidth,frameHeight;

    public AnimatedSprite(m.i_2[] keyFrames, float keyFrameDuration, m.a_2.b_2 type, float left, float top, float width, float height){
        super();
        this.animation = new m.a_2(keyFrameDuration,keyFrames);
        this.animation.e(type);
        this.frameLeft = left;
        this.frameTop = top;
        this.frameWidth = width;
        this.frameHeight = height;
    }
    @Override
    public void i(float delta){
        // Time comes from Platform.graphics.getDeltaTime(), so the delta argument is not read.
        elapsed += Platform.graphics.getDeltaTime();
        // Playback restarts from 0.5f, not from 0.
        if (animation.c(elapsed)) elapsed = 0.5f;
    }
    @Override
    public void q(m.b_2 batch, float parentAlpha){
        m.i_2 frame = (m.i_2) animation.a(elapsed);
        // Nothing is drawn while the animation yields no frame.
        if (frame != null){
            batch.D(frame,frameLeft,frameTop,frameWidth,frameHeight);
        }
    }

}
