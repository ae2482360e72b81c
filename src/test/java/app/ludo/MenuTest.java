/*
 * Robolectric tests of the main menu reached from the launcher. They cover loading sounds and
 * saved scores at start, starting a one-player or friend game, showing or loading the interstitial
 * on share, the store Intent from Rate, muting, and the back key closing popups or opening the
 * exit popup. Drawn content is checked through Player.shows against the lines recorded for the
 * last frame, and the private interstitial is reached by reflection.
 */
package app.ludo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.FullScreenAd;
import audio.SoundClip;
import render.SpriteRenderer;

/** Jobs 1 to 7: the main menu, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * The data string both the Rate button and the exit popup's RATE must open.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME";

    /**
     * Each text is checked on its own, so a failure names the text that is missing or unexpectedly
     * present.
     */
    static void assertShows(boolean shown, String... texts) {
        for (String text : texts) assertEquals(text, shown, Player.shows(text));
    }

    static void assertStore(Player player) {
        // Robolectric records started Activities; this takes the next one recorded after the tap.
        Intent intent = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    @Test
    public void startLoadsSoundsAndScoresAndShowsTheMenu() {
        // All sound fields are nulled first, so the non-null checks prove startup loads every one
        // of them.
        LudoApp.rollingSound = LudoApp.clockwiseSound = LudoApp.singleRedSound = LudoApp.anticlockSound = null;
        LudoApp.winSound = LudoApp.openHomeSound = LudoApp.tapSound = null;
        // A stored u2 of 7 must appear in player2Score once startup has run.
        RuntimeEnvironment.getApplication().getSharedPreferences("LudoMsterClub", 0).edit().putInt("u2", 7).commit();
        Player player = new Player();
        for (SoundClip sound : new SoundClip[] {LudoApp.rollingSound, LudoApp.clockwiseSound, LudoApp.singleRedSound,
                LudoApp.anticlockSound, LudoApp.winSound, LudoApp.openHomeSound, LudoApp.tapSound}) assertNotNull(sound);
        assertEquals(7, LudoApp.player2Score);
        assertShows(true, "label \" Vs COMPUTER \"", "label \"LOCAL MULTIPLAYER \"", "label \" SHARE \"", "label \" Rate \"",
                "image object/volume.png at 197,130 size 64x64");
        assertEquals(4, SpriteRenderer.FRAME.stream().filter(line -> line.startsWith("image object/rect.png")).count());
        // On the main menu only the bottom banner is visible.
        assertEquals(View.VISIBLE, player.activity.findViewById(com.omgclub.ludoclassic.R.id.adViewBottom).getVisibility());
        assertEquals(View.INVISIBLE, player.activity.findViewById(com.omgclub.ludoclassic.R.id.adViewTop).getVisibility());
    }

    @Test
    public void vsComputerOpensAOnePlayerGame() {
        Player player = new Player();
        // Counting from here means only the tap below is counted, not anything played during
        // startup.
        long taps = LudoApp.tapSound.plays;
        player.tap(240, 500);
        assertEquals(1, LudoScreen.playerCount);
        assertShows(true, "label \" YOU \"", "label \" COM \"", "image object/yellow.png", "image object/red.png");
        assertShows(false, "label \" Vs COMPUTER \"", "image object/green.png", "image object/blue.png");
        assertEquals(taps + 1, LudoApp.tapSound.plays);
    }

    @Test
    public void localMultiplayerOffersTwoThreeAndFourPlayers() {
        Player player = new Player();
        player.tap(240, 420);
        // A tap at 240,480 hits none of the popup's choices: the popup stays open and no game
        // starts.
        player.tap(240, 480);
        assertShows(true, "label \" PLAY WITH FRIEND \"");
        assertShows(false, "label \" YOU \"");
        for (int players = 2; players <= 4; players++) {
            player.tap(240, 420);
            assertShows(true, "label \" PLAY WITH FRIEND \"", "label \" 2P \"", "label \" 3P \"", "label \" 4P \"");
            // 100 * players - 60 gives x 140, 240 and 340 for the 2P, 3P and 4P buttons at y 375.
            player.tap(100 * players - 60, 375);
            assertEquals(players, LudoScreen.playerCount);
            assertShows(true, "label \" P1 \"", "label \" P3 \"");
            assertShows(players >= 3, "label \" P2 \"", "image object/green.png");
            assertShows(players == 4, "label \" P4 \"", "image object/blue.png");
            // Back opens the in-game menu, and 130,265 returns to the main menu for the next pass.
            player.back();
            player.tap(130, 265);
        }
    }

    /**
     * The field is private in AdBannerManager, so reflection lets the tests both read and replace
     * it.
     */
    static Field interstitialField() throws Exception {
        Field field = AdBannerManager.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        return field;
    }

    static FullScreenAd interstitial(Player player) throws Exception {
        return (FullScreenAd) interstitialField().get(player.activity.ads);
    }

    @Test
    public void shareShowsALoadedInterstitialOrAsksForOne() throws Exception {
        Player player = new Player();
        FullScreenAd ad = interstitial(player);
        // 240,340 is SHARE; the interstitial loaded at start is shown exactly once.
        player.tap(240, 340);
        assertEquals(1, ad.shown);
        FullScreenAd unloaded = new FullScreenAd(player.activity);
        // A new, unloaded ad is swapped in; sharing must not show it, but it is expected to be
        // loaded afterwards.
        interstitialField().set(player.activity.ads, unloaded);
        player.tap(240, 340);
        assertEquals(0, unloaded.shown);
        assertTrue(unloaded.isLoaded());
    }

    @Test
    public void rateOpensTheStorePage() {
        Player player = new Player();
        player.tap(240, 260);
        assertStore(player);
    }

    @Test
    public void soundIconMutesAndUnmutes() {
        Player player = new Player();
        long taps = LudoApp.tapSound.plays;
        // 229,162 is the centre of the volume icon drawn at 197,130 with size 64x64.
        player.tap(229, 162);
        assertTrue(LudoApp.muted);
        assertShows(true, "image object/mute.png");
        assertShows(false, "image object/volume.png");
        // Muting plays no tap sound, while unmuting plays one.
        assertEquals(taps, LudoApp.tapSound.plays);
        player.tap(229, 162);
        assertFalse(LudoApp.muted);
        assertShows(true, "image object/volume.png");
        assertEquals(taps + 1, LudoApp.tapSound.plays);
    }

    @Test
    public void backClosesTheFriendPopupOrOpensTheExitPopup() {
        Player player = new Player();
        player.tap(240, 420);
        // The first back only closes the friend popup; the exit popup must not open with it.
        player.back();
        assertShows(false, "label \" PLAY WITH FRIEND \"", "label \" Want To Not Play ? \"");
        player.back();
        assertShows(true, "label \" Want To Not Play ? \"", "label \" NO \"", "label \"RATE\"", "label \" YES \"");
        // At y 375 the exit popup has NO at x 140, RATE at 240 and YES at 340; only YES finishes
        // the Activity.
        player.tap(140, 375);
        assertShows(false, "label \" Want To Not Play ? \"");
        assertFalse(player.activity.isFinishing());
        player.back();
        player.tap(240, 375);
        assertStore(player);
        player.tap(340, 375);
        assertTrue(player.activity.isFinishing());
    }
}
