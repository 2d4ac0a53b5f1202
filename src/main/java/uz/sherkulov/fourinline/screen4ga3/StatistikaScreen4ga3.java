/*
 * Draws a statistics table on a fixed 600×800 world, followed by a Back button. The table has a
 * header row, rows labeled 1 to 5 read from the Prefs.level1 to level5 arrays, and a total row
 * from Prefs.level_umum. The values are read from Prefs on every frame, so the table shows
 * whatever those arrays hold when it is drawn. show creates the camera, batch and renderer that
 * render and touchUp need, and hide disposes them. Lifting a touch on Back, or pressing the Back
 * or Escape key, opens a new MenuScreen4ga3.
 */
package uz.sherkulov.fourinline.screen4ga3;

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

public class StatistikaScreen4ga3 extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    private GlyphLayout layout = new GlyphLayout();
    private FourInLineGame game;
    /**
     * Hit box for the Back button; it matches the draw call in render, so both must change
     * together.
     */
    private Rectangle rect_back;

    public StatistikaScreen4ga3(FourInLineGame game) {
        this.game = game;

        rect_back = new Rectangle(179, 280, 242, 50);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0x22 / 255f, 0x6d / 255f, 0xa4 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.WHITE);
        // Three white bars 488 wide (600 minus 56 per side): a thin line under the title, a
        // 24-high band from y 366 to 390 near the Total row, and a thin line at 342 under the
        // table.
        shapeRenderer.rect(56, 594, 600-56*2, 2);
        shapeRenderer.rect(56, 366, 600-56*2, 24);
        shapeRenderer.rect(56, 342, 600-56*2, 2);
        shapeRenderer.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.draw(Assets.logo, 100, 696, 400, 40);

        layout.setText(Assets.stat_title, "GAME STATISTICS");
        Assets.stat_title.draw(batch, "GAME STATISTICS", 300-layout.width/2, 630);

        // Columns are centered at x = 100, 200, 300, 400 and 500, spaced by step; each label is
        // shifted left by half its measured width.
        int y = 575;
        int step = 100;
        layout.setText(Assets.stat, "Level");
        Assets.stat.draw(batch, "Level", 100-layout.width/2, y);

        layout.setText(Assets.stat, "Wins");
        Assets.stat.draw(batch, "Wins", 200-layout.width/2, y);

        layout.setText(Assets.stat, "Losses");
        Assets.stat.draw(batch, "Losses", 300-layout.width/2, y);

        layout.setText(Assets.stat, "Draws");
        Assets.stat.draw(batch, "Draws", 400-layout.width/2, y);

        layout.setText(Assets.stat, "Win %");
        Assets.stat.draw(batch, "Win %", 500-layout.width/2, y);

        // Data rows start at y 535 and move down 30 per row: rows 1 to 5 sit at 535, 505, 475, 445
        // and 415, and Total at 385.
        y = 535;
        String text;

        layout.setText(Assets.stat, "1"); Assets.stat.draw(batch, "1", 100-layout.width/2, y);
        // Array element i is drawn in column i+1, so element 0 lands under Wins at x 200 and
        // element 3 under Win % at x 500.
        for(int i=0; i<Prefs.level1.length; i++) {
            // Only index 3 gets a percent suffix; for example, a stored 50 is shown as "50 %".
            if(i==3)
                text = ""+Prefs.level1[i]+" %";
            else
                text = ""+Prefs.level1[i];

            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 100+(i+1)*step-layout.width/2, y);
        }
        // The five level rows and the Total row repeat the same loop with a different Prefs array,
        // so a change to the column rule must be made in all six.
        y -= 30;

        layout.setText(Assets.stat, "2"); Assets.stat.draw(batch, "2", 100-layout.width/2, y);
        for(int i=0; i<Prefs.level2.length; i++) {
            if(i==3)
                text = ""+Prefs.level2[i]+" %";
            else
                text = ""+Prefs.level2[i];

            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 100+(i+1)*step-layout.width/2, y);
        }
        y -= 30;

        layout.setText(Assets.stat, "3"); Assets.stat.draw(batch, "3", 100-layout.width/2, y);
        for(int i=0; i<Prefs.level3.length; i++) {
            if(i==3)
                text = ""+Prefs.level3[i]+" %";
            else
                text = ""+Prefs.level3[i];

            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 100+(i+1)*step-layout.width/2, y);
        }
        y -= 30;

        layout.setText(Assets.stat, "4"); Assets.stat.draw(batch, "4", 100-layout.width/2, y);
        for(int i=0; i<Prefs.level4.length; i++) {
            if(i==3)
                text = ""+Prefs.level4[i]+" %";
            else
                text = ""+Prefs.level4[i];

            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 100+(i+1)*step-layout.width/2, y);
        }
        y -= 30;

        layout.setText(Assets.stat, "5"); Assets.stat.draw(batch, "5", 100-layout.width/2, y);
        for(int i=0; i<Prefs.level5.length; i++) {
            if(i==3)
                text = ""+Prefs.level5[i]+" %";
            else
                text = ""+Prefs.level5[i];

            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, 100+(i+1)*step-layout.width/2, y);
        }
        y -= 30;

        // The Total row uses Assets.stat_qora for both its label and its values instead of
        // Assets.stat.
        layout.setText(Assets.stat_qora, "Total"); Assets.stat_qora.draw(batch, "Total", 100-layout.width/2, y);
        for(int i=0; i<Prefs.level_umum.length; i++) {
            if(i==3)
                text = ""+Prefs.level_umum[i]+" %";
            else
                text = ""+Prefs.level_umum[i];

            layout.setText(Assets.stat_qora, text);
            Assets.stat_qora.draw(batch, text, 100+(i+1)*step-layout.width/2, y);
        }

        // The Back label is centered on x 300, the middle of the button that spans 179 to 421.
        batch.draw(Assets.button, 179, 280, 242, 50);
        layout.setText(Assets.stat_button, "Back");
        Assets.stat_button.draw(batch, "Back", 300-layout.width/2, 316);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        float sW = 600;
        float sH = 800;
        camera = new OrthographicCamera(sW, sH);
        camera.position.set(sW / 2, sH / 2, 0);
        camera.update();

        // The batch and renderer made here are disposed in hide, so render and touchUp only work
        // between show and hide.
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
        if(keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE)
            game.setScreen(new MenuScreen4ga3(game));
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        // unproject turns the y-down screen touch into world coordinates, so rect_back is tested
        // against the same numbers used to draw the button.
        camera.unproject(pos);

        // Only the release point is checked, so a touch lifted inside the button opens the menu
        // wherever it started.
        if(rect_back.contains(pos.x, pos.y)) {
            Assets.playSound(Assets.button_select);
            game.setScreen(new MenuScreen4ga3(game));
        }

        return false;
    }
}
