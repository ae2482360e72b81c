/*
 * Drives a Robolectric-built LudoActivity the way a player would: world taps are converted to
 * touch events on the game view, back presses are sent as key events, and time passes by advancing
 * the main looper clock. Every action ends with a short wait so the frame that handles it has run
 * before the caller asserts. game() opens a game from the main menu and then swaps in a seeded
 * LudoScreen.random, and roll() taps the dice wherever it currently sits and returns
 * LudoScreen.lastRoll.
 */
package app.ludo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import core.Platform;
import render.SpriteRenderer;

/** Starts the launcher Activity and plays it as a person would: taps at world points, keys and waiting. */
class Player {
    /**
     * One controller per Player; tests chain pause, stop and destroy on it to end the Activity.
     */
    final ActivityController<LudoActivity> controller = Robolectric.buildActivity(LudoActivity.class);
    final LudoActivity activity;

    Player() {
        // muted is static and outlives each Activity, so every Player starts unmuted.
        LudoApp.muted = false;
        // As in a fresh process: a roll left open by an earlier Activity.
        LudoScreen.diceAnim = null;
        activity = controller.setup().get();
        // A tenth of a second runs the first frames, so the menu has been drawn before any test
        // looks at it.
        waitSeconds(0.1f);
    }

    /** Lets the frames run for this long. */
    void waitSeconds(float seconds) {
        // Advances the paused main looper's clock by the given time and runs whatever it had
        // scheduled within that span; the fraction below a millisecond is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A tap at a point of the 480x800 world, given in window pixels as the screen would. */
    void tap(float x, float y) {
        View view = Platform.graphics;
        // Scales the 480x800 world onto the view and flips y, so world y 0 is the view's bottom
        // edge; on a 480x800 view, tap(240, 500) becomes 240,300.
        float screenX = x * view.getWidth() / 480, screenY = view.getHeight() - y * view.getHeight() / 800;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, screenX, screenY, 0));
        // A down and an up at the same instant make a tap; the 50 ms wait lets a frame process it.
        waitSeconds(0.05f);
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitSeconds(0.05f);
    }

    /** From the menu, a game for that many players (1 is the game against the computer), its rolls seeded. */
    Player game(int players, long seed) {
        if (players == 1) tap(240, 500);
        else {
            tap(240, 420);
            tap(100 * players - 60, 375);
        }
        // Replaced after the menu taps, so the seed governs the rolls of the game now on screen.
        LudoScreen.random = new Random(seed);
        return this;
    }

    /** Taps the dice where it is and waits for the result. */
    int roll() {
        tap(LudoScreen.diceButton.I() + 44, LudoScreen.diceButton.K() + 44);
        // 0.45 s covers the roll animation, which GameTest shows is gone by 0.4 s.
        waitSeconds(0.45f);
        return LudoScreen.lastRoll;
    }

    void tap(Slot token) {
        // Taps 17.5 and 20 past the token's I() and K().
        tap(token.I() + 17.5f, token.K() + 20);
    }

    /** Whether the last frame drew a line containing this text, e.g. "label \" P1 \"" or "image object/mute.png". */
    static boolean shows(String text) {
        // A substring match, so a label text or an image path alone is enough.
        return SpriteRenderer.FRAME.stream().anyMatch(line -> line.contains(text));
    }
}
