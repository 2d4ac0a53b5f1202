/*
 * Shows a statistics table with one row per difficulty level and a Total row, read from the Prefs
 * arrays, plus a Back button. Rows are drawn by five near-identical loops, one per level array,
 * that place values in columns 80 units apart and add " %" to index 3. The Total row uses a
 * separate font over a white band drawn first by the shape renderer. show creates the camera,
 * batch and renderer and registers this object for input; hide disposes the batch and renderer.
 * Both the Back button (on release) and the Back or Escape key open MenuScreen.
 */
package uz.sherkulov.fourinline;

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

public class StatistikaScreen extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private ShapeRenderer shapeRenderer;
    private OrthographicCamera camera;

    private Rectangle rect_back;

    private GlyphLayout layout = new GlyphLayout();
    private FourInLineGame game;


    public StatistikaScreen(FourInLineGame game){
        this.game = game;
        // Same rectangle as the Back button sprite drawn in render, so taps match what is shown.
        rect_back = new Rectangle(119, 280, 242, 50);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34/255f, 109/255f, 164/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        shapeRenderer.rect(36, 594, 408, 2);
        // White band spanning y 366..390, behind the Total row whose text baseline is 385.
        shapeRenderer.rect(36, 366, 408, 24);
        shapeRenderer.rect(36, 342, 408, 2);
        shapeRenderer.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo, 40, 696, 400, 40);
        layout.setText(Assets.stat_title, "GAME STATISTICS");
        // Text is centred horizontally by subtracting half its measured width from 240, the middle
        // of the 480-unit view.
        Assets.stat_title.draw(batch, "GAME STATISTICS", 240-layout.width/2, 630);

        // y is the header baseline and step is the column spacing: headers sit at x = 80, 160,
        // 240, 320 and 400.
        int y = 575, step = 80;
        layout.setText(Assets.stat, "Level");
        Assets.stat.draw(batch, "Level", 80-layout.width/2, y);
        layout.setText(Assets.stat, "Wins");
        Assets.stat.draw(batch, "Wins", 160-layout.width/2, y);
        layout.setText(Assets.stat, "Losses");
        Assets.stat.draw(batch, "Losses", 240-layout.width/2, y);
        layout.setText(Assets.stat, "Draws");
        Assets.stat.draw(batch, "Draws", 320-layout.width/2, y);
        layout.setText(Assets.stat, "Win %");
        Assets.stat.draw(batch, "Win %", 400-layout.width/2, y);
        layout.setText(Assets.stat, "1");
        Assets.stat.draw(batch, "1", 80-layout.width/2, 535);
        // Value i goes in column 80+(i+1)*80, one column right of the level label: i=0 lands at
        // 160 under "Wins" and i=3 at 400 under "Win %", which is why only index 3 gets the " %"
        // suffix.
        for (int i=0; i<Prefs.level1.length; i++){
            // The empty initial value is always replaced by one of the two branches below.
            String text = "";
            if(i==3){
                text = Prefs.level1[i] + " %";
            }else{
                text = Prefs.level1[i] + "";

            }
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 80+(i+1)*step-layout.width/2, 535);
        }
        // Each level row sits 30 units below the previous one: 535, 505, 475, 445, 415.
        layout.setText(Assets.stat, "2");
        Assets.stat.draw(batch, "2", 80-layout.width/2, 505);
        for (int i=0; i<Prefs.level2.length; i++){
            String text = "";
            if(i==3){
                text = Prefs.level2[i] + " %";
            }else{
                text = Prefs.level2[i] + "";

            }
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 80+(i+1)*step-layout.width/2, 505);
        }

        layout.setText(Assets.stat, "3");
        Assets.stat.draw(batch, "3", 80-layout.width/2, 475);
        for (int i=0; i<Prefs.level3.length; i++){
            String text = "";
            if(i==3){
                text = Prefs.level3[i] + " %";
            }else{
                text = Prefs.level3[i] + "";

            }
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 80+(i+1)*step-layout.width/2, 475);
        }

        // Same layout as the rows above.
        layout.setText(Assets.stat, "4");
        Assets.stat.draw(batch, "4", 80-layout.width/2, 445);
        for (int i=0; i<Prefs.level4.length; i++){
            String text = "";
            if(i==3){
                text = Prefs.level4[i] + " %";
            }else{
                text = Prefs.level4[i] + "";

            }
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 80+(i+1)*step-layout.width/2, 445);
        }
        // Same layout as the rows above.
        layout.setText(Assets.stat, "5");
        Assets.stat.draw(batch, "5", 80-layout.width/2, 415);
        for (int i=0; i<Prefs.level5.length; i++){
            String text = "";
            if(i==3){
                text = Prefs.level5[i] + " %";
            }else{
                text = Prefs.level5[i] + "";

            }
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 80+(i+1)*step-layout.width/2, 415);
        }

        // The Total row is drawn with Assets.stat_qora rather than Assets.stat, on top of the
        // white band.
        layout.setText(Assets.stat_qora, "Total");
        Assets.stat_qora.draw(batch, "Total", 80-layout.width/2, 385);
        // Same column rule as the level rows, with index 3 shown as a percentage.
        for (int i=0; i<Prefs.level_umum.length; i++){
            String text = "";
            if(i==3){
                text = Prefs.level_umum[i] + " %";
            }else{
                text = Prefs.level_umum[i] + "";

            }
            layout.setText(Assets.stat_qora, text);
            Assets.stat_qora.draw(batch, text, 80+(i+1)*step-layout.width/2, 385);
        }


        // The button sprite uses exactly the rect_back coordinates; its label baseline at 316
        // places the text inside the 280..330 button height.
        batch.draw(Assets.button, 119, 280, 242, 50);
        layout.setText(Assets.stat_button, "Back");
        Assets.stat_button.draw(batch, "Back", 240-layout.width/2, 316);
        batch.end();
    }

    /**
     * Nothing is done on resize, so the view stays 480x800 units whatever the window size.
     */
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        float w = 480;
        float h = 800;
        camera = new OrthographicCamera(w, h);
        // Centring the camera at (240, 400) puts world (0,0) at the bottom-left, matching the
        // drawing coordinates used in render.
        camera.position.set(w/2, h/2, 0);
        camera.update();
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        Gdx.input.setInputProcessor(this);
        // Catching the back key sends the Android back button to keyUp instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
        // show recreates these, so the screen can be shown again after hide.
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
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
            game.setScreen(new MenuScreen(game));
        }
        // Returning false leaves the event marked as not handled.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        // Converts window pixels (y downward) into world units (y upward) before testing the
        // button rectangle.
        camera.unproject(pos);
        if(rect_back.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new MenuScreen(game));
        }
        return false;
    }


}
