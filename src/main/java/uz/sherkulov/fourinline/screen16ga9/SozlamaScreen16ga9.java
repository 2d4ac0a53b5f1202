/*
 * Options screen that shows and toggles the vibration and sound flags held in Prefs. render reads
 * Prefs.vibr and Prefs.sound every frame, so a label changes on the frame after its button is
 * tapped. The Back button and the back key both lead to a new MenuScreen16ga9. The toggles only
 * change the Prefs fields; writing them out is left to Prefs.save, which MenuScreen16ga9.dispose
 * calls.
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

public class SozlamaScreen16ga9 extends InputAdapter implements Screen {

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    private GlyphLayout layout = new GlyphLayout();

    private FourInLineGame game;
    /**
     * Hit areas match the 270x55 buttons drawn at x 105 in render.
     */
    private Rectangle rect_vibr, rect_sound, rect_back;

    public SozlamaScreen16ga9(FourInLineGame game) {
        this.game = game;
        rect_vibr = new Rectangle(105, 448, 270, 55);
        rect_sound = new Rectangle(105, 361, 270, 55);
        rect_back = new Rectangle(105, 251, 270, 55);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34 / 255f, 109 / 255f, 164 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        // The two 408-wide dividers run from x 36 to 444, centred on the 480-wide view.
        shapeRenderer.rect(36,534,408, 2);
        shapeRenderer.rect(36,328,408, 2);
        shapeRenderer.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo, 40, 726, 400, 40);
        layout.setText(Assets.soz_title, "OPTIONS");
        Assets.soz_title.draw(batch, "OPTIONS", 240 - layout.width / 2, 574);
        // Labels are rebuilt from Prefs every frame instead of being cached.
        String vibr = Prefs.vibr ? "Vibration: On" : "Vibration: Off";
        String sound = Prefs.sound ? "Sound: On" : "Sound: Off";
        // Buttons and labels share the centre x 240 = 105 + 270 / 2.
        batch.draw(Assets.button, 105, 448, 270, 55);
        layout.setText(Assets.soz_button, vibr);
        Assets.soz_button.draw(batch, vibr, 240 - layout.width / 2, 486);
        batch.draw(Assets.button, 105, 361, 270, 55);
        layout.setText(Assets.soz_button, sound);
        Assets.soz_button.draw(batch, sound, 240 - layout.width / 2, 402);
        batch.draw(Assets.button, 105, 251, 270, 55);
        layout.setText(Assets.soz_button, "Back");
        Assets.soz_button.draw(batch, "Back", 240 - layout.width / 2, 292);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Resources built here are disposed in hide(), so render and touchUp rely on show() having
     * run.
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
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            // Back and Escape return to the menu like the Back button, but without the click
            // sound.
            game.setScreen(new MenuScreen16ga9(game));
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);
        if(rect_vibr.contains(pos.x, pos.y)){
            // Only the in-memory flag changes here; the next render shows the new label.
            Prefs.vibr = !Prefs.vibr;
            Assets.playSound(Assets.button_select);
        }else if(rect_sound.contains(pos.x, pos.y)){
            Prefs.sound = !Prefs.sound;
            Assets.playSound(Assets.button_select);
        }else if(rect_back.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new MenuScreen16ga9(game));
        }
        return false;
    }
}
