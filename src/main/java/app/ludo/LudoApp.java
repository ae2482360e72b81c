/*
 * Holds state shared across screens as statics: the mute flag, seven sound clips, the ad handler
 * and five scores. create() sets the banners, loads the clips and scores, then opens the menu.
 * Scores persist in the preference store named by prefsName under the keys bot and u1 to u4. pause
 * saves them, resume reads them back, and dispose releases the clips after the current screen.
 */
package app.ludo;

import audio.SoundClip;
import core.GameBase;
import core.Platform;
import core.PrefStore;

public class LudoApp  extends GameBase {
	public static boolean muted;

	public static SoundClip rollingSound;

	public static SoundClip clockwiseSound;

	public static SoundClip singleRedSound;

	public static SoundClip anticlockSound;

	public static SoundClip winSound;

	public static SoundClip openHomeSound;
	
	public static SoundClip tapSound;

    public static AdHandler adHandler;
   
    public static String prefsName = "LudoMsterClub";

    public static int botScore;
    public static int player1Score;
    public static int player2Score;
    public static int player3Score;
    public static int player4Score;

    /**
     * The handler goes into a static field so screens reach it as LudoApp.adHandler; menu code
     * checks it for null before each use.
     */
    public LudoApp(AdHandler adHandler){
        this.adHandler = adHandler;
    }

	/**
	 * Flips the flag; every tap and move sound checks it before playing.
	 */
	public static void toggleMute(){
		if(muted){
            muted = false;
		}
		else{
			if(!muted){
                muted = true;
			}
		}
	}
	
	@Override
	public void pause() {
		super.pause();
        // Saves after the base pause so the scores survive if the app is stopped in the
        // background.
        saveScores();
    }

	@Override
	public void dispose() {
		// Hides the current screen, which releases its own resources and the ads.
		super.dispose();
		rollingSound.dispose();
		clockwiseSound.dispose();
		singleRedSound.dispose();
		anticlockSound.dispose();
		winSound.dispose();
		openHomeSound.dispose();
		tapSound.dispose();
    }

    @Override
    public void resume() {
		super.resume();
        // Reloads the values that pause just wrote, replacing the in-memory scores.
        loadScores();
    }

	@Override
	public void create() {
		// Top banner hidden, bottom banner shown, the same state the menu sets.
		if (adHandler != null) {
			adHandler.setBannersVisible(false, true);
		}

		rollingSound =  Platform.audio.newSound(Platform.files.internal("sound/roling.ogg"));
        clockwiseSound = Platform.audio.newSound(Platform.files.internal("sound/pawnswalkclock.ogg"));
        singleRedSound =  Platform.audio.newSound(Platform.files.internal("sound/singlered.ogg"));
        anticlockSound = Platform.audio.newSound(Platform.files.internal("sound/pawnswalkanticlock.ogg"));
        winSound = Platform.audio.newSound(Platform.files.internal("sound/win.ogg"));
        openHomeSound = Platform.audio.newSound(Platform.files.internal("sound/pawnsopenhome.ogg"));
        
    	tapSound = Platform.audio.newSound(Platform.files.internal("sound/tap.ogg"));
    	
		 // Scores are loaded before the first screen opens.
		 loadScores();
		 Platform.app.getListener().setScreen(new MenuScreen());
		
	}

    /**
     * Read saved scores for the ludo board
     *
     * @see #saveScores()
     */
    public void loadScores() {
        // A missing key yields 0, so on a first run every score starts at 0.
        PrefStore prefs = Platform.app.getPreferences(prefsName);
        botScore = prefs.getInt("bot", 0);
        player1Score = prefs.getInt("u1", 0);
        player2Score = prefs.getInt("u2", 0);
        player3Score = prefs.getInt("u3", 0);
        player4Score = prefs.getInt("u4", 0);
    }

    /**
     * Save new scores for the ludo board
     *
     * @see #loadScores()
     */
    public void saveScores() {
        PrefStore prefs = Platform.app.getPreferences(prefsName);
        prefs.putInt("bot", botScore);
        prefs.putInt("u1", player1Score);
        prefs.putInt("u2", player2Score);
        prefs.putInt("u3", player3Score);
        prefs.putInt("u4", player4Score);
        // flush commits the five puts to storage.
        prefs.flush();
    }
}
