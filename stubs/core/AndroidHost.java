package core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

/**
 * Stand-in for the game's engine: its Android host. The launcher extends it and puts the view from
 * initializeForView on screen; it serves as the app and net services and passes keys and the
 * Activity's pause and resume on to the game.
 */
public class AndroidHost extends Activity {
    private GameBase listener;
    private GameView view;

    /** Makes the services and the game view that runs the game once it has its size. */
    public View initializeForView(GameBase game) {
        listener = game;
        view = new GameView(this, game);
        Platform.app = Platform.net = this;
        Platform.graphics = view;
        Platform.input = new Input();
        Platform.files = new Files(getAssets());
        Platform.audio = new Audio();
        Platform.gl = new Gl();
        return view;
    }

    public GameBase getListener() {
        return listener;
    }

    public PrefStore getPreferences(String name) {
        return new PrefStore(getSharedPreferences(name, MODE_PRIVATE));
    }

    public void exit() {
        finish();
    }

    public void openUri(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** Key presses go to the stage; back closes the Activity unless the game catches it. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean back = event.getKeyCode() == KeyEvent.KEYCODE_BACK;
        if (view != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            Platform.input.keyDown(event.getKeyCode());
            if (back && !Platform.input.catchBack) finish();
        }
        return back && view != null || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (view != null) view.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (view != null) view.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view != null) view.dispose();
    }
}
