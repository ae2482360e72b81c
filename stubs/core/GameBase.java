package core;

/** Stand-in for the game's engine: the game, which passes the host's calls on to its current screen. */
public abstract class GameBase {
    private GameScreen screen;

    public abstract void create();

    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    public void render() {
        if (screen != null) screen.render(Platform.graphics.getDeltaTime());
    }

    public void pause() {
        if (screen != null) screen.pause();
    }

    public void resume() {
        if (screen != null) screen.resume();
    }

    public void dispose() {
        if (screen != null) screen.hide();
    }

    /** Hides the old screen, then shows the new one and sizes it to the game view. */
    public void setScreen(GameScreen next) {
        if (screen != null) screen.hide();
        screen = next;
        if (next != null) {
            next.show();
            next.resize(Platform.graphics.getWidth(), Platform.graphics.getHeight());
        }
    }
}
