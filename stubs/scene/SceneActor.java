package scene;

import java.util.ArrayList;
import java.util.List;

import actions.Action;
import render.SpriteRenderer;

/**
 * Stand-in for the game's engine: an actor of the scene graph; r.b_2 gives it its other names.
 */
public class SceneActor {
    /** The group that holds the actor, set by the group. */
    public r.e_2 parent;
    private final List<Action> actions = new ArrayList<>();
    private final List<TouchListener> listeners = new ArrayList<>();
    private float left, bottom, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private TouchMode touchable = TouchMode.enabled;
    private String name;
    private l.b_2 color;

    /** Runs the actions; each is dropped once it is done. */
    public void act(float delta) {
        for (int index = 0; index < actions.size(); index++) {
            Action action = actions.get(index);
            if (action.act(delta) && index < actions.size()) {
                int done = actions.get(index) == action ? index : actions.indexOf(action);
                if (done != -1) {
                    actions.remove(done);
                    index--;
                }
            }
        }
    }

    /** Draws the actor; a plain actor shows nothing. */
    public void draw(SpriteRenderer batch, float parentAlpha) {
    }

    /** The actor under a point in its own coordinates, or null. */
    public SceneActor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != TouchMode.enabled || !visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** A point in the parent's coordinates, in this actor's own. */
    public float[] parentToLocal(float x, float y) {
        return new float[] {(x - left - originX) / scaleX + originX, (y - bottom - originY) / scaleY + originY};
    }

    /** A point in the stage's coordinates, in this actor's own. */
    public float[] stageToLocal(float x, float y) {
        float[] point = parent == null ? new float[] {x, y} : parent.stageToLocal(x, y);
        return parentToLocal(point[0], point[1]);
    }

    /** A point in this actor's coordinates, in the stage's. */
    public float[] localToStage(float x, float y) {
        for (SceneActor actor = this; actor != null; actor = actor.parent) {
            x = (x - actor.originX) * actor.scaleX + actor.originX + actor.left;
            y = (y - actor.originY) * actor.scaleY + actor.originY + actor.bottom;
        }
        return new float[] {x, y};
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void clearActions() {
        actions.clear();
    }

    public ItemCount getActions() {
        return new ItemCount(actions.size());
    }

    public void addListener(TouchListener listener) {
        listeners.add(listener);
    }

    /** Gives a touch to the listeners, at a point in this actor's coordinates. */
    public void fireTouchDown(TouchEvent event, float x, float y, int pointer, int button) {
        for (TouchListener listener : new ArrayList<>(listeners)) listener.touchDown(event, x, y, pointer, button);
    }

    public void fireKeyDown(TouchEvent event, int keycode) {
        for (TouchListener listener : new ArrayList<>(listeners)) listener.keyDown(event, keycode);
    }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    public void setPosition(float x, float y) {
        left = x;
        bottom = y;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTouchable(TouchMode touchable) {
        this.touchable = touchable;
    }

    public TouchMode getTouchable() {
        return touchable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setColor(l.b_2 color) {
        this.color = color;
    }

    public float getX() {
        return left;
    }

    public float getY() {
        return bottom;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
