/*
 * Runs one game of Ludo for one to four players, or for one player against a computer that takes
 * side 3, on a 480 by 800 stage. show builds the board, the lanes of tokens, a 57-point track for
 * each side in use and the dice button, and the static game methods read what it creates, so it
 * must run first. A dice tap goes to rollDice, whose callback draws a value and then either passes
 * the turn through advanceTurn, prepares the lane's moves, or starts moveTokenSteps, which
 * advances a token one point per callback until diceValue reaches zero. The last step may capture
 * through pickMoveTarget and returnCapturedToken, or finish a token through bringTokenHome, which
 * calls showGameOver once a lane has four finished tokens. Game state lives in static fields, so
 * the constructor, the callbacks and the touch listeners of whichever screen is shown all share
 * one set.
 */
package app.ludo;

import android.opengl.GLES20;
import android.view.KeyEvent;

import core.GameScreen;
import core.Platform;
import gfx.ImageTexture;
import render.Animation;
import render.ImageRegion;
import render.Sprite;
import render.SpriteRenderer;
import render.TextFont;
import scene.TouchEvent;
import scene.TouchListener;
import support.KeyListener;
import support.SpriteDrawable;
import view.FixedViewport;

import java.util.ArrayList;
import java.util.Random;

public class LudoScreen implements GameScreen {

    /**
     * Created in show with NodeFactory.createToken on the stage itself rather than in boardGroup;
     * its touch listener releases ads, plays the tap sound and opens showMenu.
     */
    static t.b_2 menuButton;
    /**
     * Set to 88 in initConstants and passed as both size arguments of the dice button and of every
     * turn marker, so it has to be set before show creates them.
     */
    static float pieceSize;
    /**
     * Loaded in show from object/font.fnt at 0.9 and shared by every label that show, showMenu and
     * showGameOver create.
     */
    static TextFont font;
    /**
     * Distance between neighbouring track points, 31 after initConstants. buildTrack multiplies it
     * by step offsets, and moveTokenSteps subtracts half of it, 15.5, from each target point.
     */
    static float cellSpacing;
    /**
     * diceHomeX and diceHomeY place the dice for player 1 in show; with 51 and 102 from
     * initConstants, the one-player branch of advanceTurn puts it back at 52 and 103 because it
     * adds 1 to each.
     */
    static float diceHomeX;
    static float diceHomeY;
    /**
     * Dice place for the computer's turn in a one-player game, 340 and 681 after initConstants;
     * the multiplayer branches of advanceTurn use their own literal coordinates instead.
     */
    static float diceAltX;
    static float diceAltY;
    /**
     * The lanes match sides by their constructor argument: yellow 1, green 2, red 3, blue 4. show
     * sets green and blue to null, then builds green only for three or four players and blue only
     * for four; findMoveInLane returns null for a null lane, which is how capture checks skip
     * absent sides.
     */
    static SlotGroup yellowLane;
    static SlotGroup redLane;
    static SlotGroup greenLane;
    static SlotGroup blueLane;
    /**
     * Token found on the landing square by the capture check in moveTokenSteps, or null. The
     * Runnable in returnCapturedToken reads this field rather than its own parameter, so it must
     * still hold the captured token when that callback runs.
     */
    static Slot capturedToken;
    /**
     * Created in show at the dice home place. advanceTurn passes it each player's coordinates and
     * enabled or disabled values, rollDice swaps its drawable for the rolled face, and
     * showGameOver passes it the disabled value.
     */
    static t.b_2 diceButton;
    /**
     * Every constructor call in this class passes 0. show and disableAllTokens test it together
     * with playerCount, so another value would change which board setup branch runs.
     */
    static int gameMode;
    /**
     * 1 means one player against the computer on side 3; 2 uses sides 1 and 3; 3 uses sides 1 to
     * 3; 4 uses all four. advanceTurn, disableAllTokens, show and the restart paths all branch on
     * it.
     */
    static int playerCount;
    /**
     * The back key listener clears it just before showMenu sets it again, so pressing back while
     * the menu is already up still ends with the flag true.
     */
    static boolean overlayShown;
    /**
     * One of the tips entries, chosen again on each showMenu call that builds the menu and drawn
     * as the menu's top label after two leading spaces.
     */
    static String randomTip;
    /**
     * Point lists built by buildTrack for sides 1 to 4, each with 57 entries for steps 0 to 56 and
     * indexed by the step value. show builds only the tracks of the sides the player count uses.
     */
    static ArrayList<o.i_2> track1;
    static ArrayList<o.i_2> track2;
    static ArrayList<o.i_2> track3;
    static ArrayList<o.i_2> track4;
    /**
     * Non-null only from the start of rollDice until its callback removes it.
     */
    static AnimatedSprite diceAnim;
    /**
     * The four frames of the roll animation, loaded on a game's first roll.
     */
    static ImageRegion[] rollFrames;
    /**
     * The dice faces by value, 1 to 6, each loaded the first time a game rolls it.
     */
    static ImageTexture[] diceFaces = new ImageTexture[7];
    /**
     * Track of the player who is moving, chosen from currentPlayer each time moveTokenSteps runs.
     * bringTokenHome reads its point 56 to place a finished token, so it relies on moveTokenSteps
     * having set it for that same move.
     */
    static ArrayList<o.i_2> currentTrack;
    /**
     * Holds the rolled value, then the steps still to take: each step callback in moveTokenSteps
     * lowers it by one, and the move settles once it is 0 or less.
     */
    static int diceValue;
    /**
     * Copy of the whole roll that survives diceValue counting down; moveTokenSteps compares it
     * with 6 to choose between passing the turn and rolling again, and rollDice uses it to pick
     * the dice face.
     */
    static int lastRoll;
    /**
     * Track of the captured token's owner, set by selectTrack when findMoveInLane finds a match
     * and passed on by moveTokenSteps to returnCapturedToken.
     */
    static ArrayList<o.i_2> selectedTrack;
    /**
     * boardGroup receives the dice, markers, labels and the lanes; overlayGroup the game over
     * screen; menuGroup the in-game menu. show hands all three to the stage only after filling
     * them.
     */
    static r.e_2 boardGroup;
    static r.e_2 overlayGroup;
    static r.e_2 menuGroup;
    /**
     * Side whose turn it is, 1 to 4, matching the side numbers of the lanes and of track1 to
     * track4; initConstants and startNewGame set it to 1.
     */
    static int currentPlayer;
    /**
     * Number of finished tokens that wins, 4 after initConstants; bringTokenHome and showGameOver
     * compare owner.count with it.
     */
    static int finishStep;
    /**
     * Built in show and used only as the target of callback actions: every turn change and every
     * automatic computer roll in this class is handed to moveActor.
     */
    static t.b_2 moveActor;
    /**
     * messageActor is built in show at 115, 1200, and showGameOver adds it to overlayGroup and
     * passes 115, 300 in its action; replayButton sits at 165, 315 and is added in the callback
     * that writes the result labels.
     */
    static t.b_2 messageActor;
    static t.b_2 replayButton;
    /**
     * Only the markers of sides in play are created in show; in a one-player game turnMarker1 and
     * turnMarker3 are made with createPiece on the stage instead of in boardGroup.
     */
    static t.b_2 turnMarker1;
    static t.b_2 turnMarker2;
    static t.b_2 turnMarker3;
    static t.b_2 turnMarker4;
    /**
     * Shared by rollDice for every draw and by showMenu to pick a tip.
     */
    static Random random = new Random();
    /**
     * With menuTop 100, buttonWidth 55 and menuOffset 0, showMenu puts the four mode buttons at y
     * 480, 420, 360 and 300, each 345 wide, and the yes and no buttons at y 240.
     */
    static int menuTop = 100;
    static int buttonWidth = 55;
    static float menuOffset = 0.0F;
    /**
     * Filled with six strings by initConstants; showMenu picks one with
     * random.nextInt(tips.length), so indices 0 to 5.
     */
    static String[] tips = new String[6];
    /**
     * Created in show over a FixedViewport of 480 by 800; render, resize and hide use it, so none
     * of them may run before show.
     */
    r.h_2 stage;
    /**
     * Origins of the four side tracks, read by buildTrack and set by initConstants, which must
     * therefore run first. Step 0 of side 1 is boardLeftX, boardTopY; of side 2 homeLeftX,
     * homeTopY; of side 3 homeRightX, homeBottomY; of side 4 finishTopY, finishBottomY, with
     * finishTopY used as the x value.
     */
    float boardLeftX;
    float boardTopY;
    float homeLeftX;
    float homeTopY;
    float homeRightX;
    float homeBottomY;
    float finishTopY;
    float finishBottomY;
    /**
     * batch and background are created in show, drawn at the start of every render and disposed in
     * hide.
     */
    private SpriteRenderer batch;
    private ImageTexture background;

    /**
     * Only stores its arguments in the static fields; the board itself is built when show runs, so
     * making a screen for a new game overwrites the mode and player count of the screen still
     * showing.
     */
    LudoScreen(int mode, int players) {
        gameMode = mode;
        playerCount = players;
    }

    /**
     * Passes r.i_2.disabled to all four slots of each lane in play. The first test matches when
     * playerCount is 1 or 2, which both use only the yellow and red lanes; three players add
     * green, four add blue, and any other player count leaves every slot unchanged.
     */
    public static void disableAllTokens() {
        r.i_2 disabled;
        if (playerCount == 2 || gameMode == 0 && playerCount == 1 || playerCount == 1) {
            disabled = r.i_2.disabled;
            yellowLane.slotFirst.j0(disabled);
            yellowLane.slotSecond.j0(disabled);
            yellowLane.slotThird.j0(disabled);
            yellowLane.slotFourth.j0(disabled);
            redLane.slotFirst.j0(disabled);
            redLane.slotSecond.j0(disabled);
            redLane.slotThird.j0(disabled);
            redLane.slotFourth.j0(disabled);
        }
        if (playerCount == 3) {
            disabled = r.i_2.disabled;
            yellowLane.slotFirst.j0(disabled);
            yellowLane.slotSecond.j0(disabled);
            yellowLane.slotThird.j0(disabled);
            yellowLane.slotFourth.j0(disabled);
            redLane.slotFirst.j0(disabled);
            redLane.slotSecond.j0(disabled);
            redLane.slotThird.j0(disabled);
            redLane.slotFourth.j0(disabled);
            greenLane.slotFirst.j0(disabled);
            greenLane.slotSecond.j0(disabled);
            greenLane.slotThird.j0(disabled);
            greenLane.slotFourth.j0(disabled);
        }
        if (playerCount == 4) {
            disabled = r.i_2.disabled;
            yellowLane.slotFirst.j0(disabled);
            yellowLane.slotSecond.j0(disabled);
            yellowLane.slotThird.j0(disabled);
            yellowLane.slotFourth.j0(disabled);
            redLane.slotFirst.j0(disabled);
            redLane.slotSecond.j0(disabled);
            redLane.slotThird.j0(disabled);
            redLane.slotFourth.j0(disabled);
            blueLane.slotFirst.j0(disabled);
            blueLane.slotSecond.j0(disabled);
            blueLane.slotThird.j0(disabled);
            blueLane.slotFourth.j0(disabled);
            greenLane.slotFirst.j0(disabled);
            greenLane.slotSecond.j0(disabled);
            greenLane.slotThird.j0(disabled);
            greenLane.slotFourth.j0(disabled);
        }
    }

