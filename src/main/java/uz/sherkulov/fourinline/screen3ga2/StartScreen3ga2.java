/*
 * Shows the pre-game settings page on a fixed 534 by 800 virtual canvas and lets taps choose a
 * difficulty from 1 to 5 and one of two piece colours before starting a match. The touch handlers
 * change qiyinligi and rangi, and render reads them every frame to highlight the current choice.
 * Releasing a touch on the start button passes both values to a new GameScreen3ga2. show must run
 * before render or any touch handling, because it creates the camera, batch and shape renderer.
 * hide disposes the batch and renderer, so showing the screen again recreates them in show.
 */
package uz.sherkulov.fourinline.screen3ga2;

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

public class StartScreen3ga2 extends InputAdapter implements Screen {

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    /**
     * Selected difficulty from 1 to 5. It is the index of the tapped rectangle plus one, and it
     * starts at 1 so the first button is highlighted.
     */
    private int qiyinligi = 1;
    /**
     * Selected colour. A value of 1 goes with rect_sariq and a value of 2 with rect_qizil; render
     * draws the highlight background only for these two values.
     */
    private int rangi = 1;
    /**
     * Hit areas for the five difficulty buttons. They must stay in step with the drawing positions
     * in render, because touchDown tests these rectangles and not the images.
     */
    private Array<Rectangle> rects_qiy = new Array<Rectangle>();
    private GlyphLayout layout = new GlyphLayout();
    private Rectangle rect_sariq,rect_qizil,rect_button;

    private FourInLineGame game;
    public StartScreen3ga2(FourInLineGame game) {
        this.game = game;
        for (int i = 0; i < 5; i++) {
            // Buttons step 87.5 units apart. For i = 4 the left edge is 60 + 350 = 410 and the
            // right edge is 474, the same as the end of the white rules drawn from 60 across 414
            // units.
            rects_qiy.add(new Rectangle(60 + 87.5f*i, 408, 64, 64));
        }
        rect_sariq = new Rectangle(192,238,60,60);
        rect_qizil = new Rectangle(282,238,60,60);
        rect_button = new Rectangle(137,116,260,54);
    }

    @Override
    public void render(float delta) {
        // Each hex colour component is divided by 255 to give the 0 to 1 range that glClearColor
        // expects.
        Gdx.gl.glClearColor(0x22 / 255f, 0x6d / 255f, 0xa4 / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        shapeRenderer.rect(60,552,414,2);
        shapeRenderer.rect(60,202,414,2);
        shapeRenderer.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo,67,696,400,40);
        layout.setText(Assets.start,"CURRENT GAME SETTINGS");
        // Text is centred on x = 267, half of the 534 canvas width. It is measured with the same
        // font just before drawing, and half its width is subtracted.
        Assets.start.draw(batch,"CURRENT GAME SETTINGS",267 - layout.width / 2,587);
        layout.setText(Assets.start,"Choose difficulty");
        Assets.start.draw(batch,"Choose difficulty",267 - layout.width / 2,512);
        for (int i = 0; i < 5; i++) {
            if (qiyinligi != i + 1) {
                batch.draw(Assets.button_t_off, 60 + i*87.5f, 408, 64, 64);
                layout.setText(Assets.qiy_off,""+(i + 1));
                // The label centre 92 + 87.5i is the button's left edge plus 32, which is half of
                // the 64-unit button width.
                Assets.qiy_off.draw(batch,""+(i + 1),92 + i*87.5f - layout.width / 2,452);
            } else {
                batch.draw(Assets.button_t, 60 + i*87.5f, 408, 64, 64);
                layout.setText(Assets.qiy_on,""+(i + 1));
                Assets.qiy_on.draw(batch,""+(i + 1),92 + i*87.5f - layout.width / 2,452);
            }
        }
        layout.setText(Assets.start,"Choose color");
        Assets.start.draw(batch,"Choose color",267 - layout.width / 2,340);
        if (rangi == 1) {
            // The 100-unit highlight starts 20 units left of and below the 60-unit piece drawn
            // later, so it is centred behind it and drawn underneath.
            batch.draw(Assets.sariq_bg, 172, 218, 100, 100);
        } else if (rangi == 2) {
            batch.draw(Assets.qizil_bg, 262, 218, 100, 100);
        }
        batch.draw(Assets.sariq, 192, 238, 60, 60);
        batch.draw(Assets.qizil, 282, 238, 60, 60);
        batch.draw(Assets.button, 137, 116, 260, 54);
        layout.setText(Assets.start_b, "Start Game");
        Assets.start_b.draw(batch,"Start Game",267 - layout.width / 2,152);
        batch.end();
    }

    @Override
    public void show() {
        float width = 534;
        float height = 800;
        camera = new OrthographicCamera( width, height );
        // Centring the camera on half the viewport size maps the world to 0..534 by 0..800 with y
        // pointing up, which the fixed coordinates in render and the rectangles assume.
        camera.position.set( width / 2, height / 2, 0 );
        camera.update();
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        Gdx.input.setInputProcessor(this);
        // Catching the back key makes Android pass it to keyUp instead of closing the app, so it
        // returns to the menu.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            game.setScreen(new MenuScreen3ga2(game));
        }
        return false;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // The resources are released here rather than in dispose, which is empty, so show must
        // create them again before the next render.
        batch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void dispose() {

    }
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        Vector3 pos = new Vector3(x, y, 0);
        // Unprojecting turns window pixels, with y pointing down, into canvas units with y
        // pointing up, so they can be compared with the rectangles.
        camera.unproject(pos);
        for (int i = 0; i < rects_qiy.size; i++) {
            if (rects_qiy.get(i).contains(pos.x, pos.y))
            {
                qiyinligi = i + 1;
                Assets.playSound(Assets.chiq);
                // Returning early skips the colour checks once a difficulty button has taken the
                // tap.
                return false;
            }

        }
        if (rect_sariq.contains(pos.x, pos.y)) {
            rangi = 1;
            Assets.playSound(Assets.chiq);
        } else if (rect_qizil.contains(pos.x, pos.y)){
            Assets.playSound(Assets.chiq);
            rangi = 2;
        }
        return false;

    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        Vector3 pos = new Vector3(x, y, 0);
        camera.unproject(pos);
        // The start action fires on release, so a touch that is lifted over the button counts even
        // if it went down somewhere else.
        if (rect_button.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new GameScreen3ga2(game, qiyinligi,rangi));
        }
        return false;
    }


}
