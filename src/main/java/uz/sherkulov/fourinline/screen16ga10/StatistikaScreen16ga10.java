/*
 * Draws a statistics table from the Prefs arrays. It has a header row, one row for each of levels
 * 1 to 5 and a Total row, plus a Back button. Each row prints the entries of its array across four
 * columns, adding " %" to the entry at index 3. The camera, batch and shape renderer exist only
 * between show and hide. Releasing a touch on the button, or pressing Back or Escape, opens
 * MenuScreen16ga10.
 */
package uz.sherkulov.fourinline.screen16ga10;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class StatistikaScreen16ga10 extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;

    private GlyphLayout layout = new GlyphLayout();
    private Rectangle rect_back;

    private FourInLineGame game;

    public StatistikaScreen16ga10(FourInLineGame game) {
        this.game = game;

        // Same bounds as the Assets.button drawn near the end of render, so a touch here matches
        // the visible button.
        rect_back = new Rectangle(129,280,242,50);

    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34f / 255f, 109f / 255f, 164f / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.WHITE);
        // A thin line under the title at y 594 and a thin line at 342 above the Back button, whose
        // top edge is at 330.
        shapeRenderer.rect(36, 594, 428, 2);

        // This 24-unit white band spans y 366 to 390 and sits behind the Total row, whose baseline
        // is 575 - 190 = 385. That row is drawn with Assets.stat_qora instead of Assets.stat.
        shapeRenderer.rect(36, 366, 428, 24);

        shapeRenderer.rect(36, 342, 428, 2);
        shapeRenderer.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.draw(Assets.logo, 50, 696, 400, 40);

        layout.setText(Assets.stat_title,"GAME STATISTICS");
        Assets.stat_title.draw(batch,"GAME STATISTICS",250 - layout.width/2,630);

        // y is the header baseline. The level rows sit 40, 70, 100, 130 and 160 below it, at 535,
        // 505, 475, 445 and 415. step is the column spacing.
        int y = 575;
        int step = 85;
        // Header labels are centered at x = 80, 165, 250, 335 and 420 by subtracting half of each
        // measured width. The value columns in the loops below use the same centers.
        layout.setText(Assets.stat,"Level");
        Assets.stat.draw(batch,"Level",80 - layout.width/2,y);

        layout.setText(Assets.stat,"Wins");
        Assets.stat.draw(batch,"Wins",165 - layout.width/2,y);

        layout.setText(Assets.stat,"Losses");
        Assets.stat.draw(batch,"Losses",250 - layout.width/2,y);

        layout.setText(Assets.stat,"Draws");
        Assets.stat.draw(batch,"Draws",335 - layout.width/2,y);

        layout.setText(Assets.stat,"Win %");
        Assets.stat.draw(batch,"Win %",420 - layout.width/2,y);

        layout.setText(Assets.stat,"1");
        Assets.stat.draw(batch,"1",80 - layout.width/2,y - 40);
        // Each array entry goes into column i + 1. An array longer than four entries would place
        // later values at 505 or beyond, outside the 500-wide view.
        for (int i = 0; i <  Prefs.level1.length; i++) {
            String s;
            // Index 3 is shown with " %" so that it lines up under the Win % header. The other
            // indexes are printed as plain numbers.
            if(i == 3){
                s =  Prefs.level1[i] + " %";
            }else{
                s = ""+ Prefs.level1[i];
            }
            layout.setText(Assets.stat,s);
            // Columns are step = 85 apart starting at 80: value i goes to x = 165, 250, 335 or 420,
            // under the Wins, Losses, Draws and Win % headers.
            Assets.stat.draw(batch,s,(i + 1) * step + 80 - layout.width/2,y - 40);
        }
        // The level 2 to 5 rows repeat the level 1 pattern, each 30 units lower and each reading
        // its own Prefs array.
        layout.setText(Assets.stat,"2");
        Assets.stat.draw(batch,"2",80 - layout.width/2,y - 70);
        for (int i = 0; i <  Prefs.level2.length; i++) {
            String s;
            if(i == 3){
                s =  Prefs.level2[i] + " %";
            }else{
                s = ""+ Prefs.level2[i];
            }
            layout.setText(Assets.stat,s);
            Assets.stat.draw(batch,s,(i + 1) * step + 80 - layout.width/2,y - 70);
        }

        layout.setText(Assets.stat,"3");
        Assets.stat.draw(batch,"3",80 - layout.width/2,y - 100);
        for (int i = 0; i <  Prefs.level3.length; i++) {
            String s;
            if(i == 3){
                s =  Prefs.level3[i] + " %";
            }else{
                s = ""+ Prefs.level3[i];
            }
            layout.setText(Assets.stat,s);
            Assets.stat.draw(batch,s,(i + 1) * step + 80 - layout.width/2,y - 100);
        }

        layout.setText(Assets.stat,"4");
        Assets.stat.draw(batch,"4",80 - layout.width/2,y - 130);
        for (int i = 0; i <  Prefs.level4.length; i++) {
            String s;
            if(i == 3){
                s =  Prefs.level4[i] + " %";
            }else{
                s = ""+ Prefs.level4[i];
            }
            layout.setText(Assets.stat,s);
            Assets.stat.draw(batch,s,(i + 1) * step + 80 - layout.width/2,y - 130);
        }

        layout.setText(Assets.stat,"5");
        Assets.stat.draw(batch,"5",80 - layout.width/2,y - 160);
        for (int i = 0; i <  Prefs.level5.length; i++) {
            String s;
            if(i == 3){
                s =  Prefs.level5[i] + " %";
            }else{
                s = ""+ Prefs.level5[i];
            }
            layout.setText(Assets.stat,s);
            Assets.stat.draw(batch,s,(i + 1) * step + 80 - layout.width/2,y - 160);
        }

        // The Total row reads Prefs.level_umum. It uses Assets.stat_qora for both measuring and
        // drawing, so the centering matches the font actually drawn.
        layout.setText(Assets.stat_qora,"Total");
        Assets.stat_qora.draw(batch,"Total",80 - layout.width/2,y - 190);
        for (int i = 0; i <  Prefs.level_umum.length; i++) {
            String s;
            if(i == 3){
                s =  Prefs.level_umum[i] + " %";
            }else{
                s = ""+ Prefs.level_umum[i];
            }
            layout.setText(Assets.stat_qora,s);
            Assets.stat_qora.draw(batch,s,(i + 1) * step + 80 - layout.width/2,y - 190);
        }


        batch.draw(Assets.button, 129, 280, 242, 50);
        layout.setText(Assets.stat_button,"Back");
        // The label baseline at 316 lies inside the button, which spans y 280 to 330, and is
        // centered horizontally at 250.
        Assets.stat_button.draw(batch,"Back",250 - layout.width/2,316);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // Same 500×800 world as the other screens, so every hard-coded coordinate here is in world
        // units.
        float w = 500;
        float h = 800;

        camera = new OrthographicCamera( w, h);
        camera.position.set(w / 2, h / 2, 0);
        camera.update();

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();


        // Becoming the input processor routes touchUp and keyUp here. Catching back sends
        // Android's back key to keyUp.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

    }

    @Override
    public void hide() {
        // Disposed here and recreated in show. Using render or touchUp between hide and the next
        // show would hit disposed or stale objects.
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
        // Both the Android back key and desktop Escape leave for the menu.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            game.setScreen(new MenuScreen16ga10(game));
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Converts the y-down pixel touch into y-up world units before testing rect_back.
        Vector3 pos = new Vector3(screenX, screenY, 0);
        camera.unproject(pos);

        // Acting on release means a press on the button alone changes nothing.
        if(rect_back.contains(pos.x,pos.y)){
            Assets.playSound(Assets.button_select);
            game.setScreen(new MenuScreen16ga10(game));
        }

        return false;
    }

}
