/*
 * Shows the options screen on a 480 by 800 camera, with buttons that flip Prefs.vibr and
 * Prefs.sound and one that returns to MenuScreen; the Android back key and Esc also return. show
 * creates the camera, batch and shape renderer and takes input, while hide disposes the renderers,
 * so render and touchUp rely on show having run.
 */
package uz.sherkulov.fourinline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class SozlamaScreen extends InputAdapter implements Screen {
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private GlyphLayout layout=new GlyphLayout();
	
	private FourInLineGame game;

	private Rectangle rect_vibr;
	private Rectangle rect_sound;
	private Rectangle rect_back;

	public SozlamaScreen(final FourInLineGame game) {
		this.game = game;

		// These hit areas are in camera units and must match the buttons drawn in render, or taps
		// will miss the labels.
		rect_vibr = new Rectangle(105, 428, 270, 55);
		rect_sound = new Rectangle(105, 351, 270, 55);
		rect_back = new Rectangle(105, 251, 270, 55);

	}

	@Override
	public void render(float delta) {
		// The background colour is given as hex byte values scaled to the range 0 to 1.
		Gdx.gl.glClearColor(0x22 / 255f, 0x6d / 255f, 0xa4 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(1, 1, 1, 1);
		shapeRenderer.rect(36, 504, 408, 2);
		shapeRenderer.rect(36, 328, 408, 2);
		shapeRenderer.end();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(Assets.logo, 40, 696, 400, 40);
		layout.setText(Assets.soz_title, "OPTIONS");
		// Text is centred by subtracting half its measured width from 240, the middle of the
		// 480-unit view.
		Assets.soz_title.draw(batch, "OPTIONS", 240-layout.width/2, 544);

		String s_vibr="", s_sound="";

		if (Prefs.vibr)	s_vibr = "Vibration: On";
		else s_vibr = "Vibration: Off";
		if (Prefs.sound) s_sound = "Sound: On";
		else s_sound = "Sound: Off";
		
		batch.draw(Assets.button, 105, 428, 270, 55);
		layout.setText(Assets.soz_button, s_vibr);
		Assets.soz_button.draw(batch, s_vibr, 240-layout.width/2, 466);
		
		batch.draw(Assets.button, 105, 351, 270, 55);
		layout.setText(Assets.soz_button, s_sound);
		Assets.soz_button.draw(batch, s_sound, 240-layout.width/2, 392);
		
		batch.draw(Assets.button, 105, 251, 270, 55);
		layout.setText(Assets.soz_button, "Back");
		Assets.soz_button.draw(batch, "Back", 240-layout.width/2, 292);
		
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		float w = 480, h = 800;
		camera = new OrthographicCamera(w, h);
		camera.position.set(w / 2, h / 2, 0);
		camera.update();
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		Gdx.input.setInputProcessor(this);
		// Without this, the Android back key would leave the app instead of reaching keyUp.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		// The renderers are released here on hide and rebuilt in show, not in dispose.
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

	public boolean keyUp(int keycode) {
		// Either the back key or Esc returns to the menu.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			game.setScreen(new MenuScreen(game));
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector3 pos = new Vector3(screenX, screenY, 0);
		// Converts the touch from screen pixels, with y pointing down, into the 480 by 800 camera
		// units the rectangles use.
		camera.unproject(pos);
		
			// The toggles change only the in-memory Prefs fields; this screen does not call
			// Prefs.save.
			if(rect_vibr.contains(pos.x, pos.y)){
				Prefs.vibr=!Prefs.vibr;
				Assets.playSound(Assets.button_select);
			}else if(rect_sound.contains(pos.x, pos.y)){
				Prefs.sound=!Prefs.sound;
				Assets.playSound(Assets.button_select);
			}
			else if(rect_back.contains(pos.x, pos.y)){
				Assets.playSound(Assets.button_select);
				game.setScreen(new MenuScreen(game));
			}
		
		
		
		
		// Returning false marks the touch as unhandled.
		return false;
	}
}
