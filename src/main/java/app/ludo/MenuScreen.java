/*
 * Builds and runs the main menu. show() creates a 480x800 stage with a menu group (four buttons,
 * their labels and a volume toggle) and a friend group that starts empty. Touches start a
 * LudoScreen, open the friend overlay, show an interstitial or open a store page. The back key
 * either closes the friend overlay or opens a quit popup. The popupOpen flag and the touchability
 * of menuGroup and friendGroup decide which layer takes input, and each path that opens an overlay
 * first disables the layers beneath it. The groups and font are static and are reassigned on every
 * show(); hide() frees the stage, batch and background.
 */
package app.ludo;

import android.opengl.GLES20;
import android.view.KeyEvent;

import actions.ActionFactory;
import core.GameScreen;
import core.Platform;
import gfx.ImageTexture;
import gfx.Rgba;
import render.ImageRegion;
import render.SpriteRenderer;
import render.TextFont;
import scene.ActorGroup;
import scene.SceneActor;
import scene.SceneStage;
import scene.TouchEvent;
import scene.TouchListener;
import scene.TouchMode;
import support.KeyListener;
import support.RegionDrawable;
import view.FixedViewport;
import widgets.ImageActor;

public class MenuScreen implements GameScreen {

	private SpriteRenderer batch;
	private ImageTexture background;

	SceneStage stage;
	/**
	 * Static references that show() replaces each time; popupGroup exists only while the quit
	 * popup is open and is set to null when NO removes it.
	 */
	static ActorGroup menuGroup, friendGroup, popupGroup;
	ImageActor volumeButton;
	static TextFont font;

	/**
	 * A y position shared by the three buttons of both overlays; their labels sit 3 to 5 units
	 * above it.
	 */
	static float buttonY = 350;

	/**
	 * Shifts the menu buttons and their labels left: button x is 57 - 12 = 45, so a 390-wide
	 * button spans 45 to 435 and leaves 45 on each side of the 480-wide stage.
	 */
	static float buttonOffset = 12;

    /**
     * True while either overlay is open; the back key uses it to choose between closing the friend
     * overlay and opening the quit popup.
     */
    boolean popupOpen;


	@Override
	public void show() {
		// All positions below are in this 480x800 world, whatever the device size.
		stage = new SceneStage(new FixedViewport(480, 800));

		menuGroup = new ActorGroup();

		friendGroup = new ActorGroup();
		friendGroup.setPosition(0, 0);

        font = NodeFactory.loadFont("object/font.fnt", 0.9f);

		batch = new SpriteRenderer();
		background = new ImageTexture(Platform.files.internal("object/bg.jpg"));

		//create menu buttons
		float x = 57 - buttonOffset;

		// The menu buttons are 80 units apart in y (470, 390, 310, 230), and each label sits 15
		// units above its button.
		SceneActor buttonPlaybot = NodeFactory.createButton("object/rect.png", x,  470, 390, 63, 1, 1, true, TouchMode.enabled, menuGroup );
        buttonPlaybot.setColor(new Rgba(1,  1, 1,  1));

        SceneActor buttonPlayFrnd = NodeFactory.createButton("object/rect.png", 57 - buttonOffset,  390, 390, 63, 1, 1,   true, TouchMode.enabled, menuGroup );
		buttonPlayFrnd.setColor(new Rgba(1,  1, 1,  1));

		SceneActor buttonRate = NodeFactory.createButton("object/rect.png", 57 - buttonOffset,  310, 390, 63, 1, 1,  true, TouchMode.enabled, menuGroup );
		buttonRate.setColor(new Rgba(1,  1, 1,  1));

		SceneActor buttonRate1 = NodeFactory.createButton("object/rect.png", 57 - buttonOffset,  230, 390, 63, 1, 1,  true, TouchMode.enabled, menuGroup );
		buttonRate1.setColor(new Rgba(1,  1, 1,  1));

		
		// The icon follows the current mute flag, so a menu shown again matches the state left by
		// an earlier toggle.
		volumeButton = new ImageActor(NodeFactory.loadTexture(LudoApp.muted?"object/mute.png":"object/volume.png"));
		volumeButton.setSize(64, 64);
		volumeButton.setPosition(197, 130);
		menuGroup.addActor(volumeButton);
		NodeFactory.createNamedLabel(menuGroup, " Vs COMPUTER ", font, Rgba.MENU_TEXT, 220 - buttonOffset, 485, 40, true, TouchMode.disabled, false, 2);
		NodeFactory.createNamedLabel(menuGroup, "LOCAL MULTIPLAYER ", font, Rgba.MENU_TEXT, 230 - buttonOffset, 405, 40, true, TouchMode.disabled, false, 2);
		NodeFactory.createNamedLabel(menuGroup, " SHARE ", font, Rgba.MENU_TEXT, 215 - buttonOffset, 325, 40, true, TouchMode.disabled, false, 2);
		NodeFactory.createNamedLabel(menuGroup, " Rate ", font, Rgba.MENU_TEXT, 215 - buttonOffset, 245, 40, true, TouchMode.disabled, false, 2);

		//toggle sound
		volumeButton.addListener(new TouchListener() {
			@Override
			public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
				// The flag flips first, and the icon and the tap sound then follow the new value,
				// so unmuting plays a tap and muting does not.
				LudoApp.toggleMute();

				volumeButton.setDrawable(new RegionDrawable(new ImageRegion(NodeFactory.loadTexture(LudoApp.muted?"object/mute.png":"object/volume.png"))));
				if(!LudoApp.muted){
					// The value play() returns is passed to setVolume so the 0.6 level applies to
					// the playback just started; every listener below repeats this pattern.
					LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
				}
				return false;
			}
		});
		
