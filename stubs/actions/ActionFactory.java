package actions;

import scene.SceneActor;

/** Stand-in for the game's engine: makes the actions; s.a_2 makes the same under its other names. */
public class ActionFactory {
    public static Action moveTo(float x, float y, float duration) {
        return new Tween(false, x, y, duration);
    }

    public static Action scaleTo(float x, float y, float duration) {
        return new Tween(true, x, y, duration);
    }

    public static Action delay(float duration) {
        return after(duration, null);
    }

    /** Waits, then runs the action. */
    public static Action after(float duration, Action action) {
        return new Delay(duration, action);
    }

    public static Action run(final Runnable runnable) {
        return new Action() {
            @Override
            public boolean act(float delta) {
                runnable.run();
                return true;
            }
        };
    }

    /** Runs the actions in turn, each from the frame after the one before ends. */
    public static Action sequence(Action... actions) {
        return new Sequence(actions);
    }

    public static Action forever(final Action action) {
        return new Sequence(action) {
            @Override
            public boolean act(float delta) {
                if (action.act(delta)) action.restart();
                return false;
            }
        };
    }

    /** Moves or scales the actor linearly from where it is when the tween starts. */
    private static class Tween extends Action {
        private final boolean scale;
        private final float endX, endY, duration;
        private float startX, startY, time;
        private boolean began;

        Tween(boolean scale, float endX, float endY, float duration) {
            this.scale = scale;
            this.endX = endX;
            this.endY = endY;
            this.duration = duration;
        }

        @Override
        public boolean act(float delta) {
            if (!began) {
                began = true;
                startX = scale ? actor.getScaleX() : actor.getX();
                startY = scale ? actor.getScaleY() : actor.getY();
            }
            time += delta;
            float done = time >= duration ? 1 : time / duration;
            float x = startX + (endX - startX) * done, y = startY + (endY - startY) * done;
            if (scale) actor.setScale(x, y);
            else actor.setPosition(x, y);
            return done == 1;
        }

        @Override
        public void restart() {
            began = false;
            time = 0;
        }
    }

    private static class Delay extends Sequence {
        private final float duration;
        private float time;

        Delay(float duration, Action action) {
            super(action == null ? new Action[0] : new Action[] {action});
            this.duration = duration;
        }

        @Override
        public boolean act(float delta) {
            if (time < duration) {
                time += delta;
                if (time < duration) return false;
                delta = time - duration;
            }
            return super.act(delta);
        }

        @Override
        public void restart() {
            super.restart();
            time = 0;
        }
    }

    private static class Sequence extends Action {
        private final Action[] actions;
        private int index;

        Sequence(Action... actions) {
            this.actions = actions;
        }

        @Override
        public void setActor(SceneActor actor) {
            super.setActor(actor);
            for (Action action : actions) action.setActor(actor);
        }

        @Override
        public boolean act(float delta) {
            if (index < actions.length && actions[index].act(delta)) index++;
            return index >= actions.length;
        }

        @Override
        public void restart() {
            index = 0;
            for (Action action : actions) action.restart();
        }
    }
}
