package uz.sherkulov.fourinline.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import uz.sherkulov.fourinline.BoshqagaIntent;
import uz.sherkulov.fourinline.FourInLineGame;

/**
 * Desktop start. The window is 480x800 (the 5:3 layout) unless WIDTH HEIGHT are given, and
 * FourInLineGame picks the layout nearest that shape. "More Games" opens the author's games in the
 * system browser.
 */
public class DesktopLauncher implements BoshqagaIntent {

    @Override
    public void go() {
        // Gdx.net is set only once the Lwjgl3Application is running, so this works only after
        // start.
        Gdx.net.openURI("https://play.google.com/store/search?q=sherkulov&c=apps");
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Four in Line");
        config.setForegroundFPS(60);
        if (args.length >= 2) {
            // A non-numeric argument makes Integer.parseInt throw before any window opens; a
            // single argument is ignored and the default size used.
            config.setWindowedMode(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        } else {
            config.setWindowedMode(480, 800);
        }
        new Lwjgl3Application(new FourInLineGame(new DesktopLauncher()), config);
    }
}
