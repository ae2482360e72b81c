package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import render.SpriteRenderer;

/**
 * Stand-in for the game's engine: the game view, also the graphics service. Once it has its size it
 * creates the game, sizes it and renders a frame about every 16 ms on the main looper; a touch goes
 * to the input in window pixels.
 */
public class GameView extends View implements Runnable {
    private static final long FRAME_MILLIS = 16;
    private final GameBase game;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created, running, resized;
    private long lastFrame;
    private float deltaTime;

    GameView(Context context, GameBase game) {
        super(context);
        this.game = game;
    }

    /** Seconds since the frame before. */
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        resized = true;
        start();
    }

    private void start() {
        if (!running && getWidth() > 0) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.post(this);
        }
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        deltaTime = (now - lastFrame) / 1000f;
        lastFrame = now;
        if (!created) {
            created = true;
            game.create();
        }
        if (resized) {
            resized = false;
            game.resize(getWidth(), getHeight());
        }
        SpriteRenderer.FRAME.clear();
        game.render();
        handler.postDelayed(this, FRAME_MILLIS);
    }

    void pause() {
        running = false;
        handler.removeCallbacks(this);
        if (created) game.pause();
    }

    void resume() {
        if (created) game.resume();
        start();
    }

    void dispose() {
        if (created) game.dispose();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            int index = event.getActionIndex();
            Platform.input.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
        }
        return true;
    }
}
