/*
 * Runs a series of matches on a Stol board. render draws the score bar and names through camera
 * and the board through gameCam. When the board's state becomes GAME_OVER or GAME_NECHIYA, render
 * records the result at once, waits 1.6 s (0.6 s for GAME_NECHIYA), then opens a result dialog
 * through dialogCam. The screen's own state picks the input it accepts: board taps and the back
 * button in GAME, and the dialog buttons only once the zoom in dialog has pushed alfa past 1. show
 * must run before render, since it creates the cameras, batch and shape renderer.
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
import uz.sherkulov.fourinline.Stol;

public class GameScreen16ga10 extends InputAdapter implements Screen {
	private OrthographicCamera camera, dialogCam;
	private OrthographicCamera gameCam;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;

	/**
	 * Seconds since the board's game ended; render adds delta to it and tugirla sets it back to 0.
	 */
	private float time =0;
	/**
	 * Win counts for the left and right sides; only tugirla raises them, so they carry over every
	 * Play Again on this screen.
	 */
	private int ochko_uyinchi, ochko_com;
	private GlyphLayout layout = new GlyphLayout();
	/**
	 * Set once the end of a game has been recorded to Prefs and its sound played, and cleared on
	 * Play Again, so each game is recorded once.
	 */
	private boolean buldi=false;
	private float alfa = 0;// dialogCam
	
	// state
	public static final int GAME = 0, GAME_OVER = 1, GAME_EXIT = 2;
	private int state = GAME;
	private FourInLineGame game;
	private int qiyinligi, rangi, ochered;
	Stol stol;
	private String dialog_title, player1, player2;
	private Rectangle rect_orqaga;
	private Rectangle rect_chap;
	private Rectangle rect_ung;
	
	public GameScreen16ga10(FourInLineGame game,int qiyinligi,int rangi){
		this.game = game;
		this.qiyinligi = qiyinligi;
		this.rangi = rangi;
		ochered = rangi;
		
		stol = new Stol(ochered,rangi,qiyinligi-1);
		
		// playerlarni nomini qo'yamiz
		if (qiyinligi == -1) {
			player1 = "PLAYER 1";
			player2 = "PLAYER 2";
		} else {
			player1 = "PLAYER";
			player2 = "CPU(" + qiyinligi + ")";
		}
		
		// rect_orqaga matches the back button that render draws in camera coordinates, while
		// rect_chap and rect_ung match the two dialog buttons in dialogCam coordinates.
		rect_orqaga = new Rectangle(223, 116, 54, 54);
		rect_chap = new Rectangle(-192, -70, 186, 60);
		rect_ung = new Rectangle(6, -70, 186, 60);
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(34f/255f, 109f/255f, 164f/255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// bo'limlar chizig'ini chizamiz
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Color.WHITE);
		shapeRenderer.rect(83, 131, 108, 2);
		shapeRenderer.rect(309, 131, 108, 2);
		shapeRenderer.end();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		batch.draw(Assets.logo, 50,696, 400,40);
		
		// ochered kimda
		if(stol.ochered==Stol.BIRINCHI){
			// user bo'lsa
			if(rangi==1) 
				batch.draw(Assets.sariq_bg, 11, 103, 80,80);
			else 
				batch.draw(Assets.qizil_bg, 11, 103, 80,80);
		}else{
			// com bo'lsa
			if(rangi==1) 
				batch.draw(Assets.qizil_bg, 409, 103, 80,80);
			else 
				batch.draw(Assets.sariq_bg, 409, 103, 80,80);
		}
		
		// fishka regini chizamiz
		if(rangi==1){
			// Piece icons are centred inside the 80x80 turn highlights: 24+27 = 51 = 11+40 on the
			// left and 422+27 = 449 = 409+40 on the right, the same x used to centre each score.
			batch.draw(Assets.sariq, 24, 116, 54,54);
			batch.draw(Assets.qizil, 422, 116, 54,54);
			
			// YELLOW <> RED
			layout.setText(Assets.ochko_oq ,""+ochko_uyinchi);
			Assets.ochko_oq.draw(batch, ""+ochko_uyinchi, 51-layout.width/2, 152);
			layout.setText(Assets.ochko_qora, ""+ochko_com);
			Assets.ochko_qora.draw(batch, ""+ochko_com, 449-layout.width/2, 152);
		}else{
			batch.draw(Assets.qizil, 24, 116, 54,54);
			batch.draw(Assets.sariq, 422, 116, 54,54);
			
			// RED <> YELLOW
			layout.setText(Assets.ochko_qora ,""+ochko_uyinchi);
			Assets.ochko_qora.draw(batch, ""+ochko_uyinchi, 51-layout.width/2, 152);
			layout.setText(Assets.ochko_oq, ""+ochko_com);
			Assets.ochko_oq.draw(batch, ""+ochko_com, 449-layout.width/2, 152);
		}
		
		// orqaga o'tish tugmasi
		batch.draw(Assets.orqa, 223, 116, 54,54);
		
		// player nomini chizamiz
		layout.setText(Assets.game ,player1);
		// player1 is right-aligned to end at x 189 and player2 starts at x 311, so the names sit
		// on either side of the back button at 223..277.
		Assets.game.draw(batch, player1, 189-layout.width, 152);
		Assets.game.draw(batch, player2, 311, 152);
		batch.end();
		
		// stolni oyin kamerasiga tushiramiz
		batch.setProjectionMatrix(gameCam.combined);
		batch.begin();
		// The board is updated and drawn in every state, so it keeps animating beneath an open
		// dialog.
		stol.update(delta);
		stol.render(batch);
		batch.end();
		
		// dialog_title = resultni o'rnatamiz
		if((stol.state==Stol.GAME_OVER || stol.state==Stol.GAME_NECHIYA)&&state==GAME){
			// stol.state GAME_NECHIYA pre-charges the timer to 1, so the dialog opens after about
			// 0.6 s instead of 1.6 s. The check on time==0 stops a repeat reset while the state
			// stays GAME_NECHIYA.
			if(stol.state==Stol.GAME_NECHIYA && time==0)
				time = 1;
			// For GAME_OVER, time climbs from 0 by delta each frame; the first frame where it
			// exceeds 1.6 switches to the GAME_OVER state, and tugirla resets time, which also
			// ends this branch.
			time += delta;
			if(time>1+0.6f){
				//setting result
				state = GAME_OVER;
				tugirla();
			}
			
			// Runs on the first frame the ended board is seen, ahead of the delay, so the stat is
			// saved and the sound plays while the dialog is still pending.
			if(!buldi){
				Prefs.set_stat(qiyinligi, stol.yutganOdam);
				
				if(stol.yutganOdam==Stol.BIRINCHI)
					Assets.playSound(Assets.yutdi);
				else if(stol.yutganOdam==Stol.IKKINCHI){
					if(qiyinligi==-1) Assets.playSound(Assets.yutdi);
					else Assets.playSound(Assets.yutqazdi);
				}
				buldi = true;
			}
		}
		
		// dialogni chizamiz
		if(state==GAME_OVER||state==GAME_EXIT){
			// fonni yarim shaffof qora bilan xiralashtiramiz
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			
			shapeRenderer.setColor(0,0,0,0.5f);
			shapeRenderer.rect(0, 0, 600, 900);
			
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			
			dialog(delta);
			
			// 408	186
			shapeRenderer.setProjectionMatrix(dialogCam.combined);
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(1,1,1,1);
			// The box is centred on the dialogCam origin, which show never moves from its default;
			// the inner rect is inset 2 units, leaving a white border.
			shapeRenderer.rect(-204, -93, 408, 186);
			shapeRenderer.setColor(90f/255f,85f/255f,90f/255f,1);
			shapeRenderer.rect(-202, -91, 404,182);
			shapeRenderer.end();
			
			if(state==GAME_OVER){
				// game over qismi chizilsin
				batch.setProjectionMatrix(dialogCam.combined);
				batch.begin();
				
				// title qismi
				layout.setText(Assets.dialog, dialog_title);
				Assets.dialog.draw(batch, dialog_title, 0-layout.width/2, 60);
				
				// Buttons match rect_chap and rect_ung, and labels are centred on each button's
				// middle: -192+93 = -99 and 6+93 = 99.
				batch.draw(Assets.button_d, -192, -70, 186,60);
				layout.setText(Assets.dialog_b, "Play Again");
				Assets.dialog_b.draw(batch, "Play Again", -99-layout.width/2, -28);
				
				batch.draw(Assets.button_d, 6, -70, 186,60);
				layout.setText(Assets.dialog_b, "Back");
				Assets.dialog_b.draw(batch, "Back", 99-layout.width/2, -28);
				batch.end();
			}else if(state==GAME_EXIT){
				// exit qismi chizilsin
				batch.setProjectionMatrix(dialogCam.combined);
				batch.begin();
				
				// title qismi
				layout.setText(Assets.dialog, "End Game?");
				Assets.dialog.draw(batch, "End Game?", 0-layout.width/2, 60);
				
				batch.draw(Assets.button_d, -192, -70, 186,60);
				layout.setText(Assets.dialog_b, "Yes");
				Assets.dialog_b.draw(batch, "Yes", -99-layout.width/2, -28);
				
				batch.draw(Assets.button_d, 6, -70, 186,60);
				layout.setText(Assets.dialog_b, "No");
				Assets.dialog_b.draw(batch, "No", 99-layout.width/2, -28);
				batch.end();
			}
		}
	}

	private void dialog(float delta){
		// Steps shorter than 1/15 s are raised to 0.066666666, so on a fast device the zoom takes
		// a fixed number of frames rather than 0.8 s.
		if(delta<0.066666666f) delta = 0.066666666f;
		// alfa keeps growing after the zoom ends; with the clamped step it reaches 0.8 after about
		// 12 frames and passes 1 after about 16, when touchUp starts accepting dialog buttons.
		alfa += delta;
		if(alfa-delta<0.8f){
			// At alfa 0 the viewport is 2500x4000, and at 0.8 it is 500x800, which matches the
			// 500x800 main camera, so the dialog ends at 1:1 scale; the step that passes 0.8 stops
			// there.
			dialogCam.viewportWidth = 2500*(1-Math.min(alfa,0.8f));
			dialogCam.viewportHeight = 4000*(1-Math.min(alfa,0.8f));
			dialogCam.update();
		}
	}
	
	private void tugirla(){
		time =0;
		alfa =0;
		
		if(stol.yutganOdam==0)
			dialog_title = "DRAW";
		else if(stol.yutganOdam==Stol.BIRINCHI){
			dialog_title = qiyinligi==-1?"PLAYER 1 WINS!":"YOU WIN!";
			ochko_uyinchi++;
		}else if(stol.yutganOdam==Stol.IKKINCHI){
			dialog_title = qiyinligi==-1?"PLAYER 2 WINS!":"YOU LOSE";
			ochko_com++;
		}
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void show() {
		float w = 500;
		float h = 800;
		// camera initalize
		camera = new OrthographicCamera(w, h);
		// Centring camera on (250, 400) makes its world run 0..500 by 0..800, the space used by
		// every fixed coordinate in render and by rect_orqaga.
		camera.position.set(w/2, h/2, 0);
		camera.update();
		
		// dialogCam keeps its default origin and starts five times wider than camera, so the
		// dialog first appears at one fifth of its size and dialog zooms it up to 1:1.
		dialogCam = new OrthographicCamera(2500, 4000);
		
		//ma'lumotlari gameCamera uchun
		final float baha = 1.0416666f;
		final float x = 7f;
		final float y = 6.40678f;
		// Both scales come to about 61.46 screen units per board unit (430.21/7 and
		// 393.75/6.40678), so the board keeps its proportions.
		final float scalex = 413*baha/x;
		final float scaley = 378*baha/y;
		
		//gameCamera
		gameCam = new OrthographicCamera(w/scalex,h/scaley);
		// A viewport of 500/61.46 by 800/61.46 units centred at (3.52, 2.80) puts board point (0,
		// 0) at (33.5, 228) in camera's space.
		gameCam.position.set((w/2-33.5f)/scalex, (h/2-228)/scaley, 0);
		gameCam.update();
		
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
		// Back or Escape opens the exit dialog only during play; alfa is always 0 in GAME, since
		// the constructor, Play Again and No leave it there, so the zoom starts fresh.
		if((keycode == Keys.BACK||keycode == Keys.ESCAPE)&&state==GAME)
			state = GAME_EXIT;
		return false;
	}
	
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(state==GAME){
			// ekrenga bosildi
			Vector3 pos = new Vector3(screenX,screenY,0);
			gameCam.unproject(pos);
			stol.bosildi(pos.x,pos.y);
		}
		return false;
	}
	
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(state==GAME){
			Vector3 pos = new Vector3(screenX,screenY,0);
			camera.unproject(pos);
			if(rect_orqaga.contains(pos.x, pos.y)){
				Assets.playSound(Assets.orqaga);
				stol.orqaga();
			}
		}else if(state==GAME_OVER && alfa>1){
			// result ekranda
			Vector3 pos = new Vector3(screenX,screenY,0);
			dialogCam.unproject(pos);
			
			if(rect_chap.contains(pos.x, pos.y)){
				Assets.playSound(Assets.button_select);
				
				// PLAY AGAIN
				// ekranni o'rniga tushirish kerak
				ochered = (ochered==Stol.BIRINCHI)?Stol.IKKINCHI:Stol.BIRINCHI;
				stol = new Stol(ochered,rangi,qiyinligi-1);
				state = GAME;
				buldi = false;
				alfa = 0;
				
			}else if(rect_ung.contains(pos.x, pos.y)){
				// MENU
				Assets.playSound(Assets.button_select);
				game.setScreen( new MenuScreen16ga10(game) );
			}
		}else if(state==GAME_EXIT && alfa>1){
			// exit ekranda
			Vector3 pos = new Vector3(screenX,screenY,0);
			dialogCam.unproject(pos);
			
			if(rect_chap.contains(pos.x, pos.y)){
				// YES
				Assets.playSound(Assets.button_select);
				game.setScreen( new MenuScreen16ga10(game) );
				
			}else if(rect_ung.contains(pos.x, pos.y)){
				// NO
				Assets.playSound(Assets.button_select);
				alfa =0;
				state = GAME;
			}
		}
		return false;
	}
}
