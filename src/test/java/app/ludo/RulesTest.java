/*
 * Checks the rules the game rests on, inside a game started from the launcher. The tests set token
 * positions, dice values or the current player directly and call LudoScreen, SlotGroup and
 * PieceTouchHandler. They cover the limit of 57 positions, six-to-open, the three-six reroll
 * window and computer targeting. They also cover capture squares for every player count, safe
 * squares, track geometry, turn order, and finishing with its score. Loop squares run 1 to 51,
 * positions 52 to 57 are a lane's home column, -1 is at home, and position n stands at index n - 1
 * of its track.
 */
package app.ludo;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on, set up on a game started from the launcher and run through the game's own methods. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Sides 1 to 4 are yellow, green, red and blue, the same order as track1 to track4.
     */
    static SlotGroup lane(int side) {
        return new SlotGroup[] {LudoScreen.yellowLane, LudoScreen.greenLane, LudoScreen.redLane, LudoScreen.blueLane}[side - 1];
    }

    static ArrayList<o.i_2> track(int side) {
        return Arrays.asList(LudoScreen.track1, LudoScreen.track2, LudoScreen.track3, LudoScreen.track4).get(side - 1);
    }

    static Slot[] slots(SlotGroup lane) {
        return new Slot[] {lane.slotFirst, lane.slotSecond, lane.slotThird, lane.slotFourth};
    }

    static void place(SlotGroup lane, int... positions) {
        for (int slot = 0; slot < 4; slot++) slots(lane)[slot].position = positions[slot];
    }

    /**
     * One- and two-player games use sides 1 and 3, three players add side 2, and four use all
     * sides.
     */
    static List<Integer> sidesInPlay(int players) {
        return players <= 2 ? List.of(1, 3) : players == 3 ? List.of(1, 2, 3) : List.of(1, 2, 3, 4);
    }

    /**
     * Back opens the in-game menu, and 565 - 60 * players picks that game's row, as in GameTest.
     */
    static void switchGame(Player player, int players) {
        player.back();
        player.tap(242, 565 - 60 * players);
        assertEquals(players, LudoScreen.playerCount);
    }

    @Test
    public void countingAndPickingMovableTokensAtThe57Limit() {
        Player player = new Player().game(2, 1);
        SlotGroup yellow = LudoScreen.yellowLane;
        Slot[] slot = slots(yellow);
        LudoScreen.diceValue = 4;
        for (int only = 0; only < 4; only++) {
            for (int other = 0; other < 4; other++) slot[other].position = other == only ? 53 : 54;
            assertEquals(1, SlotGroup.countPlaceable(yellow));
            assertSame(slot[only], SlotGroup.firstPlaceable(yellow));
            assertSame(slot[only], yellow.pickSlot(yellow, 4));
        }
        place(yellow, 10, 30, 20, -1);
        // With 3, the tokens at 10, 30 and 20 count and the home token does not; firstPlaceable
        // takes the first in slot order, while pickSlot takes the one at 30.
        LudoScreen.diceValue = 3;
        assertEquals(3, SlotGroup.countPlaceable(yellow));
        assertSame(slot[0], SlotGroup.firstPlaceable(yellow));
        assertSame(slot[1], yellow.pickSlot(yellow, 3));
        place(yellow, -1, 57, 20, 30);
        // The token at 57 is finished, so pickSlot takes the one at 30 over the one at 20.
        assertSame(slot[3], yellow.pickSlot(yellow, 3));
        // 55 + 3 and 56 + 3 pass 57, 57 is finished and the home token needs a six, so no token is
        // movable.
        place(yellow, 55, 56, 57, -1);
        assertEquals(0, SlotGroup.countPlaceable(yellow));
        assertNull(SlotGroup.firstPlaceable(yellow));
        assertNull(yellow.pickSlot(yellow, 3));
        place(yellow, 54, -1, -1, -1);
        yellow.dirty = true;
        assertEquals(4, player.roll());
        player.waitSeconds(0.7f);
        // 54 + 4 = 58, so the roll is lost and the turn goes to side 3.
        assertEquals("a roll past 57 leaves the token", 54, slot[0].position);
        assertEquals(3, LudoScreen.currentPlayer);
    }

    @Test
    public void onlyASixOpensHomeTokensOntoTheirOwnTrack() {
        Player player = new Player().game(4, 0);
        SlotGroup yellow = LudoScreen.yellowLane;
        Slot[] slot = slots(yellow);
        place(yellow, 10, -1, -1, -1);
        // With 5 only the token out is highlighted, home tokens are not touchable, and a forced
        // tap on one leaves it at -1.
        yellow.prepareMoves(5);
        player.waitSeconds(0.05f);
        assertEquals(1, GameTest.highlighted());
        assertEquals(r.i_2.disabled, slot[1].getTouchable());
        LudoScreen.diceValue = 5;
        PieceTouchHandler.handlePieceTap(slot[1]);
        assertEquals(-1, slot[1].position);
        yellow.prepareMoves(6);
        player.waitSeconds(0.05f);
        assertEquals(4, GameTest.highlighted());
        for (Slot home : Arrays.copyOfRange(slot, 1, 4)) assertEquals(r.i_2.enabled, home.getTouchable());
        LudoScreen.diceValue = 6;
        // With a 6, every side's second token opens onto position 1 of its own track, at that
        // track's first point less 5 and 1.
        for (int side = 1; side <= 4; side++) PieceTouchHandler.handlePieceTap(lane(side).slotSecond);
        player.waitSeconds(0.4f);
        for (int side = 1; side <= 4; side++) {
            Slot token = lane(side).slotSecond;
            assertEquals(1, token.position);
            assertNear(track(side).get(0).a - 5, track(side).get(0).b - 1, token.I(), token.K(), 0.5f);
        }
    }

    @Test
    public void twoRollWindowPerLane() {
        new Player().game(4, 0);
        SlotGroup yellow = LudoScreen.yellowLane;
        // shouldReroll turns true only after two recorded sixes in a row; a 3 between sixes resets
        // the count, and green keeps a separate history.
        assertFalse(yellow.shouldReroll(1));
        yellow.onRoll(6);
        assertFalse(yellow.shouldReroll(1));
        yellow.onRoll(6);
        assertTrue(yellow.shouldReroll(1));
        assertFalse(LudoScreen.greenLane.shouldReroll(2));
        yellow.onRoll(3);
        yellow.onRoll(6);
        assertFalse(yellow.shouldReroll(1));
        yellow.onRoll(6);
        assertTrue(yellow.shouldReroll(1));
    }

    @Test
    public void computerFindsTheTokenThatMeetsAYellowOne() {
        new Player().game(1, 0);
        SlotGroup red = LudoScreen.redLane, yellow = LudoScreen.yellowLane;
        place(red, 10, -1, -1, -1);
        place(yellow, -1, 42, -1, -1);
        // Red at 10 rolling 6 reaches 16, and 16 + 26 = 42, where yellow's second token stands.
        assertArrayEquals(new Slot[] {red.slotFirst, yellow.slotSecond}, LudoScreen.findMatchingPair(red, 6, 26, yellow));
        place(red, 30, 10, -1, -1);
        place(yellow, 10, 42, -1, -1);
        // Red's first token at 30 gives 36 + 26 = 62, which wraps by 52 to 10, where yellow's
        // first token stands; the first pair found is returned.
        assertArrayEquals(new Slot[] {red.slotFirst, yellow.slotFirst}, LudoScreen.findMatchingPair(red, 6, 26, yellow));
        place(red, -1, -1, -1, 20);
        place(yellow, 52, -1, -1, -1);
        // 20 + 6 + 26 = 52 lands on a yellow token in its home column, which cannot be met, so the
        // result is null.
        assertNull("yellow in its home column", LudoScreen.findMatchingPair(red, 6, 26, yellow));
        place(yellow, -1, -1, 46, -1);
        // With a roll of 0 red stays at 20, and 20 + 26 = 46 meets yellow's third token.
        assertArrayEquals(new Slot[] {red.slotFourth, yellow.slotThird}, LudoScreen.findMatchingPair(red, 0, 26, yellow));
        place(red, -1, -1, -1, -1);
        assertNull("red at home", LudoScreen.findMatchingPair(red, 6, 26, yellow));
    }

    /** Places each other lane's token on every loop square; only the one on the mover's square is taken. */
    static void assertCaptures(int players) {
        List<Integer> sides = sidesInPlay(players);
        for (int mover : sides) {
            LudoScreen.currentPlayer = mover;
            Slot token = lane(mover).slotFirst;
            for (int at : new int[] {5, 45}) {
                token.position = at;
                // The three squares are for the sides one, two and three ahead of the mover, at
                // +39, +26 and +13 mod 52: from 5 they are 44, 31 and 18, and from 45 they are 32,
                // 19 and 6.
                int[] same = at == 5 ? new int[] {44, 31, 18} : new int[] {32, 19, 6};
                for (int side = 1; side <= 4; side++) {
                    // A null lane is skipped; a lane that exists but is not in sidesInPlay must
                    // never be returned.
                    if (side == mover || lane(side) == null) continue;
                    Slot other = lane(side).slotSecond;
                    for (int square = 1; square <= 51; square++) {
                        other.position = square;
                        boolean met = sides.contains(side) && square == same[(side - mover + 3) % 4];
                        try {
                            assertSame(players + " players: side " + mover + " at " + at + ", side " + side + " at " + square,
                                    met ? other : null, LudoScreen.pickMoveTarget(token));
                        } finally {
                            // The token goes back home even when the assertion fails, so it cannot
                            // stand on the squares of later checks.
                            other.position = -1;
                        }
                        // When a token is met, pickMoveTarget also leaves that side's track in
                        // selectedTrack.
                        if (met) assertSame(track(side), LudoScreen.selectedTrack);
                    }
                }
            }
            token.position = -1;
        }
    }

    @Test
    public void captureOffsetsForEachPlayerCount() {
        Player player = new Player().game(4, 0);
        assertCaptures(4);
        for (int players = 3; players >= 1; players--) {
            switchGame(player, players);
            assertCaptures(players);
        }
    }

    @Test
    public void capturedTokensReturnToTheirOwnHomeSpots() {
        Player player = new Player().game(4, 0);
        // Every token's starting spot is recorded before any capture, indexed (side - 1) * 4 +
        // slot.
        float[][] homes = new float[16][];
        for (int token = 0; token < 16; token++) {
            Slot slot = slots(lane(token / 4 + 1))[token % 4];
            homes[token] = new float[] {slot.I(), slot.K()};
        }
        for (int side = 1; side <= 4; side++) {
            // The mover is the next side after the victim, which puts the victim's side three
            // ahead of it, at +13: 7 + 13 = 20, the victim's square.
            int moverSide = side % 4 + 1;
            Slot mover = lane(moverSide).slotSecond;
            for (int slot = 0; slot < 4; slot++) {
                Slot victim = slots(lane(side))[slot];
                LudoScreen.currentPlayer = moverSide;
                mover.position = 6;
                victim.position = 20;
                LudoScreen.diceValue = LudoScreen.lastRoll = 1;
                LudoScreen.moveTokenSteps(mover);
                player.waitSeconds(0.9f);
                assertEquals(7, mover.position);
                // A token that arrives by walking sits 5.75 and 5.5 off its track point, unlike
                // the 5 and 1 of a token just opened.
                assertNear(track(moverSide).get(6).a - 5.75f, track(moverSide).get(6).b - 5.5f, mover.I(), mover.K(), 0.5f);
                assertEquals(-1, victim.position);
                float[] home = homes[side * 4 - 4 + slot];
                assertNear(home[0], home[1], victim.I(), victim.K(), 0.5f);
            }
        }
    }

    @Test
    public void noCaptureOnSafeSquaresNorInTheHomeColumn() {
        Player player = new Player().game(2, 0);
        Slot mover = LudoScreen.yellowLane.slotFirst, other = LudoScreen.redLane.slotFirst;
        // Pairs of yellow landing square and red position, using red = yellow + 26 mod 52, for
        // example 27 with 1; yellow's landings at 52, 56 and a red token at 52 are in home
        // columns, and per the message the others are safe squares, so red never moves.
        int[][] cases = {{9, 35}, {14, 40}, {22, 48}, {27, 1}, {35, 9}, {40, 14}, {48, 22}, {52, 26}, {56, 30}, {26, 52}};
        for (int[] landing : cases) {
            LudoScreen.currentPlayer = 1;
            mover.position = landing[0] - 1;
            other.position = landing[1];
            LudoScreen.diceValue = LudoScreen.lastRoll = 1;
            LudoScreen.moveTokenSteps(mover);
            player.waitSeconds(0.9f);
            assertEquals(landing[0], mover.position);
            assertEquals("yellow landing on " + landing[0], landing[1], other.position);
        }
    }

    static void assertNear(float x, float y, float actualX, float actualY, float within) {
        assertTrue(actualX + "," + actualY + " not near " + x + "," + y, Math.abs(actualX - x) <= within && Math.abs(actualY - y) <= within);
    }

    static void assertNear(float x, float y, o.i_2 point, float within) {
        assertNear(x, y, point.a, point.b, within);
    }

    /**
     * True when the difference is one cell, 31 wide, within 1.5 either way.
     */
    static boolean cell(float delta) {
        return Math.abs(Math.abs(delta) - 31) <= 1.5f;
    }

    @Test
    public void eachTrackHas57PointsOneCellApartAndSharesTheLoop() {
        new Player().game(4, 0);
        assertNear(195, 364, LudoScreen.track1.get(4), 0.5f);
        assertNear(163, 395, LudoScreen.track1.get(5), 0.5f);
        assertNear(227, 395, LudoScreen.track1.get(56), 0.5f);
        float[][] starts = {{195, 240}, {40, 457}, {257, 612}, {412, 395.5f}};
        for (int side = 1; side <= 4; side++) {
            ArrayList<o.i_2> track = track(side), next = track(side % 4 + 1);
            assertEquals(57, track.size());
            assertNear(starts[side - 1][0], starts[side - 1][1], track.get(0), 0.5f);
            int corners = 0;
            for (int step = 1; step <= 56; step++) {
                float dx = track.get(step).a - track.get(step - 1).a, dy = track.get(step).b - track.get(step - 1).b;
                boolean straight = cell(dx) && Math.abs(dy) < 1.5f || Math.abs(dx) < 1.5f && cell(dy);
                assertTrue("side " + side + " step " + step, straight || cell(dx) && cell(dy));
                if (!straight) corners++;
            }
            assertEquals(4, corners);
            for (int index = 0; index <= 50; index++) {
                // A loop index i meets the next side's index (i + 39) mod 52; index 12 gives 51,
                // which is past the loop part of the next track, so it is skipped.
                int there = (index + 39) % 52;
                if (there <= 50) assertNear(track.get(index).a, track.get(index).b, next.get(there), 2);
            }
            // Each home-column point must be more than 15 from every loop point of every track.
            for (int index = 51; index <= 56; index++) {
                for (int other = 1; other <= 4; other++) {
                    for (o.i_2 loop : track(other).subList(0, 51)) {
                        assertTrue("side " + side + " home column " + index, Math.hypot(loop.a - track.get(index).a, loop.b - track.get(index).b) > 15);
                    }
                }
            }
            // Every track must end within 50 of 240,435.
            assertTrue(Math.hypot(track.get(56).a - 240, track.get(56).b - 435) < 50);
        }
    }

    @Test
    public void turnOrderForOneToFourPlayers() {
        Player player = new Player().game(1, 0);
        float[][] corners = {{51, 101}, {50, 681}, {341, 681}, {341, 101}};
        // Starting from side 1, one and two players alternate 3 and 1, three players go 2, 3, 1,
        // and four go 2, 3, 4, 1.
        int[][] orders = {{3, 1}, {3, 1}, {2, 3, 1}, {2, 3, 4, 1}};
        for (int players = 1; players <= 4; players++) {
            if (players > 1) switchGame(player, players);
            r.b_2[] markers = {LudoScreen.turnMarker1, LudoScreen.turnMarker2, LudoScreen.turnMarker3, LudoScreen.turnMarker4};
            for (int next : orders[players - 1]) {
                LudoScreen.advanceTurn();
                assertEquals(players + " players", next, LudoScreen.currentPlayer);
                r.b_2 dice = LudoScreen.diceButton;
                assertTrue(Math.abs(dice.I() - corners[next - 1][0]) <= 5 && Math.abs(dice.K() - corners[next - 1][1]) <= 2);
                // In a one-player game the dice is disabled on side 3, the computer's turn.
                assertEquals(players == 1 && next == 3 ? r.i_2.disabled : r.i_2.enabled, dice.getTouchable());
                for (int side : sidesInPlay(players)) assertEquals(side == next, markers[side - 1].getActions().size > 0);
            }
        }
    }

    @Test
    public void finishedTokensStackAtHomeAndScoreTheirSide() {
        Player player = new Player().game(4, 0);
        LudoApp.botScore = 10;
        LudoApp.player1Score = 20;
        LudoApp.player2Score = 30;
        LudoApp.player3Score = 40;
        LudoApp.player4Score = 50;
        // Finished yellow tokens stack leftward at x 232, 222, 217 and 207, each at least 4 from
        // the others and within 31 of the track end.
        float[][] yellowStack = {{232, 387}, {222, 387}, {217, 387}, {207, 387}};
        for (int side = 1; side <= 4; side++) {
            LudoScreen.currentTrack = track(side);
            o.i_2 end = track(side).get(56);
            List<float[]> stacked = new ArrayList<>();
            for (Slot token : slots(lane(side))) {
                token.position = 57;
                LudoScreen.bringTokenHome(token);
                for (float[] spot : stacked) assertTrue(Math.hypot(spot[0] - token.I(), spot[1] - token.K()) >= 4);
                stacked.add(new float[] {token.I(), token.K()});
                assertNear(end.a, end.b, token.I(), token.K(), 31);
                if (side == 1) {
                    float[] spot = yellowStack[stacked.size() - 1];
                    assertNear(spot[0], spot[1], token.I(), token.K(), 0.5f);
                }
            }
            assertEquals(4, lane(side).count);
            player.waitSeconds(1.7f);
            // Each side's win adds 1 to its score, and the label shows the new value side * 10 +
            // 11, for example 31 for side 2.
            MenuTest.assertShows(true, "label \"P " + side + " WIN\"", "label \"" + (side * 10 + 11) + "\" at 215,410");
            player.tap(240, 340);
        }
        // The bot score stays 10 in multiplayer games; in the one-player game red is the bot, so
        // its win raises botScore to 11.
        assertArrayEquals(new int[] {10, 21, 31, 41, 51}, AroundGameTest.scores());
        switchGame(player, 1);
        LudoScreen.currentTrack = LudoScreen.track3;
        for (Slot token : slots(LudoScreen.redLane)) {
            token.position = 57;
            LudoScreen.bringTokenHome(token);
        }
        player.waitSeconds(1.7f);
        MenuTest.assertShows(true, "label \"BOT WIN\"", "label \"11\" at 215,410");
        assertArrayEquals(new int[] {11, 21, 31, 41, 51}, AroundGameTest.scores());
    }
}
