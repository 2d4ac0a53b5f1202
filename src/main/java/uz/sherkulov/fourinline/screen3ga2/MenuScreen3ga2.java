/*
 * Shows the main menu: six stacked buttons on the same 534x800 virtual screen used by the sibling
 * screens, with the button under a released touch picked in touchUp. Each button opens another
 * screen, calls the game's more-games hook, or exits the app, and Back or Escape also exits.
 * Settings are saved with Prefs.save only from dispose.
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
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import uz.sherkulov.fourinline.Assets;
import uz.sherkulov.fourinline.FourInLineGame;
import uz.sherkulov.fourinline.Prefs;

public class MenuScreen3ga2 extends InputAdapter implements Screen {

	private OrthographicCamera camera;
	private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
	
    private GlyphLayout layout = new GlyphLayout();
	
	private FourInLineGame game;
	
	/**
	 * Each button area is 300x60 and starts at x 117, so it is centred on 267. Their bottoms step
	 * down by 74 from 570 (570, 496, 422, 348, 274, 200), which leaves 14-pixel gaps. These must
	 * stay equal to the positions drawn in render.
	 */
	private Rectangle rect_bir;
	private Rectangle rect_ikki;
	private Rectangle rect_sozlama;
	private Rectangle rect_stat;
	private Rectangle rect_boshqa;
	private Rectangle rect_chiqish;
	
	public MenuScreen3ga2(FourInLineGame game) 
	{
		this.game = game;
		
		rect_bir = new Rectangle(49 + 68,1024 - 424 -28 -2,300,60);
		rect_ikki = new Rectangle(49+68,1024 - 424-28-2-74,300,60);
		rect_sozlama = new Rectangle(49+68,1024 - 424-28-2-148,300,60);
		rect_stat = new Rectangle(49+68,1024 - 424-28-2-222,300,60);
		rect_boshqa = new Rectangle(49+68,1024 - 424-28-2-296,300,60);
		rect_chiqish = new Rectangle(49+68,1024 - 424-28-2-370,300,60);		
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
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		//LOGO
			batch.draw(Assets.logo, 67,696,400,40);
			
			//Tugmalar	
			
			batch.draw(Assets.button,49+68,1024-424-28-2,300,60);
			layout.setText(Assets.menu,"Single Player");
			// The text is centred on x 267, with its baseline 42 above the button's bottom edge.
			Assets.menu.draw(batch, "Single Player",16+251 - layout.width/2, 1024-424-28-2+42);
			
			batch.draw(Assets.button,49+68,1024-424-28-2-74 ,300,60);
			layout.setText(Assets.menu,"Two Player");
			Assets.menu.draw(batch, "Two Player",16+251 - layout.width/2, 1024-424-28-2-74+42);
			
			batch.draw(Assets.button,49+68,1024-424-28-2-148 ,300,60);
			layout.setText(Assets.menu,"Options");
			Assets.menu.draw(batch, "Options",16+251 - layout.width/2, 1024-424-28-2-148+42);
			
			batch.draw(Assets.button,49+68,1024-424-28-2-222 ,300,60);
			layout.setText(Assets.menu,"Statistics");
			Assets.menu.draw(batch, "Statistics",16+251 - layout.width/2, 1024-424-28-2-222+42);
			
			batch.draw(Assets.button,49+68,1024-424-28-2-296 ,300,60);
			layout.setText(Assets.menu,"More Games");
			Assets.menu.draw(batch, "More Games",16+251 - layout.width/2, 1024-424-28-2-296+42);
			
			batch.draw(Assets.button,49+68,1024-424-28-2-370 ,300,60);
			layout.setText(Assets.menu,"Exit");
			Assets.menu.draw(batch, "Exit",16+251 - layout.width/2, 1024-424-28-2-370+42);
			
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
		// Saving happens only here; hide only frees the renderers.
		Prefs.save();
	}
	
	
	
	@Override
	public boolean keyUp(int keycode) 
	{
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE)
		{
			// Exits the whole application rather than stepping back.
			Gdx.app.exit();
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		Vector3 pos = new Vector3(screenX, screenY,0);
		camera.unproject(pos);
		
		
		//Single Player
		if(rect_bir.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.setScreen(new StartScreen3ga2(game));
		}
		//Two player
		else if(rect_ikki.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			// -1 is the value GameScreen3ga2 treats as two human players, and 1 selects its
			// rangi-1 disc layout.
			game.setScreen(new GameScreen3ga2(game, -1, 1));
		}
		//Settins
		else if(rect_sozlama.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.setScreen(new SozlamaScreen3ga2(game));
		}
		//Statistics
		else if(rect_stat.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.setScreen(new StatistikaScreen3ga2(game));
		}
		//More games
		else if(rect_boshqa.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);			
			// Hands off to game.boshqaga without changing screens, so the menu stays shown.
			game.boshqaga.go();			
		}
		//exit
		else if(rect_chiqish.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			Gdx.app.exit();
		}
		
		
		return false;
	}
	
	
}
