/*
 * Tests the rules of Stol, OddiyComp and Prefs in nested classes. One RATIO_5_3 GameWindow opens
 * before all tests and closes after them. Stol work runs on its render thread through window.call
 * and window.run. OddiyComp runs on the test thread against hand-built boards. PrefsRules clears
 * and reloads the stored preferences before each of its tests.
 */
package uz.sherkulov.fourinline;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The rules the jobs rest on: the board, the computer player and the statistics. */
class RulesTest {
    /** Discs and sounds need the game's assets and preferences, so the board runs in a window. */
    static GameWindow window;

    @BeforeAll
    static void open() {
        // Opening with a Layout also starts from cleared preferences.
        window = new GameWindow(Layout.RATIO_5_3);
    }

    @AfterAll
    static void close() {
        window.close();
    }

    @Nested
    class StolRules {
        /** Plays the columns in turn on the render thread, letting each disc land. */
        Stol play(Stol stol, String columns) {
            // Each char is a column digit, and bosildi takes board coordinates, so column 2 is
            // tapped at (2.5, 0.5); update then runs in 1/30 s steps while state is YURAYAPTI, so
            // each disc lands before the next move.
            return window.call(() -> {
                for (char column : columns.toCharArray()) {
                    stol.bosildi(column - '0' + 0.5f, 0.5f);
                    while (stol.state == Stol.YURAYAPTI) stol.update(1 / 30f);
                }
                return stol;
            });
        }

        Set<String> blinking(Stol stol) {
            Set<String> cells = new TreeSet<>();
            for (int x = 0; x < Stol.STOL_ENI; x++)
                for (int y = 0; y < Stol.STOL_BALANDLIGI; y++)
                    if (stol.sharlar[x][y] != null && stol.sharlar[x][y].state == Shar.YUTTI) cells.add(x + "," + y);
            return cells;
        }

        @Test
        void fourInALineWinsAndEveryDiscOfItBlinks() {
            // the last disc lands inside the row and the diagonals, so the line is walked both ways
            String[][] games = {
                {"0011332", "0,0 1,0 2,0 3,0"},
                {"0101010", "0,0 0,1 0,2 0,3"},
                {"2133033032162", "0,0 1,1 2,2 3,3"},
                {"3041002501142", "0,3 1,2 2,1 3,0"},
            };
            for (String[] game : games) {
                // The same three arguments start every two-player board in these tests.
                Stol stol = play(new Stol(Stol.BIRINCHI, 1, -2), game[0]);
                assertEquals(Stol.GAME_OVER, stol.state, game[0]);
                assertEquals(Stol.BIRINCHI, stol.yutganOdam, game[0]);
                assertEquals(new TreeSet<>(Arrays.asList(game[1].split(" "))), blinking(stol), game[0]);
            }
        }

        @Test
        void theLastCellWinsIfItMakesALineAndIsOtherwiseADraw() {
            // Shares its first 34 moves with DRAW, and player 2's 42nd disc fills the last cell
            // and completes a line.
            Stol won = play(new Stol(Stol.BIRINCHI, 1, -2), "215034260000206243362233453146656451151154");
            assertEquals(Stol.GAME_OVER, won.state);
            assertEquals(Stol.IKKINCHI, won.yutganOdam);
            Stol drawn = play(new Stol(Stol.BIRINCHI, 1, -2), JobsTest.DRAW);
            assertEquals(Stol.GAME_NECHIYA, drawn.state);
            assertEquals(0, drawn.yutganOdam);
        }

        @Test
        void aTapOnAFullColumnOrOffTheBoardChangesNothing() {
            // Six discs fill column 0, so a seventh tap there is ignored, as are taps left of,
            // right of, below and above the board.
            Stol stol = play(new Stol(Stol.BIRINCHI, 1, -2), "000000");
            // A deep copy, so the later comparison is with the arrays as they stood before the
            // taps.
            int[][] before = Arrays.stream(stol.arrayShar).map(int[]::clone).toArray(int[][]::new);
            window.run(() -> {
                stol.bosildi(0.5f, 0.5f);
                stol.bosildi(-0.5f, 0.5f);
                stol.bosildi(7.5f, 0.5f);
                stol.bosildi(3.5f, -0.5f);
                stol.bosildi(3.5f, 6.5f);
            });
            assertEquals(Stol.KUTAYAPTI, stol.state);
            assertEquals(Stol.BIRINCHI, stol.ochered);
            assertArrayEquals(before, stol.arrayShar);
        }

        @Test
        void undoTakesBackOnlyALandedDiscThatIsThere() {
            Stol two = new Stol(Stol.BIRINCHI, 1, -2);
            // Undo on an empty board leaves the turn with player 1.
            window.run(two::orqaga);
            assertEquals(Stol.BIRINCHI, two.ochered);
            play(two, "0");
            // Undo after a landed disc clears its cell and returns the turn.
            window.run(two::orqaga);
            assertEquals(-1, two.arrayShar[0][0]);
            assertEquals(Stol.BIRINCHI, two.ochered);
            window.run(() -> {
                // A disc tapped with no update is still falling, and undo leaves it in place.
                two.bosildi(3.5f, 0.5f);
                two.orqaga();
            });
            assertEquals(Stol.BIRINCHI, two.arrayShar[3][0]);

            // the computer has opened and the player has not moved yet
            Stol cpu = window.call(() -> new Stol(Stol.IKKINCHI, 2, 0));
            window.run(() -> {
                while (cpu.state == Stol.YURAYAPTI) cpu.update(1 / 30f);
                cpu.orqaga();
            });
            // Undo with only the computer's opening disc on the board leaves that disc.
            assertEquals(1, JobsTest.discs(cpu));
        }
    }

