/*
 * Draws a statistics table on the same 534 by 800 canvas and provides a Back button that returns
 * to MenuScreen3ga2. The table has a header row, one row for each level from 1 to 5, and a Total
 * row. Each row takes its values from the Prefs arrays level1 to level5 and level_umum. The arrays
 * are read on every frame, so the table always shows their current contents. Each value is centred
 * in its column, and the element at index 3 gets a " %" suffix. show creates the camera and
 * renderers and hide disposes them, so show must run before render or touchUp.
 */
package uz.sherkulov.fourinline.screen3ga2;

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

public class StatistikaScreen3ga2 extends InputAdapter implements Screen {

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    private GlyphLayout layout  = new GlyphLayout();
    private FourInLineGame game;
    private Rectangle  rect_back;
    public StatistikaScreen3ga2(FourInLineGame game) {
        this.game = game;
        // Same rectangle as the button image drawn in render. The two must change together, or
        // taps will miss the visible button.
        rect_back = new Rectangle(146,280,242,50);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0x22 / 255f, 0x6d / 255f, 0xa4 / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        shapeRenderer.rect(36,594,462,2);
        // This 24-unit band from y 366 to 390 lies behind the Total row, which render draws at y
        // 385 with the separate font Assets.stat_qora.
        shapeRenderer.rect(36,366,462,24);
        shapeRenderer.rect(36,342,462,2);
        shapeRenderer.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(Assets.logo,67,696,400,40);
        layout.setText(Assets.stat_title,"GAME STATISTICS");
        Assets.stat_title.draw(batch,"GAME STATISTICS",267 - layout.width / 2,630);
        // Row positions go down from the header at 575 to 535, then 30 units per row to 415 for
        // level 5, and 385 for Total.
        int y = 575;
        // Column c is centred at 80 + c * 93.5, which gives 80, 173.5, 267, 360.5 and 454. The
        // middle column falls on the canvas centre at 267.
        float x_qadam = 93.5f;
        layout.setText(Assets.stat,"Level");
        // Each label is measured and then shifted left by half its width, so it is centred on its
        // column.
        Assets.stat.draw(batch,"Level",80 + 0*x_qadam - layout.width / 2,y);
        layout.setText(Assets.stat,"Wins");
        Assets.stat.draw(batch,"Wins",80 + 1*x_qadam - layout.width / 2,y);
        layout.setText(Assets.stat,"Losses");
        Assets.stat.draw(batch,"Losses",80 + 2*x_qadam - layout.width / 2,y);
        layout.setText(Assets.stat,"Draws");
        Assets.stat.draw(batch,"Draws",80 + 3*x_qadam - layout.width / 2,y);
        layout.setText(Assets.stat,"Win %");
        Assets.stat.draw(batch,"Win %",80 + 4*x_qadam - layout.width / 2,y);
        y = 535;
        layout.setText(Assets.stat,"1");
        Assets.stat.draw(batch,"1",80 + 0*x_qadam - layout.width / 2,y);
        // Array index i is drawn in column i + 1, after the level label in column 0. Indexes 0 to
        // 3 therefore fall under Wins, Losses, Draws and Win %, and only index 3 gets the percent
        // suffix. An empty array leaves the row with only its level label.
        for (int i = 0; i < Prefs.level1.length; i++) {
            String text = "";
            // The same formatting repeats for every level row below. If a column's meaning
            // changes, this check must change in all six loops.
            if (i == 3){
                text = ""+Prefs.level1[i]+" %";
            } else {
                text = ""+Prefs.level1[i];
            }
            layout.setText(Assets.stat,text);
            Assets.stat.draw(batch,text,80 + (i+1)*x_qadam - layout.width / 2,y);
        }
        y = 505;
        layout.setText(Assets.stat,"2");
        Assets.stat.draw(batch,"2",80 + 0*x_qadam - layout.width / 2,y);
        for (int i = 0; i < Prefs.level2.length; i++) {
            String text = "";
            if (i == 3){
                text = ""+Prefs.level2[i]+" %";
            } else {
                text = ""+Prefs.level2[i];
            }
            layout.setText(Assets.stat,text);
            Assets.stat.draw(batch,text,80 + (i+1)*x_qadam - layout.width / 2,y);
        }
        y = 475;
        layout.setText(Assets.stat,"3");
        Assets.stat.draw(batch,"3",80 + 0*x_qadam - layout.width / 2,y);
        for (int i = 0; i < Prefs.level3.length; i++) {
            String text = "";
            if (i == 3){
                text = ""+Prefs.level3[i]+" %";
            } else {
                text = ""+Prefs.level3[i];
            }
            layout.setText(Assets.stat,text);
            Assets.stat.draw(batch,text,80 + (i+1)*x_qadam - layout.width / 2,y);
        }
        y = 445;
        layout.setText(Assets.stat,"4");
        Assets.stat.draw(batch,"4",80 + 0*x_qadam - layout.width / 2,y);
        for (int i = 0; i < Prefs.level4.length; i++) {
            String text = "";
            if (i == 3){
                text = ""+Prefs.level4[i]+" %";
            } else {
                text = ""+Prefs.level4[i];
            }
            layout.setText(Assets.stat,text);
            Assets.stat.draw(batch,text,80 + (i+1)*x_qadam - layout.width / 2,y);
        }
        y = 415;
        layout.setText(Assets.stat,"5");
        Assets.stat.draw(batch,"5",80 + 0*x_qadam - layout.width / 2,y);
        for (int i = 0; i < Prefs.level5.length; i++) {
            String text = "";
            if (i == 3){
                text = ""+Prefs.level5[i]+" %";
            } else {
                text = ""+Prefs.level5[i];
            }
            layout.setText(Assets.stat,text);
            Assets.stat.draw(batch,text,80 + (i+1)*x_qadam - layout.width / 2,y);
        }
        y = 385;
        layout.setText(Assets.stat_qora,"Total");
        Assets.stat_qora.draw(batch,"Total",80 + 0*x_qadam - layout.width / 2,y);
        // Same layout as the level rows, but the header and values are measured with stat_qora.
        // The measurement has to use the drawing font for the centring to work.
        for (int i = 0; i < Prefs.level_umum.length; i++) {
            String text = "";
            if (i == 3){
                text = ""+Prefs.level_umum[i]+" %";
            } else {
                text = ""+Prefs.level_umum[i];
            }
            layout.setText(Assets.stat_qora,text);
            Assets.stat_qora.draw(batch,text,80 + (i+1)*x_qadam - layout.width / 2,y);
        }
        batch.draw(Assets.button,146,280,242,50);
        layout.setText(Assets.stat_button,"Back");
        // The baseline y of 316 places the text inside the button, which spans y 280 to 330. The
        // text is centred horizontally on 267, the same as the button, which starts at 146 and is
        // 242 units wide.
        Assets.stat_button.draw(batch,"Back",267 - layout.width / 2,316);
        batch.end();
    }

    @Override
    public void show() {
        float width = 534;
        float height = 800;
        camera = new OrthographicCamera( width, height );
        camera.position.set( width / 2, height / 2, 0 );
        camera.update();
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        Gdx.input.setInputProcessor(this);
        // The back key is caught so that keyUp can send it to the menu instead of letting Android
        // close the app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            game.setScreen(new MenuScreen3ga2(game));
        }
        return false;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Only the batch and the shape renderer are released, because dispose is empty. Coming
        // back to this screen depends on show recreating both.
        batch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        Vector3 pos = new Vector3(x, y, 0);
        // The touch is unprojected from window pixels to canvas units with y pointing up before it
        // is tested against rect_back.
        camera.unproject(pos);
        if (rect_back.contains(pos.x, pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new MenuScreen3ga2(game));
        }
        return false;
    }
}
