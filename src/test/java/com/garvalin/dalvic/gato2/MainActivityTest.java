/*
 * Drives MainActivity in Robolectric the way a player would. start() builds a fresh, fully set-up
 * activity, taps reach views by id, and the checks read back square backgrounds, images, texts and
 * visibilities. Squares are numbered 0 to 8 through SQUARES, with 0 to 2 as the top row and 0, 4,
 * 8 and 2, 4, 6 as the diagonals. Clicks act synchronously, so the machine's answer is on the
 * board as soon as a tap returns.
 */
package com.garvalin.dalvic.gato2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The index into this array is the square number that play, mark and squaresWith use, so its
     * order fixes which view each number means.
     */
    private static final int[] SQUARES = {R.id.id_B0, R.id.id_B1, R.id.id_B2, R.id.id_B3, R.id.id_B4,
            R.id.id_B5, R.id.id_B6, R.id.id_B7, R.id.id_B8};
    /**
     * mark() returns one of these ids, or 0 for an empty square, whichever player holds the mark.
     */
    private static final int X = R.drawable.x_transparente, O = R.drawable.o_transparente;
    private MainActivity activity;

    @Before
    public void start() {
        // A plain method, so a test can call it again for a new game, as the impossible-tables
        // test does each round.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private void play(int... squares) {
        for (int s : squares) {
            tap(SQUARES[s], 1);
        }
    }

    /** The drawable resource on square s, or 0 while it is empty. */
    private int mark(int s) {
        Drawable d = activity.findViewById(SQUARES[s]).getBackground();
        // An empty square keeps a ColorDrawable background; a marked one was built from a drawable
        // resource, whose id the shadow reports.
        return d instanceof ColorDrawable ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private List<Integer> squaresWith(int drawable) {
        List<Integer> found = new ArrayList<>();
        for (int s = 0; s < 9; s++) {
            if (mark(s) == drawable) found.add(s);
        }
        return found;
    }

    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String string(int id) {
        return activity.getString(id);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void setImpossible() {
        // From the default hard label the cycle runs through semi 1 to 4 and then impossible, so
        // five taps land on impossible.
        tap(R.id.b_Dificultad, 5);
    }

    // What the player sees and does

    @Test
    public void startShowsAnEmptyBoardAndTheDefaultOptions() {
        assertEquals(9, squaresWith(0).size());
        assertEquals(View.VISIBLE, visibility(R.id.menu_Opciones));
        assertEquals(View.GONE, visibility(R.id.menu_clear));
        assertEquals(string(R.string.p1), text(R.id.id_playerJuando));
        assertEquals(X, image(R.id.id_xoJugando));
        assertEquals(string(R.string.sb_P1inicia), text(R.id.b_P1inicia));
        assertEquals(string(R.string.hard), text(R.id.b_Dificultad));
    }

    @Test
    public void theMachineAnswersATapAtOnce() {
        play(4);
        assertEquals(Arrays.asList(4), squaresWith(X));
        assertEquals(1, squaresWith(O).size());
        assertEquals(View.GONE, visibility(R.id.menu_Opciones));
        assertEquals(View.VISIBLE, visibility(R.id.menu_clear));
        assertEquals(string(R.string.p1), text(R.id.id_playerJuando));
    }

    @Test
    public void twoPlayersAlternateAndPlayerTwoCanWin() {
        // Two-player mode turns the machine off, so every mark comes from a tap, X first.
        tap(R.id.b_2Player, 1);
        play(0, 1);
        assertEquals(Arrays.asList(0), squaresWith(X));
        assertEquals(Arrays.asList(1), squaresWith(O));
        // X ends on 0, 3, 8 and O on 1, 4, 7, so O completes the middle column, drawn in blue.
        play(3, 4, 8, 7);
        assertEquals(string(R.string.p2_win), text(R.id.id_playerJuando));
        assertEquals(R.drawable.win_centro_azul, image(R.id.lineaGanar));
    }

    @Test
    public void theMachineStartsInACornerAndTheSelectedModeStays() {
        setImpossible();
        tap(R.id.b_1Player, 1);
        tap(R.id.b_P1inicia, 1);
        assertEquals(string(R.string.sb_PCinicia), text(R.id.b_P1inicia));
        List<Integer> opening = squaresWith(O);
        assertEquals(1, opening.size());
        assertTrue(Arrays.asList(0, 2, 6, 8).containsAll(opening));
        // Switching to two players empties the board and keeps the other side starting, now
        // labelled as player two; the second tap changes nothing more.
        tap(R.id.b_2Player, 2);
        assertEquals(string(R.string.sb_P2inicia), text(R.id.b_P1inicia));
        assertEquals(9, squaresWith(0).size());
    }

    @Test
    public void playerOneSwitchesToOAndTheMachinesOpeningStays() {
        tap(R.id.b_P1inicia, 1);
        // Player one switching to O turns the machine's opening mark into X rather than clearing
        // it.
        tap(R.id.b_P1X, 1);
        assertEquals(1, squaresWith(X).size());
        int free = squaresWith(0).get(0);
        play(free);
        assertEquals(O, mark(free));
        assertEquals(R.drawable.p1o,
                shadowOf(activity.findViewById(R.id.b_P1X).getBackground()).getCreatedFromResId());
    }

    @Test
    public void difficultyCyclesThroughItsLevels() {
        String semi = string(R.string.semi_impossible);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            tap(R.id.b_Dificultad, 1);
            labels.add(text(R.id.b_Dificultad));
        }
        assertEquals(Arrays.asList(semi + " 1", semi + " 2", semi + " 3", semi + " 4", string(R.string.impossible),
                string(R.string.easy), string(R.string.medium), string(R.string.hard)), labels);
    }

    @Test
    public void clearEmptiesTheBoardAndTheMachineOpensTheNextGame() {
        play(4);
        tap(R.id.b_Clear, 1);
        assertEquals(View.VISIBLE, visibility(R.id.menu_Opciones));
        assertEquals(View.GONE, visibility(R.id.menu_clear));
        // Clear hands the first move to the other side, so the machine has already opened the new
        // game.
        assertEquals(string(R.string.sb_PCinicia), text(R.id.b_P1inicia));
        assertEquals(1, squaresWith(O).size());
        assertEquals(8, squaresWith(0).size());
    }

    @Test
    public void theMenuOpensThePrivacyPolicy() {
        // clickMenuItem is true when the activity handled the item; the Intent it started then
        // builds the policy screen.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.b_politica_privacidad));
        Intent next = shadowOf(activity).getNextStartedActivity();
        PoliticaPrivacidad policy = Robolectric.buildActivity(PoliticaPrivacidad.class, next).setup().get();
        assertEquals(string(R.string.politica_privacidad_texto),
                ((TextView) policy.findViewById(R.id.texto_politica)).getText().toString());
    }

    @Test
    public void theAdBannerGetsItsRequest() {
        // These values come from the stub MobileAds and AdView, which keep what they were handed.
        assertEquals(string(R.string.AdMob_app), MobileAds.appId);
        assertTrue(((AdView) activity.findViewById(R.id.adView)).request != null);
    }

    // The game rules behind them

    @Test
    public void aWinShowsItsLineInTheWinnersColour() {
        tap(R.id.b_2Player, 1);
        // X takes 0, 1, 2 and gets a red line; next, player one holds O and its 0, 4, 8 line is
        // blue, so the colour follows the mark.
        play(0, 3, 1, 4, 2);
        assertEquals(string(R.string.p1_win), text(R.id.id_playerJuando));
        assertEquals(R.drawable.icon_win, image(R.id.id_xoJugando));
        assertEquals(R.drawable.win_arriba_rojo, image(R.id.lineaGanar));

        tap(R.id.b_Clear, 1);
        tap(R.id.b_P1inicia, 1);
        tap(R.id.b_P1X, 1);
        play(0, 1, 4, 2, 8);
        assertEquals(string(R.string.p1_win), text(R.id.id_playerJuando));
        assertEquals(R.drawable.ganar_diagonal_azul, image(R.id.lineaGanar));

        tap(R.id.b_Clear, 1);
        // Player two now starts and holds X, so the first taps 2, 4, 6 make player two's red
        // diagonal.
        play(2, 0, 4, 1, 6);
        assertEquals(string(R.string.p2_win), text(R.id.id_playerJuando));
        assertEquals(R.drawable.win_diagonal_inv_rojo, image(R.id.lineaGanar));
    }

    @Test
    public void aFullBoardWithNoLineIsADraw() {
        tap(R.id.b_2Player, 1);
        // X ends on 0, 2, 3, 7, 8 and O on 1, 4, 5, 6, so every line holds both marks and the
        // ninth tap gives a draw.
        play(0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertEquals(string(R.string.draw), text(R.id.id_playerJuando));
        assertEquals(R.drawable.icono_empate, image(R.id.id_xoJugando));
        assertEquals(R.drawable.transparente, image(R.id.lineaGanar));
    }

    @Test
    public void tapsOnAnOccupiedSquareOrAfterTheEndAreIgnored() {
        tap(R.id.b_2Player, 1);
        // The second tap on 0 is ignored, so player two is still to move and 3 gets O.
        play(0, 0, 3);
        assertEquals(O, mark(3));
        // X completes 0, 1, 2 on the fifth tap, so the tap on 5 comes after the end.
        play(1, 4, 2, 5);
        assertEquals(0, mark(5));
    }

    @Test
    public void theMachineTakesItsWinBeforeBlocking() {
        setImpossible();
        play(0, 8);
        List<Integer> machine = squaresWith(O);
        // remove(Object) drops the centre by value, leaving the machine's edge square.
        machine.remove(Integer.valueOf(4));
        int edge = machine.get(0);
        assertTrue(Arrays.asList(1, 3, 5, 7).contains(edge));
        // The reply gives X a threat of its own. For edge 1 the machine holds 1 and 4 while X
        // holds 0, 2, 8 and threatens 5, so taking 8 - 1 = 7 shows the machine prefers its win to
        // a block.
        play(edge == 1 || edge == 3 ? 2 : 6);
        assertEquals(string(R.string.pc_win), text(R.id.id_playerJuando));
        assertEquals(O, mark(8 - edge));
    }

    @Test
    public void theMachineBlocksPlayerOnesTwoInALine() {
        setImpossible();
        // X holds 0 and 1, so the machine must take 2.
        play(0, 1);
        assertEquals(O, mark(2));
    }

    @Test
    public void impossibleAnswersFromItsTablesOnFreeSquares() {
        for (int round = 0; round < 3; round++) {
            start();
            setImpossible();
            play(1);
            boolean left = mark(0) == O;
            // With the machine on 0, X on 1 and 5 must be answered on 6; otherwise X takes 3 and
            // the answer must be 8.
            play(left ? 5 : 3);
            assertEquals(O, mark(left ? 6 : 8));

            start();
            setImpossible();
            play(1);
            // X takes the far corner from the machine's mark, and the machine must answer on the
            // centre or 7.
            play(mark(0) == O ? 8 : 6);
            assertEquals(X, mark(1));
            List<Integer> machine = squaresWith(O);
            assertTrue(machine.contains(4) || machine.contains(7));
        }

        // The machine opens on a corner and player one takes the next corner clockwise.
        int[][] replies = {{0, 2, 3, 6, 8}, {2, 8, 1, 0, 6}, {8, 6, 5, 2, 0}, {6, 0, 7, 8, 2}};
        // The machine now starts, so each b_1Player tap below begins a game that it has already
        // opened.
        tap(R.id.b_P1inicia, 1);
        for (int game = 0; game < 8; game++) {
            tap(R.id.b_1Player, 1);
            // The machine's opening corner picks the row: c[1] is player one's reply and c[0],
            // c[2], c[3], c[4] are the squares O may hold. For an opening on 2 the row is {2, 8,
            // 1, 0, 6}, so X takes 8 and O may only be on 2, 1, 0 or 6.
            int[] c = replies[Arrays.asList(0, 2, 8, 6).indexOf(squaresWith(O).get(0))];
            play(c[1]);
            assertTrue(Arrays.asList(c[0], c[2], c[3], c[4]).containsAll(squaresWith(O)));
        }
    }
}
