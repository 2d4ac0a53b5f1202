/*
 * Shows the options screen. Each frame it reads Prefs.vibr and Prefs.sound to label two toggle
 * buttons, so a flip shows on the next frame, and it draws a Back button under them. touchUp maps
 * the release through the fixed 600x800 camera, then either flips the matching static flag or
 * returns to a new menu, as the back key also does. Flags change only in memory here; Prefs.save()
 * is called from the menu's dispose().
 */
package uz.sherkulov.fourinline.screen4ga3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import uz.sherkulov.fourinline.Assets;
import uz.sherkulov.fourinline.FourInLineGame;
import uz.sherkulov.fourinline.Prefs;

public class SozlamaScreen4ga3 extends InputAdapter implements Screen{
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private GlyphLayout layout=new GlyphLayout();
	
	private FourInLineGame game;
	
	private Rectangle rect_vibr;
	private Rectangle rect_sound;
	private Rectangle rect_back;
	
	public SozlamaScreen4ga3(FourInLineGame game) {
		this.game=game;		
		
		// Hit areas equal the drawn 270x55 buttons, with bottoms at 428, 351 and 251.
		rect_vibr=new Rectangle(165, 428, 270, 55);
		rect_sound=new Rectangle(165, 351, 270, 55);
		rect_back=new Rectangle(165, 251, 270, 55);		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(34/255f, 109/255f, 164/255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);			
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(1, 1, 1, 1);
		
		// Two white rules, at y=504 and y=328, bracket the two toggles; the Back button sits below
		// the lower one.
		shapeRenderer.rect(96, 800-296, 408, 2);
		shapeRenderer.rect(96, 800-472, 408, 2);
		
		shapeRenderer.end();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();		
						
		batch.draw(Assets.logo, 100, 800-104, 400, 40);					
						
		layout.setText(Assets.soz_title , "OPTIONS");
		Assets.soz_title.draw(batch, "OPTIONS", 300-layout.width/2, 800-256);
								
		String vibrText = Prefs.vibr?"Vibration: On":"Vibration: Off";
		String soundText = Prefs.sound?"Sound: On":"Sound: Off";
		
		batch.draw(Assets.button, 165, 428, 270, 55);
		layout.setText(Assets.soz_button,vibrText);
		// Each label is centered on x=300, with its baseline inside its button, e.g. 800-334=466
		// within 428..483.
		Assets.soz_button.draw(batch, vibrText, 300-layout.width/2, 800-334);
		
		batch.draw(Assets.button, 165, 351, 270, 55);
		layout.setText(Assets.soz_button,soundText);
		Assets.soz_button.draw(batch, soundText, 300-layout.width/2, 800-408);
				
		batch.draw(Assets.button, 165, 251, 270, 55);
		layout.setText(Assets.soz_button,"Back");
		Assets.soz_button.draw(batch, "Back", 300-layout.width/2, 800-508);						
		
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		float w=600;
		float h=800;
		camera=new OrthographicCamera(w,h);
		camera.position.set(w/2, h/2, 0);
		camera.update();
				
		
		batch=new SpriteBatch();
		shapeRenderer=new ShapeRenderer();
		
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
	}

	@Override
	public void hide() {
		// Frees what show() created; show() builds them again when the screen is shown once more.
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
		if (keycode == Keys.BACK||keycode == Keys.ESCAPE) 
		{
			// Back or Escape returns to a new menu screen, the same as the Back button.
			game.setScreen(new MenuScreen4ga3(game));
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {		
		Vector3 pos=new Vector3(screenX,screenY,0);
		camera.unproject(pos);
							
		if (rect_vibr.contains(pos.x, pos.y))
		{
			// A toggle only flips the flag; render picks up the new label on the next frame.
			Prefs.vibr=!Prefs.vibr;
			Assets.playSound(Assets.button_select);
		}
		else if (rect_sound.contains(pos.x, pos.y))
		{			
			Prefs.sound=!Prefs.sound;
			Assets.playSound(Assets.button_select);
		}
		else if (rect_back.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.setScreen(new MenuScreen4ga3(game));
		}

		return false;
	}
}
