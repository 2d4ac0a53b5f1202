/*
 * Main menu of six stacked buttons that open other screens, call game.boshqaga.go() or exit the
 * app. render draws the logo and buttons through a fixed 480x854 camera. touchUp unprojects a tap
 * into the same units and tests the rectangles from top to bottom, acting on the first hit. Back
 * or Escape exits the app.
 */
package uz.sherkulov.fourinline.screen16ga9;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import uz.sherkulov.fourinline.Assets;
import uz.sherkulov.fourinline.FourInLineGame;
import uz.sherkulov.fourinline.Prefs;

public class MenuScreen16ga9 extends InputAdapter implements Screen {

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    private GlyphLayout layout = new GlyphLayout();

    private FourInLineGame game;
    /**
     * Hit areas equal the drawn buttons: 300x60 from x 90, with bottoms 78 apart from 590 down to
     * 200.
     */
    private Rectangle rect_bir, rect_ikki, rect_sozlama, rect_stat, rect_boshqa, rect_chiqish;

    public MenuScreen16ga9(FourInLineGame game) {
        this.game = game;
        rect_bir = new Rectangle(90, 590, 300, 60);
        rect_ikki = new Rectangle(90, 512, 300, 60);
        rect_sozlama = new Rectangle(90, 434, 300, 60);
        rect_stat = new Rectangle(90, 356, 300, 60);
        rect_boshqa = new Rectangle(90, 278, 300, 60);
        rect_chiqish = new Rectangle(90, 200, 300, 60);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34 / 255f, 109 / 255f, 164 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo, 40, 726, 400, 40);
        // Each label is centred on x 240 (90 + 300 / 2), with its baseline 42 above the button's
        // bottom edge, e.g. 590 + 42 = 632.
        batch.draw(Assets.button, 90, 590, 300, 60);
        layout.setText(Assets.menu, "Single Player");
        Assets.menu.draw(batch, "Single Player", 240 - layout.width / 2, 632);
        batch.draw(Assets.button, 90, 512, 300, 60);
        layout.setText(Assets.menu, "Two Player");
        Assets.menu.draw(batch, "Two Player", 240 - layout.width / 2, 554);
        batch.draw(Assets.button, 90, 434, 300, 60);
        layout.setText(Assets.menu, "Options");
        Assets.menu.draw(batch, "Options", 240 - layout.width / 2, 476);
        batch.draw(Assets.button, 90, 356, 300, 60);
        layout.setText(Assets.menu, "Statistics");
        Assets.menu.draw(batch, "Statistics", 240 - layout.width / 2, 398);
        batch.draw(Assets.button, 90, 278, 300, 60);
        layout.setText(Assets.menu, "More Games");
        Assets.menu.draw(batch, "More Games", 240 - layout.width / 2, 320);
        batch.draw(Assets.button, 90, 200, 300, 60);
        layout.setText(Assets.menu, "Exit");
        Assets.menu.draw(batch, "Exit", 240 - layout.width / 2, 242);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Camera, batch and renderer are created here and disposed in hide(), so they are rebuilt each
     * time the screen is shown.
     */
    @Override
    public void show() {
        float w = 480f;
        float h = 854f;
        camera = new OrthographicCamera(w, h);
        camera.position.set(w / 2f, h / 2f, 0);
        camera.update();
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
        batch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Prefs.save runs only here, not in hide().
        Prefs.save();
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            // On the menu Back or Escape closes the app, while SozlamaScreen16ga9 sends the same
            // keys back to this screen.
            Gdx.app.exit();
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Unprojecting turns the y-down window position into the y-up 480x854 units the button
        // rectangles use.
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);
        if(rect_bir.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new StartScreen16ga9(game));
        }else if(rect_ikki.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            // Two Player starts a match directly with qiyinligi -1, which GameScreen16ga9 treats
            // as two players, and rangi 1; Single Player goes through StartScreen16ga9 instead.
            game.setScreen(new GameScreen16ga9(game, -1, 1));
        }else if(rect_sozlama.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new SozlamaScreen16ga9(game));
        }else if(rect_stat.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new StatistikaScreen16ga9(game));
        }else if(rect_boshqa.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.boshqaga.go();
        }else if(rect_chiqish.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            Gdx.app.exit();
        }
        return false;
    }
}
