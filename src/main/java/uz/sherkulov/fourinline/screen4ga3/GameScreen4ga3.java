/*
 * Plays rounds of the board game held in stol and keeps a score between rounds. Each frame, render
 * draws the header (logo, turn highlight, chips, scores, names, orqa icon) through camera, a fixed
 * 600x800 view. It then lets stol update and draw itself through gameCam, which maps board units
 * onto that view. When stol reports an end, render records the result once, waits, switches state
 * to GAME_OVER and opens a zooming dialog drawn through dialogCam; the back key opens a similar
 * dialog in GAME_EXIT. show() must run first, since it creates the cameras, batch and renderer
 * that render and the touch handlers use.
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
import uz.sherkulov.fourinline.Stol;

public class GameScreen4ga3 extends InputAdapter implements Screen{
	/**
	 * Values of state: only GAME passes touches to the board, while GAME_OVER and GAME_EXIT dim
	 * the screen and show a two-button dialog.
	 */
	public static final int GAME=0;
	public static final int GAME_OVER=1;
	public static final int GAME_EXIT=2;
	
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private OrthographicCamera gameCam;
	
	private OrthographicCamera dialogCam;
	
	private ShapeRenderer shapeRenderer;
	/**
	 * Seconds since stol reported the end of a round; tugirla() sets it back to 0.
	 */
	private float time=0;	
	/**
	 * Set once the result is saved and its sound played, so that happens once per round; Play
	 * Again clears it.
	 */
	private boolean buldi=false;
	private GlyphLayout layout=new GlyphLayout();
	/**
	 * Seconds of dialog zoom; dialog buttons ignore touches until it exceeds 1. It is 0 whenever
	 * state is GAME, so each dialog zooms from the start.
	 */
	private float alfa=0;
	/**
	 * Round wins for the life of this screen: this counts Stol.BIRINCHI wins and ochko_com counts
	 * Stol.IKKINCHI wins.
	 */
	private int ochko_uyinchi;	
	private int ochko_com;	
	private String dialog_title;
	
	private int state=GAME;
	
	private FourInLineGame game;
	
	private int qiyinligi;
	private int rangi;
	/**
	 * First argument for each new Stol; it starts equal to rangi and is flipped on every Play
	 * Again, so the starting side alternates.
	 */
	private int ochered;
		
	Stol stol;
	
	private String player1;
	private String player2;
	
	private Rectangle rect_orqaga;
	
	private Rectangle rect_chap;
	private Rectangle rect_ung;
	
	
	public GameScreen4ga3(FourInLineGame game,int qiyinligi,int rangi) {
		this.game=game;
		this.qiyinligi=qiyinligi;
		this.rangi=rangi;
		this.ochered=rangi;
		stol=new Stol(ochered,rangi,qiyinligi-1);
		
		// A qiyinligi of -1 is two-player mode (the menu passes -1); any other value is shown as
		// the CPU level in player2.
		if (qiyinligi==-1)
		{
			player1="PLAYER 1";
			player2="PLAYER 2";				
		}
			else 
		{						
			player1="PLAYER";	
			player2="CPU("+qiyinligi+")";
		}
		
		// Hit areas matching what render draws: rect_orqaga is in camera pixels over the orqa
		// icon, and the other two are in dialogCam units, centered on the origin, over the left
		// and right dialog buttons.
		rect_orqaga=new Rectangle(273, 116, 54, 54);
		rect_chap=new Rectangle(-192, -70, 186, 60);
		rect_ung=new Rectangle(6, -70, 186, 60);
	}

	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(34/255f, 109/255f, 164/255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
				
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(1, 1, 1, 1);
		
		shapeRenderer.rect(113, 131, 108, 2);
		shapeRenderer.rect(379, 131, 108, 2);
		
		shapeRenderer.end();		
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();				
				
		batch.draw(Assets.logo, 100, 800-104, 400, 40);
		
		// highlight behind the side whose turn it is
		if (stol.ochered == Stol.BIRINCHI)
			batch.draw(rangi == 1 ? Assets.sariq_bg : Assets.qizil_bg, 41, 103, 80, 80);
		else
			batch.draw(rangi == 1 ? Assets.qizil_bg : Assets.sariq_bg, 479, 103, 80, 80);
		
		// When rangi is 1, the sariq chip goes on the left and qizil on the right; any other rangi
		// swaps them, as the highlight does.
		batch.draw(rangi == 1 ? Assets.sariq : Assets.qizil, 54, 116, 54, 54);
		batch.draw(rangi == 1 ? Assets.qizil : Assets.sariq, 492, 116, 54, 54);
		
		// Each score is centered on its chip: 54+54/2=81 on the left, 492+54/2=519 on the right;
		// the two fonts swap sides with rangi.
		if (rangi == 1)
		{
			layout.setText(Assets.ochko_oq,""+ochko_uyinchi);
			Assets.ochko_oq.draw(batch, ""+ochko_uyinchi, 81-layout.width/2, 152);
			
			layout.setText(Assets.ochko_qora, ""+ochko_com);
			Assets.ochko_qora.draw(batch,""+ochko_com, 519-layout.width/2, 152);
		}
		else
		{
			layout.setText(Assets.ochko_qora,""+ochko_uyinchi);
			Assets.ochko_qora.draw(batch, ""+ochko_uyinchi, 81-layout.width/2, 152);
			
			layout.setText(Assets.ochko_oq, ""+ochko_com);
			Assets.ochko_oq.draw(batch,""+ochko_com, 519-layout.width/2, 152);		
		}
				
		// orqaga tugma
		batch.draw(Assets.orqa, 273, 116, 54, 54);
								
		layout.setText(Assets.game,player1);
		// player1 is right-aligned to x=219 and player2 left-aligned at x=381, each 81 px from the
		// center at 300, around the 273..327 orqa icon.
		Assets.game.draw(batch, player1, 219-layout.width, 152);
		Assets.game.draw(batch, player2, 381, 152);
		
		batch.end();
				
				
		batch.setProjectionMatrix(gameCam.combined);
		batch.begin();		
				
		// Runs in every state, so stol keeps animating under an open dialog.
		stol.update(delta);
		stol.render(batch);
				
		batch.end();
			
		
		// A result is handled only while still in GAME, so reaching GAME_OVER stops this block. A
		// Stol state of GAME_NECHIYA starts the timer at 1.0, so the dialog appears after about
		// 0.6 s instead of 1.6 s.
		if ((stol.state==Stol.GAME_OVER||stol.state==Stol.GAME_NECHIYA)&& state==GAME)
		{				
			if (stol.state==Stol.GAME_NECHIYA && time==0)
				time=1.0f;	
			
			time+=delta;							
					
			
			if (time>1.6f)
			{
				state=GAME_OVER;
				tugirla();
			}
			
			// Runs on the first frame of a result, before the delay. In two-player mode either
			// winner plays yutdi; against the CPU an IKKINCHI win plays yutqazdi; any other
			// yutganOdam plays nothing.
			if (!buldi)
			{
				Prefs.set_stat(qiyinligi,stol.yutganOdam);
				if (stol.yutganOdam==Stol.BIRINCHI)
					Assets.playSound(Assets.yutdi);
				else if (stol.yutganOdam==Stol.IKKINCHI)
				{
					if (qiyinligi==-1)
						Assets.playSound(Assets.yutdi);
					else
						Assets.playSound(Assets.yutqazdi);
				}
					buldi=true;
			}		
		}		
				
		if (state==GAME_OVER||state==GAME_EXIT)
		{		
			// Blending is on only for the half-black overlay, whose 900-unit height covers the
			// whole 800-high view.
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			
			shapeRenderer.setProjectionMatrix(camera.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(0, 0, 0, 0.5f);
			shapeRenderer.rect(0, 0, 600, 900);
			shapeRenderer.end();
			
			Gdx.gl.glDisable(GL20.GL_BLEND);			
			
			dialog(delta);			
			
			shapeRenderer.setProjectionMatrix(dialogCam.combined);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(1, 1, 1, 1);
			// A white 408x186 rect under a grey 404x182 rect leaves a 2-unit border around a panel
			// centered on the dialogCam origin.
			shapeRenderer.rect(-204, -93, 408, 186);
			shapeRenderer.setColor(90/255f, 85/255f, 90/255f, 1);
			shapeRenderer.rect(-202, -91, 404, 182);
			shapeRenderer.end();
			
			if (state==GAME_OVER)
			{				
				batch.setProjectionMatrix(dialogCam.combined);
				batch.begin();
								
				layout.setText(Assets.dialog, dialog_title);
				Assets.dialog.draw(batch, dialog_title, 0-layout.width/2, 60);
				
				// Labels are centered on their buttons: -192+186/2=-99 and 6+186/2=99, with the
				// baseline at y=-28, inside the -70..-10 button height.
				batch.draw(Assets.button_d, -192, -70, 186, 60);
				layout.setText(Assets.dialog_b, "Play Again");
				Assets.dialog_b.draw(batch, "Play Again", -99-layout.width/2, -28);
				
				batch.draw(Assets.button_d, 6, -70, 186, 60);
				layout.setText(Assets.dialog_b, "Back");
				Assets.dialog_b.draw(batch, "Back", 99-layout.width/2, -28);
				
				batch.end();
			}				
			else if (state==GAME_EXIT)				
			{					
				batch.setProjectionMatrix(dialogCam.combined);
				batch.begin();
								
				layout.setText(Assets.dialog, "End Game?");
				Assets.dialog.draw(batch, "End Game?", 0-layout.width/2, 60);
				
				batch.draw(Assets.button_d, -192, -70, 186, 60);
				layout.setText(Assets.dialog_b, "Yes");
				Assets.dialog_b.draw(batch, "Yes", -99-layout.width/2, -28);
				
				batch.draw(Assets.button_d, 6, -70, 186, 60);
				layout.setText(Assets.dialog_b, "No");
				Assets.dialog_b.draw(batch, "No", 99-layout.width/2, -28);
				
				batch.end();
			}				
		}			
	}

	/**
	 * Zooms dialogCam down to 600x800, the size of camera, so the finished dialog is drawn at
	 * screen scale. delta is raised to at least 1/15 s, so at 60 fps alfa reaches 0.8 after about
	 * 12 frames, giving 3000*0.2=600 by 4000*0.2=800. The alfa-delta test lets the frame that
	 * crosses 0.8 still apply that clamped size. alfa keeps growing and passes 1 after about 15
	 * frames, which enables the buttons.
	 */
	private void dialog(float delta) {	
		if (delta<1/15f)
			delta=1/15f;
		
		alfa+=delta;
				
		if (alfa-delta<0.8f)
		{
			dialogCam.viewportWidth=3000*(1-Math.min(alfa, 0.8f));
			dialogCam.viewportHeight=4000*(1-Math.min(alfa, 0.8f));
			dialogCam.update();
		}
		
	}

	/**
	 * Runs once per round, as state turns GAME_OVER: it zeroes time and alfa for the dialog, sets
	 * the title from stol.yutganOdam (0 meaning a draw) and adds the win to the matching score.
	 */
	private void tugirla() {
		time=0;
		alfa=0;
		
		if (stol.yutganOdam==0)
			dialog_title="DRAW";
		else if (stol.yutganOdam==Stol.BIRINCHI)
		{
			dialog_title=(qiyinligi==-1?"PLAYER 1 WINS!":"YOU WIN!");
			ochko_uyinchi++;
		}
		else if (stol.yutganOdam==Stol.IKKINCHI)
		{
			dialog_title=(qiyinligi==-1?"PLAYER 2 WINS!":"YOU LOSE");
			ochko_com++;
		}
		
		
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
		
		//dialog balandligi=1000*4
		dialogCam=new OrthographicCamera(2500, 4000);
		
		// hajm_x = 413*(7/6)/7 ≈ 68.83 and hajm_y = 378*(7/6)/(378/59) = 59*7/6 ≈ 68.83, so one
		// board unit is the same number of pixels on both axes. The view is then about 8.72 by
		// 11.62 units, and the position (238.5/68.83, 182/68.83) puts board point (0,0) at camera
		// pixel (61.5, 218).
		float  baha=7/6f;
		float  divX=7, divY=378/59f;
		float hajm_x=413*baha/divX;
		float hajm_y=378*baha/divY;
		float orginXf=33.5f;
		float orginYf=228-10;
		
		gameCam=new OrthographicCamera(w/hajm_x, h/hajm_y);
		gameCam.position.set((w/2-orginXf-28)/hajm_x, (h/2-orginYf)/hajm_y, 0);
		gameCam.update();
		
		batch=new SpriteBatch();
		shapeRenderer=new ShapeRenderer();	
		
		// Makes this screen the input receiver each time it is shown; catching the back key routes
		// it to keyUp.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		// Frees what show() created; Game.setScreen calls hide on the screen it leaves, so
		// switching away releases them.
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
		// Back or Escape opens the exit dialog only from GAME; inside either dialog it does
		// nothing.
		if (keycode == Keys.BACK||keycode == Keys.ESCAPE) 
		{						
			if (state==GAME)			
				state=GAME_EXIT;							
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(state==GAME)
		{
			// Presses go to the board in gameCam units; the orqa icon and dialog buttons react on
			// release in touchUp instead.
			Vector3 pos=new Vector3(screenX,screenY,0);
			gameCam.unproject(pos);
						
			stol.bosildi(pos.x, pos.y);
		}
		

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(state==GAME)
		{
			Vector3 pos=new Vector3(screenX,screenY,0);
			camera.unproject(pos);
						
			if (rect_orqaga.contains(pos.x, pos.y))
			{
				Assets.playSound(Assets.orqaga);
				stol.orqaga();
			}				
			
		}
		else if (state==GAME_OVER)
		{
			// Buttons stay inert until the zoom in dialog() has finished and alfa passes 1.
			if (alfa>1)
			{
				Vector3 pos=new Vector3(screenX,screenY,0);
				dialogCam.unproject(pos);
								
				if (rect_chap.contains(pos.x, pos.y))				 
				{						
					Assets.playSound(Assets.button_select);
					
					// Play Again: a new Stol starts with the other side first. Scores survive
					// because this screen lives on, and buldi is cleared so the next result is
					// recorded; tugirla already zeroed time.
					ochered = (ochered==Stol.BIRINCHI?Stol.IKKINCHI:Stol.BIRINCHI);
					stol=new Stol(ochered, rangi,qiyinligi-1);					
									
					state=GAME;
					buldi=false;														
					alfa=0;
				}
				else 
					if (rect_ung.contains(pos.x, pos.y))
					{
						Assets.playSound(Assets.button_select);
						// Leaving for a new menu drops this screen and its scores.
						game.setScreen(new MenuScreen4ga3(game));
					}				
			}
		}
		else if (state==GAME_EXIT&&alfa>1)
		{				
			Vector3 pos=new Vector3(screenX,screenY,0);
			dialogCam.unproject(pos);
			
			if (rect_chap.contains(pos.x, pos.y))				 
			{	
				Assets.playSound(Assets.button_select);
				game.setScreen(new MenuScreen4ga3(game));
			}
			else 
			{
				if (rect_ung.contains(pos.x, pos.y))
				{
					Assets.playSound(Assets.button_select);
					alfa=0;
					state=GAME;
				}												
			}
		}
		return false;
	}
}
