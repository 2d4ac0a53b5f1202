/*
 * Shows the main menu. render draws the logo and six labelled buttons, and touchUp maps a released
 * touch to the matching hit rectangle. A match opens the single-player start screen, a two-player
 * game, the options or the statistics, calls the game's boshqaga action, or exits. show creates
 * the camera and batch and makes this screen the input processor, hide disposes the batch and
 * shape renderer, and dispose saves Prefs.
 */
package uz.sherkulov.fourinline.screen16ga10;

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

public class MenuScreen16ga10 extends InputAdapter implements Screen {
	
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private GlyphLayout layout = new GlyphLayout();
	private FourInLineGame game;
	private Rectangle rect_bir,rect_ikki,rect_sozlama,rect_stat,rect_boshqa,rect_chiqish;
	
	public MenuScreen16ga10(FourInLineGame game){
		this.game = game;
		// bu yerda hamma tugmalarning maydonini yozib chiqamiz
		rect_bir = new Rectangle(100, 570, 300, 60);
		rect_ikki = new Rectangle(100, 496, 300, 60);
		rect_sozlama = new Rectangle(100, 422, 300, 60);
		rect_stat = new Rectangle(100, 348, 300, 60);
		rect_boshqa = new Rectangle(100, 274, 300, 60);
		rect_chiqish = new Rectangle(100, 200, 300, 60);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(34f/255f, 109f/255f, 164f/255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// logoni chizamiz
		batch.draw(Assets.logo, 50,696, 400,40);
		
		// tugmalarni chizib chiqamiz
		// 1
		batch.draw(Assets.button, 100,570, 300,60);
		// Each label is centred on x 250, the middle of a button running from 100 to 400, with its
		// baseline 42 units above the button's bottom edge.
		layout.setText(Assets.menu ,"Single Player");
		Assets.menu.draw(batch, "Single Player", 250-layout.width/2, 570+42);
		
		// 2
		batch.draw(Assets.button, 100,496, 300,60);
		layout.setText(Assets.menu ,"Two Player");
		Assets.menu.draw(batch, "Two Player", 250-layout.width/2, 496+42);
		
		// 3
		batch.draw(Assets.button, 100,422, 300,60);
		layout.setText(Assets.menu ,"Options");
		Assets.menu.draw(batch, "Options", 250-layout.width/2, 422+42);
		
		// 4
		batch.draw(Assets.button, 100,348, 300,60);
		layout.setText(Assets.menu ,"Statistics");
		Assets.menu.draw(batch, "Statistics", 250-layout.width/2, 348+42);
		
		// 5
		batch.draw(Assets.button, 100,274, 300,60);
		layout.setText(Assets.menu ,"More Games");
		Assets.menu.draw(batch, "More Games", 250-layout.width/2, 274+42);
		
		// 6
		batch.draw(Assets.button, 100,200, 300,60);
		layout.setText(Assets.menu ,"Exit");
		Assets.menu.draw(batch, "Exit", 250-layout.width/2, 200+42);
		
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
	public void dispose() {
		// Among these screens only this one calls Prefs.save; SozlamaScreen16ga10 changes
		// Prefs.vibr and Prefs.sound without saving them.
		Prefs.save();
	}
	
	public boolean keyUp(int keycode){
		// Back or Escape on the menu quits the app; show catches the back key so that this handler
		// runs.
		if(keycode == Keys.BACK||keycode == Keys.ESCAPE)
			Gdx.app.exit();
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		Vector3 pos = new Vector3(screenX, screenY, 0);
		// Touches are unprojected through camera into the 500x800 space the rectangles use; a
		// touch outside all six does nothing.
		camera.unproject(pos);
		
		// single player
		if(rect_bir.contains(pos.x, pos.y)){
			Assets.playSound(Assets.button_select);
			// o'tayapmiz
			game.setScreen( new StartScreen16ga10(game) );
			
		// two player
		}else if(rect_ikki.contains(pos.x, pos.y)){
			Assets.playSound(Assets.button_select);
			// -1 bu 2 player ekanini bildiradi, 1 esa rang
			game.setScreen( new GameScreen16ga10(game,-1,1) );
		
		// sozlama
		}else if(rect_sozlama.contains(pos.x, pos.y)){
			Assets.playSound(Assets.button_select);
			// o'tayapmiz
			game.setScreen( new SozlamaScreen16ga10(game) );
			
		// statistika
		}else if(rect_stat.contains(pos.x, pos.y)){
			Assets.playSound(Assets.button_select);
			// o'tayapmiz
			game.setScreen( new StatistikaScreen16ga10(game) );
			
		// boshqa dasturlar
		}else if(rect_boshqa.contains(pos.x, pos.y)){
			Assets.playSound(Assets.button_select);
			// Only game.boshqaga.go is called here, with no setScreen, so this screen stays
			// active.
			game.boshqaga.go();
			
		// chiqish
		}else if(rect_chiqish.contains(pos.x, pos.y)){
			Assets.playSound(Assets.button_select);
			Gdx.app.exit();
		}
		return false;
	}
}
