/*
 * End-to-end game tests. Each starts a game through Player.game with LudoScreen.random seeded, so
 * every asserted roll is the one that seed yields. They then tap, wait frames, and check
 * LudoScreen's static state and the lines SpriteRenderer.FRAME recorded for the last frame.
 * Several tests first set lane fields (position, count, dirty) to reach a board position without
 * playing to it. The waits are sized to the animations, so changing animation timing or how rolls
 * draw from random shifts the expected values.
 */
package app.ludo;

import static app.ludo.MenuTest.assertShows;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import render.ImageRegion;
import render.SpriteRenderer;

/** Jobs 8 to 14: playing a game, rolls seeded. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Counts the highlight images drawn in the last frame: one per token offered for the roll, so
     * 4 means all four of a lane's tokens may move.
     */
    static long highlighted() {
        return SpriteRenderer.FRAME.stream().filter(line -> line.startsWith("image object/efect.png")).count();
    }

    /**
     * Compares against I() and K() of the actor, allowing 0.6 on each axis.
     */
    static void assertAt(float x, float y, r.b_2 actor) {
        RulesTest.assertNear(x, y, actor.I(), actor.K(), 0.6f);
    }

    @Test
    public void diceRollsAnimatedThenShowsTheValue() {
        Player player = new Player().game(2, 76);
        SlotGroup yellow = LudoScreen.yellowLane;
        yellow.dirty = true;
        // A token out at 10 and two recorded sixes set up the third-six case asserted below.
        yellow.slotFirst.position = 10;
        yellow.onRoll(6);
        yellow.onRoll(6);
        // 95,146 is yellow's dice corner 51,102 plus the 44 that Player.roll adds.
        player.tap(95, 146);
        assertShows(true, "image rotateobject/diceroll");
        // The first key frame is kept so the second roll can prove it reuses the already-loaded
        // animation instead of building a new one.
        ImageRegion frame = LudoScreen.diceAnim.animation.getKeyFrame(0);
        player.waitSeconds(0.4f);
        // With seed 76 the value left after the redraw is 2.
        assertEquals("a six after two sixes is drawn again", 2, LudoScreen.lastRoll);
        assertShows(true, "image rotateobject/2.png at 64,115");
        assertShows(false, "image rotateobject/diceroll");
        player.waitSeconds(1.3f);
        // Once the move has had time to finish, the turn is with side 3, which is red in a
        // two-player game.
        assertEquals(3, LudoScreen.currentPlayer);
        // 385,725 is red's dice corner 341,681 plus 44.
        player.tap(385, 725);
        assertSame("the roll frames are loaded once", frame, LudoScreen.diceAnim.animation.getKeyFrame(0));
        player.waitSeconds(0.4f);
        assertEquals("a lane with no token out rolls 4 to 6", 5, LudoScreen.lastRoll);
        assertShows(true, "image rotateobject/5.png");
    }

    @Test
    public void sixOpensHomeTokensAndTokensWalkTheRoll() {
        Player player = new Player().game(2, 1073);
        Slot token = LudoScreen.yellowLane.slotFirst;
        assertEquals(6, player.roll());
        // On a six, all four home tokens are offered.
        assertEquals(4, highlighted());
        player.tap(token);
        player.waitSeconds(0.85f);
        assertEquals(1, token.position);
        // 190,239 is track1's first point, 195,240 (see RulesTest), less the 5 and 1 offset that
        // an opened token sits at.
        assertAt(190, 239, token);
        assertEquals(6, player.roll());
        assertEquals(4, highlighted());
        player.tap(token);
        // A tap on a second token while the first is still walking must be ignored.
        player.tap(LudoScreen.yellowLane.slotSecond);
        assertEquals("no other token is taken mid-move", -1, LudoScreen.yellowLane.slotSecond.position);
        player.waitSeconds(0.45f);
        // Sampled after 0.45 s, the token is strictly between 1 and 7, so it steps one square at a
        // time instead of jumping.
        assertTrue("walks step by step", token.position > 1 && token.position < 7);
        player.waitSeconds(1.5f);
        assertEquals(7, token.position);
        // After a six the turn stays with side 1.
        assertEquals(1, LudoScreen.currentPlayer);
        assertEquals(3, player.roll());
        player.waitSeconds(0.9f);
        // With one token out and no six, the move starts without a tap: 7 + 3 = 10.
        assertEquals("the only movable token moves by itself", 10, token.position);
        player.waitSeconds(0.6f);
        // A 3 gives no extra roll, so the turn goes to side 3.
        assertEquals(3, LudoScreen.currentPlayer);
        assertEquals(4, player.roll());
        player.waitSeconds(0.7f);
        // Red rolled 4 with every token at home; only a six opens one, so the turn returns to side
        // 1 unused.
        assertEquals("a roll no token can use passes the turn", 1, LudoScreen.currentPlayer);
    }

    @Test
    public void landingOnAnotherLanesTokenSendsItHome() {
        Player player = new Player().game(2, 4);
        Slot mover = LudoScreen.yellowLane.slotFirst, victim = LudoScreen.redLane.slotFirst;
        LudoScreen.yellowLane.dirty = LudoScreen.redLane.dirty = true;
        // In two-player games red's loop square is yellow's plus 26, wrapping at 52 (see
        // RulesTest), so yellow landing on 17 + 3 = 20 meets red at 46.
        mover.position = 17;
        victim.position = 46;
        victim.c0(LudoScreen.track3.get(45).a, LudoScreen.track3.get(45).b);
        assertEquals(3, player.roll());
        player.waitSeconds(1.6f);
        assertEquals(20, mover.position);
        assertEquals(-1, victim.position);
        assertAt(390, 528, victim);
        assertFalse(LudoScreen.redLane.dirty);
        assertEquals(1, LudoScreen.currentPlayer);
        // The capture keeps the turn with side 1, whose next seeded roll is 5.
        assertEquals("the capture gives another roll", 5, player.roll());
    }

    @Test
    public void fourthTokenHomeWinsAndReplayStartsAgain() {
        Player player = new Player().game(2, 6);
        LudoApp.player1Score = 0;
        SlotGroup yellow = LudoScreen.yellowLane;
        yellow.dirty = true;
        // Three tokens already at 57 with count 3: moving the last token to 57 must raise count to
        // 4 and end the game.
        yellow.count = 3;
        yellow.slotSecond.position = yellow.slotThird.position = yellow.slotFourth.position = 57;
        // 55 + 2 = 57, the last position of the track.
        yellow.slotFirst.position = 55;
        assertEquals(2, player.roll());
        player.waitSeconds(0.7f);
        assertEquals(57, yellow.slotFirst.position);
        assertEquals(4, yellow.count);
        // The win adds one to player1Score, which was reset to 0 above.
        assertEquals(1, LudoApp.player1Score);
        player.waitSeconds(1.8f);
        // The label at 215,410 shows the winner's score after the increment, here 1.
        assertShows(true, "label \"Game Over\"", "label \"P 1 WIN\"", "label \"GAME PLAYED\"", "label \"1\" at 215,410",
                "label \"REPLAY\"", "image object/msg.png at 115,300");
        // 240,340 is REPLAY in the game-over panel; replay keeps the player count and builds new
        // lanes with every token at home.
        player.tap(240, 340);
        assertEquals(2, LudoScreen.playerCount);
        assertNotSame(yellow, LudoScreen.yellowLane);
        assertEquals(-1, LudoScreen.yellowLane.slotFirst.position);
        assertEquals(1, LudoScreen.currentPlayer);
        assertShows(false, "label \"Game Over\"", "label \"P 1 WIN\"");
        assertShows(true, "label \" P1 \"", "label \" P3 \"");
    }

    @Test
    public void computerRollsAndMovesByItself() {
        Player player = new Player().game(1, 58);
        // Yellow has no token out and rolls 4, so the turn passes to side 3, which the computer
        // plays.
        assertEquals(4, player.roll());
        player.waitSeconds(0.65f);
        assertEquals(3, LudoScreen.currentPlayer);
        assertAt(340, 681, LudoScreen.diceButton);
        Slot token = LudoScreen.redLane.slotFirst;
        player.waitSeconds(1.5f);
        // Without any tap the computer rolls a 6 and opens red's first token onto position 1.
        assertEquals(6, LudoScreen.lastRoll);
        assertEquals(1, token.position);
        player.waitSeconds(3);
        // The bonus roll after the six, a 3, moves the open token from 1 to 4 instead of opening
        // the second token.
        assertEquals(4, token.position);
        assertEquals(-1, LudoScreen.redLane.slotSecond.position);
        assertEquals(1, LudoScreen.currentPlayer);
        assertAt(52, 103, LudoScreen.diceButton);
        Slot victim = LudoScreen.yellowLane.slotFirst;
        // advanceTurn hands the dice back to the computer; red at 4 rolling 2 reaches 6, and 6 +
        // 26 = 32 is the same loop square as the yellow token.
        victim.position = 32;
        LudoScreen.advanceTurn();
        player.waitSeconds(2);
        assertEquals("the computer rolls 2 and captures", -1, victim.position);
        // The dice stays disabled during the computer's bonus roll, so the human cannot take it.
        assertEquals("its bonus roll is its own", r.i_2.disabled, LudoScreen.diceButton.getTouchable());
        player.waitSeconds(1);
        // The bonus roll was a 1: 6 + 1 = 7.
        assertEquals(7, token.position);
    }

    @Test
    public void turnPassesInOrderWithTheDiceAndMarker() {
        Player player = new Player().game(4, 10);
        // Five entries for four sides: the last repeats side 1 to check the wrap after side 4; the
        // corners differ by a pixel, which assertAt's 0.6 tolerance covers.
        float[][] corners = {{51, 102}, {50, 681}, {341, 681}, {341, 101}, {51, 101}};
        r.b_2[] markers = {LudoScreen.turnMarker1, LudoScreen.turnMarker2, LudoScreen.turnMarker3, LudoScreen.turnMarker4};
        for (int turn = 0; turn <= 4; turn++) {
            int current = turn % 4 + 1;
            assertEquals(current, LudoScreen.currentPlayer);
            assertAt(corners[turn][0], corners[turn][1], LudoScreen.diceButton);
            for (int marker = 1; marker <= 4; marker++) {
                // Only the marker of the side whose turn it is has actions running.
                assertEquals("marker " + marker, marker == current, markers[marker - 1].getActions().size > 0);
            }
            if (turn < 4) {
                // The tap lands 44 past the corner, on the dice; 1.1 s lets the roll settle, and
                // with seed 10 no roll here keeps the turn.
                player.tap(corners[turn][0] + 44, corners[turn][1] + 44);
                player.waitSeconds(1.1f);
            }
        }
    }

    @Test
    public void inGameMenuClosesOrStartsGames() {
        Player player = new Player().game(2, 0);
        // 240,717 opens the in-game menu.
        player.tap(240, 717);
        assertTrue(Arrays.asList(LudoScreen.tips).contains(LudoScreen.randomTip));
        assertShows(true, "label \"  " + LudoScreen.randomTip + "\"", "label \"  Vs  COMPUTER \"", "label \" Vs 2 PLAYER \"",
                "label \" Vs 3 PLAYER \"", "label \" Vs 4 PLAYER \"", "label \" YES \"", "label \" NO \"");
        // 411,571 closes the menu without starting anything; back then reopens it, and 355,265
        // closes it again.
        player.tap(411, 571);
        assertShows(false, "label \" YES \"");
        player.back();
        assertShows(true, "label \" YES \"");
        player.tap(355, 265);
        assertShows(false, "label \" YES \"");
        for (int players = 1; players <= 4; players++) {
            player.back();
            // 565 - 60 * players gives y 505, 445, 385 and 325 for 1 to 4 players.
            player.tap(242, 565 - 60 * players);
            assertEquals(players, LudoScreen.playerCount);
            assertShows(players == 1, "label \" YOU \"");
            assertShows(players > 1, "label \" P1 \"");
            assertShows(players > 2, "label \" P2 \"");
            assertShows(players == 4, "label \" P4 \"");
        }
        player.back();
        // 130,265 leaves for the main menu, where 240,500 starts a game against the computer; back
        // then leaves the in-game menu open.
        player.tap(130, 265);
        assertShows(true, "label \" Vs COMPUTER \"");
        player.tap(240, 500);
        player.back();
        // Destroying the Activity with the menu still open sets up the case the next Player must
        // survive.
        player.controller.pause().stop().destroy();
        Player next = new Player().game(1, 58);
        assertEquals("a menu left open by an earlier Activity does not freeze the next game", 4, next.roll());
        assertShows(true, "image rotateobject/4.png");
    }
}
