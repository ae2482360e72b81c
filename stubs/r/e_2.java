package r;

import java.util.ArrayList;
import java.util.List;

import render.SpriteRenderer;
import scene.ItemCount;
import scene.SceneActor;
import scene.TouchMode;

/** Stand-in for the game's engine: a group of actors, acted, drawn and hit in order; scene.ActorGroup is the same. */
public class e_2 extends b_2 {
    private final List<SceneActor> children = new ArrayList<>();

    public void addActor(SceneActor actor) {
        actor.remove();
        children.add(actor);
        actor.parent = this;
    }

    public void o0(SceneActor actor) {
        addActor(actor);
    }

    public boolean removeActor(SceneActor actor) {
        if (!children.remove(actor)) return false;
        actor.parent = null;
        return true;
    }

    public void clear() {
        for (SceneActor child : children) child.parent = null;
        children.clear();
    }

    public void l() {
        clear();
    }

    public ItemCount getChildren() {
        return new ItemCount(children.size());
    }

    public ItemCount x0() {
        return getChildren();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (SceneActor child : children.toArray(new SceneActor[0])) child.act(delta);
    }

    @Override
    public void draw(SpriteRenderer batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (SceneActor child : children.toArray(new SceneActor[0])) {
            if (child.isVisible()) child.draw(batch, parentAlpha);
        }
    }

    /** The topmost child under the point, last added first; else the group itself where its size covers it. */
    @Override
    public SceneActor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == TouchMode.disabled || !isVisible()) return null;
        for (int index = children.size() - 1; index >= 0; index--) {
            SceneActor child = children.get(index);
            float[] point = child.parentToLocal(x, y);
            SceneActor hit = child.hit(point[0], point[1], touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }
}
