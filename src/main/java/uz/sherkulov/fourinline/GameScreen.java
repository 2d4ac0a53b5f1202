/*
 * Runs one match at a time on a Stol board, draws the score header above it, and shows a zooming
 * modal dialog when a round ends or when leaving is requested. Each frame, render draws the header
 * with the 480x800 camera, then advances and draws stol through gameCam, then watches stol.state
 * and after a delay moves the screen's own state to GAME_OVER, where tugirla sets the title and
 * scores. Board taps go to stol.bosildi on touchDown, and button taps are read on touchUp. Scores
 * live on the screen, so they survive rematches that replace stol. show must run before render
 * because it creates the cameras, batch and shapeRenderer, and hide disposes them.
 */
package uz.sherkulov.fourinline;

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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class GameScreen extends InputAdapter implements Screen {
	private FourInLineGame game;
	private float time=0;
	/**
	 * Makes sure stats are saved and the end sound is played once per finished round; it is
	 * cleared again on Play Again.
	 */
	private boolean buldi=false;
	private GlyphLayout layout=new GlyphLayout();
	private Rectangle rect_orqaga,rect_chap,rect_ung;
	
	private int ochko_com,ochko_uyinchi;
	/**
	 * Zoom progress of the dialog, reset to 0 each time a dialog opens; dialog buttons ignore taps
	 * until it passes 1.
	 */
	private float alfa=0;
	/**
	 * Screen-level state (GAME, GAME_OVER, GAME_EXIT), separate from stol.state.
	 */
	private int state=GAME;
	private OrthographicCamera camera,gameCam,dialogCam;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private String dialog_title;
	public static final int GAME=0;
	public static final int GAME_OVER=1;
	public static final int GAME_EXIT=2;
	/**
	 * qiyinligi is -1 in two-player mode (MenuScreen passes -1), and it then changes the player
	 * labels, sounds and titles; ochered is the starting side and is flipped on each rematch.
	 */
	private int qiyinligi,rangi,ochered;
	Stol stol;
	private String player1,player2;
	
	public GameScreen(FourInLineGame game,int qiyinligi,int rangi){
		this.game=game;
		this.qiyinligi=qiyinligi;
		this.rangi=rangi;
		ochered=rangi;
		// Stol receives qiyinligi-1, so two-player mode passes -2.
		stol=new Stol(ochered, rangi, qiyinligi-1);
		if(qiyinligi==-1){
			player1="PLAYER 1"; player2="PLAYER 2";
		}else{
			player1="PLAYER";
			player2="CPU("+qiyinligi+")";
		}
		// rect_orqaga covers the Assets.orqa icon drawn at (213,116) in camera coordinates;
		// rect_chap and rect_ung are in dialogCam coordinates and match the two dialog buttons.
		rect_orqaga=new Rectangle(213, 112+4, 54, 54);
		rect_chap=new Rectangle(-192,-70,186,60);
		rect_ung=new Rectangle(6,-70,186,60);
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(34/255f, 109/255f, 164/255f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.WHITE);
		shapeRenderer.rect(83, 131, 108, 2);
		shapeRenderer.rect(289, 131, 108, 2);
		shapeRenderer.end();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(Assets.logo, 40, 696, 400, 40);
		
		// Highlights the side whose turn it is: left at x 11 for BIRINCHI, right at x 389
		// otherwise, with the colour picked by rangi.
		if(stol.ochered==Stol.BIRINCHI) batch.draw(rangi==1?Assets.sariq_bg:Assets.qizil_bg,11,103,80,80); else batch.draw(rangi==1?Assets.qizil_bg:Assets.sariq_bg,389,103,80,80);
		batch.draw(rangi==1?Assets.sariq:Assets.qizil, 24, 112+4, 54, 54);
		batch.draw(rangi==1?Assets.qizil:Assets.sariq, 402, 112+4, 54, 54);
		
		if(rangi==1){
			// Scores are centred on the pieces by subtracting half the measured width: the 54-wide
			// piece at x 24 has centre 51, and the one at 402 has centre 429.
			layout.setText(Assets.ochko_oq, ochko_uyinchi+""); Assets.ochko_oq.draw(batch, ""+ochko_uyinchi,51-layout.width/2,152);
			layout.setText(Assets.ochko_qora, ochko_com+""); Assets.ochko_qora.draw(batch, ""+ochko_com,429-layout.width/2,152);
		}else{
			layout.setText(Assets.ochko_qora, ochko_uyinchi+""); Assets.ochko_qora.draw(batch, ""+ochko_uyinchi,51-layout.width/2,152);
			layout.setText(Assets.ochko_oq, ochko_com+""); Assets.ochko_oq.draw(batch, ""+ochko_com,429-layout.width/2,152);
		}
		
		batch.draw(Assets.orqa, 213, 112+4, 54, 54);
		// player1 is right-aligned to end at x 189, and player2 is left-aligned from x 291.
		layout.setText(Assets.game, player1); Assets.game.draw(batch, player1,189-layout.width,152);
		                    
		Assets.game.draw(batch, player2,291,152);
		batch.end();
		
		batch.setProjectionMatrix(gameCam.combined);
		batch.begin();
		stol.update(delta);
		stol.render(batch);
		batch.end();
		
		// Stol states GAME_OVER and GAME_NECHIYA both end the game. For GAME_NECHIYA the timer
		// starts at 1, so the dialog appears after about 0.6 s instead of 1.6 s.
		if(stol.state==Stol.GAME_NECHIYA || stol.state==Stol.GAME_OVER) {
			if(state==GAME){
				if(stol.state==Stol.GAME_NECHIYA && time==0) time=1;
				time+=delta;
				if(time>1.6f){
					state=GAME_OVER;
					tugirla();
				}
				// Stats and sound fire on the first frame of the ending, not after the delay; any
				// other yutganOdam, such as the 0 that tugirla treats as a draw, plays no sound.
				if(!buldi){
					Prefs.set_stat(qiyinligi,stol.yutganOdam);
					if(stol.yutganOdam==Stol.BIRINCHI) Assets.playSound(Assets.yutdi);
					else if(stol.yutganOdam==Stol.IKKINCHI){
						if(qiyinligi==-1) Assets.playSound(Assets.yutdi);
						else Assets.playSound(Assets.yutqazdi);
					}
					buldi=true;
				}
			}
		}

		if(state==GAME_OVER || state==GAME_EXIT){
			// Blending must be on for the 0.5 alpha to dim the whole 480x800 view instead of
			// painting it black.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0, 0, 480, 800);
			shapeRenderer.end();
			
			Gdx.gl.glDisable(GL20.GL_BLEND);
			
			// Advances the zoom before drawing so the panel and text use this frame's dialogCam.
			dialog(delta);
			
			shapeRenderer.setProjectionMatrix(dialogCam.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(Color.WHITE);
			// A white 408x186 panel with a grey 404x182 panel on top leaves a 2-unit border.
			shapeRenderer.rect(-204, -93, 408, 186);
			shapeRenderer.setColor(90/255f, 85/255f, 90/255f, 1f);
			shapeRenderer.rect(-202, -91, 404, 182);
			shapeRenderer.end();
			
			if(state==GAME_OVER){
				batch.setProjectionMatrix(dialogCam.combined);
				batch.begin();
				layout.setText(Assets.dialog, dialog_title);
				Assets.dialog.draw(batch,dialog_title , 0-layout.width/2, 60);
				
				batch.draw(Assets.button_d,-192,-70,186,60);
				layout.setText(Assets.dialog_b, "Play Again"); // chap
				Assets.dialog_b.draw(batch, "Play Again",-99-layout.width/2,-28);
				batch.draw(Assets.button_d,6,-70,186,60);
				layout.setText(Assets.dialog_b, "Back"); // ung
				Assets.dialog_b.draw(batch, "Back",99-layout.width/2,-28);
				batch.end();
			}else if(state==GAME_EXIT){
				batch.setProjectionMatrix(dialogCam.combined);
				batch.begin();
				layout.setText(Assets.dialog, "End Game?");
				Assets.dialog.draw(batch,"End Game?" , 0-layout.width/2, 60);
				
				batch.draw(Assets.button_d,-192,-70,186,60);
				layout.setText(Assets.dialog_b, "Yes");
				Assets.dialog_b.draw(batch, "Yes",-99-layout.width/2,-28);
				batch.draw(Assets.button_d,6,-70,186,60);
				layout.setText(Assets.dialog_b, "No");
				Assets.dialog_b.draw(batch, "No",99-layout.width/2,-28);
				batch.end();
			}
		}
	}
	
	// zoom-in animation of the dialog; each frame advances by at least 1/15
	private void dialog(float delta){
		if(delta<1/15f) delta=1/15f;
		alfa+=delta;
		// At alfa 0.8 the viewport is 2400*0.2 by 4000*0.2, which is 480 by 800, the normal size.
		// The step that passes 0.8 stops there, and after that the camera is left as it is.
		if(alfa-delta<0.8f){
			// At alfa 0 the view is five times larger than normal, so the dialog starts at one
			// fifth size and grows.
			dialogCam.viewportWidth=2400*(1-Math.min(alfa,0.8f));
			dialogCam.viewportHeight=4000*(1-Math.min(alfa,0.8f));
			dialogCam.update();
		}
	}
	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		float vw=480,vh=800;
		camera=new OrthographicCamera(vw,vh);
		camera.position.set(vw/2,vh/2, 0);
		camera.update();
		
		// Its position stays at the origin, so dialog coordinates are centred on the screen; the
		// 2400x4000 size matches alfa 0.
		dialogCam=new OrthographicCamera(2400,4000);
		
		float real=7f,cell=6.40678f,bgw=413,bgh=378;
		// Both scales come to about 59 pixels per board unit (413/7 and 378/6.40678), giving a
		// view of about 8.14 by 13.56 units.
		float scalex=bgw/real,scaley=bgh/cell;
		gameCam=new OrthographicCamera(vw/scalex,vh/scaley);
		// Centring at (240-33.5)/59 = 3.5 units puts board x 0 at pixel 33.5, and likewise board y
		// 0 lands at pixel 228.
		gameCam.position.set((vw/2-33.5f)/scalex,(vh/2-228)/scaley, 0);
		gameCam.update();
		
		batch=new SpriteBatch();
		shapeRenderer=new ShapeRenderer();
		Gdx.input.setInputProcessor(this);
		// Catching the back key routes Android's back to keyUp instead of leaving the app.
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
	public void dispose() {}
	
	@Override
	public boolean keyUp(int keycode) {
		// Only opens the exit dialog during play; while a dialog is open the key is ignored.
		if(keycode==Keys.BACK || keycode==Keys.ESCAPE){
			if(state==GAME){
				state=GAME_EXIT;
			}
		}
		return false;
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if(state==GAME){
			Vector3 v=new Vector3(x,y,0);
			// Converts to board units so stol.bosildi receives board coordinates.
			gameCam.unproject(v);
			stol.bosildi(v.x, v.y);
		}
		return false;
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(state==GAME){
			Vector3 v=new Vector3(x,y,0);
			camera.unproject(v);
			if(rect_orqaga.contains(v.x, v.y)) {
				Assets.playSound(Assets.orqaga);
				stol.orqaga();
			}
		}else if(state==GAME_OVER && alfa>1){
			Vector3 v=new Vector3(x,y,0);
			dialogCam.unproject(v);
			if(rect_chap.contains(v.x,v.y)) {
				Assets.playSound(Assets.button_select);
				// Play Again alternates the starting side and builds a fresh Stol while keeping
				// the scores; time was already zeroed by tugirla.
				ochered=ochered==Stol.BIRINCHI?Stol.IKKINCHI:Stol.BIRINCHI;
				stol=new Stol(ochered, rangi, qiyinligi-1);
				state=GAME;
				buldi=false;
				alfa=0;
			}else if(rect_ung.contains(v.x,v.y)){
				Assets.playSound(Assets.button_select);
				game.setScreen(new MenuScreen(game));
			}
		}else if(state==GAME_EXIT && alfa>1){
			Vector3 v=new Vector3(x,y,0);
			dialogCam.unproject(v);
			if(rect_chap.contains(v.x,v.y)) {
				Assets.playSound(Assets.button_select);
				game.setScreen(new MenuScreen(game));
			}else if(rect_ung.contains(v.x,v.y)){
				Assets.playSound(Assets.button_select);
				// No returns to play, and alfa is reset so the next dialog animates from the
				// start.
				alfa=0;
				state=GAME;
			}
		}
		return false;
	}
	
	/**
	 * Called once on entering GAME_OVER: clears time for the next round's delay, restarts the
	 * zoom, and picks the title and the score to raise from stol.yutganOdam.
	 */
	private void tugirla(){
		time=0;
		alfa=0;
		if(stol.yutganOdam==0) dialog_title="DRAW";
		else if(stol.yutganOdam==Stol.BIRINCHI){
			dialog_title=qiyinligi==-1?"PLAYER 1 WINS!":"YOU WIN!";
			ochko_uyinchi++;
		} else if(stol.yutganOdam==Stol.IKKINCHI){
			dialog_title=qiyinligi==-1?"PLAYER 2 WINS!":"YOU LOSE";
			ochko_com++;
		}
	}

}
