package actions;

import scene.SceneActor;

/** Stand-in for the game's engine: a timed action that an actor runs in act(delta). */
public abstract class Action {
    protected SceneActor actor;

    public void setActor(SceneActor actor) {
        this.actor = actor;
    }

    /** Moves the action on by delta seconds; true once it is done. */
    public abstract boolean act(float delta);

    /** Makes the action run again from its start. */
    public void restart() {
    }
}
