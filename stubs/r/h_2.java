package r;

import core.Platform;
import render.SpriteRenderer;
import scene.SceneActor;
import scene.TouchEvent;
import scene.TouchListener;
import view.Camera;
import view.FixedViewport;

/**
 * Stand-in for the game's engine: the stage, with its other names; scene.SceneStage is the same. A
 * touch goes to the topmost actor under it and then up through its parents; keys go to the stage's
 * own listeners.
 */
public class h_2 {
    private final FixedViewport viewport;
    private final Camera camera = new Camera();
    private final e_2 root = new e_2();
    private final SpriteRenderer batch = new SpriteRenderer();

    public h_2(FixedViewport viewport) {
        this.viewport = viewport;
    }

    public void addActor(SceneActor actor) {
        root.addActor(actor);
    }

    public void M(SceneActor actor) {
        addActor(actor);
    }

    public void addListener(TouchListener listener) {
        root.addListener(listener);
    }

    public void act() {
        root.act(Platform.graphics.getDeltaTime());
    }

    public void K() {
        act();
    }

    public void draw() {
        batch.begin();
        root.draw(batch, 1);
        batch.end();
    }

    public void S() {
        draw();
    }

    /** Frees the stage and its batch. */
    public void dispose() {
        batch.dispose();
    }

    public FixedViewport getViewport() {
        return viewport;
    }

    public FixedViewport a0() {
        return getViewport();
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera W() {
        return getCamera();
    }

    /** A touch at a point in window pixels. */
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        float[] world = viewport.toWorld(screenX, screenY);
        SceneActor target = root.hit(world[0], world[1], true);
        if (target == null) return false;
        TouchEvent event = new TouchEvent();
        for (SceneActor actor = target; actor != null; actor = actor.parent) {
            float[] point = actor.stageToLocal(world[0], world[1]);
            actor.fireTouchDown(event, point[0], point[1], pointer, button);
        }
        return true;
    }

    public boolean keyDown(int keycode) {
        root.fireKeyDown(new TouchEvent(), keycode);
        return true;
    }
}