    @Nested
    class OddiyCompRules {
        /** Each string is a column, bottom up, of the discs of player 1 and 2. */
        int[][] board(String... columns) {
            // Each of the STOL_ENI strings fills its column from the bottom up, and the rest stays
            // -1; "21" puts a 2 at y 0 and a 1 at y 1.
            int[][] stol = new int[Stol.STOL_ENI][Stol.STOL_BALANDLIGI];
            for (int x = 0; x < stol.length; x++) {
                Arrays.fill(stol[x], -1);
                for (int y = 0; y < columns[x].length(); y++) stol[x][y] = columns[x].charAt(y) - '0';
            }
            return stol;
        }

        int move(int level, int[][] stol) {
            // OddiyComp takes level - 1, so level 1 becomes 0; yurT hands over the board and yur
            // returns the chosen column.
            OddiyComp comp = new OddiyComp(level - 1);
            comp.yurT(stol);
            return comp.yur();
        }

        @ParameterizedTest
        @ValueSource(ints = {1, 2, 3, 4, 5})
        void takesAWinningColumn(int level) {
            // Player 2 holds the bottom cells of columns 0 to 2, so column 3 completes the row.
            assertEquals(3, move(level, board("21", "21", "2", "", "", "", "1")));
            // diagonals that start on the left or right edge above the bottom row
            assertEquals(3, move(level, board("12", "112", "2112", "1212", "", "2", "")));
            assertEquals(3, move(level, board("", "2", "", "1212", "2112", "112", "12")));
        }

        @ParameterizedTest
        @ValueSource(ints = {2, 3, 4, 5})
        void blocksTheColumnWhereTheOpponentWinsNext(int level) {
            // Player 1 holds the bottom cells of columns 0 to 2, so column 3 is the block; this
            // case runs from level 2 up.
            assertEquals(3, move(level, board("1", "12", "1", "", "2", "", "")));
        }
    }

    @Nested
    class PrefsRules {
        int[][] all() {
            // level_umum comes last, as the totals row.
            return new int[][] {Prefs.level1, Prefs.level2, Prefs.level3, Prefs.level4, Prefs.level5, Prefs.level_umum};
        }

        @BeforeEach
        void fresh() {
            // Clearing and then loading resets every Prefs static to its default before each test.
            Prefs.pref.clear();
            Prefs.load();
        }

        @Test
        void setStatCountsEachLevelAndSumsTheTotals() {
            // Results 1, 2 and 0 are a win, a loss and a draw. Level 4 gets two wins and a loss,
            // so 2 of 3 is 66, and the totals of 4 wins in 9 games give 44.
            int[][] results = {{1, 2, 0}, {2}, {0}, {1, 1, 2}, {1}};
            for (int level = 1; level <= 5; level++)
                for (int info : results[level - 1]) Prefs.set_stat(level, info);
            // the win percentage is truncated, and 0 with no wins
            assertArrayEquals(new int[][] {{1, 1, 1, 33}, {0, 1, 0, 0}, {0, 0, 1, 0}, {2, 1, 0, 66}, {1, 0, 0, 100}, {4, 3, 2, 44}}, all());
        }

        @Test
        void anUnknownLevelOrResultChangesNoCounter() {
            // Only this call counts; levels 0, 6 and -1 and result 5 change neither a level row
            // nor the total.
            Prefs.set_stat(1, 1);
            Prefs.set_stat(0, 1);
            Prefs.set_stat(6, 2);
            Prefs.set_stat(-1, 1);
            Prefs.set_stat(3, 5);
            assertArrayEquals(new int[][] {{1, 0, 0, 100}, new int[4], new int[4], new int[4], new int[4], {1, 0, 0, 100}}, all());
        }

        @Test
        void saveThenLoadBringsEveryValueBack() {
            int[][] values = all();
            // Each array gets its own fill, 1 to 6, so a mix-up between arrays after load would
            // show.
            for (int i = 0; i < values.length; i++) Arrays.fill(values[i], i + 1);
            Prefs.record = 7;
            Prefs.sound = false;
            Prefs.vibr = true;
            Prefs.save();
            // Zeroing after save means the asserted values can only come back through load.
            for (int[] counters : values) Arrays.fill(counters, 0);
            Prefs.record = 0;
            Prefs.sound = true;
            Prefs.vibr = false;
            Prefs.load();
            assertArrayEquals(new int[][] {{1, 1, 1, 1}, {2, 2, 2, 2}, {3, 3, 3, 3}, {4, 4, 4, 4}, {5, 5, 5, 5}, {6, 6, 6, 6}}, all());
            assertEquals(7, Prefs.record);
            assertFalse(Prefs.sound);
            assertTrue(Prefs.vibr);
        }
    }
}
