/*
 * Shows the settings page before a game, where the player taps one of five difficulty squares and
 * one of two color pieces. The two int fields hold the choices: touchDown changes them, render
 * highlights them, and touchUp on the Start Game button passes both to a new GameScreen16ga10. The
 * camera, batch and shape renderer are created in show and disposed in hide, so render and the
 * touch handlers depend on show having run first. Back or Escape returns to MenuScreen16ga10.
 */
package uz.sherkulov.fourinline.screen16ga10;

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

public class StartScreen16ga10 extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;


    /**
     * Selected difficulty as a 1-based square index from 1 to 5. It starts at 1 and is passed
     * unchanged to GameScreen16ga10.
     */
    private int qiyinligi = 1;
    /**
     * 1 selects the piece in rect_sariq and 2 the piece in rect_qizil. render highlights only
     * these two values.
     */
    private int rangi = 1;

    /**
     * Hit areas must match the squares drawn in render. x = 60 + i * 79 gives 60, 139, 218, 297
     * and 376, and each square is 64 wide, so neighbouring squares are 15 units apart and never
     * overlap.
     */
    private Array<Rectangle> rects_qiy = new Array<>();
    private Rectangle rect_button;
    private Rectangle rect_sariq;
    private Rectangle rect_qizil;

    private GlyphLayout layout = new GlyphLayout();

    private FourInLineGame game;

    public StartScreen16ga10(FourInLineGame game) {
        this.game = game;

        for (int i = 0; i < 5; i++) {
            rects_qiy.add(new Rectangle(60 + i * 79, 408, 64, 64));
        }

        // These match the batch.draw calls for Assets.sariq and Assets.qizil in render. If a
        // drawing position changes, the rectangle must change with it.
        rect_sariq = new Rectangle(175, 238, 60, 60);
        rect_qizil = new Rectangle(265, 238, 60, 60);


        // Same bounds as the Assets.button drawn in render.
        rect_button = new Rectangle(120, 116, 260, 54);
    }





    @Override
    public void render(float delta) {
        // Background color, with the 0–255 channel values divided by 255 because GL takes 0–1
        // floats.
        Gdx.gl.glClearColor(34f / 255f, 109f / 255f, 164f / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.setProjectionMatrix(camera.combined);

        // Draws the two divider lines before the batch starts, so sprites and text drawn later
        // appear on top.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.WHITE);

        shapeRenderer.rect(60, 552, 380, 2);
        shapeRenderer.rect(60, 202, 380, 2);

        shapeRenderer.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.draw(Assets.logo, 50, 696, 400, 40);

        layout.setText(Assets.start,"CURRENT GAME SETTINGS");
        Assets.start.draw(batch,"CURRENT GAME SETTINGS",250 - layout.width/2,587);

        layout.setText(Assets.start,"Choose difficulty");
        Assets.start.draw(batch,"Choose difficulty",250 - layout.width/2,512);

        // Each square's center is 60 + i * 79 + 32 = 92 + i * 79, and the number is centered there
        // by subtracting half its measured width. For example, i = 2 gives x = 250.
        for (int i = 0; i < 5; i++) {
            if (qiyinligi == i + 1) {
                batch.draw(Assets.button_t, 60 + i * 79, 408, 64, 64);
                layout.setText(Assets.qiy_on,""+(i+1));
                Assets.qiy_on.draw(batch,""+(i+1), 92 + i * 79 - layout.width/2, 452);
            } else {
                batch.draw(Assets.button_t_off, 60 + i * 79, 408, 64, 64);
                layout.setText(Assets.qiy_off,""+(i+1));
                Assets.qiy_off.draw(batch,""+(i+1), 92 + i * 79 - layout.width/2, 452);
            }
        }


        layout.setText(Assets.start,"Choose color");
        Assets.start.draw(batch,"Choose color",250 - layout.width/2,340);

        // The 100-unit highlight is drawn before the 60-unit piece and offset 20 units each way,
        // so it sits centered behind it: 155 + 50 = 175 + 30 = 205.
        if(rangi == 1){
            batch.draw(Assets.sariq_bg,155,218,100,100);
        }else if(rangi == 2){
            batch.draw(Assets.qizil_bg,245,218,100,100);
        }

        batch.draw(Assets.sariq,175,238,60,60);
        batch.draw(Assets.qizil,265,238,60,60);




        batch.draw(Assets.button, 120, 116, 260, 54);
        layout.setText(Assets.start_b,"Start Game");
        Assets.start_b.draw(batch,"Start Game",250 - layout.width/2,152);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // Fixed 500×800 world with the camera centered on it, so (0, 0) is the bottom-left corner.
        // Every coordinate in this class is in this space.
        float w = 500;
        float h = 800;

        camera = new OrthographicCamera( w, h);
        camera.position.set(w / 2, h / 2, 0);
        camera.update();

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        // Catching the back key sends Android's back button to keyUp instead of letting the system
        // handle it.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
        // These are recreated in show, so the screen can be shown again after being hidden.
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
            game.setScreen(new MenuScreen16ga10(game));
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen touches use pixels with y pointing down, while the rectangles use world units
        // with y pointing up. unproject converts the touch so contains compares like with like.
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);

        // A hit on a difficulty square returns at once, so the color checks below only run on
        // other touches.
        for (int i = 0; i < rects_qiy.size; i++) {
            if(rects_qiy.get(i).contains(pos.x,pos.y)){
                qiyinligi = i + 1;
                Assets.playSound(Assets.chiq);
                return false;
            }
        }


        if(rect_sariq.contains(pos.x,pos.y)){
            rangi = 1;
            Assets.playSound(Assets.chiq);
        }else if(rect_qizil.contains(pos.x,pos.y)){
            Assets.playSound(Assets.chiq);
            rangi = 2;
        }


        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);

        // Starting on release rather than on press means a press alone never leaves the screen.
        // The game gets whatever choices are current at that moment.
        if (rect_button.contains(pos.x, pos.y)) {
            Assets.playSound(Assets.button_select);
            game.setScreen(new GameScreen16ga10(game, qiyinligi,rangi));
        }
        return false;
    }
}
