/*
 * Drives the game end to end through GameWindow taps, keys and frames, most tests once for each
 * Layout value. Each test opens its window in try-with-resources, so the window closes even when
 * an assertion fails. Assertions read the screens' private fields, the board's Stol arrays, the
 * Prefs statics, and the sounds, vibrations and addresses that GameWindow records. The static
 * helpers discs and dialog are also used by RulesTest.
 */
package uz.sherkulov.fourinline;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/** One test for each job of ../shared/jobs.md, run in every layout where the layouts' code differs. */
class JobsTest {
    /** 42 moves, the first player's first, that fill the board with no four in a line. */
    static final String DRAW = "215034260000206243362233453146656441551511";

    /**
     * Counts cells that are not -1 across all columns of arrayShar, that is, discs on the board.
     */
    static int discs(Stol stol) {
        return (int) Arrays.stream(stol.arrayShar).flatMapToInt(Arrays::stream).filter(cell -> cell != -1).count();
    }

    /** Lets the game-over or End Game? dialog open and zoom in until it takes taps. */
    static void dialog(GameWindow w) {
        // Frames run until the screen's state field is non-zero and its alfa field exceeds 1; both
        // are read by reflection on every check.
        w.frames(() -> (int) GameWindow.get(w.game.getScreen(), "state") != 0 && (float) GameWindow.get(w.game.getScreen(), "alfa") > 1);
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void startOpensTheMenuOfTheNearestLayout(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            // A fresh window at each Layout's size must open that layout's menu class.
            assertEquals(layout.menu, w.screen().getClass());
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void menuOpensEachScreenAndExitOrEscCloses(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            // Baseline taken on the menu before any other screen is opened.
            int shaders = w.call(ShaderProgram::getNumManagedShaderPrograms);
            w.tap("rect_bir");
            assertEquals(layout.start, w.screen().getClass());
            w.key(Keys.ESCAPE);
            w.tap("rect_ikki");
            assertEquals(layout.game, w.screen().getClass());
            // A two-player game starts with qiyinligi -1 and rangi 1.
            assertEquals(List.of(-1, 1), List.of(w.get("qiyinligi"), w.get("rangi")));
            // Esc in a game opens a dialog instead of leaving, and rect_chap there returns to the
            // menu.
            w.key(Keys.ESCAPE);
            dialog(w);
            w.tap("rect_chap");
            w.tap("rect_sozlama");
            assertEquals(layout.options, w.screen().getClass());
            w.key(Keys.ESCAPE);
            w.tap("rect_stat");
            assertEquals(layout.statistics, w.screen().getClass());
            w.key(Keys.ESCAPE);
            assertEquals(layout.menu, w.screen().getClass());
            // every screen left has released its batch and shape renderer
            assertEquals(shaders, w.call(ShaderProgram::getNumManagedShaderPrograms));
            // rect_chiqish ends the application, so the thread ends and close() has nothing to
            // post.
            w.tap("rect_chiqish");
            assertTrue(w.exited());
        }
        // A second fresh window checks that Esc on the menu also exits.
        try (GameWindow w = new GameWindow(layout)) {
            w.key(Keys.ESCAPE);
            assertTrue(w.exited());
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void singlePlayerSetupStartsTheChosenGame(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.tap("rect_bir");
            w.tapDifficulty(3);
            w.tap("rect_qizil");
            w.tap("rect_button");
            assertEquals(layout.game, w.screen().getClass());
            // Difficulty 3 appears as player2 "CPU(3)", with a computer DEEPMAX of 2.
            assertEquals("CPU(3)", w.get("player2"));
            Stol stol = w.stol();
            assertEquals(Rang.QIZIL, stol.rang1);
            assertEquals(2, stol.player2.DEEPMAX);
            // with the second colour the computer opens
            w.frames(() -> stol.state == Stol.KUTAYAPTI);
            assertEquals(1, discs(stol));
            assertTrue(Arrays.stream(stol.arrayShar).anyMatch(column -> column[0] == 2));
            assertEquals(Stol.BIRINCHI, stol.ochered);
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void gameAgainstTheComputerEndsCountedAndPlaysAgain(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.tap("rect_bir");
            w.tapDifficulty(1);
            // The random source is seeded before the game starts, so the computer's moves are the
            // same on every run.
            w.run(() -> MathUtils.random.setSeed(1));
            w.tap("rect_button");
            // the first level builds its own line and leaves column 0 to the player
            w.drop("0000");
            Stol won = w.stol();
            dialog(w);
            assertEquals("YOU WIN!", w.get("dialog_title"));
            // The level arrays hold wins, losses, draws and win percent, so one win gives {1, 0,
            // 0, 100}.
            assertEquals(List.of(1, 0), List.of(w.get("ochko_uyinchi"), w.get("ochko_com")));
            assertArrayEquals(new int[] {1, 0, 0, 100}, Prefs.level1);
            // Exactly the bottom four cells of column 0, the winning line, are in state YUTTI.
            for (int y = 0; y < Stol.STOL_BALANDLIGI; y++) assertEquals(y < 4, won.sharlar[0][y] != null && won.sharlar[0][y].state == Shar.YUTTI);

            // rect_chap starts a new Stol, in which the computer places one disc before the
            // player's first drop.
            w.tap("rect_chap");
            Stol again = w.stol();
            w.frames(() -> again.state == Stol.KUTAYAPTI);
            assertEquals(1, discs(again));
            w.drop("000");
            dialog(w);
            assertEquals("YOU LOSE", w.get("dialog_title"));
            assertEquals(List.of(1, 1), List.of(w.get("ochko_uyinchi"), w.get("ochko_com")));
            // A loss after a win gives {1, 1, 0, 50}, 1 of 2 games won; level_umum is the same
            // because only level 1 has been played.
            assertArrayEquals(new int[] {1, 1, 0, 50}, Prefs.level1);
            assertArrayEquals(new int[] {1, 1, 0, 50}, Prefs.level_umum);
            // rect_ung in the game-over dialog returns to the menu.
            w.tap("rect_ung");
            assertEquals(layout.menu, w.screen().getClass());
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void twoPlayersTakeTurnsToAWinOrADraw(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.tap("rect_ikki");
            // Columns 0 and 1 alternate, so player 1 stacks three discs in column 0 and player 2
            // three in column 1; ochered is 1 on even turns and 2 on odd ones.
            for (int turn = 0; turn < 6; turn++) {
                assertEquals(turn % 2 + 1, w.stol().ochered);
                w.drop("" + turn % 2);
            }
            // Player 1's fourth disc in column 0 completes a vertical line.
            w.drop("0");
            dialog(w);
            assertEquals("PLAYER 1 WINS!", w.get("dialog_title"));

            w.tap("rect_chap");
            // The next game opens with player 2.
            assertEquals(Stol.IKKINCHI, w.stol().ochered);
            // Here player 2 stacks column 0 first and wins with its fourth disc there.
            w.drop("0101010");
            dialog(w);
            assertEquals("PLAYER 2 WINS!", w.get("dialog_title"));

            w.tap("rect_chap");
            w.drop(DRAW);
            dialog(w);
            assertEquals("DRAW", w.get("dialog_title"));
            // One win each and a draw move the score fields, but two-player games leave level_umum
            // at all zeros.
            assertEquals(List.of(1, 1), List.of(w.get("ochko_uyinchi"), w.get("ochko_com")));
            assertArrayEquals(new int[4], Prefs.level_umum);
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void undoTakesBackTheLastDiscOrBoth(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.tap("rect_ikki");
            w.drop("01");
            w.tap("rect_orqaga");
            Stol two = w.stol();
            // Two-player undo removes only the last disc, player 2's in column 1, and hands the
            // turn back to player 2.
            assertEquals(List.of(1, -1), List.of(two.arrayShar[0][0], two.arrayShar[1][0]));
            assertEquals(Stol.IKKINCHI, two.ochered);

            w.key(Keys.ESCAPE);
            dialog(w);
            w.tap("rect_chap");
            w.tap("rect_bir");
            w.tap("rect_button");
            w.drop("3");
            Stol cpu = w.stol();
            // The player's disc and the computer's reply make 2; undo against the computer takes
            // both and gives the turn back to the first player.
            assertEquals(2, discs(cpu));
            w.tap("rect_orqaga");
            assertEquals(0, discs(cpu));
            assertEquals(Stol.BIRINCHI, cpu.ochered);
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void endGameAsksFirst(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.tap("rect_ikki");
            w.key(Keys.ESCAPE);
            // The first string drawn with Assets.dialog in that frame is the dialog's title.
            assertEquals("End Game?", w.drawn("dialog").get(0));
            dialog(w);
            // A column tap while the dialog is open places no disc.
            w.tapColumn(0);
            assertEquals(0, discs(w.stol()));
            // rect_ung closes the dialog, and play goes on.
            w.tap("rect_ung");
            w.drop("0");
            assertEquals(1, discs(w.stol()));
            w.key(Keys.ESCAPE);
            dialog(w);
            w.tap("rect_chap");
            assertEquals(layout.menu, w.screen().getClass());
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void optionsToggleVibrationAndSound(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.tap("rect_sozlama");
            // Fresh preferences give vibration off and sound on.
            assertEquals(List.of("Vibration: Off", "Sound: On", "Back"), w.drawn("soz_button"));
            // Emptied so that only the next tap's sound is counted.
            GameWindow.sounds.clear();
            w.tap("rect_vibr");
            // The vibration toggle played its sound while sound was still on.
            assertEquals(List.of("button_select.wav"), GameWindow.sounds);
            w.tap("rect_sound");
            assertEquals(List.of(true, false), List.of(Prefs.vibr, Prefs.sound));
            assertEquals(List.of("Vibration: On", "Sound: Off", "Back"), w.drawn("soz_button"));
            w.key(Keys.ESCAPE);
            assertEquals(layout.menu, w.screen().getClass());
            w.tap("rect_sozlama");
            w.tap("rect_back");
            assertEquals(layout.menu, w.screen().getClass());

            GameWindow.sounds.clear();
            w.tap("rect_ikki");
            w.drop("0");
            // With sound off a move plays nothing, and with vibration on each vibration lasts 8
            // ms.
            assertEquals(List.of(), GameWindow.sounds);
            assertFalse(GameWindow.vibrations.isEmpty());
            assertTrue(GameWindow.vibrations.stream().allMatch(milliseconds -> milliseconds == 8));
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void statisticsShowEveryLevelAndTheTotal(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.run(() -> {
                // Level 1 gets a win, a loss and a draw, and level 4 one win: 1 of 3 shows a
                // truncated 33 %, and the totals 2, 1, 1 give 50 %.
                Prefs.set_stat(1, 1);
                Prefs.set_stat(1, 2);
                Prefs.set_stat(1, 0);
                Prefs.set_stat(4, 1);
            });
            w.tap("rect_stat");
            assertEquals(List.of("Level", "Wins", "Losses", "Draws", "Win %",
                    "1", "1", "1", "1", "33 %",
                    "2", "0", "0", "0", "0 %",
                    "3", "0", "0", "0", "0 %",
                    "4", "1", "0", "0", "100 %",
                    "5", "0", "0", "0", "0 %"), w.drawn("stat"));
            // The total row is drawn with the stat_qora font, apart from the level rows.
            assertEquals(List.of("Total", "2", "1", "1", "50 %"), w.drawn("stat_qora"));
            w.tap("rect_back");
            assertEquals(layout.menu, w.screen().getClass());
            w.tap("rect_stat");
            w.key(Keys.ESCAPE);
            assertEquals(layout.menu, w.screen().getClass());
        }
    }

    @Test
    void statisticsSoundAndVibrationAreThereAtTheNextStart() {
        // Turns sound off and vibration on and records a level-2 win; then Esc goes from options
        // to the menu, and Esc on the menu exits.
        try (GameWindow w = new GameWindow(Layout.RATIO_5_3)) {
            w.tap("rect_sozlama");
            w.tap("rect_sound");
            w.tap("rect_vibr");
            w.key(Keys.ESCAPE);
            w.run(() -> Prefs.set_stat(2, 1));
            w.key(Keys.ESCAPE);
            assertTrue(w.exited());
        }
        // read from the file alone
        Prefs.pref = new Lwjgl3Preferences(new Lwjgl3FileHandle(new File(GameWindow.PREFS_DIR, "uz.example.fourinlineuzb"), Files.FileType.Local));
        Prefs.sound = true;
        Prefs.vibr = false;
        Arrays.fill(Prefs.level2, 0);
        Arrays.fill(Prefs.level_umum, 0);
        try (GameWindow w = new GameWindow(480, 800)) {
            assertEquals(List.of(false, true), List.of(Prefs.sound, Prefs.vibr));
            assertArrayEquals(new int[] {1, 0, 0, 100}, Prefs.level2);
            assertArrayEquals(new int[] {1, 0, 0, 100}, Prefs.level_umum);
        }
    }

    @ParameterizedTest
    @EnumSource(Layout.class)
    void moreGamesOpensTheAuthorsGamesInTheBrowser(Layout layout) {
        try (GameWindow w = new GameWindow(layout)) {
            w.tap("rect_boshqa");
            // The tap reaches the launcher's go(), whose openURI call the Net proxy records
            // instead of opening a browser; the menu stays on screen.
            assertEquals(List.of("https://play.google.com/store/search?q=sherkulov&c=apps"), GameWindow.opened);
            assertEquals(layout.menu, w.screen().getClass());
        }
    }
}
