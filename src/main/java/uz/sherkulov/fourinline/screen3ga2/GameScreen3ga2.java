/*
 * Draws a match between two sides on a Stol board, with a header showing the scores, whose turn it
 * is and a back button, and a zooming dialog once the match ends or the player asks to leave. Each
 * frame advances and draws the Stol in its own scaled camera and checks its state for an ending.
 * After a delay it records the result, bumps the score and switches to GAME_OVER. Touches reach
 * the Stol only in GAME; in GAME_OVER or GAME_EXIT they are read against the dialog camera, and
 * only after the zoom is done (alfa above 1). show must run before render, because it builds the
 * cameras and renderers that hide disposes.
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
import uz.sherkulov.fourinline.Stol;

public class GameScreen3ga2 extends InputAdapter implements Screen {

    
	/**
	 * camera maps a fixed 534x800 virtual screen for the header; gameCam is the scaled view the
	 * Stol is drawn in and touched through; dialogCam stays centred on the origin and is zoomed by
	 * dialog().
	 */
	private OrthographicCamera camera,gameCam,dialogCam;
	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	
	/**
	 * Seconds since the Stol reported the end of a match; tugirla resets it to 0.
	 */
	private float time = 0;
	public static final int GAME = 0;
	public static final int GAME_OVER = 1;
	public static final int GAME_EXIT = 2;
	/**
	 * Set once the result has been stored and its sound played, so those happen once per match
	 * even though the end check repeats every frame; cleared on Play Again.
	 */
	private boolean buldi = false;
	private GlyphLayout layout = new GlyphLayout();
	private String dialog_title;
	
	//alfa qiymati
		private float alfa = 0;
		
		//holatlar
		private int state = GAME;
	
		private FourInLineGame game;
		
		/**
		 * A qiyinligi of -1 gives the two-human labels and win titles, and any other value is
		 * printed in the CPU label; rangi picks which disc art and score font sit on the left.
		 */
		private int qiyinligi,rangi;
		/**
		 * Side that starts the current match; it is given to each new Stol and flipped on Play
		 * Again, so the starting side alternates between rounds.
		 */
		private int ochered;
		Stol stol;
		
		/**
		 * Round scores for the left and right sides. They live on the screen, so they survive the
		 * new Stol made by Play Again and restart only when a new screen is built.
		 */
		private int ochko_uyinchi,ochko_com;
		
		private String player1,player2;
		
		//Bosish uchun  ekran knopkalari(tugmalari)
		private Rectangle rect_orqaga;
		
		/**
		 * Hit areas of the dialog's left and right buttons, in dialogCam coordinates that match
		 * where the buttons are drawn; what each one does depends on whether the state is
		 * GAME_OVER or GAME_EXIT.
		 */
		private Rectangle rect_chap;
		private Rectangle rect_ung;
	
	
	public GameScreen3ga2(FourInLineGame game, int qiyinligi, int rangi) 
	{
		 this.game = game;
		 this.qiyinligi = qiyinligi;
		 this.rangi = rangi;
		 ochered = rangi;
		 // The Stol gets qiyinligi-1, so the two-player value -1 reaches it as -2.
		 stol = new Stol( ochered, rangi,qiyinligi-1);
		 
		 if(qiyinligi == -1)
		 {
			 player1 = "PLAYER 1";
			 player2 = "PLAYER 2";
		 }
		else
		{
			 player1 = "PLAYER";
			 player2 = "CPU("+qiyinligi+ ")";
		}
		 
		 // 736-605-15 = 116, the same spot where Assets.orqa is drawn; it is tested in camera
		 // coordinates.
		 rect_orqaga = new Rectangle(240, 736 - 605 - 15, 54,54);
		 
		 		 //dialog
				rect_chap = new Rectangle(-192,-70,186,60);
				rect_ung = new Rectangle(6,-70,186,60);
			}
	
	
	@Override
	public void show() 
	{
		float w = 534;
		float h = 800;
		camera = new OrthographicCamera(w, h);
		camera.position.set(w / 2f, h / 2f, 0);
		camera.update();
		
		//dialog
		float dialog_w = 2670;
		float dialog_h = 4000;
		dialogCam = new OrthographicCamera(dialog_w, dialog_h);
		
		// Both factors come out near 65.64 (413*1.1125/7 = 65.6375 and 378*1.1125/6.40678 ≈
		// 65.638), the number of virtual pixels per gameCam unit.
		float baxa = 1.1125f;
		float koof_w = 413*baxa/7f;
		float koof_h = 378*baxa/6.40678f;
		
		// x = 229/65.64 ≈ 3.49 and y = 172/65.64 ≈ 2.62, which puts gameCam's origin at virtual
		// pixel (38, 228), since 267 - 229 = 38 and 400 - 172 = 228.
		float x = (w / 2f - 33.5f - 4.5f) / koof_w;		
		float y = (h / 2f - 228) / koof_h;
		
		// The viewport is about 8.14 by 12.19 units, which is the whole 534x800 screen at that
		// scale.
		gameCam = new OrthographicCamera( w/koof_w, h/koof_h);
		gameCam.position.set(x,  y,  0);
		gameCam.update();
			
			
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
	     // The screen handles its own input, and the back key is caught so keyUp can open the exit
	     // dialog instead of the system acting on it.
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
				shapeRenderer.setColor(1,  1,  1,  1);
				shapeRenderer.rect(10 + 73,736 - 605,128,2);
				shapeRenderer.rect(240+73+10,736 - 605,128,2);
				shapeRenderer.end();
				
				batch.setProjectionMatrix(camera.combined);
				batch.begin();
								
				batch.draw(Assets.logo, 14 + 53,696,400,40);
				
				// The highlight badge goes behind the left disc when the Stol's turn is BIRINCHI,
				// and behind the right disc otherwise.
				if(stol.ochered == Stol.BIRINCHI)
				{					
					batch.draw(rangi == 1 ? Assets.sariq_bg: Assets.qizil_bg, 10 + 1,736 - 605 - 28,80,80);				
				}
				else
				{					
					batch.draw(rangi == 1 ? Assets.qizil_bg: Assets.sariq_bg, 240+200+3,736 - 605-28,80,80);					
				}	
				batch.draw(rangi == 1 ? Assets.sariq: Assets.qizil, 240-216,736 - 605 - 15,54,54);					
				batch.draw(rangi == 1 ? Assets.qizil: Assets.sariq, 240+216,736 - 605 - 15,54,54);
				
				if(rangi == 1)
				{			
					// Each score is centred on its disc: the disc's left edge 24, plus half its
					// width 27, minus half the text width.
					layout.setText(Assets.ochko_oq,""+ochko_uyinchi);
					Assets.ochko_oq.draw(batch, ""+ochko_uyinchi,240-216+27-layout.width/2, 736 - 605 + 21);
					
					layout.setText(Assets.ochko_qora,""+ochko_com);
					Assets.ochko_qora.draw(batch, ""+ochko_com,240+216+27-layout.width/2, 736 - 605 + 21);				
				}
				else
				{
					layout.setText(Assets.ochko_qora,""+ochko_uyinchi);
					Assets.ochko_qora.draw(batch, ""+ochko_uyinchi,240-216+27-layout.width/2, 736 - 605 + 21);	
					
					layout.setText(Assets.ochko_oq,""+ochko_com);
					Assets.ochko_oq.draw(batch, ""+ochko_com,240+216+27-layout.width/2, 736 - 605 + 21);		
				}
				
			batch.draw(Assets.orqa, 240,736 - 605 - 15,54,54);
			
			layout.setText(Assets.game,player1);//Chap
			Assets.game.draw(batch, player1,189 - layout.width, 736 - 605 +21);
			
			Assets.game.draw(batch, player2,10 +73 + 266 -24, 736 - 605+21);//O_ng
			batch.end();
		
			
		    // gameCam is used so the Stol draws in its scaled units. update runs every frame
		    // whatever the screen state, so the board keeps animating behind the dialogs.
		    batch.setProjectionMatrix(gameCam.combined);
			batch.begin();
				
				stol.update(delta);
				stol.render(batch);		

			batch.end();
			
			// Stol state GAME_OVER or GAME_NECHIYA means the game has ended; GAME_NECHIYA starts
			// the timer at 1, so the dialog comes after 0.6 s instead of 1.6 s.
			if((stol.state == Stol.GAME_OVER || stol.state == Stol.GAME_NECHIYA) && state == GAME)
			{
				if(stol.state == Stol.GAME_NECHIYA && time == 0)
				{
					time = 1f;
				}
				
				// Once time passes 1.6 s the dialog state begins; tugirla zeroes time and alfa so
				// the zoom starts from its smallest size.
				time += delta;
				if(time > 1.6f)
				{
					state = GAME_OVER;
					tugirla();
				}
				// This runs on the first frame that reports an ending, well before the 1.6 s wait
				// is over. The stat is stored with qiyinligi and the winner, and a winner other
				// than BIRINCHI or IKKINCHI plays no sound.
				if(buldi == false)
				{
					Prefs.set_stat(qiyinligi, stol.yutganOdam);
					if(stol.yutganOdam == Stol.BIRINCHI)
					{
						Assets.playSound(Assets.yutdi);
					}
					else if(stol.yutganOdam == Stol.IKKINCHI)
					{
						if(qiyinligi == -1)
						{
							Assets.playSound(Assets.yutdi);
						}
						else
						{
							Assets.playSound(Assets.yutqazdi);
						}
					}
					
					
					buldi = true;
				}
			}
				
				//dialog oynasi animatsiyasi	
			
					if(state == GAME_OVER || state == GAME_EXIT)
					{
						// Blending is on only for the half-transparent black layer that dims the
						// whole view (600x900 covers the 534x800 camera), and it is turned off
						// again right after.
						Gdx.gl.glEnable(GL20.GL_BLEND);
						Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,  GL20.GL_ONE_MINUS_SRC_ALPHA);
						
						shapeRenderer.setProjectionMatrix(camera.combined);
						shapeRenderer.begin(ShapeType.Filled);
						shapeRenderer.setColor(0, 0, 0, 0.5f);
						shapeRenderer.rect(0, 0, 600,900);
						shapeRenderer.end();
						Gdx.gl.glDisable(GL20.GL_BLEND);
						
						// This has to come before the box and text are drawn, so this frame
						// already uses the updated dialogCam zoom.
						dialog(delta);
						
						shapeRenderer.setProjectionMatrix(dialogCam.combined);
						shapeRenderer.begin(ShapeType.Filled);
						shapeRenderer.setColor(1, 1, 1, 1);
						// A 408x186 white box with a grey fill inset by 2 pixels forms the dialog
						// frame, centred on dialogCam's origin.
						shapeRenderer.rect(-204,-93,408,186);
						shapeRenderer.setColor(0x5a / 255f, 0x55 / 255f, 0x5a / 255f, 1);
						shapeRenderer.rect(-(204 - 2),-(93 - 2),408 - 4,186 - 4);
						shapeRenderer.end(); 
						
						if(state == GAME_OVER)
						{
							//dialogni chizish
							batch.setProjectionMatrix(dialogCam.combined);
							batch.begin();
							
							layout.setText(Assets.dialog,dialog_title);
							Assets.dialog.draw(batch, dialog_title,0-layout.width/2 , 60);
							
						//Plai again
							batch.draw(Assets.button_d,-192,-70, 186,60);
							layout.setText(Assets.dialog_b,"Play Again");
							// Button labels sit at x = ±99, the centres of the buttons that span
							// -192..-6 and 6..192.
							Assets.dialog_b.draw(batch,"Play Again",-99 - layout.width/2, -28);
						//Back
							batch.draw(Assets.button_d, 6,-70, 186,60);
							layout.setText(Assets.dialog_b,"Back");
							Assets.dialog_b.draw(batch,"Back", 99 - layout.width/2, -28);
							batch.end();
						}

						else if(state == GAME_EXIT)
						{
							batch.setProjectionMatrix(dialogCam.combined);
							batch.begin();
							
							layout.setText(Assets.dialog,"End Game?");
							Assets.dialog.draw(batch,"End Game?",0-layout.width/2 , 60);
							
						//Yes
							batch.draw(Assets.button_d,-192,-70, 186,60);
							layout.setText(Assets.dialog_b,"Yes");
							Assets.dialog_b.draw(batch,"Yes",-99 - layout.width/2, -28);
						//No
							batch.draw(Assets.button_d, 6,-70, 186,60);
							layout.setText(Assets.dialog_b,"No");
							Assets.dialog_b.draw(batch,"No", 99 - layout.width/2, -28);
							batch.end();
						}
			}
		}

		//dialog metodi
		private void dialog(float delta) {
				
			float dd;
			
			// Each frame adds at least 1/15, so the zoom and the alfa > 1 touch gate finish within
			// about 16 frames even at high frame rates.
			if(delta < 1f / 15f)
			{
				dd = 1f / 15f;
			}
			else
			{
				dd = delta;
			}
			
			alfa += dd;
			
			// The test uses alfa from before this frame's step, so the frame that passes 0.8 still
			// runs and clamps the viewport to 2670*0.2 = 534 by 4000*0.2 = 800, the same size as
			// camera. For example, at alfa 0.4 the viewport is 1602 by 2400, so the 408-wide box
			// spans about 136 virtual pixels.
			if (alfa - dd < 0.8f)
			   {
				dialogCam.viewportWidth = 2670 * (1- Math.min(alfa, 0.8f));
				dialogCam.viewportHeight = 4000 * (1- Math.min(alfa, 0.8f));
				dialogCam.update();
			}	
	}
		
	@Override
	public void resize(int width, int height) 
	{
		
	}

	//Yutqazgan, yutgan,durrang ekanini bildiruvchi metod
	private void tugirla() {
		time = 0;
		alfa = 0;
		
		// A yutganOdam of 0 is checked first and titled DRAW, and no score changes.
		if(stol.yutganOdam == 0)
		{
			dialog_title = "DRAW";
		}
		
		else if (stol.yutganOdam == Stol.BIRINCHI)
		{
			dialog_title = qiyinligi == -1 ? "PLAYER 1 WINS!" : "YOU WIN!";
			ochko_uyinchi++;
		}
		else if (stol.yutganOdam == Stol.IKKINCHI)
		{
			dialog_title = qiyinligi == -1 ? "PLAYER 2 WINS!" : "YOU LOSE";
			ochko_com++;
		}
	}
	

	@Override
	public void hide() 
	{
		// Frees the renderers made in show; the screen cannot render again until show rebuilds
		// them.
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
		// Back or Escape opens the exit dialog only during play and is ignored while a dialog is
		// showing. alfa is already 0 at this point, because every path back to GAME resets it.
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE)
		{			
			if(state == GAME)
			{
				state = GAME_EXIT;
			}
		}
		return false;
	}

	 
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	   {
	    // Board taps use touchDown and gameCam units, while the back button uses touchUp and
	    // camera, so a single touch can reach both.
	    if(state == GAME)
	       {
		   Vector3 pos = new Vector3(screenX,screenY,0);
		   gameCam.unproject(pos);
	      
		//yurishlari
			stol.bosildi(pos.x,pos.y);
	      }
	    return false;
	   }
	
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		if(state == GAME)
		{
			Vector3 pos = new Vector3(screenX,screenY,0);
			camera.unproject(pos);
			
//Orqaga			
			if(rect_orqaga.contains(pos.x,  pos.y))
			{
				Assets.playSound(Assets.orqaga);
				stol.orqaga();
			}
		}
	//dialog	
	else if(state == GAME_OVER && alfa > 1)
	{
		Vector3 pos = new Vector3(screenX,screenY,0);
		dialogCam.unproject(pos);
		
		// Play Again flips the starting side, builds a fresh Stol and clears buldi and alfa. time
		// was already zeroed by tugirla, and the scores carry over.
		if(rect_chap.contains(pos.x, pos.y))
		{
			Assets.playSound(Assets.button_select);
			ochered = ochered == Stol.BIRINCHI ? Stol.IKKINCHI : Stol.BIRINCHI;
			stol = new Stol(ochered, rangi,qiyinligi-1);		
			state = GAME;
			buldi = false;
			alfa = 0;
		}
		
	else if(rect_ung.contains(pos.x, pos.y))
	{
		Assets.playSound(Assets.button_select);
		game.setScreen(new MenuScreen3ga2(game));
	}
	
	}

else if(state == GAME_EXIT && alfa > 1)
{
	Vector3 pos = new Vector3(screenX,screenY,0);
	dialogCam.unproject(pos);
	
	// In the exit dialog the left button leaves to the menu and the right one resumes the same
	// Stol.
	if(rect_chap.contains(pos.x, pos.y))
	{	
		Assets.playSound(Assets.button_select);
		game.setScreen(new MenuScreen3ga2(game));
	}
	
else if (rect_ung.contains(pos.x, pos.y))
{
	Assets.playSound(Assets.button_select);
	alfa = 0;
	state = GAME;
}
}	
return false;
		
	}	
}