		 stage.addListener(new KeyListener(){
				@Override
				public boolean keyDown(TouchEvent event, int keycode) {
					if(keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_ESCAPE) {
						// close the friend menu if it is open
						if(popupOpen && (friendGroup.getChildren().size > 0)){
							friendGroup.clear();
							menuGroup.setTouchable(TouchMode.enabled);
                            popupOpen = false;
						}
						else if(!popupOpen) {
							showRatePopup();
						}
					}
					return false;
				}
			});
				
			buttonPlaybot.addListener(new TouchListener() {
				@Override
				public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
					Platform.app.getListener().setScreen(new LudoScreen(0, 1));
					if(!LudoApp.muted){
						LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
					}

					return false;
				}
			});

			buttonPlayFrnd.addListener(new TouchListener() {
				@Override
				public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
					// The menu is disabled before the overlay is built so that taps cannot reach
					// the menu buttons underneath; the back key re-enables it.
					menuGroup.setTouchable(TouchMode.disabled);
                    showFriendMenu();

					if(!LudoApp.muted){
						LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
					}

					return false;
				}
			});
			
			buttonRate.addListener(new TouchListener() {
				@Override
				public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
					// showInterstitial shows a loaded ad, or starts a load when none is ready.
					if(LudoApp.adHandler!= null){
					  LudoApp.adHandler.showInterstitial();
					  }
					
					if(!LudoApp.muted){
						LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
					}


					return false;
				}
			});
			buttonRate1.addListener(new TouchListener() {
				@Override
				public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
					Platform.net.openUri("https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME");


					if(!LudoApp.muted){
						LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
					}


					return false;
				}
			});
		
		// Added after menuGroup so friendGroup draws on top; showRatePopup adds popupGroup later
		// still, above both.
		stage.addActor(menuGroup);
		stage.addActor(friendGroup);

		
		
			// The stage receives touches and keys, and catching the back key routes it to the key
			// listener above.
			Platform.input.setInputProcessor(stage);
			Platform.input.setCatchBackKey(true);

            // Same banner state as LudoApp.create(): top hidden, bottom shown.
            if(LudoApp.adHandler != null){
				LudoApp.adHandler.setBannersVisible(false, true);
			}
			
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// Clears to white, then draws the background stretched over the window with its own batch
		// before the stage draws on top.
		Platform.gl.clearColor(1, 1, 1, 1);
		Platform.gl.clear(GLES20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		batch.draw(background, 0, 0, Platform.graphics.getWidth(), Platform.graphics.getHeight());
		batch.end();

		stage.act();
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);

		// Centering the camera at (240, 400), half of 480x800, keeps the whole fixed world in view
		// after each resize.
		stage.getCamera().position.x = 240;
		stage.getCamera().position.y = 800 / 2;
		stage.getCamera().update();
	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Pauses both banners while the menu is not shown.
		if (LudoApp.adHandler != null) {
			LudoApp.adHandler.releaseAds();
		}
		// show() makes these anew, so the hidden menu's are released.
		stage.dispose();
		batch.dispose();
		background.dispose();
	}
	
	public void showRatePopup(){
        // Both underlying groups are disabled, so only popupGroup reacts to touches until NO
        // restores them.
        popupOpen = true;
		menuGroup.setTouchable(TouchMode.disabled);
        friendGroup.setTouchable(TouchMode.disabled);

        // A new group is made on each call, so the size check below finds it empty and builds its
        // content every time.
        popupGroup = new ActorGroup();
        popupGroup.setSize(480, 800);


        stage.addActor(popupGroup);

        if( popupGroup.getChildren().size == 0) {
            // A full-window dark backdrop with touch disabled, placed under the 300x200 panel at
            // (88, 300).
            NodeFactory.createButton("object/blackrect.png", 0, -200, Platform.graphics.getWidth(), Platform.graphics.getHeight(), 1, 1, true, TouchMode.disabled, popupGroup);
            SceneActor prefBG = NodeFactory.createButton("object/rect.png", 88, 300, 300, 200, 1, 1, true, TouchMode.disabled, popupGroup);
            prefBG.setColor(new Rgba(1, 1, 1, 1));

            //create menu buttons

            NodeFactory.createNamedButton("NO", "object/btn.png", 115, buttonY, 50, 50, 1, 1, true, TouchMode.enabled, popupGroup);
            // The named buttons let the group listener below tell them apart by name.
            NodeFactory.createNamedButton("RATE", "object/btn.png", 200, buttonY, 80, 50, 1, 1, true, TouchMode.enabled, popupGroup);
            NodeFactory.createNamedButton("YES", "object/btn.png", 310, buttonY, 60, 50, 1, 1, true, TouchMode.enabled, popupGroup);

            NodeFactory.createNamedLabel(popupGroup, " Want To Not Play ? ", font, Rgba.TITLE_TEXT, 215, 450, 40, true, TouchMode.disabled, false, 2);
            NodeFactory.createNamedLabel(popupGroup, " NO ", font, Rgba.BUTTON_TEXT, 120, buttonY + 4, 40, true, TouchMode.disabled, false, 2);
            NodeFactory.createNamedLabel(popupGroup, "RATE", font, Rgba.BUTTON_TEXT, 220, buttonY + 3, 40, true, TouchMode.disabled, false, 2);
            NodeFactory.createNamedLabel(popupGroup, " YES ", font, Rgba.BUTTON_TEXT, 320, buttonY + 5, 40, true, TouchMode.disabled, false, 2);

            // One listener on the group serves all three buttons: it hit-tests the touch point and
            // branches on the name of the actor hit.
            popupGroup.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
                    // Only the first pointer counts, so a second finger does not trigger a button.
                    if (pointer == 0) {
                        SceneActor hitNode = popupGroup.hit(x, y, true);
                        if(hitNode != null && hitNode.getName() != null) {

                            if(!LudoApp.muted) {
                                LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
                            }

                            if("YES".equals(hitNode.getName())){
                                Platform.app.exit();
                            }
                            else if("NO".equals(hitNode.getName())){
                                //quitting popupGroup
                                if(popupGroup != null && popupGroup.getActions().size == 0){
                                    if(popupGroup != null) {
                                        popupGroup.remove();
                                        popupGroup = null;
                                    }
                                }
                                menuGroup.setTouchable(TouchMode.enabled);
                                friendGroup.setTouchable(TouchMode.enabled);
                                popupOpen = false;
                            }
                            else if("RATE".equals(hitNode.getName())){
                                Platform.net.openUri("https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME");
                            }
                        }
                    }
                    return false;
                }
            });
        }
	}

    public void showFriendMenu() {
        popupOpen = true;
        // Children are built only when the group is empty; the back key clears it, so each
        // reopening after back builds a fresh set.
        if( friendGroup.getChildren().size == 0) {

            float bw = Platform.graphics.getWidth(), bh = Platform.graphics.getHeight();

            // Same backdrop and panel layout as the quit popup.
            NodeFactory.createButton("object/blackrect.png", 0, -200, bw, bh, 1, 1, true, TouchMode.disabled, friendGroup);
            SceneActor scrn = NodeFactory.createButton("object/rect.png", 88, 300, 300, 200, 1, 1, true, TouchMode.disabled, friendGroup);
            scrn.setColor(new Rgba(1, 1, 1, 1));

            //create menu buttons
            SceneActor b2p = NodeFactory.createButton("object/btn.png", 115, buttonY, 50, 50, 1, 1, true, TouchMode.enabled, friendGroup);
            SceneActor b3p = NodeFactory.createButton("object/btn.png", 215, buttonY, 50, 50, 1, 1, true, TouchMode.enabled, friendGroup);
            SceneActor b4p = NodeFactory.createButton("object/btn.png", 315, buttonY, 50, 50, 1, 1, true, TouchMode.enabled, friendGroup);

            NodeFactory.createNamedLabel(friendGroup, " PLAY WITH FRIEND ", font, Rgba.TITLE_TEXT, 215, 450, 40, true, TouchMode.disabled, false, 2);
            NodeFactory.createNamedLabel(friendGroup, " 2P ", font, Rgba.BUTTON_TEXT, 120, buttonY + 4, 40, true, TouchMode.disabled, false, 2);
            NodeFactory.createNamedLabel(friendGroup, " 3P ", font, Rgba.BUTTON_TEXT, 220, buttonY + 3, 40, true, TouchMode.disabled, false, 2);
            NodeFactory.createNamedLabel(friendGroup, " 4P ", font, Rgba.BUTTON_TEXT, 320, buttonY + 5, 40, true, TouchMode.disabled, false, 2);

            // After a 0.5 s wait, scales the group to 1 over 0.1 s and then runs an empty step.
            friendGroup.addAction(ActionFactory.after(0.5f, ActionFactory.sequence(ActionFactory.scaleTo(1, 1, 0.1f), ActionFactory.run(new Runnable() {
                @Override
                public void run() {

                }
            }))));

            b2p.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
                    // The friend buttons pass 2, 3 and 4 as the second argument, matching their
                    // 2P, 3P and 4P labels.
                    Platform.app.getListener().setScreen(new LudoScreen(0, 2));
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
                    }

                    // Cleared as the game screen replaces the menu.
                    popupOpen = false;
                    return false;
                }
            });

            b3p.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 3));
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
                    }

                    popupOpen = false;
                    return false;
                }
            });

            b4p.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float x, float y, int pointer, int button) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 4));
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6f);
                    }

                    popupOpen = false;
                    return false;
                }
            });


        }
    }
}
