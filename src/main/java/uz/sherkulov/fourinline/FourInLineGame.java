/*
 * Sets up the game when the application starts: loads assets, then preferences, then opens a menu
 * screen built for the aspect ratio closest to the device's height-to-width ratio. On exit it
 * saves preferences. The BoshqagaIntent passed to the constructor is kept in a public field, and
 * every screen is built with this game as its argument.
 */
package uz.sherkulov.fourinline;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import uz.sherkulov.fourinline.screen16ga10.MenuScreen16ga10;
import uz.sherkulov.fourinline.screen16ga9.MenuScreen16ga9;
import uz.sherkulov.fourinline.screen3ga2.MenuScreen3ga2;
import uz.sherkulov.fourinline.screen4ga3.MenuScreen4ga3;

public class FourInLineGame extends Game {

    public BoshqagaIntent boshqaga;

    public FourInLineGame(BoshqagaIntent boshqaga) {
        this.boshqaga = boshqaga;
    }

    @Override
    public void create () {

        // Assets and Prefs are loaded before checkAndSet builds any screen, so a screen's
        // constructor finds them already filled.
        Assets.load();
        Prefs.load();

        // Height is passed first, so ratio is height over width and a portrait screen gives a
        // value above 1.
        checkAndSet(Gdx.graphics.getHeight(), Gdx.graphics.getWidth());
    }

    @Override
    public void dispose () {
        Prefs.save();
    }

    /**
     * Sets check to the index of the largest listed ratio that ratio reaches, or 0 below 4:3. It
     * then picks whichever is closer, that ratio or the next one up, with ties going to the lower.
     * For 1000x1400, ratio is 1.4 and check is 1; 1.4-1.333 = 0.067 is not more than 1.5-1.4 =
     * 0.1, so MenuScreen4ga3 is chosen. For 1080x2400, ratio is about 2.22 and check is 5, so
     * MenuScreen16ga9 is chosen.
     */
    private void checkAndSet(int height, int width){
        int check = 0;
        float ratio = (float)height/(float)width;
        if (ratio>=1.3333334f){ //  4:3
            check = 1;
        }
        if (ratio>=1.5f) {      //  3:2
            check = 2;
        }
        if (ratio>=1.6f) {      //  16:10
            check = 3;
        }
        if (ratio>=1.6666666f){ //  5:3
            check = 4;
        }
        if (ratio>=1.7777778f){ //  16:9
            check = 5;
        }

        // Below 4:3, including any landscape screen where ratio is under 1, the 4:3 menu is used
        // with no comparison.
        if (check==0){
            setScreen(new MenuScreen4ga3(this));
        } else if (check==1){
            if (ratio-1.3333334f<=1.5f-ratio){
                setScreen(new MenuScreen4ga3(this));
            } else {
                setScreen(new MenuScreen3ga2(this));
            }
        } else if (check==2){
            if (ratio-1.5f<=1.6f-ratio){
                setScreen(new MenuScreen3ga2(this));
            } else {
                setScreen(new MenuScreen16ga10(this));
            }
        } else if (check==3){
            if (ratio-1.6f<=1.6666666f-ratio){
                setScreen(new MenuScreen16ga10(this));
            } else {
                // MenuScreen, without a suffix, is the screen this method uses for the 5:3 ratio.
                setScreen(new MenuScreen(this));
            }
        } else if (check==4){
            if (ratio-1.6666666f<=1.7777778f-ratio){
                setScreen(new MenuScreen(this));
            } else {
                setScreen(new MenuScreen16ga9(this));
            }
        } else if (check==5){
            setScreen(new MenuScreen16ga9(this));
        }
    }
}
