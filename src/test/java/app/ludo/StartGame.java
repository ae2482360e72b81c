/*
 * Turns the steps property into Player calls, then reports SpriteRenderer.FRAME and drains the
 * Activity's started Intents through Robolectric's shadow.
 */
package app.ludo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import render.SpriteRenderer;

/**
 * Starts the game under Robolectric, its host here: mvn -q test -Dtest=StartGame -Dsteps="tap 240 500 wait 2 back".
 * Steps: tap X Y (a world point of 480x800), back, wait SECONDS. Prints what the last frame drew,
 * the Intents the app started and whether the Activity finished.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        Player player = new Player();
        // Without the property the scanner is empty, so no step runs and only the closing wait and
        // the report happen.
        Scanner steps = new Scanner(System.getProperty("steps", ""));
        while (steps.hasNext()) {
            String step = steps.next();
            // X is read before Y; a missing or non-numeric value makes nextFloat throw, which
            // fails the test.
            if (step.equals("tap")) player.tap(steps.nextFloat(), steps.nextFloat());
            else if (step.equals("back")) player.back();
            else if (step.equals("wait")) player.waitSeconds(steps.nextFloat());
            else throw new IllegalArgumentException("unknown step: " + step);
        }
        player.waitSeconds(0.05f);
        System.out.println("The last frame drew (images in world units, the background in window pixels):");
        for (String drawn : SpriteRenderer.FRAME) System.out.println("  " + drawn);
        // getNextStartedActivity removes each Intent it returns, so the loop drains them oldest
        // first and ends at null.
        for (Intent intent; (intent = shadowOf(player.activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + intent.getAction() + " " + intent.getData());
        }
        System.out.println("Activity finished: " + player.activity.isFinishing());
    }
}
