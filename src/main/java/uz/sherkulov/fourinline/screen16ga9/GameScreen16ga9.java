/*
 * Runs a match on a Stol board, either two players sharing the device (qiyinligi == -1) or a
 * player against the CPU at level qiyinligi, and keeps a running score across rematches. Each
 * render frame draws the header, turn marker and scores through a fixed 480x854 camera. It then
 * lets the Stol update and draw itself through a separate board camera, and checks whether the
 * Stol reports an ended match. The screen's own state goes from GAME to GAME_OVER after a short
 * delay, or from GAME to GAME_EXIT on the back key, and both show a zooming two-button dialog.
 */
package uz.sherkulov.fourinline.screen16ga9;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import uz.sherkulov.fourinline.Stol;

public class GameScreen16ga9 extends InputAdapter implements Screen {

    /**
     * Screen-level states, kept apart from the Stol's own state: GAME passes touches to the board,
     * GAME_OVER shows the result dialog and GAME_EXIT shows the quit confirmation.
     */
    public static final int GAME = 0;
    public static final int GAME_OVER = 1;
    public static final int GAME_EXIT = 2;

    private SpriteBatch batch;
    private OrthographicCamera camera, gameCam, dialogCam;
    private ShapeRenderer shapeRenderer;

    private String dialog_title;
    /**
     * Seconds since the Stol reported an ended match; tugirla resets it to 0.
     */
    private float time = 0f;
    /**
     * Set once the end-of-match statistic and sound have been handled, so they happen a single
     * time per match even though the ending check repeats every frame.
     */
    private boolean buldi = false;
    private GlyphLayout layout = new GlyphLayout();
    /**
     * Dialog zoom progress in seconds, grown by dialog() each frame the dialog is visible and
     * zeroed on every path back to GAME, so the next dialog animates from the start.
     */
    private float alfa = 0f;
    private int state = GAME;

    private FourInLineGame game;
    /**
     * ochered is the side that starts the current Stol and is flipped on each rematch;
     * ochko_uyinchi and ochko_com count wins of the left and right side and survive rematches
     * because only the Stol is replaced.
     */
    private int qiyinligi, rangi, ochered, ochko_com, ochko_uyinchi;
    private String player1, player2;
    Stol stol;

    /**
     * rect_orqaga is in camera units; rect_chap and rect_ung are in dialog units centred on the
     * origin.
     */
    private Rectangle rect_orqaga, rect_chap, rect_ung;

    public GameScreen16ga9(FourInLineGame game, int qiyinligi, int rang) {
        this.game = game;
        this.qiyinligi = qiyinligi;
        this.rangi = rang;
        ochered = rang;
        // The Stol gets qiyinligi - 1, so two-player mode passes -2 and CPU level n passes n - 1.
        stol = new Stol(ochered, rang, qiyinligi - 1);
        if (qiyinligi == -1) {
            player1 = "PLAYER 1";
            player2 = "PLAYER 2";
        } else {
            player1 = "PLAYER";
            player2 = "CPU" + "(" + qiyinligi + ")";
        }
        rect_orqaga = new Rectangle(213, 116, 54, 54);
        // Left and right dialog buttons, each 186 wide with a 6-unit gap on each side of x = 0,
        // matching the button_d images drawn in render.
        rect_chap = new Rectangle(-192, -70, 186, 60);
        rect_ung = new Rectangle(6, -70, 186, 60);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34 / 255f, 109 / 255f, 164 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        shapeRenderer.rect(83,131,108, 2);
        shapeRenderer.rect(289,131,108, 2);
        shapeRenderer.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo, 40, 726, 400, 40);
        // The highlight square sits behind the side that Stol says moves next: at x 11 for
        // BIRINCHI, at x 389 otherwise.
        if(stol.ochered == Stol.BIRINCHI){
            // With rangi == 1 the left side gets the sariq images and the right side the qizil
            // ones; any other value swaps them.
            batch.draw(rangi == 1 ? Assets.sariq_bg : Assets.qizil_bg, 11, 103, 80, 80);
        }else {
            batch.draw(rangi == 1 ? Assets.qizil_bg : Assets.sariq_bg, 389, 103, 80, 80);
        }
        batch.draw(rangi == 1 ? Assets.sariq : Assets.qizil, 24, 116, 54, 54);
        batch.draw(rangi == 1 ? Assets.qizil : Assets.sariq, 402, 116, 54, 54);

