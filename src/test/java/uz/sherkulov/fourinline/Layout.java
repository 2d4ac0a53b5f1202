/*
 * Lists one window size for each layout the tests cover, together with the menu, start, game,
 * options and statistics screen classes JobsTest expects at that size. All sizes are 800 high
 * except RATIO_16_9, and the width alone sets the shape. For example, 600 by 800 is 3:4 and 480 by
 * 800 is 3:5. RATIO_5_3 maps to the screen classes with no ratio suffix.
 */
package uz.sherkulov.fourinline;

import uz.sherkulov.fourinline.screen16ga10.GameScreen16ga10;
import uz.sherkulov.fourinline.screen16ga10.MenuScreen16ga10;
import uz.sherkulov.fourinline.screen16ga10.SozlamaScreen16ga10;
import uz.sherkulov.fourinline.screen16ga10.StartScreen16ga10;
import uz.sherkulov.fourinline.screen16ga10.StatistikaScreen16ga10;
import uz.sherkulov.fourinline.screen16ga9.GameScreen16ga9;
import uz.sherkulov.fourinline.screen16ga9.MenuScreen16ga9;
import uz.sherkulov.fourinline.screen16ga9.SozlamaScreen16ga9;
import uz.sherkulov.fourinline.screen16ga9.StartScreen16ga9;
import uz.sherkulov.fourinline.screen16ga9.StatistikaScreen16ga9;
import uz.sherkulov.fourinline.screen3ga2.GameScreen3ga2;
import uz.sherkulov.fourinline.screen3ga2.MenuScreen3ga2;
import uz.sherkulov.fourinline.screen3ga2.SozlamaScreen3ga2;
import uz.sherkulov.fourinline.screen3ga2.StartScreen3ga2;
import uz.sherkulov.fourinline.screen3ga2.StatistikaScreen3ga2;
import uz.sherkulov.fourinline.screen4ga3.GameScreen4ga3;
import uz.sherkulov.fourinline.screen4ga3.MenuScreen4ga3;
import uz.sherkulov.fourinline.screen4ga3.SozlamaScreen4ga3;
import uz.sherkulov.fourinline.screen4ga3.StartScreen4ga3;
import uz.sherkulov.fourinline.screen4ga3.StatistikaScreen4ga3;

/** The five layouts: the window size that picks each, and its screens. */
enum Layout {
    RATIO_4_3(600, 800, MenuScreen4ga3.class, StartScreen4ga3.class, GameScreen4ga3.class, SozlamaScreen4ga3.class, StatistikaScreen4ga3.class),
    /**
     * 534 is 800 times 2/3 rounded to a whole pixel.
     */
    RATIO_3_2(534, 800, MenuScreen3ga2.class, StartScreen3ga2.class, GameScreen3ga2.class, SozlamaScreen3ga2.class, StatistikaScreen3ga2.class),
    /**
     * 500 by 800 is exactly 10:16.
     */
    RATIO_16_10(500, 800, MenuScreen16ga10.class, StartScreen16ga10.class, GameScreen16ga10.class, SozlamaScreen16ga10.class, StatistikaScreen16ga10.class),
    RATIO_5_3(480, 800, MenuScreen.class, StartScreen.class, GameScreen.class, SozlamaScreen.class, StatistikaScreen.class),
    /**
     * 854 is 480 times 16/9, which is 853.3, rounded up.
     */
    RATIO_16_9(480, 854, MenuScreen16ga9.class, StartScreen16ga9.class, GameScreen16ga9.class, SozlamaScreen16ga9.class, StatistikaScreen16ga9.class);

    final int width, height;
    /**
     * Each is compared with the class of the current screen after the matching action.
     */
    final Class<?> menu, start, game, options, statistics;

    Layout(int width, int height, Class<?> menu, Class<?> start, Class<?> game, Class<?> options, Class<?> statistics) {
        this.width = width;
        this.height = height;
        this.menu = menu;
        this.start = start;
        this.game = game;
        this.options = options;
        this.statistics = statistics;
    }
}
