/*
 * Lets the player pick a difficulty from 1 to 5 and one of two disc colours on a fixed 480x800
 * virtual screen, then opens a GameScreen with those choices. show must run before render or any
 * touch handler, because it creates the camera, batch and shape renderer and registers this object
 * as the input processor. hide disposes the batch and renderer again. Touches are unprojected
 * through the camera and tested against rectangles placed exactly where render draws the matching
 * sprites. Back or Escape returns to MenuScreen.
 */
package uz.sherkulov.fourinline;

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

public class StartScreen extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private OrthographicCamera camera;

    /**
     * Selected difficulty, 1 to 5; touchDown sets it to the tapped square's index plus one, and it
     * is passed unchanged to GameScreen.
     */
    private int qiyinligi = 1;
    /**
     * 1 selects the left disc and 2 the right one; render highlights the matching disc, and the
     * value is passed to GameScreen.
     */
    private int rangi = 1;
    private Array<Rectangle> rects_qiy = new Array<Rectangle>();
    private Rectangle rect_sariq, rect_qizil, rect_button;

    private GlyphLayout layout = new GlyphLayout();
    private FourInLineGame game;


    public StartScreen(FourInLineGame game){
        this.game = game;
        for(int i=0; i<5; i++){
            // Five 64x64 hit boxes with a 10-unit gap: square i starts at 60+i*74, so i=4 spans
            // 356..420, ending where the white divider lines end. These must stay in step with the
            // draw coordinates in render.
            rects_qiy.add(new Rectangle(60+i*(64+10), 408, 64, 64));
        }
        // Hit boxes cover only the 60x60 disc sprites, not the larger highlight drawn behind the
        // selected one.
        rect_sariq = new Rectangle(165, 238, 60, 60);
        rect_qizil = new Rectangle(255, 238, 60, 60);
        rect_button = new Rectangle(110, 116, 260, 54);
    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34/255f, 109/255f, 164/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The two thin white dividers are drawn as filled shapes, and the shape renderer is ended
        // before the sprite batch begins.
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        shapeRenderer.rect(60, 552, 360, 2);
        shapeRenderer.rect(60, 202, 360, 2);
        shapeRenderer.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo, 40, 696, 400, 40);
        layout.setText(Assets.start, "CURRENT GAME SETTINGS");
        // Subtracting half the measured text width from 240 centres the text on the 480-unit-wide
        // view.
        Assets.start.draw(batch, "CURRENT GAME SETTINGS", 240-layout.width/2, 587);
        layout.setText(Assets.start, "Choose difficulty");
        Assets.start.draw(batch, "Choose difficulty", 240-layout.width/2, 512);
        for(int i=0; i<5; i++){
            // The selected square gets the "on" texture and font; the other squares use the "off"
            // pair.
            if(qiyinligi==i+1) {
                batch.draw(Assets.button_t, 60+i*(64+10), 408, 64, 64);
                layout.setText(Assets.qiy_on, "" + (i+1));
                // The number is centred in its square: left edge plus 32 (half of 64) minus half
                // the text width.
                Assets.qiy_on.draw(batch, "" + (i + 1), 60+i*(64+10)+32-layout.width / 2, 452);
            }else {
                batch.draw(Assets.button_t_off, 60+i*(64+10), 408, 64, 64);
                layout.setText(Assets.qiy_off, "" + (i+1));
                Assets.qiy_off.draw(batch, "" + (i + 1), 60+i*(64+10)+32-layout.width / 2, 452);
            }
        }
        layout.setText(Assets.start, "Choose color");
        Assets.start.draw(batch, "Choose color", 240-layout.width/2, 340);
        // The 100x100 highlight sits 20 units left of and below its 60x60 disc, so it frames it:
        // 165-20=145, 238-20=218.
        if(rangi==1){
            batch.draw(Assets.sariq_bg, 145, 218, 100, 100);
        }else if(rangi==2){
            batch.draw(Assets.qizil_bg, 235, 218, 100, 100);
        }
        batch.draw(Assets.sariq, 165, 238, 60, 60);
        batch.draw(Assets.qizil, 255, 238, 60, 60);
        batch.draw(Assets.button, 110, 116, 260, 54);
        layout.setText(Assets.start_b, "Start Game");
        Assets.start_b.draw(batch, "Start Game", 240-layout.width/2, 152);
        batch.end();
    }

    /**
     * Nothing is done on resize, so the camera keeps its 480x800 unit view whatever the window
     * size.
     */
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        float w = 480;
        float h = 800;
        camera = new OrthographicCamera(w, h);
        // Centring the camera at (240, 400) puts world (0,0) at the bottom-left corner, with y
        // growing upward.
        camera.position.set(w/2, h/2, 0);
        camera.update();
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        Gdx.input.setInputProcessor(this);
        // Catching the back key sends the Android back button to keyUp instead of letting it leave
        // the app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
        // The batch and renderer are recreated in show, so the screen can be shown again after
        // hide.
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
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
            game.setScreen(new MenuScreen(game));
        }
        // Returning false leaves the event marked as not handled.
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        // Unproject turns window pixels (y downward) into world units (y upward) so they can be
        // compared with the rectangles.
        camera.unproject(pos);
        for(int i=0; i<rects_qiy.size; i++){
            if(rects_qiy.get(i).contains(pos.x, pos.y)){
                qiyinligi = i+1;
                Assets.playSound(Assets.chiq);
                // A difficulty tap returns at once, skipping the colour checks below.
                return false;
            }
        }
        if(rect_sariq.contains(pos.x, pos.y)){
            rangi=1;
            Assets.playSound(Assets.chiq);
        }else if(rect_qizil.contains(pos.x, pos.y)){
            Assets.playSound(Assets.chiq);
            rangi = 2;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);
        // The game starts on release, so the finger must lift over the button; pressing it does
        // nothing.
        if(rect_button.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new GameScreen(game, qiyinligi, rangi));
        }
        return false;
    }
}