        // Scores are centred over the pieces at 24 + 54 / 2 = 51 and 402 + 54 / 2 = 429 by
        // subtracting half the measured width; the font pair swaps with rangi just as the pieces
        // do.
        if(rangi == 1){
            layout.setText(Assets.ochko_oq, ""+ochko_uyinchi);
            Assets.ochko_oq.draw(batch, ""+ochko_uyinchi, 51-layout.width/2, 152);
            layout.setText(Assets.ochko_qora, ""+ochko_com);
            Assets.ochko_qora.draw(batch, ""+ochko_com, 429-layout.width/2, 152);
        }else {
            layout.setText(Assets.ochko_qora, "" + ochko_uyinchi);
            Assets.ochko_qora.draw(batch, "" + ochko_uyinchi, 51 - layout.width / 2, 152);
            layout.setText(Assets.ochko_oq, "" + ochko_com);
            Assets.ochko_oq.draw(batch, "" + ochko_com, 429 - layout.width / 2, 152);
        }
        batch.draw(Assets.orqa, 213, 116, 54, 54);       // orqaga button

        // player1 is right-aligned to end at x 189 and player2 starts at x 291, leaving the back
        // button between them.
        layout.setText(Assets.game, player1);
        Assets.game.draw(batch, player1, 189-layout.width, 152);
        Assets.game.draw(batch, player2, 291, 152);
        batch.end();

        batch.setProjectionMatrix(gameCam.combined);
        batch.begin();
        // Stol advances by delta before it draws, so the Stol.state checked below already reflects
        // this frame.
        stol.update(delta);
        stol.render(batch);
        batch.end();

        // Stol states GAME_OVER and GAME_NECHIYA both end the match. For GAME_NECHIYA the timer
        // jumps to 1, so the dialog opens after about 0.6 s instead of 1.6 s.
        if((stol.state == Stol.GAME_OVER || stol.state == Stol.GAME_NECHIYA) && state == GAME){
            if(stol.state == Stol.GAME_NECHIYA && time == 0){
                time = 1f;
            }
            time += delta;
            // Once the delay passes, tugirla resets time to 0, and the state change keeps this
            // block from running again until a rematch.
            if(time > 1.6f){
                state = GAME_OVER;
                tugirla();
            }
            // When yutganOdam is neither side, no sound plays; against the CPU a win by IKKINCHI
            // plays yutqazdi, while in two-player mode either winner gets yutdi.
            if(!buldi) {
                Prefs.set_stat(qiyinligi, stol.yutganOdam);
                if(stol.yutganOdam == Stol.BIRINCHI){
                    Assets.playSound(Assets.yutdi);
                }else if(stol.yutganOdam == Stol.IKKINCHI){
                    if(qiyinligi == -1){
                        Assets.playSound(Assets.yutdi);
                    }else {
                        Assets.playSound(Assets.yutqazdi);
                    }
                }
                buldi = true;
            }
        }

