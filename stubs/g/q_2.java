package g;

/** Stand-in for the game's engine: a screen under its other names, mapped onto core.GameScreen. */
public interface q_2 extends core.GameScreen {
    void b0();

    void b(float delta);

    void d(int width, int height);

    void c();

    void a();

    void e();

    @Override
    default void show() {
        b0();
    }

    @Override
    default void render(float delta) {
        b(delta);
    }

    @Override
    default void resize(int width, int height) {
        d(width, height);
    }

    @Override
    default void hide() {
        c();
    }

    @Override
    default void pause() {
        a();
    }

    @Override
    default void resume() {
        e();
    }
}
