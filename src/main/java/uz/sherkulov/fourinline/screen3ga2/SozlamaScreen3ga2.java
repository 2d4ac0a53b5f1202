/*
 * Options screen that toggles the shared Prefs.vibr and Prefs.sound flags and leads back to the
 * menu. render rebuilds both labels from Prefs every frame, so a toggle made in touchUp shows on
 * the next frame without any local copy. Back, Escape or the Back button each build a new
 * MenuScreen3ga2.
 */
package uz.sherkulov.fourinline.screen3ga2;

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

public class SozlamaScreen3ga2 extends InputAdapter implements Screen {

	
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	
	private GlyphLayout layout = new GlyphLayout();
	
	private FourInLineGame game;
	
	/**
	 * These hit areas match the buttons drawn in render: 270x55 starting at x 132, so centred on
	 * 267, with bottoms at 428, 351 and 251.
	 */
	private Rectangle rect_vibr;
	private Rectangle rect_sound;
	private Rectangle rect_back;
	
	public SozlamaScreen3ga2(FourInLineGame game) 
	{
		this.game = game;
		
		rect_vibr = new Rectangle(132, 428, 270, 55);
		
		rect_sound = new Rectangle(132,351,270,55);
		
		rect_back = new Rectangle(132,251,270,55);
	}
	
	@Override
	public void show() 
	{
		float w = 534;
		float h = 800;
		
		camera = new OrthographicCamera(w, h);
		camera.position.set(w / 2f, h / 2f, 0);
		camera.update();
		
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(0x22 / 255f, 0x6d / 255f, 0xa4 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(1,1,1, 1);
		// Divider lines run from x 63 to 471, centred on 267, one above the toggles and one
		// between Sound and Back.
		shapeRenderer.rect(31+32, 504, 408, 2);
		shapeRenderer.rect(31+32, 328, 408, 2);
		shapeRenderer.end();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
				
		//LOGO
		batch.draw(Assets.logo, 67,696,400,40);
		
		layout.setText(Assets.soz_title, "OPTIONS");
		Assets.soz_title.draw(batch, "OPTIONS",267 - layout.width/2, 544);
		
		String vibr;
			
			// Labels are chosen fresh each frame from the shared flags instead of being cached
			// here.
			if(Prefs.vibr == true)
			{
				vibr = "Vibration: On";
			}
			else
			{
				vibr = "Vibration: Off";
			}
			
			String sound;
			
			if(Prefs.sound == true)
			{
				sound = "Sound: On";
			}
			else
			{
				sound = "Sound: Off";
			}
		
			batch.draw(Assets.button, 132, 428,270,55);
			layout.setText(Assets.soz_button, vibr);
			// The label is centred at 267 with its baseline 38 above the button's bottom edge; the
			// other two use 41.
			Assets.soz_button.draw(batch, vibr,267 - layout.width/2, 466);
			
			batch.draw(Assets.button, 132, 351,270,55);
			layout.setText(Assets.soz_button, sound);
			Assets.soz_button.draw(batch, sound,267 - layout.width/2, 392);
			
			batch.draw(Assets.button, 132, 251,270,55);
			layout.setText(Assets.soz_button,"Back");
			Assets.soz_button.draw(batch, "Back",267 - layout.width/2 , 292);
			
			batch.end();
		
		
		

	}

	@Override
	public void resize(int width, int height) 
	{
		
	}

	
	@Override
	public void hide() 
	{
		batch.dispose();
		shapeRenderer.dispose();
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void resume() 
	{
		
	}

	@Override
	public void dispose() 
	{
		
	}
	
	@Override
	public boolean keyUp(int keycode) 
	{
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE)
		{
			// Returns by building a new menu screen each time.
			game.setScreen(new MenuScreen3ga2(game));
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector3 pos = new Vector3(screenX, screenY, 0);
		camera.unproject(pos);
		
		//vibr
		
		if(rect_vibr.contains(pos.x, pos.y))
		{
			// Flips the flag in Prefs directly; nothing in this screen saves it.
			Prefs.vibr = Prefs.vibr ? false : true;	
			 Assets.playSound(Assets.button_select);
		}
		
		//sound 
		else if(rect_sound.contains(pos.x, pos.y))
		{
			 Prefs.sound = Prefs.sound ? false : true;
			 Assets.playSound(Assets.button_select);
		}
		
		//back
		else if(rect_back.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.setScreen(new MenuScreen3ga2(game));
		}
		
		return false;
	}
}
