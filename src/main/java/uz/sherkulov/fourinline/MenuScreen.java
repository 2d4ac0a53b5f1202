/*
 * Shows the main menu in a fixed 480x800 camera as six stacked 300x60 buttons, each labelled and
 * centred. A touch release is converted to camera coordinates and checked against the button
 * rectangles in order, and the first match plays a click and opens another screen, calls
 * game.boshqaga.go(), or exits. Back or Escape exits the app, and Prefs are saved when the screen
 * is disposed.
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

public class MenuScreen extends InputAdapter implements Screen {
	private FourInLineGame game;
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private Rectangle rect_bir,rect_ikki,rect_sozlama,rect_stat,rect_boshqa,rect_chiqish;
	private GlyphLayout layout=new GlyphLayout();
	
	public MenuScreen(FourInLineGame game){
		this.game=game;
		// Rectangles equal the draw positions in render; buttons are 74 units apart (570 to 496),
		// leaving a 14-unit gap.
		rect_bir=new Rectangle(90,570,300,60);
		rect_ikki=new Rectangle(90,496,300,60);
		rect_sozlama=new Rectangle(90,422,300,60);
		rect_stat=new Rectangle(90,348,300,60);
		rect_boshqa=new Rectangle(90,274,300,60);
		rect_chiqish=new Rectangle(90,200,300,60);
	}
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(34/255f, 109/255f, 164/255f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		batch.draw(Assets.logo, 40, 696, 400, 40);
		
		batch.draw(Assets.button, 90, 570, 300, 60);
		layout.setText(Assets.menu, "Single Player");
		// Labels are centred on x 240 (90 + 300/2), with their baseline 42 units above each
		// button's bottom (570+42=612).
		Assets.menu.draw(batch, "Single Player", 240-layout.width/2, 612);
		
		batch.draw(Assets.button, 90, 496, 300, 60);
		layout.setText(Assets.menu, "Two Player");
		Assets.menu.draw(batch, "Two Player", 240-layout.width/2, 538);
		
		batch.draw(Assets.button, 90, 422, 300, 60);
		layout.setText(Assets.menu, "Options");
		Assets.menu.draw(batch, "Options", 240-layout.width/2, 464);

		batch.draw(Assets.button, 90, 348, 300, 60);
		layout.setText(Assets.menu, "Statistics");
		Assets.menu.draw(batch, "Statistics", 240-layout.width/2, 390);

		batch.draw(Assets.button, 90, 274, 300, 60);
		layout.setText(Assets.menu, "More Games");
		Assets.menu.draw(batch, "More Games", 240-layout.width/2, 316);
	
		batch.draw(Assets.button, 90, 200, 300, 60);
		layout.setText(Assets.menu, "Exit");
		Assets.menu.draw(batch, "Exit", 240-layout.width/2, 242);
		
		batch.end();
	}
	
	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		float width=480,height=800;
		camera=new OrthographicCamera(width,height);
		camera.position.set(width/2,height/2, 0);
		camera.update();
		
		batch=new SpriteBatch();
		shapeRenderer=new ShapeRenderer();
		Gdx.input.setInputProcessor(this);
		// Back is caught so that keyUp decides to exit.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		batch.dispose();
		shapeRenderer.dispose();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		// Saves only on dispose, not on hide.
		Prefs.save();
	}
	
	@Override
	public boolean keyUp(int keycode) {
		if(keycode==Keys.BACK || keycode==Keys.ESCAPE){
			Gdx.app.exit();
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Vector3 v=new Vector3(x,y,0);
		// Touch y runs down from the top of the window; unprojecting turns it into the camera's
		// bottom-up world coordinates used by the rectangles.
		camera.unproject(v);
		// Buttons react on release, and the else-if chain acts on at most one of them.
		if(rect_bir.contains(v.x,v.y)){ 
			Assets.playSound(Assets.button_select);
			game.setScreen(new StartScreen(game));
		}else if(rect_ikki.contains(v.x, v.y)){
			Assets.playSound(Assets.button_select);
			// qiyinligi -1 and rangi 1 start a two-player game.
			game.setScreen(new GameScreen(game, -1, 1));
		}else if(rect_sozlama.contains(v.x,v.y)){
			Assets.playSound(Assets.button_select);
			game.setScreen(new SozlamaScreen(game));
		}else if(rect_stat.contains(v.x,v.y)){
			Assets.playSound(Assets.button_select);
			game.setScreen(new StatistikaScreen(game));
		}else if(rect_boshqa.contains(v.x,v.y)){
			Assets.playSound(Assets.button_select);
			game.boshqaga.go();
		}else if(rect_chiqish.contains(v.x,v.y)){
			Assets.playSound(Assets.button_select);
			Gdx.app.exit();
		}
		return false;
	}
	
}