        if(state == GAME_OVER || state == GAME_EXIT){       // dialog is shown
            // Blending is enabled only for the half-transparent veil; the 600x900 rect is larger
            // than the 480x854 view, so it covers the whole screen.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.setProjectionMatrix(camera.combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(0, 0, 0, 1 / 2f);
            shapeRenderer.rect(0, 0, 600, 900);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            // dialog() updates dialogCam before it is used below, so even the first dialog frame
            // uses the zoomed viewport rather than the 2400x4000 set in show().
            dialog(delta);
            shapeRenderer.setProjectionMatrix(dialogCam.combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(1, 1, 1, 1);
            // A 408x186 white box under a 404x182 grey box leaves a 2-unit border, both centred on
            // the dialogCam origin.
            shapeRenderer.rect(-204, -93, 408, 186);
            shapeRenderer.setColor(90 / 255f, 85 / 255f, 90 / 255f, 1);
            shapeRenderer.rect(-202, -91, 404, 182);
            shapeRenderer.end();
            // Both dialogs share one layout, with labels centred on the buttons at -192 + 93 = -99
            // and 6 + 93 = 99.
            if(state == GAME_OVER){
                batch.setProjectionMatrix(dialogCam.combined);
                batch.begin();
                layout.setText(Assets.dialog, dialog_title);
                Assets.dialog.draw(batch, dialog_title, 0-layout.width/2, 60);
                batch.draw(Assets.button_d, -192, -70, 186, 60);
                layout.setText(Assets.dialog_b, "Play Again");
                Assets.dialog_b.draw(batch, "Play Again", -99-layout.width/2, -28);
                batch.draw(Assets.button_d, 6, -70, 186, 60);
                layout.setText(Assets.dialog_b, "Back");
                Assets.dialog_b.draw(batch, "Back", 99-layout.width/2, -28);
                batch.end();
            }else if(state == GAME_EXIT){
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
     * Shrinks dialogCam's viewport until it equals 480x854, where dialog units match screen units,
     * so the dialog appears to grow. delta is raised to at least 1/15 s, so the zoom takes about
     * 12 frames at most. Example: on the first frame alfa = 1/15 and the width is 2400 * 14/15 =
     * 2240; at alfa 0.8 it is 2400 * 0.2 = 480 and the height 4270 * 0.2 = 854. Testing alfa -
     * delta lets one frame past 0.8 run, so the clamped final size is always applied.
     */
    private void dialog(float delta) {
        if(delta < 1 / 15f) delta = 1 / 15f;
        alfa += delta;
        if(alfa - delta < 0.8f) {
            dialogCam.viewportWidth = 2400*(1-Math.min(alfa, 0.8f));
            dialogCam.viewportHeight = 4270*(1-Math.min(alfa, 0.8f));
            dialogCam.update();
        }
    }

    /**
     * Runs once as the GAME_OVER dialog opens: resets time and alfa, picks the title from
     * yutganOdam (0 means a draw) and adds one to the winner's score.
     */
    private void tugirla() {
        time = 0;
        alfa = 0;
        if(stol.yutganOdam == 0){
            dialog_title = "DRAW";
        }else if(stol.yutganOdam == Stol.BIRINCHI){
            dialog_title = qiyinligi == -1 ? "PLAYER 1 WINS!" : "YOU WIN!";
            ochko_uyinchi++;
        }else if(stol.yutganOdam == Stol.IKKINCHI){
            dialog_title = qiyinligi == -1 ? "PLAYER 2 WINS!" : "YOU LOSE";
            ochko_com++;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * The cameras, batch and renderer are built here rather than in the constructor, and hide()
     * disposes the batch and renderer, so render and the touch handlers rely on show() having run.
     */
    @Override
    public void show() {
        float w = 480f;
        float h = 854f;
        camera = new OrthographicCamera(w, h);
        camera.position.set(w / 2f, h / 2f, 0);
        camera.update();
        dialogCam = new OrthographicCamera(2400, 4000);
        float x = 7f;
        float y = 6.40678f;
        // Pixels per board unit are scalex = 413 / 7 = 59 horizontally and scaley = 378 / 6.40678,
        // about 59, vertically. Dividing the 480x854 screen by them gives the board camera in units.
        float scalex = 413f / x;
        float scaley = 378f / y;
        gameCam = new OrthographicCamera(w / scalex, h / scaley);
        // The centre in board units is x = (240 - 33.5) / 59 = 3.5 and y = (427 - 248) / 59 ≈
        // 3.03. Board point (0, 0) therefore lands at pixel (33.5, 248), and the 413 px board
        // width sits centred on the 480 px screen.
        gameCam.position.set(((w / 2f) - 33.5f) / scalex, ((h / 2f) - 228f - 20f) / scaley, 0);
        gameCam.update();
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        Gdx.input.setInputProcessor(this);
        // Catching the back key delivers it to keyUp instead of letting the platform handle it.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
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
        // Back or Escape opens the quit confirmation only during play; in either dialog state it
        // is ignored.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            if (state == GAME) {
                state = GAME_EXIT;
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if(state == GAME){
            // Board touches are unprojected through gameCam, so stol.bosildi receives board units.
            Vector3 pos = new Vector3(screenX, screenY, 0);
            gameCam.unproject(pos);
            stol.bosildi(pos.x, pos.y);
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if(state == GAME) {
            Vector3 pos = new Vector3(screenX, screenY, 0);
            camera.unproject(pos);
            if (rect_orqaga.contains(pos.x, pos.y)) {
                Assets.playSound(Assets.orqaga);
                stol.orqaga();
            }
        }else if(state == GAME_OVER && alfa > 1){
            Vector3 pos = new Vector3(screenX, screenY, 0);
            dialogCam.unproject(pos);
            if (rect_chap.contains(pos.x, pos.y)) {
                Assets.playSound(Assets.button_select);
                // Play Again flips which side starts and builds a fresh Stol with the same colour
                // and level. buldi and alfa are cleared so the next ending is recorded and
                // animated again.
                ochered = ochered == Stol.BIRINCHI ? Stol.IKKINCHI : Stol.BIRINCHI;
                stol = new Stol(ochered, rangi, qiyinligi - 1);
                state = GAME;
                buldi = false;
                alfa = 0;
            }else if (rect_ung.contains(pos.x, pos.y)) {
                Assets.playSound(Assets.button_select);
                game.setScreen(new MenuScreen16ga9(game));
            }
        }else if(state == GAME_EXIT && alfa > 1){
            Vector3 pos = new Vector3(screenX, screenY, 0);
            dialogCam.unproject(pos);
            if (rect_chap.contains(pos.x, pos.y)) {
                Assets.playSound(Assets.button_select);
                game.setScreen(new MenuScreen16ga9(game));
            }else if (rect_ung.contains(pos.x, pos.y)) {
                Assets.playSound(Assets.button_select);
                // No returns to the same Stol, so the match continues where it stopped.
                alfa = 0;
                state = GAME;
            }
        }
        return false;
    }
}
