/*
 * Shows the options screen, where two buttons flip the shared Prefs.vibr and Prefs.sound flags and
 * a third returns to the menu. render rebuilds both labels from Prefs every frame, so a toggle
 * made in touchUp shows on the next frame without any stored label state. Changes stay in the
 * Prefs fields, and nothing here saves them.
 */
package uz.sherkulov.fourinline.screen16ga10;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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

import uz.sherkulov.fourinline.Assets;
import uz.sherkulov.fourinline.FourInLineGame;
import uz.sherkulov.fourinline.Prefs;

public class SozlamaScreen16ga10 extends InputAdapter implements Screen {
	
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private GlyphLayout layout = new GlyphLayout();
	private FourInLineGame game;
	private Rectangle rect_vibr,rect_sound,rect_back;
	
	public SozlamaScreen16ga10(FourInLineGame game){
		this.game = game;
		// bu yerda hamma tugmalarning maydonini yozib chiqamiz
		rect_vibr = new Rectangle(115, 428, 270, 55);
		rect_sound = new Rectangle(115, 351, 270, 55);
		rect_back = new Rectangle(115, 251, 270, 55);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(34f/255f, 109f/255f, 164f/255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.WHITE);
		// White rules at y 504 and 328 bracket the options block: the title at 544 sits above the
		// first, and the back button, with its top edge at 306, sits below the second.
		shapeRenderer.rect(46, 504, 408, 2);
		shapeRenderer.rect(46, 328, 408, 2);
		shapeRenderer.end();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// logoni chizamiz
		batch.draw(Assets.logo, 50,696, 400,40);
		
		// sarlavhani chizib chiqamiz
		layout.setText(Assets.soz_title ,"OPTIONS");
		Assets.soz_title.draw(batch, "OPTIONS", 250-layout.width/2, 544);
		
		// tugmalarni oldin bo'lim nomini aniqlab olamiz
		String vibr,sound;
		if(Prefs.vibr) vibr = "Vibration: On";
		else vibr = "Vibration: Off";
		
		if(Prefs.sound) sound = "Sound: On";
		else sound = "Sound: Off";
		
		// tugmalarni chizib chiqamiz
		// vibration
		batch.draw(Assets.button, 115,428, 270,55);
		layout.setText(Assets.soz_button ,vibr);
		// Labels are centred on x 250, the middle of a button running from 115 to 385.
		Assets.soz_button.draw(batch, vibr, 250-layout.width/2, 428+38);
		
		// sounds
		batch.draw(Assets.button, 115,351, 270,55);
		layout.setText(Assets.soz_button ,sound);
		Assets.soz_button.draw(batch, sound, 250-layout.width/2, 351+41);
		
		// back
		batch.draw(Assets.button, 115,251, 270,55);
		layout.setText(Assets.soz_button ,"Back");
		Assets.soz_button.draw(batch, "Back", 250-layout.width/2, 251+41);
		
		batch.end();
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void show() {
		float w = 500;
		float h = 800;
		// camera initalize
		camera = new OrthographicCamera(w, h);
		camera.position.set(w/2, h/2, 0);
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
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public void dispose() { }
	
	public boolean keyUp(int keycode){
		// Back or Escape returns to the menu like the Back button, but without the click sound.
		if(keycode == Keys.BACK||keycode == Keys.ESCAPE)
			game.setScreen( new MenuScreen16ga10(game) );
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector3 pos = new Vector3(screenX, screenY, 0);
		// Touches are unprojected into the 500x800 camera space; a touch outside the three
		// rectangles changes nothing.
		camera.unproject(pos);
		
		// vibration
		if(rect_vibr.contains(pos.x, pos.y)){
			// Each tap inverts the flag, so two taps restore it.
			Prefs.vibr = !Prefs.vibr;
			Assets.playSound(Assets.button_select);
		// sound
		}else if(rect_sound.contains(pos.x, pos.y)){
			Prefs.sound = !Prefs.sound;
			Assets.playSound(Assets.button_select);
		// back
		}else if(rect_back.contains(pos.x, pos.y)){
			Assets.playSound(Assets.button_select);
			// Returning builds a new MenuScreen16ga10 each time rather than reusing an earlier
			// one.
			game.setScreen( new MenuScreen16ga10(game) );
		}
		return false;
	}
}