    /**
     * Hands the turn to the next side in play and gives the dice that player's coordinates. Two
     * players alternate 1 and 3, because only those sides have lanes; three go 1, 2, 3; four go 1,
     * 2, 3, 4; the final else alternates 1 and 3 for the one-player game. Each branch calls m() on
     * the other markers and starts the same nested s.a_2 action on the new player's marker.
     */
    public static void advanceTurn() {
        if (playerCount == 2) {
            if (currentPlayer == 1) {
                currentPlayer = 3;
                // In the two-player game side 3 plays from 341, 681 and side 1 from 56, 101.
                diceButton.c0(341.0F, 681.0F);
                turnMarker1.m();
                // pulse the marker of the player whose turn it is
                turnMarker3.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                diceButton.j0(r.i_2.enabled);
            } else {
                currentPlayer = 1;
                diceButton.c0(56.0F, 101.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker1.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                turnMarker3.m();
            }
        } else if (playerCount == 3) {
            if (currentPlayer == 1) {
                currentPlayer = 2;
                diceButton.c0(50.0F, 681.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker1.m();
                turnMarker3.m();
                turnMarker2.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
            } else if (currentPlayer == 2) {
                currentPlayer = 3;
                diceButton.c0(341.0F, 681.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker2.m();
                turnMarker1.m();
                turnMarker3.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
            } else {
                currentPlayer = 1;
                diceButton.c0(51.0F, 101.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker2.m();
                turnMarker3.m();
                turnMarker1.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
            }
        } else if (playerCount == 4) {
            if (currentPlayer == 1) {
                currentPlayer = 2;
                diceButton.c0(50.0F, 681.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker2.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                turnMarker1.m();
                turnMarker3.m();
                turnMarker4.m();
            } else if (currentPlayer == 2) {
                currentPlayer = 3;
                diceButton.c0(341.0F, 681.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker3.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                turnMarker2.m();
                turnMarker1.m();
                turnMarker4.m();
            } else if (currentPlayer == 3) {
                currentPlayer = 4;
                diceButton.c0(341.0F, 101.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker4.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                turnMarker2.m();
                turnMarker3.m();
                turnMarker1.m();
            } else {
                currentPlayer = 1;
                diceButton.c0(51.0F, 101.0F);
                diceButton.j0(r.i_2.enabled);
                turnMarker1.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                turnMarker2.m();
                turnMarker3.m();
                turnMarker4.m();
            }
        } else {
            // Reached for playerCount 1 and for any count outside 2 to 4. Unlike the multiplayer
            // branches, the dice get r.i_2.disabled on the computer's turn and r.i_2.enabled only
            // when the turn comes back to player 1.
            if (currentPlayer == 1) {
                currentPlayer = 3;
                diceButton.j0(r.i_2.disabled);

                // the computer rolls from the opposite corner
                diceButton.c0(diceAltX, diceAltY);

                turnMarker3.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                // turnMarker1 and turnMarker3 stay null when show has built no markers for the
                // player count, so they are tested before use.
                if (turnMarker1 != null) {
                    turnMarker1.m();
                }

                // Within this else branch the test only adds playerCount == 1, so the automatic
                // roll is queued for the one-player game and for no other count that falls through
                // here.
                if (currentPlayer == 3 && playerCount == 1) {
                    moveActor.j(s.a_2.l(s.a_2.b(0.8F), s.a_2.g(new Runnable() {
                        @Override
                        public void run() {
                            diceButton.j0(r.i_2.disabled);
                            // rollDice plays no rolling sound itself, so this callback plays it
                            // the way the dice listener in show does for a human tap.
                            rollDice();
                            if (!LudoApp.muted) {
                                LudoApp.rollingSound.setVolume(LudoApp.rollingSound.play(), 0.6F);
                            }
                        }
                    })));
                }
            } else {
                currentPlayer = 1;
                if (turnMarker1 != null) {
                    turnMarker1.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
                }
                // With diceHomeX 51 and diceHomeY 102 the dice go to 52, 103, one unit off the
                // spot show first gave them.
                diceButton.c0(diceHomeX + 1.0F, diceHomeY + 1.0F);
                diceButton.j0(r.i_2.enabled);
                if (turnMarker3 != null) {
                    turnMarker3.m();
                }
            }
        }
    }

    /**
     * Searches for one own token and one token of otherLane that the roll would put on the same
     * loop square. Positions count from each side's own start, so offset is the distance between
     * the starts, and a match is own + roll == other + offset or own + roll + offset == other. Own
     * slots are tried first to fourth, each against the other lane's first to fourth, and the
     * first match comes back as {own, other}; with none, null. Example with offset 26: own at 5
     * rolling 3 reaches 8, and 8 + 26 matches another token at 34.
     */
    public static Slot[] findMatchingPair(SlotGroup lane, int roll, int offset, SlotGroup otherLane) {
        Slot[] pair = {null, null};
        Slot otherFirst = otherLane.slotFirst;
        int otherFirstPos = otherFirst.position;
        // Other tokens at home (-1), at 0, or in the home column (52 and above) never pair, nor
        // does an own move that lands in the home column. Their positions are read once and
        // reused for all four own slots.
        if (otherFirstPos > 0) {
            Slot own = lane.slotFirst;
            int ownPos = own.position;
            // Example of the other form: own at 30 rolling 4 reaches 34, and another token at 8
            // gives 8 + 26 = 34, so they pair.
            if (ownPos > 0 && (ownPos + roll == otherFirstPos + offset || ownPos + roll + offset == otherFirstPos)
                    && ownPos + roll < 52 && otherFirstPos < 52) {
                pair[0] = own;
                pair[1] = otherFirst;
                // Returning on the first match makes slot order the tie break: an earlier own slot
                // wins even when a later one could also land on a token.
                return pair;
            }
        }
        Slot otherSecond = otherLane.slotSecond;
        int otherSecondPos = otherSecond.position;
        if (otherSecondPos > 0) {
            Slot own = lane.slotFirst;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherSecondPos + offset || ownPos + roll + offset == otherSecondPos)
                    && ownPos + roll < 52 && otherSecondPos < 52) {
                pair[0] = own;
                pair[1] = otherSecond;
                return pair;
            }
        }
        Slot otherThird = otherLane.slotThird;
        int otherThirdPos = otherThird.position;
        if (otherThirdPos > 0) {
            Slot own = lane.slotFirst;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherThirdPos + offset || ownPos + roll + offset == otherThirdPos)
                    && ownPos + roll < 52 && otherThirdPos < 52) {
                pair[0] = own;
                pair[1] = otherThird;
                return pair;
            }
        }
        Slot otherFourth = otherLane.slotFourth;
        int otherFourthPos = otherFourth.position;
        if (otherFourthPos > 0) {
            Slot own = lane.slotFirst;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherFourthPos + offset || ownPos + roll + offset == otherFourthPos)
                    && ownPos + roll < 52 && otherFourthPos < 52) {
                pair[0] = own;
                pair[1] = otherFourth;
                return pair;
            }
        }
        // The same four checks now repeat for the second, third and fourth own slots in that
        // order, reusing the other lane's positions read above.
        if (otherFirstPos > 0) {
            Slot own = lane.slotSecond;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherFirstPos + offset || ownPos + roll + offset == otherFirstPos)
                    && ownPos + roll < 52 && otherFirstPos < 52) {
                pair[0] = own;
                pair[1] = otherFirst;
                return pair;
            }
        }
        if (otherSecondPos > 0) {
            Slot own = lane.slotSecond;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherSecondPos + offset || ownPos + roll + offset == otherSecondPos)
                    && ownPos + roll < 52 && otherSecondPos < 52) {
                pair[0] = own;
                pair[1] = otherSecond;
                return pair;
            }
        }
        if (otherThirdPos > 0) {
            Slot own = lane.slotSecond;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherThirdPos + offset || ownPos + roll + offset == otherThirdPos)
                    && ownPos + roll < 52 && otherThirdPos < 52) {
                pair[0] = own;
                pair[1] = otherThird;
                return pair;
            }
        }
        if (otherFourthPos > 0) {
            Slot own = lane.slotSecond;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherFourthPos + offset || ownPos + roll + offset == otherFourthPos)
                    && ownPos + roll < 52 && otherFourthPos < 52) {
                pair[0] = own;
                pair[1] = otherFourth;
                return pair;
            }
        }
        if (otherFirstPos > 0) {
            Slot own = lane.slotThird;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherFirstPos + offset || ownPos + roll + offset == otherFirstPos)
                    && ownPos + roll < 52 && otherFirstPos < 52) {
                pair[0] = own;
                pair[1] = otherFirst;
                return pair;
            }
        }
        if (otherSecondPos > 0) {
            Slot own = lane.slotThird;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherSecondPos + offset || ownPos + roll + offset == otherSecondPos)
                    && ownPos + roll < 52 && otherSecondPos < 52) {
                pair[0] = own;
                pair[1] = otherSecond;
                return pair;
            }
        }
        if (otherThirdPos > 0) {
            Slot own = lane.slotThird;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherThirdPos + offset || ownPos + roll + offset == otherThirdPos)
                    && ownPos + roll < 52 && otherThirdPos < 52) {
                pair[0] = own;
                pair[1] = otherThird;
                return pair;
            }
        }
        if (otherFourthPos > 0) {
            Slot own = lane.slotThird;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherFourthPos + offset || ownPos + roll + offset == otherFourthPos)
                    && ownPos + roll < 52 && otherFourthPos < 52) {
                pair[0] = own;
                pair[1] = otherFourth;
                return pair;
            }
        }
        if (otherFirstPos > 0) {
            Slot own = lane.slotFourth;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherFirstPos + offset || ownPos + roll + offset == otherFirstPos)
                    && ownPos + roll < 52 && otherFirstPos < 52) {
                pair[0] = own;
                pair[1] = otherFirst;
                return pair;
            }
        }
        if (otherSecondPos > 0) {
            Slot own = lane.slotFourth;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherSecondPos + offset || ownPos + roll + offset == otherSecondPos)
                    && ownPos + roll < 52 && otherSecondPos < 52) {
                pair[0] = own;
                pair[1] = otherSecond;
                return pair;
            }
        }
        if (otherThirdPos > 0) {
            Slot own = lane.slotFourth;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherThirdPos + offset || ownPos + roll + offset == otherThirdPos)
                    && ownPos + roll < 52 && otherThirdPos < 52) {
                pair[0] = own;
                pair[1] = otherThird;
                return pair;
            }
        }
        if (otherFourthPos > 0) {
            Slot own = lane.slotFourth;
            int ownPos = own.position;
            if (ownPos > 0 && (ownPos + roll == otherFourthPos + offset || ownPos + roll + offset == otherFourthPos)
                    && ownPos + roll < 52 && otherFourthPos < 52) {
                pair[0] = own;
                pair[1] = otherFourth;
                return pair;
            }
        }
        // Returned when no own token can land on any token of otherLane; the computer's branch in
        // rollDice then falls back to opening a token or to the lane's pickSlot.
        return null;
    }

    /**
     * Finds a token of another lane that the moved token now shares a loop square with, nearest
     * sides first. In the one-player game only the opponent's lane is tried, with 26 both ways;
     * otherwise the next side is tried with ahead 39 and behind 13, the opposite side with 26 and
     * 26, then the previous side with 13 and 39. A match also sets selectedTrack through
     * findMoveInLane; null lanes match nothing, so absent sides are skipped, and a currentPlayer
     * outside 1 to 4 gives null.
     */
    public static Slot pickMoveTarget(Slot token) {
        if (playerCount == 1) {
            if (currentPlayer == 3) {
                return findMoveInLane(token, 26, 26, yellowLane);
            }
            return findMoveInLane(token, 26, 26, redLane);
        }

        Slot target;
        // Example for player 1 against green: a yellow token at 20 and a green one at 7 match
        // because 7 + 13 = 20, and a yellow one at 5 matches a green one at 44 because 5 + 39 =
        // 44.
        if (currentPlayer == 1) {
            target = findMoveInLane(token, 39, 13, greenLane);
            if (target != null) {
                return target;
            }
            target = findMoveInLane(token, 26, 26, redLane);
            if (target != null) {
                return target;
            }
            return findMoveInLane(token, 13, 39, blueLane);
        }
        if (currentPlayer == 2) {
            target = findMoveInLane(token, 39, 13, redLane);
            if (target != null) {
                return target;
            }
            target = findMoveInLane(token, 26, 26, blueLane);
            if (target != null) {
                return target;
            }
            return findMoveInLane(token, 13, 39, yellowLane);
        }
        if (currentPlayer == 3) {
            target = findMoveInLane(token, 39, 13, blueLane);
            if (target != null) {
                return target;
            }
            target = findMoveInLane(token, 26, 26, yellowLane);
            if (target != null) {
                return target;
            }
            return findMoveInLane(token, 13, 39, greenLane);
        }
        if (currentPlayer == 4) {
            target = findMoveInLane(token, 39, 13, yellowLane);
            if (target != null) {
                return target;
            }
            target = findMoveInLane(token, 26, 26, greenLane);
            if (target != null) {
                return target;
            }
            return findMoveInLane(token, 13, 39, redLane);
        }
        return null;
    }

    /**
     * Starts a roll. The roll animation is created at once, while the value is drawn only in the
     * callback handed to diceButton, which also acts on the roll for the current player, removes
     * the animation and shows the rolled face. diceButton, the lanes, moveActor and boardGroup
     * must already exist, so show must have run.
     */
    public static void rollDice() {
        if (diceButton != null) {
            diceButton.k0(false);
        }

        // The animation is created only when none exists. The callback removes it and sets it back
        // to null, so every roll gets a fresh one placed 4 units left of the dice. Its four frames
        // are loaded on a game's first roll and shared by the rolls after it.
        if (diceAnim == null) {
            if (rollFrames == null) {
                rollFrames = new ImageRegion[]{new ImageRegion(new ImageTexture(Platform.files.internal("rotateobject/diceroll1.png"))),
                        new ImageRegion(new ImageTexture(Platform.files.internal("rotateobject/diceroll2.png"))),
                        new ImageRegion(new ImageTexture(Platform.files.internal("rotateobject/diceroll3.png"))),
                        new ImageRegion(new ImageTexture(Platform.files.internal("rotateobject/diceroll4.png")))};
            }
            diceAnim = new AnimatedSprite(rollFrames, 0.1F, Animation.PlayMode.LOOP,
                    diceButton.I() - 4.0F, diceButton.K(), 90.0F, 90.0F);
            boardGroup.o0(diceAnim);
        }

        diceButton.j(s.a_2.l(s.a_2.b(0.4F), s.a_2.g(new Runnable() {
            @Override
            public void run() {
                // a player without an open token rolls 4 to 6
                diceValue = currentPlayer == 1 && !yellowLane.dirty || currentPlayer == 3 && !redLane.dirty
                        || currentPlayer == 2 && !greenLane.dirty || currentPlayer == 4 && !blueLane.dirty
                        ? random.nextInt(3) + 4 : random.nextInt(6) + 1;
                // When the lane's shouldReroll accepts a six, the six is replaced by nextInt(5) +
                // 1, so the redraw lies in 1 to 5 and can never be another six.
                if (currentPlayer == 1 && diceValue == 6 && yellowLane.shouldReroll(diceValue)
                        || currentPlayer == 3 && diceValue == 6 && redLane.shouldReroll(diceValue)
                        || currentPlayer == 2 && diceValue == 6 && greenLane.shouldReroll(diceValue)
                        || currentPlayer == 4 && diceValue == 6 && blueLane.shouldReroll(diceValue)) {
                    diceValue = random.nextInt(5) + 1;
                }

                // The branches split by player and lane state. Without an open token a six opens
                // play: dirty is set and prepareMoves runs, with no move started here, while
                // anything below six passes the turn. With open tokens prepareMoves runs, and a
                // move starts here only in the single-token case.
                if (currentPlayer == 1 && diceValue == 6 && !yellowLane.dirty) {
                    yellowLane.onRoll(diceValue);
                    yellowLane.dirty = true;
                    yellowLane.prepareMoves(diceValue);
                } else if (currentPlayer == 1 && diceValue < 6 && !yellowLane.dirty) {
                    yellowLane.onRoll(diceValue);
                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                        @Override
                        public void run() {
                            advanceTurn();
                        }
                    })));
                } else if (currentPlayer == 1 && yellowLane.dirty) {
                    yellowLane.onRoll(diceValue);
                    yellowLane.prepareMoves(diceValue);
                    // with a single movable token the move is made automatically
                    if (!(yellowLane.slotFirst.position == -1 && diceValue == 6
                            || yellowLane.slotSecond.position == -1 && diceValue == 6
                            || yellowLane.slotThird.position == -1 && diceValue == 6
                            || yellowLane.slotFourth.position == -1 && diceValue == 6)
                            && SlotGroup.countPlaceable(yellowLane) <= 1) {
                        Slot onlySlot = SlotGroup.firstPlaceable(yellowLane);
                        // The move must end at 57 or before. Example: a token at 54 with a 4 would
                        // reach 58, so the turn passes instead; a null from firstPlaceable,
                        // meaning nothing is placeable, passes it too.
                        if (onlySlot != null && onlySlot.position + diceValue <= 57) {
                            // The slot gets r.i_2.disabled and its owner's highlights are cleared
                            // before moveTokenSteps starts, and disableAllTokens then gives the
                            // same value to every slot of the lanes in play.
                            onlySlot.j0(r.i_2.disabled);
                            onlySlot.owner.clearHighlights();
                            moveTokenSteps(onlySlot);
                            disableAllTokens();
                        } else {
                            moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                @Override
                                public void run() {
                                    advanceTurn();
                                }
                            })));
                        }
                    }
                } else if (playerCount == 1 && currentPlayer == 3 && diceValue == 6 && !redLane.dirty) {
                    redLane.onRoll(diceValue);
                    redLane.dirty = true;
                    PieceTouchHandler.handlePieceTap(redLane.slotFirst);
                } else if (playerCount == 1 && currentPlayer == 3 && diceValue < 6 && !redLane.dirty) {
                    redLane.onRoll(diceValue);
                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                        @Override
                        public void run() {
                            advanceTurn();
                        }
                    })));
                } else if (playerCount == 1 && currentPlayer == 3 && redLane.dirty) {
                    // computer turn
                    redLane.onRoll(diceValue);
                    // The computer's choice on a six, in order: a token that can land on a yellow
                    // token, then the first token still at -1 in slot order, then the lane's
                    // pickSlot result.
                    if (diceValue == 6) {
                        Slot[] pair = findMatchingPair(redLane, diceValue, 26, yellowLane);
                        if (pair != null) {
                            PieceTouchHandler.handlePieceTap(pair[0]);
                        } else {
                            // a token still at home is brought out first
                            Slot homeSlot = redLane.slotFirst;
                            // Walks slotFirst to slotFourth and stops at the first position of -1;
                            // homeSlot ends null when all four are out.
                            if (homeSlot.position != -1) {
                                homeSlot = redLane.slotSecond;
                                if (homeSlot.position != -1) {
                                    homeSlot = redLane.slotThird;
                                    if (homeSlot.position != -1) {
                                        homeSlot = redLane.slotFourth;
                                        if (homeSlot.position != -1) {
                                            homeSlot = null;
                                        }
                                    }
                                }
                            }
                            if (homeSlot != null) {
                                PieceTouchHandler.handlePieceTap(homeSlot);
                            } else {
                                // pickSlot is called before the count test, so its result is used
                                // only when two or more tokens are placeable; with one or none the
                                // single-token rule decides, and with more a null target passes
                                // the turn.
                                Slot target = redLane.pickSlot(redLane, diceValue);
                                if (SlotGroup.countPlaceable(redLane) <= 1) {
                                    Slot onlySlot = SlotGroup.firstPlaceable(redLane);
                                    if (onlySlot != null && onlySlot.position + diceValue <= 57) {
                                        onlySlot.j0(r.i_2.disabled);
                                        onlySlot.owner.clearHighlights();
                                        moveTokenSteps(onlySlot);
                                        disableAllTokens();
                                    } else {
                                        moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                            @Override
                                            public void run() {
                                                advanceTurn();
                                            }
                                        })));
                                    }
                                } else if (target == null) {
                                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    })));
                                } else {
                                    PieceTouchHandler.handlePieceTap(target);
                                }
                            }
                        }
                    } else if (diceValue < 6) {
                        Slot[] pair = findMatchingPair(redLane, diceValue, 26, yellowLane);
                        if (pair != null) {
                            PieceTouchHandler.handlePieceTap(pair[0]);
                        } else {
                            Slot target = redLane.pickSlot(redLane, diceValue);
                            if (SlotGroup.countPlaceable(redLane) <= 1) {
                                Slot onlySlot = SlotGroup.firstPlaceable(redLane);
                                if (onlySlot != null && onlySlot.position + diceValue <= 57) {
                                    onlySlot.j0(r.i_2.disabled);
                                    onlySlot.owner.clearHighlights();
                                    moveTokenSteps(onlySlot);
                                    disableAllTokens();
                                } else {
                                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    })));
                                }
                            } else if (target == null) {
                                moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                    @Override
                                    public void run() {
                                        advanceTurn();
                                    }
                                })));
                            } else {
                                PieceTouchHandler.handlePieceTap(target);
                            }
                        }
                    }
                } else if (currentPlayer == 3 && diceValue == 6 && !redLane.dirty) {
                    redLane.onRoll(diceValue);
                    redLane.dirty = true;
                    redLane.prepareMoves(diceValue);
                } else if (currentPlayer == 3 && diceValue < 6 && !redLane.dirty) {
                    redLane.onRoll(diceValue);
                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                        @Override
                        public void run() {
                            advanceTurn();
                        }
                    })));
                } else if (currentPlayer == 3 && redLane.dirty) {
                    redLane.onRoll(diceValue);
                    redLane.prepareMoves(diceValue);
                    if (!(redLane.slotFirst.position == -1 && diceValue == 6
                            || redLane.slotSecond.position == -1 && diceValue == 6
                            || redLane.slotThird.position == -1 && diceValue == 6
                            || redLane.slotFourth.position == -1 && diceValue == 6)
                            && SlotGroup.countPlaceable(redLane) <= 1) {
                        Slot onlySlot = SlotGroup.firstPlaceable(redLane);
                        if (onlySlot != null && onlySlot.position + diceValue <= 57) {
                            onlySlot.j0(r.i_2.disabled);
                            onlySlot.owner.clearHighlights();
                            moveTokenSteps(onlySlot);
                            disableAllTokens();
                        } else {
                            moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                @Override
                                public void run() {
                                    advanceTurn();
                                }
                            })));
                        }
                    }
                } else if (currentPlayer == 2 && diceValue == 6 && !greenLane.dirty) {
                    greenLane.onRoll(diceValue);
                    greenLane.dirty = true;
                    greenLane.prepareMoves(diceValue);
                } else if (currentPlayer == 2 && diceValue < 6 && !greenLane.dirty) {
                    greenLane.onRoll(diceValue);
                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                        @Override
                        public void run() {
                            advanceTurn();
                        }
                    })));
                } else if (currentPlayer == 2 && greenLane.dirty) {
                    greenLane.onRoll(diceValue);
                    greenLane.prepareMoves(diceValue);
                    if (!(greenLane.slotFirst.position == -1 && diceValue == 6
                            || greenLane.slotSecond.position == -1 && diceValue == 6
                            || greenLane.slotThird.position == -1 && diceValue == 6
                            || greenLane.slotFourth.position == -1 && diceValue == 6)
                            && SlotGroup.countPlaceable(greenLane) <= 1) {
                        Slot onlySlot = SlotGroup.firstPlaceable(greenLane);
                        if (onlySlot != null && onlySlot.position + diceValue <= 57) {
                            onlySlot.j0(r.i_2.disabled);
                            onlySlot.owner.clearHighlights();
                            moveTokenSteps(onlySlot);
                            disableAllTokens();
                        } else {
                            moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                @Override
                                public void run() {
                                    advanceTurn();
                                }
                            })));
                        }
                    }
                } else if (currentPlayer == 4 && diceValue == 6 && !blueLane.dirty) {
                    blueLane.onRoll(diceValue);
                    blueLane.dirty = true;
                    blueLane.prepareMoves(diceValue);
                } else if (currentPlayer == 4 && diceValue < 6 && !blueLane.dirty) {
                    blueLane.onRoll(diceValue);
                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                        @Override
                        public void run() {
                            advanceTurn();
                        }
                    })));
                } else if (currentPlayer == 4 && blueLane.dirty) {
                    blueLane.onRoll(diceValue);
                    blueLane.prepareMoves(diceValue);
                    if (!(blueLane.slotFirst.position == -1 && diceValue == 6
                            || blueLane.slotSecond.position == -1 && diceValue == 6
                            || blueLane.slotThird.position == -1 && diceValue == 6
                            || blueLane.slotFourth.position == -1 && diceValue == 6)
                            && SlotGroup.countPlaceable(blueLane) <= 1) {
                        Slot onlySlot = SlotGroup.firstPlaceable(blueLane);
                        if (onlySlot != null && onlySlot.position + diceValue <= 57) {
                            onlySlot.j0(r.i_2.disabled);
                            onlySlot.owner.clearHighlights();
                            moveTokenSteps(onlySlot);
                            disableAllTokens();
                        } else {
                            moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                @Override
                                public void run() {
                                    advanceTurn();
                                }
                            })));
                        }
                    }
                }

                // diceValue still holds the whole roll here, because moveTokenSteps only
                // decrements it inside later animation callbacks. moveTokenSteps reads lastRoll
                // later to decide on the extra roll for a six.
                lastRoll = diceValue;
                if (diceAnim != null) {
                    diceAnim.remove();
                    diceAnim = null;
                }
                if (diceButton == null) {
                    diceButton = NodeFactory.createButton("dice/" + lastRoll + ".png", diceButton.I(), diceButton.K(),
                            40.0F, 40.0F, 1.0F, 1.0F, Boolean.TRUE, r.i_2.enabled, boardGroup);
                } else {
                    // Example: a roll of 5 reads rotateobject/5.png into diceFaces[5] once and
                    // reuses it on later fives; index 0 stays empty because lastRoll is 1 to 6
                    // here.
                    if (diceFaces[lastRoll] == null) {
                        diceFaces[lastRoll] = NodeFactory.loadTexture("rotateobject/" + lastRoll + ".png");
                    }
                    // A new Sprite and SpriteDrawable wrap the cached texture on every roll; only
                    // the texture itself is shared between rolls.
                    diceButton.setDrawable(new SpriteDrawable(new Sprite(diceFaces[lastRoll])));
                }
                if (diceButton != null) {
                    diceButton.k0(true);
                }
            }
        })));
        diceButton.j0(r.i_2.disabled);
    }

    /**
     * Returns the first token of lane that shares a loop square with token, trying slotFirst to
     * slotFourth, each with the behind form token == lane + behind before the ahead form token +
     * ahead == lane. token must be below 52, and lane tokens at -1, 0 or 52 and above never match.
     * A match calls selectTrack, which plays a sound and sets selectedTrack from the lane token's
     * side; a null lane or no match gives null.
     */
    public static Slot findMoveInLane(Slot token, int ahead, int behind, SlotGroup lane) {
        if (lane == null) {
            return null;
        } else {
            // Example with ahead and behind both 26: a token at 30 matches a lane token at 4 by
            // the behind form, and a token at 4 matches one at 30 by the ahead form.
            if (lane.slotFirst.position > 0 && token.position == lane.slotFirst.position + behind && token.position < 52 && lane.slotFirst.position < 52) {
                selectTrack(lane.slotFirst);
                return lane.slotFirst;
            } else if (lane.slotFirst.position > 0 && token.position + ahead == lane.slotFirst.position && token.position < 52 && lane.slotFirst.position < 52) {
                selectTrack(lane.slotFirst);
                return lane.slotFirst;
            } else if (lane.slotSecond.position > 0 && token.position == lane.slotSecond.position + behind && token.position < 52 && lane.slotSecond.position < 52) {
                selectTrack(lane.slotSecond);
                return lane.slotSecond;
            } else if (lane.slotSecond.position > 0 && token.position + ahead == lane.slotSecond.position && token.position < 52 && lane.slotSecond.position < 52) {
                selectTrack(lane.slotSecond);
                return lane.slotSecond;
            } else if (lane.slotThird.position > 0 && token.position == lane.slotThird.position + behind && token.position < 52 && lane.slotThird.position < 52) {
                selectTrack(lane.slotThird);
                return lane.slotThird;
            } else if (lane.slotThird.position > 0 && token.position + ahead == lane.slotThird.position && token.position < 52 && lane.slotThird.position < 52) {
                selectTrack(lane.slotThird);
                return lane.slotThird;
            } else if (lane.slotFourth.position > 0 && token.position == behind + lane.slotFourth.position && token.position < 52 && lane.slotFourth.position < 52) {
                selectTrack(lane.slotFourth);
                return lane.slotFourth;
            } else if (lane.slotFourth.position > 0 && ahead + token.position == lane.slotFourth.position && token.position < 52 && lane.slotFourth.position < 52) {
                selectTrack(lane.slotFourth);
                return lane.slotFourth;
            } else {
                return null;
            }
        }
    }

    /**
     * Plays the anticlockwise sound unless muted, then sets selectedTrack from the side of the
     * token's owner; a side outside 1 to 4 returns early and leaves selectedTrack as it was.
     */
    public static void selectTrack(Slot token) {
        if (!LudoApp.muted) {
            LudoApp.anticlockSound.setVolume(LudoApp.anticlockSound.play(), 0.6F);
        }

        int side = token.owner.side;
        if (side == 1) {
            selectedTrack = track1;
        } else if (side == 2) {
            selectedTrack = track2;
        } else if (side == 3) {
            selectedTrack = track3;
        } else {
            if (side != 4) {
                return;
            }

            selectedTrack = track4;
        }
    }

    /**
     * Moves token one track point per callback until diceValue reaches zero, then settles the
     * move. Each call targets the point at the token's position before the increment, so a token
     * at position p sits on point p - 1; the callback raises position, lowers diceValue and calls
     * moveTokenSteps again while steps remain. Example: a roll of 3 from position 10 runs three
     * callbacks, ending at position 13 with diceValue 0, and only the third checks for a capture
     * or a finish.
     */
    public static void moveTokenSteps(final Slot token) {
        // currentTrack follows currentPlayer rather than the token's owner, so only tokens of the
        // player whose turn it is may be moved here.
        if (currentPlayer == 1) {
            currentTrack = track1;
        } else if (currentPlayer == 2) {
            currentTrack = track2;
        } else if (currentPlayer == 3) {
            currentTrack = track3;
        } else if (currentPlayer == 4) {
            currentTrack = track4;
        }

        int step = token.position;
        // At position 57 or above nothing is scheduled, so neither a step nor a turn change comes
        // from this call.
        if (step < 57) {
            // The target is the track point minus half a cell, 15.5 with cellSpacing 31, plus a
            // quarter of token.H() for x and of token.x() for y, with 1 more on x. Example: a
            // point at x 195 gives 180.5 plus a quarter of token.H().
            float targetX = currentTrack.get(step).a - cellSpacing / 2.0F + token.H() / 4.0F + 1.0F;
            float targetY = currentTrack.get(token.position).b - cellSpacing / 2.0F + token.x() / 4.0F;
            token.j(s.a_2.m(s.a_2.i(1.0F, 1.0F, 0.1F), s.a_2.e(targetX, targetY, 0.12F), s.a_2.g(new Runnable() {
                @Override
                public void run() {
                    if (!LudoApp.muted) {
                        LudoApp.clockwiseSound.setVolume(LudoApp.clockwiseSound.play(), 0.6F);
                    }

                    token.position++;
                    diceValue--;
                    token.j(s.a_2.h(1.0F, 1.0F));
                    if (diceValue <= 0) {
                        // reached is the landing position after the last step; squares 9, 14, 22,
                        // 27, 35, 40 and 48 skip the capture check and go straight to the turn or
                        // extra-roll handling at the end.
                        int reached = token.position;
                        // no capture on these squares
                        if (reached != 9 && reached != 14 && reached != 22 && reached != 27 && reached != 35
                                && reached != 40 && reached != 48) {
                            // A capture needs a token of another lane on the same loop square.
                            // pickMoveTarget returns that token and sets selectedTrack to its
                            // owner's track. The capturing player keeps the turn, because
                            // returnCapturedToken re-enables the dice instead of calling
                            // advanceTurn.
                            capturedToken = pickMoveTarget(token);
                            if (capturedToken != null) {
                                // capturedToken.position - 1 is the track index it is drawn at,
                                // since a token at position p sits on point p - 1. Example: a
                                // token captured at 30 first slides to point 29 of its owner's
                                // track.
                                returnCapturedToken(capturedToken, selectedTrack, capturedToken.position - 1);
                            } else if (lastRoll < 6) {
                                if (token.position != 57) {
                                    moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                        @Override
                                        public void run() {
                                            advanceTurn();
                                        }
                                    })));
                                } else {
                                    bringTokenHome(token);
                                    // capturedToken is always null in this branch. So only the
                                    // computer's turn in a one-player game takes the delayed
                                    // automatic roll; everyone else gets the dice enabled again.
                                    if (currentPlayer != 3 || playerCount != 1 || capturedToken != null) {
                                        diceButton.j0(r.i_2.enabled);
                                    } else {
                                        moveActor.j(s.a_2.l(s.a_2.b(0.5F), s.a_2.g(new Runnable() {
                                            @Override
                                            public void run() {
                                                diceButton.j0(r.i_2.disabled);
                                                rollDice();
                                            }
                                        })));
                                    }
                                }
                            } else {
                                if (token.position >= 57) {
                                    bringTokenHome(token);
                                }
                                token.remove();
                                boardGroup.o0(token);
                                if (currentPlayer != 3 || playerCount != 1 || capturedToken != null) {
                                    diceButton.j0(r.i_2.enabled);
                                } else {
                                    moveActor.j(s.a_2.l(s.a_2.b(0.5F), s.a_2.g(new Runnable() {
                                        @Override
                                        public void run() {
                                            diceButton.j0(r.i_2.disabled);
                                            rollDice();
                                            if (!LudoApp.muted) {
                                                LudoApp.rollingSound.setVolume(LudoApp.rollingSound.play(), 0.6F);
                                            }
                                        }
                                    })));
                                }
                            }
                        } else if (lastRoll < 6) {
                            moveActor.j(s.a_2.l(s.a_2.b(0.6F), s.a_2.g(new Runnable() {
                                @Override
                                public void run() {
                                    advanceTurn();
                                }
                            })));
                            token.remove();
                            boardGroup.o0(token);
                        } else {
                            token.remove();
                            boardGroup.o0(token);
                            if (currentPlayer == 3 && playerCount == 1) {
                                diceButton.j0(r.i_2.disabled);
                                moveActor.j(s.a_2.l(s.a_2.b(0.5F), s.a_2.g(new Runnable() {
                                    @Override
                                    public void run() {
                                        rollDice();
                                    }
                                })));
                            } else {
                                diceButton.j0(r.i_2.enabled);
                            }
                        }
                    } else {
                        moveTokenSteps(token);
                    }
                }
            })));
        }
    }

    /**
     * Sends a captured token back to its home spot. It slides to track[index] first, then to
     * owner.currentPoint(), and its position becomes -1. A negative index does nothing at all, so
     * the dice stay disabled. The callback moves capturedToken, not token, so the caller must pass
     * capturedToken as token.
     */
    public static void returnCapturedToken(final Slot token, final ArrayList<o.i_2> track, final int index) {
        if (index >= 0) {
            token.j(s.a_2.l(s.a_2.e(track.get(index).a, track.get(index).b, 0.07F), s.a_2.g(new Runnable() {
                @Override
                public void run() {
                    if (index >= 0) {
                        // The home spot comes from owner.currentPoint() when the first slide ends,
                        // and the captured token then slides there.
                        o.i_2 homePoint = token.owner.currentPoint();
                        capturedToken.j(s.a_2.e(homePoint.a, homePoint.b, 0.5F));
                        // -1 is the home value that findMatchingPair, findMoveInLane and the home
                        // search in rollDice test for, so the token takes no further part in
                        // capture checks until it is brought out again.
                        capturedToken.position = -1;
                        // With none of the owner's tokens placeable any more, dirty goes back to
                        // false, so that owner's next roll in rollDice is drawn from 4 to 6 again.
                        if (SlotGroup.countPlaceable(token.owner) == 0) {
                            token.owner.dirty = false;
                        }

                        // The capturing player rolls again. Enabling the dice here rather than
                        // calling advanceTurn is what grants the bonus roll; the computer's comes
                        // from the timer, with the dice left disabled.
                        if (currentPlayer == 3 && playerCount == 1) {
                            moveActor.j(s.a_2.l(s.a_2.b(0.5F), s.a_2.g(new Runnable() {
                                @Override
                                public void run() {
                                    rollDice();
                                }
                            })));
                        } else {
                            diceButton.j0(r.i_2.enabled);
                        }
                    }
                }
            })));
        }
    }

    /**
     * Opens a new LudoScreen with the same player count, where any count other than 1, 2 or 3
     * becomes 4, then sets currentPlayer to 1, zeroes lastRoll and diceValue, clears
     * MenuScreen.friendGroup and clears overlayShown.
     */
    public static void startNewGame() {
        if (playerCount == 1) {
            Platform.app.getListener().setScreen(new LudoScreen(0, 1));
        } else if (playerCount == 2) {
            Platform.app.getListener().setScreen(new LudoScreen(0, 2));
        } else if (playerCount == 3) {
            Platform.app.getListener().setScreen(new LudoScreen(0, 3));
        } else {
            Platform.app.getListener().setScreen(new LudoScreen(0, 4));
        }

        currentPlayer = 1;
        lastRoll = 0;
        diceValue = 0;
        // MenuScreen.friendGroup is read without a null check, so it must already exist whenever a
        // game restarts through this method.
        MenuScreen.friendGroup.l();
        MenuScreen.friendGroup.remove();
        overlayShown = false;
    }

    /**
     * Scores a token that reached 57: plays the sound, raises owner.count and places the token
     * near point 56 of currentTrack with an offset per count, so finished tokens sit apart. When
     * count reaches finishStep the side's score goes up and showGameOver runs from a moveActor
     * callback. The four side branches differ only in their offsets and in which score they raise.
     */
    public static void bringTokenHome(final Slot token) {
        token.j(s.a_2.k(s.a_2.h(0.5F, 0.5F)));
        // Side 1 lines finished tokens up along x at y - 8: the first at +5, the second at -5, the
        // third at -10, any later one at -20. Example: with point 56 of track1 at 227, 395 the
        // third lands at 217, 387.
        if (token.owner.side == 1) {
            if (!LudoApp.muted) {
                LudoApp.singleRedSound.setVolume(LudoApp.singleRedSound.play(), 0.6F);
            }

            ++token.owner.count;
            if (token.owner.count == 1) {
                token.c0(currentTrack.get(56).a + 5.0F, currentTrack.get(56).b - 8.0F);
            } else if (token.owner.count == 2) {
                token.c0(currentTrack.get(56).a - 5.0F, currentTrack.get(56).b - 8.0F);
            } else if (token.owner.count == 3) {
                token.c0(currentTrack.get(56).a - 10.0F, currentTrack.get(56).b - 8.0F);
            } else {
                token.c0(currentTrack.get(56).a - 20.0F, currentTrack.get(56).b - 8.0F);
            }

            // With finishStep 4, the fourth finished token of a lane wins; the score rises at once
            // and the overlay follows through moveActor.
            if (token.owner.count == finishStep) {
                ++LudoApp.player1Score;
                moveActor.j(s.a_2.c(1.0F, s.a_2.g(new Runnable() {
                    @Override
                    public void run() {
                        showGameOver(token);
                    }
                })));
            }
        } else if (token.owner.side == 2) {
            if (!LudoApp.muted) {
                LudoApp.singleRedSound.setVolume(LudoApp.singleRedSound.play(), 0.6F);
            }

            ++token.owner.count;
            if (token.owner.count == 1) {
                token.c0(currentTrack.get(56).a + 5.0F, currentTrack.get(56).b + 2.0F);
            } else if (token.owner.count == 2) {
                token.c0(currentTrack.get(56).a + 5.0F, currentTrack.get(56).b - 7.0F);
            } else if (token.owner.count == 3) {
                token.c0(currentTrack.get(56).a + 5.0F, currentTrack.get(56).b - 16.0F);
            } else {
                token.c0(currentTrack.get(56).a + 5.0F, currentTrack.get(56).b - 27.0F);
            }

            if (token.owner.count == finishStep) {
                ++LudoApp.player2Score;
                moveActor.j(s.a_2.c(1.0F, s.a_2.g(new Runnable() {
                    @Override
                    public void run() {
                        showGameOver(token);
                    }
                })));
            }
        } else if (token.owner.side == 3) {
            if (!LudoApp.muted) {
                LudoApp.singleRedSound.setVolume(LudoApp.singleRedSound.play(), 0.6F);
            }

            ++token.owner.count;
            if (token.owner.count == 1) {
                token.c0(currentTrack.get(56).a - 7.0F, currentTrack.get(56).b - 10.0F);
            } else if (token.owner.count == 2) {
                token.c0(currentTrack.get(56).a, currentTrack.get(56).b - 10.0F);
            } else if (token.owner.count == 3) {
                token.c0(currentTrack.get(56).a - 14.0F, currentTrack.get(56).b - 10.0F);
            } else {
                token.c0(currentTrack.get(56).a - 21.0F, currentTrack.get(56).b - 10.0F);
            }

            if (token.owner.count == finishStep) {
                if (playerCount == 1) {
                    ++LudoApp.botScore;
                } else {
                    ++LudoApp.player3Score;
                }

                moveActor.j(s.a_2.c(1.0F, s.a_2.g(new Runnable() {
                    @Override
                    public void run() {
                        showGameOver(token);
                    }
                })));
            }
        } else {
            if (!LudoApp.muted) {
                LudoApp.singleRedSound.setVolume(LudoApp.singleRedSound.play(), 0.6F);
            }

            ++token.owner.count;
            if (token.owner.count == 1) {
                token.c0(currentTrack.get(56).a, currentTrack.get(56).b + 2.0F);
            } else if (token.owner.count == 2) {
                token.c0(currentTrack.get(56).a, currentTrack.get(56).b - 7.0F);
            } else if (token.owner.count == 3) {
                token.c0(currentTrack.get(56).a, currentTrack.get(56).b - 16.0F);
            } else {
                token.c0(currentTrack.get(56).a, currentTrack.get(56).b - 25.0F);
            }

            if (token.owner.count == finishStep) {
                ++LudoApp.player4Score;
                moveActor.j(s.a_2.c(1.0F, s.a_2.g(new Runnable() {
                    @Override
                    public void run() {
                        showGameOver(token);
                    }
                })));
            }
        }
    }

    /**
     * Builds the in-game menu in menuGroup: a blackrect image sized to the screen, a panel, a
     * close cross, a random tip, four buttons that start a new game for one to four players, and
     * yes and no buttons. The body runs only while menuGroup.x0().b is 0, so further calls add
     * nothing while that value is nonzero, though overlayShown is still set. Yes opens MenuScreen;
     * no and the cross call menuGroup.l() and clear overlayShown.
     */
    public static void showMenu() {
        overlayShown = true;
        if (menuGroup.x0().b == 0) {
            boardGroup.m();
            randomTip = tips[random.nextInt(tips.length)];
            float width = Platform.graphics.getWidth();
            float height = Platform.graphics.getHeight();
            Boolean visible = Boolean.TRUE;
            r.i_2 disabled = r.i_2.disabled;
            // The screen-sized rectangle sits at y -200; it and the panel get r.i_2.disabled,
            // while the cross and every button get r.i_2.enabled.
            NodeFactory.createButton("object/blackrect.png", 0.0F, -200.0F, width, height, 1.0F, 1.0F, visible, disabled, menuGroup);
            NodeFactory.createButton("object/rect.png", 40.0F, 220.0F, 400.0F, 380.0F, 1.0F, 1.0F, visible, disabled, menuGroup)
                    .W(new l.b_2(1.0F, 1.0F, 1.0F, 1.0F));
            r.i_2 enabled = r.i_2.enabled;
            r.b_2 closeButton = NodeFactory.createButton("object/cross.png", 395.0F, menuOffset + 555.0F, 32.0F, 32.0F, 1.0F, 1.0F, visible, enabled, menuGroup);
            NodeFactory.createNamedLabel(menuGroup, "  " + randomTip, font, l.b_2.i, 210.0F, menuTop + 460 + menuOffset, 40.0F, true, disabled, false, 2);
            // Mode buttons are 60 apart and share buttonWidth + 290 as width; with the field
            // values the computer button sits at 70, 480.
            r.b_2 computerButton = NodeFactory.createButton("object/btn.png", 70.0F, menuTop + 380 + menuOffset, buttonWidth + 290, 50.0F, 1.0F, 1.0F, visible, enabled, menuGroup);
            r.b_2 twoPlayerButton = NodeFactory.createButton("object/btn.png", 70.0F, menuTop + 320 + menuOffset, buttonWidth + 290, 50.0F, 1.0F, 1.0F, visible, enabled, menuGroup);
            r.b_2 threePlayerButton = NodeFactory.createButton("object/btn.png", 70.0F, menuTop + 260 + menuOffset, buttonWidth + 290, 50.0F, 1.0F, 1.0F, visible, enabled, menuGroup);
            r.b_2 fourPlayerButton = NodeFactory.createButton("object/btn.png", 70.0F, menuTop + 200 + menuOffset, buttonWidth + 290, 50.0F, 1.0F, 1.0F, visible, enabled, menuGroup);
            r.b_2 yesButton = NodeFactory.createButton("object/btn.png", 70.0F, menuTop + 140, 120.0F, 50.0F, 1.0F, 1.0F, visible, enabled, menuGroup);
            r.b_2 noButton = NodeFactory.createButton("object/btn.png", 295.0F, menuTop + 140, 120.0F, 50.0F, 1.0F, 1.0F, visible, enabled, menuGroup);
            NodeFactory.createNamedLabel(menuGroup, "  Vs  COMPUTER ", font, l.b_2.e, computerButton.H() / 2.0F + 50.0F, menuTop + 380 + 8 + menuOffset, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(menuGroup, " Vs 2 PLAYER ", font, l.b_2.e, twoPlayerButton.H() / 2.0F + 50.0F, menuTop + 320 + 8 + menuOffset, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(menuGroup, " Vs 3 PLAYER ", font, l.b_2.e, threePlayerButton.H() / 2.0F + 50.0F, menuTop + 260 + 8 + menuOffset, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(menuGroup, " Vs 4 PLAYER ", font, l.b_2.e, fourPlayerButton.H() / 2.0F + 50.0F, menuTop + 200 + 8 + menuOffset, 40.0F, true, disabled, false, 2);
            // Yes and no ignore menuOffset; their labels at menuTop + 200 + 8 - 60, which is 248,
            // sit 8 above the buttons' 240, the same gap the mode labels keep.
            NodeFactory.createNamedLabel(menuGroup, " YES ", font, l.b_2.e, threePlayerButton.H() / 2.0F + 50.0F - 115.0F, menuTop + 200 + 8 - 60, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(menuGroup, " NO ", font, l.b_2.e, fourPlayerButton.H() / 2.0F + 50.0F + 110.0F, menuTop + 200 + 8 - 60, 40.0F, true, disabled, false, 2);
            // Every listener here returns false from touchDown. Yes leaves for MenuScreen, and the
            // four mode buttons each open a new LudoScreen with gameMode 0 and their own player
            // count.
            yesButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    Platform.app.getListener().setScreen(new MenuScreen());
                    overlayShown = false;
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                    }
                    return false;
                }
            });
            noButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    menuGroup.l();
                    overlayShown = false;
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                    }
                    return false;
                }
            });
            closeButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    menuGroup.l();
                    overlayShown = false;
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                    }
                    return false;
                }
            });
            computerButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 1));
                    overlayShown = false;
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                    }
                    return false;
                }
            });
            twoPlayerButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 2));
                    overlayShown = false;
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                    }
                    return false;
                }
            });
            threePlayerButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 3));
                    overlayShown = false;
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                    }
                    return false;
                }
            });
            fourPlayerButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 4));
                    overlayShown = false;
                    if (!LudoApp.muted) {
                        LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Shows the result once a lane has finished: plays the win sound, adds a screen-sized
     * blackrect to overlayGroup, passes r.i_2.disabled to boardGroup and the dice, and adds
     * messageActor. Its callback adds the replay button and the REPLAY, Game Over, winner, GAME
     * PLAYED and score labels, then sets overlayShown. Replay opens a new LudoScreen for the same
     * player count and then calls startNewGame.
     */
    public static void showGameOver(final Slot token) {
        if (!LudoApp.muted) {
            LudoApp.winSound.setVolume(LudoApp.winSound.play(), 0.6F);
        }

        float width = Platform.graphics.getWidth();
        float height = Platform.graphics.getHeight();
        r.i_2 disabled = r.i_2.disabled;
        NodeFactory.createButton("object/blackrect.png", 0.0F, -200.0F, width, height, 1.0F, 1.0F, Boolean.TRUE, disabled, overlayGroup);
        boardGroup.j0(disabled);
        diceButton.j0(disabled);
        overlayGroup.o0(messageActor);
        disableAllTokens();
        // messageActor was placed at 115, 1200 in show; this action passes it 115, 300 and then
        // runs the callback that fills the overlay.
        messageActor.j(s.a_2.c(0.5F, s.a_2.l(s.a_2.e(115.0F, 300.0F, 0.1F), s.a_2.g(new Runnable() {
            @Override
            public void run() {
                overlayGroup.o0(replayButton);
                r.i_2 labelTouch = r.i_2.disabled;
                NodeFactory.createNamedLabel(overlayGroup, "REPLAY", font, l.b_2.e, 220.0F, 320.0F, 40.0F, true, labelTouch, false, 2);
                NodeFactory.createNamedLabel(overlayGroup, "Game Over", font, l.b_2.i, 220.0F, 550.0F, 40.0F, true, labelTouch, false, 2);
                // In the one-player game side 1 is the human, so any other finishing side is
                // reported as the bot together with botScore.
                if (playerCount == 1) {
                    if (token.owner.count == finishStep) {
                        if (token.owner.side != 1) {
                            NodeFactory.createNamedLabel(overlayGroup, "BOT WIN", font, l.b_2.i, 220.0F, 500.0F, 40.0F, true, labelTouch, false, 2);
                            NodeFactory.createNamedLabel(overlayGroup, "GAME PLAYED", font, l.b_2.i, 220.0F, 450.0F, 40.0F, true, labelTouch, false, 2);
                            NodeFactory.createNamedLabel(overlayGroup, "" + LudoApp.botScore, font, l.b_2.i, 215.0F, 410.0F, 40.0F, true, labelTouch, false, 2);
                        } else {
                            NodeFactory.createNamedLabel(overlayGroup, "YOU WIN", font, l.b_2.i, 220.0F, 500.0F, 40.0F, true, labelTouch, false, 2);
                            NodeFactory.createNamedLabel(overlayGroup, "GAME PLAYED ", font, l.b_2.i, 220.0F, 450.0F, 40.0F, true, labelTouch, false, 2);
                            NodeFactory.createNamedLabel(overlayGroup, "" + LudoApp.player1Score, font, l.b_2.i, 215.0F, 410.0F, 40.0F, true, labelTouch, false, 2);
                        }
                    }
                } else if (token.owner.count == finishStep) {
                    int side = token.owner.side;
                    if (side == 1) {
                        NodeFactory.createNamedLabel(overlayGroup, "P 1 WIN", font, l.b_2.i, 220.0F, 500.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "GAME PLAYED", font, l.b_2.i, 220.0F, 450.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "" + LudoApp.player1Score, font, l.b_2.i, 215.0F, 410.0F, 40.0F, true, labelTouch, false, 2);
                    } else if (side == 2) {
                        NodeFactory.createNamedLabel(overlayGroup, "P 2 WIN", font, l.b_2.i, 220.0F, 500.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "GAME PLAYED", font, l.b_2.i, 220.0F, 450.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "" + LudoApp.player2Score, font, l.b_2.i, 215.0F, 410.0F, 40.0F, true, labelTouch, false, 2);
                    } else if (side == 3) {
                        NodeFactory.createNamedLabel(overlayGroup, "P 3 WIN", font, l.b_2.i, 220.0F, 500.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "GAME PLAYED", font, l.b_2.i, 220.0F, 450.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "" + LudoApp.player3Score, font, l.b_2.i, 215.0F, 410.0F, 40.0F, true, labelTouch, false, 2);
                    } else if (side == 4) {
                        NodeFactory.createNamedLabel(overlayGroup, "P 4 WIN", font, l.b_2.i, 220.0F, 500.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "GAME PLAYED", font, l.b_2.i, 220.0F, 450.0F, 40.0F, true, labelTouch, false, 2);
                        NodeFactory.createNamedLabel(overlayGroup, "" + LudoApp.player4Score, font, l.b_2.i, 215.0F, 410.0F, 40.0F, true, labelTouch, false, 2);
                    }
                }

                overlayShown = true;
                diceButton.k0(false);
            }
        }))));
        replayButton.addListener(new TouchListener() {
            @Override
            public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                // Any count other than 1, 2 or 3 replays as four players, the same rule
                // startNewGame applies.
                if (playerCount == 1) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 1));
                } else if (playerCount == 2) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 2));
                } else if (playerCount != 3) {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 4));
                } else {
                    Platform.app.getListener().setScreen(new LudoScreen(0, 3));
                }

                startNewGame();
                return false;
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Platform.gl.clearColor(0.6F, 0.6F, 0.88235295F, 1.0F);
        Platform.gl.clear(GLES20.GL_COLOR_BUFFER_BIT);
        // The background is drawn by its own batch before the stage, at the screen size from
        // Platform.graphics rather than the stage's 480 by 800.
        batch.begin();
        batch.draw(background, 0.0F, 0.0F, Platform.graphics.getWidth(), Platform.graphics.getHeight());
        batch.end();
        // While overlayShown is true only stage.S() runs. showMenu and showGameOver set the flag;
        // the menu buttons, the back key, startNewGame and show clear it.
        if (!overlayShown) {
            stage.K();
        }

        stage.S();
    }

    /**
     * Builds a fresh board each time it runs: new stage and groups, constants, font, background,
     * board image, overlay actors, moveActor, turn markers, the dice button with its roll
     * listener, the BACK control, the tracks and lanes for the player count, and the key and menu
     * listeners. initConstants runs before anything that reads its values, and the groups are
     * handed to the stage last, after their children exist.
     */
    @Override
    public void show() {
        stage = new r.h_2(new FixedViewport(480.0F, 800.0F));
        boardGroup = new r.e_2();
        overlayGroup = new r.e_2();
        menuGroup = new r.e_2();
        menuGroup.c0(0.0F, 0.0F);
        // A new board starts with no overlay, even where the flag outlived an earlier Activity.
        overlayShown = false;
        // Must come before buildTrack and before the dice and marker buttons, which read the
        // coordinates, pieceSize and cellSpacing it sets.
        initConstants();
        AdHandler adHandler = LudoApp.adHandler;
        if (adHandler != null) {
            adHandler.setBannersVisible(false, true);
        }

        font = NodeFactory.loadFont("object/font.fnt", 0.9F);
        batch = new SpriteRenderer();
        background = new ImageTexture(Platform.files.internal("object/bg.jpg"));
        r.i_2 disabled = r.i_2.disabled;
        // The board image is a token placed on the stage itself at 0, 195 with a 480 square size;
        // the result's e0 receives gameMode.
        NodeFactory.createToken("object/ludoboard.png", 0.0F, 195.0F, 480.0F, 480.0F, 1.0F, 0, true, disabled, stage).e0(gameMode);
        messageActor = new t.b_2(NodeFactory.loadTexture("object/msg.png"));
        messageActor.h0(250.0F, 300.0F);
        messageActor.c0(115.0F, 1200.0F);
        messageActor.g0(1.0F, 1.0F);
        replayButton = new t.b_2(NodeFactory.loadTexture("object/btn.png"));
        replayButton.h0(150.0F, 50.0F);
        replayButton.c0(165.0F, 315.0F);
        Boolean visible = Boolean.TRUE;
        moveActor = NodeFactory.createButton("object/0.png", 0.0F, -100.0F, 0.0F, 0.0F, 0.01F, 0.01F, visible, disabled, boardGroup);
        // Two players get markers 1 and 3, three add marker 2, four add marker 4; the one-player
        // markers are created further down, on the stage.
        if (playerCount == 2) {
            turnMarker1 = NodeFactory.createButton("object/0.png", 50.0F, 100.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
            turnMarker3 = NodeFactory.createButton("object/0.png", 340.0F, 680.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
        } else if (playerCount == 3) {
            turnMarker1 = NodeFactory.createButton("object/0.png", 50.0F, 100.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
            turnMarker2 = NodeFactory.createButton("object/0.png", 55.0F, 680.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
            turnMarker3 = NodeFactory.createButton("object/0.png", 340.0F, 680.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
        } else if (playerCount == 4) {
            turnMarker1 = NodeFactory.createButton("object/0.png", 50.0F, 100.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
            turnMarker2 = NodeFactory.createButton("object/0.png", 55.0F, 680.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
            turnMarker3 = NodeFactory.createButton("object/0.png", 340.0F, 680.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
            turnMarker4 = NodeFactory.createButton("object/0.png", 340.0F, 100.0F, pieceSize, pieceSize, 1.0F, 1.0F, visible, disabled, boardGroup);
        }

        // The two dice branches differ in the BACK button: the one-player game puts it at 50, 692
        // with its label at 80, 700, the others at 190, 692 and 220, 700. Only the multiplayer
        // branch starts turnMarker1's action here, because the one-player markers are created only
        // further down.
        if (gameMode == 0 && playerCount == 1) {
            r.i_2 enabled = r.i_2.enabled;
            diceButton = NodeFactory.createButton("rotateobject/1.png", diceHomeX, diceHomeY, pieceSize, pieceSize, 0.7F, 0.7F, visible, enabled, boardGroup);
            diceButton.k0(true);
            // A tap rolls first and then plays the rolling sound, since rollDice itself plays
            // none.
            diceButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    rollDice();
                    if (!LudoApp.muted) {
                        LudoApp.rollingSound.setVolume(LudoApp.rollingSound.play(), 0.6F);
                    }

                    return false;
                }
            });
            menuButton = NodeFactory.createToken("object/menubox.png", 50.0F, 692.0F, 100.0F, 50.0F, 1.0F, 1, true, enabled, stage);
            NodeFactory.createNamedLabel(boardGroup, " BACK ", font, l.b_2.i, 80.0F, 700.0F, 40.0F, true, disabled, false, 2);
        } else {
            r.i_2 enabled = r.i_2.enabled;
            menuButton = NodeFactory.createToken("object/menubox.png", 190.0F, 692.0F, 100.0F, 50.0F, 1.0F, 1, true, enabled, stage);
            NodeFactory.createNamedLabel(boardGroup, " BACK ", font, l.b_2.i, 220.0F, 700.0F, 40.0F, true, disabled, false, 2);
            turnMarker1.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
            diceButton = NodeFactory.createButton("rotateobject/1.png", diceHomeX, diceHomeY, pieceSize, pieceSize, 0.7F, 0.7F, visible, enabled, boardGroup);
            diceButton.k0(true);
            diceButton.addListener(new TouchListener() {
                @Override
                public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                    rollDice();
                    if (!LudoApp.muted) {
                        LudoApp.rollingSound.setVolume(LudoApp.rollingSound.play(), 0.6F);
                    }

                    return false;
                }
            });
        }

        // The one-player markers are made with createPiece on the stage, and player 1's marker
        // gets the same action the multiplayer branch gives it.
        if (playerCount == 1) {
            turnMarker1 = NodeFactory.createPiece("object/0.png", 50.0F, 100.0F, pieceSize, pieceSize, 1.0F, 1.0F, 0, visible, disabled, stage);
            turnMarker3 = NodeFactory.createPiece("object/0.png", 340.0F, 680.0F, pieceSize, pieceSize, 1.0F, 1.0F, 0, visible, disabled, stage);
            turnMarker1.j(s.a_2.d(s.a_2.l(s.a_2.i(0.8F, 0.8F, 0.3F), s.a_2.i(1.0F, 1.0F, 0.3F))));
        }

        // Each player count builds only the tracks and lanes it uses; the lanes of an earlier game
        // are dropped first, so findMoveInLane skips them. Side numbers 1 to 4 match currentPlayer
        // and track1 to track4.
        greenLane = blueLane = null;
        if (playerCount == 1) {
            track1 = buildTrack(1);
            track3 = buildTrack(3);
            yellowLane = new SlotGroup("yellow", boardGroup, 1);
            redLane = new SlotGroup("red", boardGroup, 3);
            // Only the computer's lane gets locked set to true.
            redLane.locked = true;
            NodeFactory.createNamedLabel(boardGroup, " YOU ", font, l.b_2.e, 155.0F, 120.0F, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(boardGroup, " COM ", font, l.b_2.e, 275.0F, 700.0F, 40.0F, true, disabled, false, 2);
        } else if (playerCount == 2) {
            track1 = buildTrack(1);
            track3 = buildTrack(3);
            yellowLane = new SlotGroup("yellow", boardGroup, 1);
            redLane = new SlotGroup("red", boardGroup, 3);
            NodeFactory.createNamedLabel(boardGroup, " P1 ", font, l.b_2.e, 10.0F, 120.0F, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(boardGroup, " P3 ", font, l.b_2.e, 430.0F, 700.0F, 40.0F, true, disabled, false, 2);
        } else if (playerCount == 3 && gameMode == 0) {
            track1 = buildTrack(1);
            track2 = buildTrack(2);
            track3 = buildTrack(3);
            yellowLane = new SlotGroup("yellow", boardGroup, 1);
            greenLane = new SlotGroup("green", boardGroup, 2);
            redLane = new SlotGroup("red", boardGroup, 3);
            NodeFactory.createNamedLabel(boardGroup, " P1 ", font, l.b_2.e, 10.0F, 120.0F, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(boardGroup, " P2 ", font, l.b_2.e, 10.0F, 700.0F, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(boardGroup, " P3 ", font, l.b_2.e, 430.0F, 700.0F, 40.0F, true, disabled, false, 2);
        } else if (playerCount == 4 && gameMode == 0) {
            track1 = buildTrack(1);
            track2 = buildTrack(2);
            track3 = buildTrack(3);
            track4 = buildTrack(4);
            yellowLane = new SlotGroup("yellow", boardGroup, 1);
            greenLane = new SlotGroup("green", boardGroup, 2);
            redLane = new SlotGroup("red", boardGroup, 3);
            blueLane = new SlotGroup("blue", boardGroup, 4);
            NodeFactory.createNamedLabel(boardGroup, " P1 ", font, l.b_2.e, 10.0F, 120.0F, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(boardGroup, " P2 ", font, l.b_2.e, 10.0F, 700.0F, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(boardGroup, " P3 ", font, l.b_2.e, 430.0F, 700.0F, 40.0F, true, disabled, false, 2);
            NodeFactory.createNamedLabel(boardGroup, " P4 ", font, l.b_2.e, 430.0F, 120.0F, 40.0F, true, disabled, false, 2);
        }

        stage.addListener(new KeyListener() {
            @Override
            public boolean keyDown(TouchEvent event, int keycode) {
                // back and escape keys open the menu
                if (keycode == KeyEvent.KEYCODE_BACK || keycode == KeyEvent.KEYCODE_ESCAPE) {
                    overlayShown = false;
                    showMenu();
                }

                return false;
            }
        });
        // The menu box releases ads before opening the menu, as hide does when the screen goes
        // away.
        menuButton.addListener(new TouchListener() {
            @Override
            public boolean touchDown(TouchEvent event, float eventX, float eventY, int pointer, int button) {
                AdHandler adHandler = LudoApp.adHandler;
                if (adHandler != null) {
                    adHandler.releaseAds();
                }

                if (!LudoApp.muted) {
                    LudoApp.tapSound.setVolume(LudoApp.tapSound.play(), 0.6F);
                }

                showMenu();
                return false;
            }
        });
        stage.M(boardGroup);
        stage.M(menuGroup);
        stage.M(overlayGroup);
        // Set last, once every listener above is attached.
        Platform.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        AdHandler adHandler = LudoApp.adHandler;
        if (adHandler != null) {
            adHandler.releaseAds();
        }

        // Every game opens a new screen, so the hidden one's stage, batch, background, roll frames
        // and dice faces are released; the next game's rolls load them again.
        stage.dispose();
        batch.dispose();
        background.dispose();
        if (rollFrames != null) {
            for (ImageRegion frame : rollFrames) {
                frame.getTexture().dispose();
            }
            rollFrames = null;
        }
        // Index 0 is skipped because rollDice fills only the faces 1 to 6.
        for (int face = 1; face <= 6; face++) {
            if (diceFaces[face] != null) {
                diceFaces[face].dispose();
                diceFaces[face] = null;
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.a0().n(width, height);
        // 240 and 400 are half of the 480 by 800 size given to the stage in show.
        stage.W().a.a = 240.0F;
        stage.W().a.b = 400.0F;
        stage.W().c();
    }

    @Override
    public void resume() {
    }

    /**
     * Builds the 57 track points, steps 0 to 56, for side, one point per step, from the origin
     * fields, cellSpacing and some fixed offsets. The ranges 0-4, 5-10, 11-12, 13-17, 18-23,
     * 24-25, 26-30, 31-36, 37-38, 39-43, 44-49, 50 and 51-56 each use one formula per side, and
     * indices 51 to 56 hold the points for positions 52 to 57, since a token at position p sits on
     * point p - 1. A side outside 1 to 4 yields an empty list.
     */
    public ArrayList<o.i_2> buildTrack(int side) {
        ArrayList<o.i_2> list = new ArrayList<>();

        for (int step = 0; step <= 56; step++) {
            // All four points are allocated on every step, but only the one for side is added to
            // the list.
            o.i_2 point1 = new o.i_2();
            o.i_2 point2 = new o.i_2();
            o.i_2 point3 = new o.i_2();
            o.i_2 point4 = new o.i_2();
            // Example for side 1 at step 3, with boardLeftX 195, boardTopY 240 and cellSpacing 31:
            // the point is 195, 333.
            if (step <= 4) {
                if (side == 1) {
                    point1.b(boardLeftX, boardTopY + step * cellSpacing);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + step * cellSpacing, homeTopY);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX, homeBottomY - step * cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - step * cellSpacing, finishBottomY);
                    list.add(point4);
                }
            } else if (step <= 10) {
                // Side 1 at step 7: x is 195 - 32 - 2 * 31 = 101 and y is 240 + 5 * 31 = 395.
                if (side == 1) {
                    point1.b(boardLeftX - 32.0F - (step - 5) * cellSpacing, boardTopY + cellSpacing * 5.0F);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + 4.0F * cellSpacing + cellSpacing, homeTopY + (step - 4) * cellSpacing);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX + (step - 4) * cellSpacing, homeBottomY - cellSpacing * 5.0F);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - 5.0F * cellSpacing, finishBottomY - (step - 4) * cellSpacing);
                    list.add(point4);
                }
            } else if (step <= 12) {
                if (side == 1) {
                    point1.b(7.0F, boardTopY + (step - 5) * cellSpacing);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + (step - 5) * cellSpacing, homeTopY + cellSpacing * 6.0F);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX + 6.0F * cellSpacing, homeBottomY - (step - 5) * cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - (step - 5) * cellSpacing, finishBottomY - cellSpacing * 6.0F);
                    list.add(point4);
                }
            } else if (step <= 17) {
                if (side == 1) {
                    point1.b((step - 12) * cellSpacing + 8.0F, boardTopY + cellSpacing * 7.0F);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + 7.0F * cellSpacing, homeTopY + (18 - step) * cellSpacing);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX + (18 - step) * cellSpacing, homeBottomY - cellSpacing * 7.0F);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - 7.0F * cellSpacing, finishBottomY - (18 - step) * cellSpacing);
                    list.add(point4);
                }
            } else if (step <= 23) {
                if (side == 1) {
                    point1.b(6.0F * cellSpacing + 9.0F, boardTopY + (step - 11) * cellSpacing + cellSpacing);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + (step - 10) * cellSpacing, homeTopY);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX, homeBottomY - (step - 10) * cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - (step - 10) * cellSpacing, finishBottomY);
                    list.add(point4);
                }
            } else if (step <= 25) {
                if (side == 1) {
                    point1.b((step - 17) * cellSpacing + 8.0F, boardTopY + cellSpacing * 13.0F);
                    list.add(point1);
                } else if (side == 2) {
                    point2.a(homeLeftX + 13.0F * cellSpacing, homeTopY - (step - 23) * cellSpacing);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX - (step - 23) * cellSpacing, homeBottomY - cellSpacing * 13.0F);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - 13.0F * cellSpacing, finishBottomY + (step - 23) * cellSpacing);
                    list.add(point4);
                }
            } else if (step <= 30) {
                if (side == 1) {
                    point1.b(8.67F * cellSpacing - 12.0F, boardTopY + (38 - step) * cellSpacing);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + (38 - step) * cellSpacing, homeTopY - cellSpacing * 2.0F);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX - 2.0F * cellSpacing, homeBottomY + (step - 38) * cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - (38 - step) * cellSpacing, finishBottomY + cellSpacing * 2.0F);
                    list.add(point4);
                }
            } else if (step <= 36) {
                if (side == 1) {
                    point1.b((step - 22) * cellSpacing + 10.0F, boardTopY + cellSpacing * 7.0F);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + 7.0F * cellSpacing, homeTopY - (step - 28) * cellSpacing);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX - (step - 28) * cellSpacing, homeBottomY + cellSpacing * -7.0F);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - 7.0F * cellSpacing, finishBottomY + (step - 28) * cellSpacing);
                    list.add(point4);
                }
            } else if (step <= 38) {
                if (side == 1) {
                    point1.b(14.0F * cellSpacing + 10.0F, boardTopY + (43 - step) * cellSpacing);
                    list.add(point1);
                } else if (side == 2) {
                    point2.a(homeLeftX + (44 - step) * cellSpacing - cellSpacing, homeTopY - cellSpacing * 8.0F);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX - 8.0F * cellSpacing, homeBottomY + (step - 43) * cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - (43 - step) * cellSpacing, finishBottomY + cellSpacing * 8.0F);
                    list.add(point4);
                }
            } else if (step <= 43) {
                if (side == 1) {
                    point1.b((52 - step) * cellSpacing + 10.0F, boardTopY + cellSpacing * 5.0F);
                    list.add(point1);
                } else if (side == 2) {
                    point2.a(homeLeftX + 5.0F * cellSpacing, homeTopY - (46 - step) * cellSpacing);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX + (step - 46) * cellSpacing, homeBottomY + cellSpacing * -5.0F);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - 5.0F * cellSpacing, finishBottomY - (step - 46) * cellSpacing);
                    list.add(point4);
                }
            } else if (step <= 49) {
                if (side == 1) {
                    point1.b(8.0F * cellSpacing + 10.0F, boardTopY + (48 - step) * cellSpacing);
                    list.add(point1);
                } else if (side == 2) {
                    point2.b(homeLeftX + (48 - step) * cellSpacing, homeTopY - cellSpacing * 2.0F);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX - 2.0F * cellSpacing, homeBottomY + (step - 48) * cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - (48 - step) * cellSpacing, finishBottomY + cellSpacing * 2.0F);
                    list.add(point4);
                }
            } else if (step <= 50) {
                if (side == 1) {
                    point1.b((step - 43) * cellSpacing + 10.0F, boardTopY + cellSpacing * -1.0F);
                    list.add(point1);
                } else if (side == 2) {
                    point2.a(homeLeftX - cellSpacing, homeTopY - cellSpacing);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX - cellSpacing, homeBottomY + cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - (49 - step) * cellSpacing, finishBottomY + cellSpacing);
                    list.add(point4);
                }
            } else {
                // Side 1's last six points share x 7 * 31 + 10 = 227 and run from y 240 to 395;
                // point 56, at 227, 395, is where bringTokenHome places side 1's finished tokens.
                if (side == 1) {
                    point1.b(7.0F * cellSpacing + 10.0F, boardTopY + (step - 51) * cellSpacing);
                    list.add(point1);
                } else if (side == 2) {
                    point2.a(homeLeftX + (step - 51) * cellSpacing, homeTopY - cellSpacing);
                    list.add(point2);
                } else if (side == 3) {
                    point3.b(homeRightX - cellSpacing, homeBottomY + (51 - step) * cellSpacing);
                    list.add(point3);
                } else if (side == 4) {
                    point4.b(finishTopY - (step - 51) * cellSpacing, finishBottomY + cellSpacing);
                    list.add(point4);
                }
            }
        }

        return list;
    }

    /**
     * Resets the tips, the dice and track coordinates, the turn, finishStep, pieceSize and
     * cellSpacing for a new board; tips 0 and 4 hold the same text, so showMenu picks it with a
     * chance of 2 in 6.
     */
    public void initConstants() {
        tips[0] = "Play One";
        tips[1] = "Chose One";
        tips[2] = "Cont..This One";
        tips[3] = "Try Again";
        tips[4] = "Play One";
        tips[5] = "One of This";
        diceHomeX = 51.0F;
        diceHomeY = 102.0F;
        diceAltX = 340.0F;
        diceAltY = 681.0F;
        boardLeftX = 195.0F;
        boardTopY = 240.0F;
        homeLeftX = 40.0F;
        homeTopY = 457.0F;
        homeRightX = 257.0F;
        homeBottomY = 612.0F;
        finishTopY = 412.0F;
        finishBottomY = 395.5F;
        // Every new board starts on player 1's turn, matching the marker action show starts on
        // turnMarker1.
        currentPlayer = 1;
        // Four finished tokens win, one for each of slotFirst to slotFourth in a SlotGroup.
        finishStep = 4;
        pieceSize = 88.0F;
        cellSpacing = 31.0F;
    }
}
