/*
 * Shows a settings screen on a fixed 600×800 world where the player picks one of five numbered
 * buttons and one of two images, then starts a game. render draws from the fields qiyinligi and
 * rangi, and touchDown updates them. touchUp on the start button passes both values to a new
 * GameScreen4ga3. show must run before render or any touch, because it creates the camera, batch
 * and renderer that those methods use and that hide disposes.
 */
package uz.sherkulov.fourinline.screen4ga3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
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

public class StartScreen4ga3 extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    /**
     * Selected numbered button, from 1 to 5; render highlights button qiyinligi-1, and touchDown
     * sets it to the hit index plus one.
     */
    private int qiyinligi=1;
    /**
     * Either 1 or 2: 1 selects the Assets.sariq image and 2 the Assets.qizil image, and render
     * draws the matching highlight behind the selected one.
     */
    private int rangi=1;

    /**
     * Hit boxes for the five numbered buttons, in order, at the same positions render draws them.
     */
    private Array<Rectangle> rects_qiy = new Array<>();
    private GlyphLayout layout = new GlyphLayout();
    private FourInLineGame game;
    private Rectangle rect_sariq;
    private Rectangle rect_qizil;
    private Rectangle rect_button;

    public StartScreen4ga3(FourInLineGame game) {
        this.game = game;

        for(int i=0; i<5; i++) {
            // x = 80 + i*94 gives left edges 80, 174, 268, 362 and 456; the last ends at 520,
            // leaving 80 units on each side of the 600-wide world.
            rects_qiy.add(new Rectangle(80+i*94, 408, 64, 64));
        }
        // These three rectangles repeat the draw coordinates used in render, so moving a button
        // means changing both places.
        rect_sariq = new Rectangle(225, 238, 60, 60);
        rect_qizil = new Rectangle(315, 238, 60, 60);
        rect_button = new Rectangle(170, 116, 260, 54);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0x22 / 255f, 0x6d / 255f, 0xa4 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.WHITE);
        // Two 440-wide divider lines (600 minus an 80 margin per side) above and below the
        // selection rows.
        shapeRenderer.rect(80, 552, 600-80*2, 2);
        shapeRenderer.rect(80, 202, 600-80*2, 2);
        shapeRenderer.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo, 100, 696, 400, 40);

        layout.setText(Assets.start, "CURRENT GAME SETTINGS");
        // Text is centered on x = 300 by subtracting half the width that layout measured.
        Assets.start.draw(batch, "CURRENT GAME SETTINGS", 300-layout.width/2, 587);

        layout.setText(Assets.start, "Choose difficulty");
        Assets.start.draw(batch, "Choose difficulty", 300-layout.width/2, 512);

        for(int i=0; i<5; i++) {
            // Only the button whose number equals qiyinligi gets the on texture and font; the
            // others use the off pair.
            if(qiyinligi==i+1) {
                batch.draw(Assets.button_t, 80+i*94, 408, 64, 64);
                layout.setText(Assets.qiy_on, ""+(i+1));
                // The label x adds 32, half the 64 button width, then subtracts half the text
                // width, so i = 2 centers its digit at 80+188+32 = 300.
                Assets.qiy_on.draw(batch, ""+(i+1), 80+i*94+32-layout.width/2, 452);
            }
            else {
                batch.draw(Assets.button_t_off, 80+i*94, 408, 64, 64);
                layout.setText(Assets.qiy_off, ""+(i+1));
                Assets.qiy_off.draw(batch, ""+(i+1), 80+i*94+32-layout.width/2, 452);
            }
        }

        layout.setText(Assets.start, "Choose color");
        Assets.start.draw(batch, "Choose color", 300-layout.width/2, 340);

        // Each 100-square highlight starts 20 units left of and below its 60-square image, so it
        // frames the image by 20 on every side.
        if(rangi == 1)
            batch.draw(Assets.sariq_bg, 205, 218, 100, 100);
        else if(rangi == 2)
            batch.draw(Assets.qizil_bg, 295, 218, 100, 100);

        batch.draw(Assets.sariq, 225, 238, 60, 60);
        batch.draw(Assets.qizil, 315, 238, 60, 60);

        batch.draw(Assets.button, 170, 116, 260, 54);
        layout.setText(Assets.start_b, "Start Game");
        Assets.start_b.draw(batch, "Start Game", 300-layout.width/2, 152);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        float sW = 600;
        float sH = 800;
        camera = new OrthographicCamera(sW, sH);
        camera.position.set(sW / 2, sH / 2, 0);
        camera.update();

        // A new batch and renderer are made on every show and disposed in hide.
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        // Routing input to this screen is what makes touchDown, touchUp and keyUp fire.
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

    }

    @Override
    public boolean keyUp(int keycode) {
        // Back or Escape returns to the menu; setCatchBackKey in show keeps the Android back key
        // from being handled by the system.
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)
            game.setScreen(new MenuScreen4ga3(game));
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen coordinates grow downward in y; unproject maps them into the 600×800 world used
        // for drawing, so the rectangles can be tested directly.
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);

        for(int i=0; i<rects_qiy.size; i++) {
            // The first hit returns at once, so a press on a numbered button never reaches the
            // image checks below.
            if(rects_qiy.get(i).contains(pos.x, pos.y)) {
                qiyinligi = i+1;
                Assets.playSound(Assets.chiq);
                return false;
            }
        }

        if(rect_sariq.contains(pos.x, pos.y)) {
            rangi = 1;
            Assets.playSound(Assets.chiq);
        }
        else if(rect_qizil.contains(pos.x, pos.y)) {
            Assets.playSound(Assets.chiq);
            rangi = 2;
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Starting happens on release rather than on press, and only the point where the touch is
        // lifted is tested.
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);

        if(rect_button.contains(pos.x, pos.y)) {
            Assets.playSound(Assets.button_select);
            // The current selections are handed to the new game screen as constructor arguments.
            game.setScreen(new GameScreen4ga3(game, qiyinligi, rangi));
        }

        return false;
    }
}
