/*
 * Shows the main menu. Each frame it draws the logo and six stacked 300x60 buttons through a fixed
 * 600x800 camera. On touch release it maps the point into that camera and acts on the button it
 * falls in: four buttons open other screens, More Games calls game.boshqaga.go(), and Exit quits
 * the app. show() must run before touches arrive, because it builds the camera used to map them.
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
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import uz.sherkulov.fourinline.Assets;
import uz.sherkulov.fourinline.FourInLineGame;
import uz.sherkulov.fourinline.Prefs;

public class MenuScreen4ga3 extends InputAdapter implements Screen{
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private GlyphLayout layout=new GlyphLayout();
	
	private FourInLineGame game;
	
	private Rectangle rect_bir;
	private Rectangle rect_ikki;
	private Rectangle rect_sozlama;
	private Rectangle rect_stat;
	private Rectangle rect_boshqa;
	private Rectangle rect_chiqish;
		
	
	
	
	public MenuScreen4ga3(FourInLineGame game) {
		this.game=game;		
		
		// Hit areas equal the drawn buttons. Their bottoms are at 570, 496, 422, 348, 274 and 200,
		// 74 px apart, which leaves 14 px gaps, so a touch matches at most one.
		rect_bir=new Rectangle(150, 570, 300, 60);
		rect_ikki=new Rectangle(150, 800-304, 300, 60);
		rect_sozlama=new Rectangle(150, 800-378, 300, 60);
		rect_stat=new Rectangle(150, 800-452, 300, 60);
		rect_boshqa=new Rectangle(150, 800-526, 300, 60);	
		rect_chiqish=new Rectangle(150, 800-600, 300, 60);	
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(34/255f, 109/255f, 164/255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);				
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();		
						
		batch.draw(Assets.logo, 100, 800-104, 400, 40);	
		
		
		batch.draw(Assets.button, 150, 570, 300, 60);
		layout.setText(Assets.menu,"Single Player");
		// Labels are centered on x=300, the middle of 150..450, with each baseline 42 px above its
		// button's bottom, e.g. 570+42=612.
		Assets.menu.draw(batch, "Single Player", 300-layout.width/2, 612);
				
		batch.draw(Assets.button, 150, 800-304, 300, 60);
		layout.setText(Assets.menu,"Two Player");
		Assets.menu.draw(batch, "Two Player", 300-layout.width/2, 800-262);
		
		batch.draw(Assets.button, 150, 800-378, 300, 60);
		layout.setText(Assets.menu,"Options");
		Assets.menu.draw(batch, "Options", 300-layout.width/2, 800-336);
		
		batch.draw(Assets.button, 150, 800-452, 300, 60);
		layout.setText(Assets.menu,"Statistics");
		Assets.menu.draw(batch, "Statistics", 300-layout.width/2, 800-410);
		
		batch.draw(Assets.button, 150, 800-526, 300, 60);
		layout.setText(Assets.menu,"More Games");
		Assets.menu.draw(batch, "More Games", 300-layout.width/2, 800-484);
		
		batch.draw(Assets.button, 150, 800-600, 300, 60);
		layout.setText(Assets.menu,"Exit");
		Assets.menu.draw(batch, "Exit", 300-layout.width/2, 800-558);
			
		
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
		// Frees what show() created; show() builds them again when the menu is shown once more.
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
		// Writes out Prefs, which holds the toggles the options screen flips, when this screen is
		// disposed.
		Prefs.save();
		
	}
	
	@Override
	public boolean keyUp(int keycode) {
		// Back or Escape quits the app from the menu.
		if (keycode == Keys.BACK||keycode == Keys.ESCAPE)
		{						
			Gdx.app.exit();
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {		
		// Screen y grows downward, so touches are unprojected into camera coordinates before being
		// tested against the rects.
		Vector3 pos=new Vector3(screenX,screenY,0);
		camera.unproject(pos);
											
		if (rect_bir.contains(pos.x, pos.y))
		{			
			Assets.playSound(Assets.button_select);
			game.setScreen(new StartScreen4ga3(game));						
		}
		else if (rect_ikki.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			// Two Player passes -1 as the level, which GameScreen4ga3 treats as two-player mode,
			// and 1 as rangi.
			game.setScreen(new GameScreen4ga3(game, -1,1));
		}
		else if (rect_sozlama.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.setScreen(new SozlamaScreen4ga3(game));
		}
		else if (rect_stat.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.setScreen(new StatistikaScreen4ga3(game));
		}
		else if (rect_boshqa.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			game.boshqaga.go();
		}
		else if (rect_chiqish.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			Gdx.app.exit();
		}
		
			
		return false;
	}
	

}
