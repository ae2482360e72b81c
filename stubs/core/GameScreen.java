package core;

/** Stand-in for the game's engine: a screen that GameBase shows, sizes, renders and hides. */
public interface GameScreen {
    void show();

    void pause();

    void render(float delta);

    void resize(int width, int height);

    void resume();

    void hide();
}
