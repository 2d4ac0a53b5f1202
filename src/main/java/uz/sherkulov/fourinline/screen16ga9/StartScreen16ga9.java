/*
 * Shows a settings screen where the player picks one of five numbered levels and one of two
 * pieces, then starts a game with those choices. show builds a camera over a 480 by 854 world,
 * creates the batch and shape renderer, and makes this object the input processor, so it must run
 * before render or any touch; hide disposes the two renderers again. render draws the current
 * qiyinligi and rangi each frame, touchDown changes them, and touchUp on the large button hands
 * both to GameScreen16ga9. Back or Escape returns to MenuScreen16ga9.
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
import com.badlogic.gdx.utils.Array;

import uz.sherkulov.fourinline.Assets;
import uz.sherkulov.fourinline.FourInLineGame;

public class StartScreen16ga9 extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;

    /**
     * 1-based index of the highlighted button among the five under "Choose difficulty"; starts at
     * 1 and is passed unchanged to GameScreen16ga9.
     */
    private int qiyinligi = 1;
    /**
     * Set to 1 when rect_sariq is touched and to 2 for rect_qizil; render highlights the matching
     * piece, and no other value is ever assigned.
     */
    private int rangi = 1;
    /**
     * Hit areas for the five numbered buttons, in the same world coordinates render draws them at,
     * so index i maps to level i + 1.
     */
    private Array<Rectangle> rects_qiy = new Array<Rectangle>();
    private GlyphLayout layout = new GlyphLayout();

    private FourInLineGame game;

    private Rectangle rect_sariq, rect_qizil, rect_button;

    public StartScreen16ga9(FourInLineGame game) {
        this.game = game;

        for (int i = 0; i < 5; i++) {
            // Button i spans x from 60 + 74i to 124 + 74i and y from 428 to 492; for i = 4 that is
            // x 356 to 420, with a 10-unit gap between neighbours.
            rects_qiy.add(new Rectangle(60 + i * 74, 480 - 52, 64, 64));
        }

        rect_sariq = new Rectangle(85 + 80, 280 - 32, 60, 60);
        rect_qizil = new Rectangle(95 + 80 * 2, 280 - 32, 60, 60);

        rect_button = new Rectangle(110, 163 - 47, 260, 54);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34 / 255f, 109 / 255f, 164 / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        shapeRenderer.rect(60, 640 - 58, 360, 2);
        shapeRenderer.rect(60, 260 - 58, 360, 2);
        // The shape pass ends before batch.begin because the two renderers must not be active at
        // the same time; drawing shapes first also puts the sprites and text over the lines.
        shapeRenderer.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo, 40, 800 - 74, 400, 40);

        layout.setText(Assets.start, "CURRENT GAME SETTINGS");
        // Subtracting half the measured width centres the text on x = 240, the middle of the
        // 480-wide world; layout is re-measured before every centred string.
        Assets.start.draw(batch, "CURRENT GAME SETTINGS", 240 - layout.width / 2, 640 - 23);

        layout.setText(Assets.start, "Choose difficulty");
        Assets.start.draw(batch, "Choose difficulty", 240 - layout.width / 2, 574 - 42);

        for (int i = 0; i < 5; i++) {
            if (qiyinligi == (i + 1)) {
                batch.draw(Assets.button_t, 60 + i * 74, 480 - 52, 64, 64);
                layout.setText(Assets.qiy_on, "" + (i + 1));
                // 92 + 74i is the button's left edge plus 32, the midpoint of the 64-wide button,
                // so the digit sits centred on it.
                Assets.qiy_on.draw(batch, "" + (i + 1), 92 + i * 74 - layout.width / 2, 480 - 8);
            } else {
                batch.draw(Assets.button_t_off, 60 + i * 74, 480 - 52, 64, 64);
                layout.setText(Assets.qiy_off, "" + (i + 1));
                Assets.qiy_off.draw(batch, "" + (i + 1), 92 + i * 74 - layout.width / 2, 480 - 8);
            }
        }

        layout.setText(Assets.start, "Choose color");
        Assets.start.draw(batch, "Choose color", 240 - layout.width / 2, 404 - 54);

        if (rangi == 1) {
            batch.draw(Assets.sariq_bg, 85 + 60, 256 - 28, 100, 100);
        } else if (rangi == 2) {
            batch.draw(Assets.qizil_bg, 75 + 80 * 2, 256 - 28, 100, 100);
        }

        batch.draw(Assets.sariq, 85 + 80, 280 - 32, 60, 60);
        batch.draw(Assets.qizil, 95 + 80 * 2, 280 - 32, 60, 60);

        batch.draw(Assets.button, 110, 163 - 47, 260, 54);
        layout.setText(Assets.start_b, "Start Game");
        Assets.start_b.draw(batch, "Start Game", 240 - layout.width / 2, 200 - 48);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        float w = 480;
        float h = 854;
        camera = new OrthographicCamera(w, h);
        camera.position.set(w / 2, h / 2, 0);
        camera.update();

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        Gdx.input.setInputProcessor(this);
        // Catching the back key delivers the Android back button to keyUp instead of letting the
        // platform close the app.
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

    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            game.setScreen(new MenuScreen16ga9(game));
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        // Touch coordinates count y downward from the top of the window; unprojecting through the
        // camera turns them into the y-up world units the rectangles use.
        camera.unproject(pos);

        for (int i = 0; i < rects_qiy.size; i++) {
            if (rects_qiy.get(i).contains(pos.x, pos.y)) {
                qiyinligi = i + 1;
                Assets.playSound(Assets.chiq);
                // Returning here skips the piece checks once a level button is hit; for world
                // point (140, 450) the loop stops at i = 1, since 140 lies between 134 and 198,
                // and sets level 2.
                return false;
            }
        }

        if (rect_sariq.contains(pos.x, pos.y)) {
            rangi = 1;
            Assets.playSound(Assets.chiq);
        } else if (rect_qizil.contains(pos.x, pos.y)) {
            Assets.playSound(Assets.chiq);
            rangi = 2;
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);

        // The game starts on release, not press, and only if the release lands inside x 110 to
        // 370, y 116 to 170.
        if (rect_button.contains(pos.x, pos.y)) {
            Assets.playSound(Assets.button_select);
            game.setScreen(new GameScreen16ga9(game, qiyinligi, rangi));
        }
        return false;
    }
}
