package s;

import actions.Action;
import actions.ActionFactory;

/** Stand-in for the game's engine: actions.ActionFactory under its other names. */
public class a_2 {
    /** Delay. */
    public static Action b(float duration) {
        return ActionFactory.delay(duration);
    }

    /** Delay, then the action. */
    public static Action c(float duration, Action action) {
        return ActionFactory.after(duration, action);
    }

    /** Forever. */
    public static Action d(Action action) {
        return ActionFactory.forever(action);
    }

    /** Move to. */
    public static Action e(float x, float y, float duration) {
        return ActionFactory.moveTo(x, y, duration);
    }

    /** Run. */
    public static Action g(Runnable runnable) {
        return ActionFactory.run(runnable);
    }

    /** Scale to at once. */
    public static Action h(float x, float y) {
        return ActionFactory.scaleTo(x, y, 0);
    }

    /** Scale to over the duration. */
    public static Action i(float x, float y, float duration) {
        return ActionFactory.scaleTo(x, y, duration);
    }

    /** Sequences. */
    public static Action k(Action first) {
        return ActionFactory.sequence(first);
    }

    public static Action l(Action first, Action second) {
        return ActionFactory.sequence(first, second);
    }

    public static Action m(Action first, Action second, Action third) {
        return ActionFactory.sequence(first, second, third);
    }
}
