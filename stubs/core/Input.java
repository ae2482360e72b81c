package core;

/** Stand-in for the game's engine: hands touches and keys from the host to the stage that takes input. */
public class Input {
    private r.h_2 processor;
    boolean catchBack;

    public void setInputProcessor(r.h_2 stage) {
        processor = stage;
    }

    /** With catch-back on, the back key goes to the stage instead of closing the Activity. */
    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    void touchDown(int x, int y, int pointer) {
        if (processor != null) processor.touchDown(x, y, pointer, 0);
    }

    void keyDown(int keycode) {
        if (processor != null) processor.keyDown(keycode);
    }
}
