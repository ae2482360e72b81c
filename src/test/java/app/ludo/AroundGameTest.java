/*
 * Robolectric tests of what surrounds play. They check that scores persist in shared preferences
 * across pause, resume and a new Activity. They check that banners and the interstitial follow the
 * lifecycle and menu taps. They check that ObjectWrapperStub.asInterface maps null, a local stub
 * and a plain Binder. Each test starts the launcher through Player and reads LudoApp's static
 * fields directly.
 */
package app.ludo;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.os.Binder;
import android.view.View;

import app.wrapper.ObjectWrapper;
import app.wrapper.ObjectWrapper.ObjectWrapperStub;
import com.google.android.gms.ads.AdView;
import com.omgclub.ludoclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.FullScreenAd;

/** Jobs 15 to 17: scores kept across runs, the ads, the object wrapper. */
@RunWith(RobolectricTestRunner.class)
public class AroundGameTest {
    /**
     * The order is bot, then players 1 to 4, which matches the keys bot, u1 to u4 used below;
     * RulesTest compares against this same order.
     */
    static int[] scores() {
        return new int[] {LudoApp.botScore, LudoApp.player1Score, LudoApp.player2Score, LudoApp.player3Score, LudoApp.player4Score};
    }

    @Test
    public void scoresAreSavedOnPauseAndLoadedOnResumeAndRestart() {
        Player player = new Player();
        LudoApp.botScore = 5;
        LudoApp.player1Score = 1;
        LudoApp.player2Score = 2;
        LudoApp.player3Score = 3;
        LudoApp.player4Score = 4;
        player.controller.pause();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences saved = player.activity.getSharedPreferences("LudoMsterClub", 0);
        String[] keys = {"bot", "u1", "u2", "u3", "u4"};
        for (int key = 0; key < 5; key++) assertEquals(keys[key], scores()[key], saved.getInt(keys[key], -1));
        // Changing only u3 in storage, from 3 to 9, proves that resume reads the stored values
        // instead of keeping the fields it already holds.
        saved.edit().putInt("u3", 9).commit();
        player.controller.resume();
        assertArrayEquals(new int[] {5, 1, 2, 9, 4}, scores());
        player.controller.pause().stop().destroy();
        // The fields are zeroed before a new Activity starts, so the expected {5, 1, 2, 9, 4} can
        // only come from loading the saved preferences.
        LudoApp.botScore = LudoApp.player1Score = LudoApp.player2Score = LudoApp.player3Score = LudoApp.player4Score = 0;
        new Player();
        assertArrayEquals(new int[] {5, 1, 2, 9, 4}, scores());
    }

    @Test
    public void adsLoadPauseResumeAndShowAsAsked() throws Exception {
        Player player = new Player();
        AdView top = player.activity.findViewById(R.id.adViewTop), bottom = player.activity.findViewById(R.id.adViewBottom);
        // Both banners are expected to have requested an ad by the end of setup.
        assertTrue(top.loaded && bottom.loaded);
        player.controller.pause();
        assertTrue(top.paused && bottom.paused);
        player.controller.resume();
        assertFalse(top.paused || bottom.paused);
        top.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.INVISIBLE);
        // Per MenuTest, 240,500 is Vs COMPUTER; entering a game must leave the top banner hidden
        // and the bottom one shown, whatever they were set to just before.
        player.tap(240, 500);
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        FullScreenAd ad = MenuTest.interstitial(player);
        ad.show();
        // After an interstitial is shown, a loaded one is expected to be in place again.
        assertTrue(ad.isLoaded());
    }

    @Test
    public void objectWrapperAsInterface() {
        // asInterface must return null for null, return a local stub unchanged, and wrap a foreign
        // Binder in a proxy whose asBinder gives back that same Binder.
        assertNull(ObjectWrapperStub.asInterface(null));
        ObjectWrapperStub stub = new ObjectWrapperStub();
        assertSame(stub, ObjectWrapperStub.asInterface(stub));
        Binder binder = new Binder();
        ObjectWrapper proxy = ObjectWrapperStub.asInterface(binder);
        assertNotSame(binder, proxy);
        assertSame(binder, proxy.asBinder());
    }
}
