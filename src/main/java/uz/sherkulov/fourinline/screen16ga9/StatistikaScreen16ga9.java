/*
 * Shows a table of per-level results read from Prefs, with one row for each of five levels and a
 * Total row, plus a Back button. show builds the 480 by 854 world camera and the two renderers and
 * takes over input, so it has to run before render or a touch; hide disposes the renderers. render
 * reads the Prefs arrays on every frame, so the table reflects their contents at the time of
 * drawing. Releasing a touch on the Back area, or pressing Back or Escape, switches to
 * MenuScreen16ga9.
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

public class StatistikaScreen16ga9 extends InputAdapter implements Screen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    private GlyphLayout layout = new GlyphLayout();

    private Rectangle rect_back;

    private FourInLineGame game;

    public StatistikaScreen16ga9(FourInLineGame game) {
        this.game = game;

        // Same rectangle the Back button is drawn at in render: x 119 to 361, y 280 to 330 in
        // world units.
        rect_back = new Rectangle(119, 330 - 50, 242, 50);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(34 / 255f, 109 / 255f, 164 / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 1, 1, 1);
        shapeRenderer.rect(36, 640 - 26, 408, 2);
        // A 24-unit filled band from y 361 to 385; the Total row's y of 625 - 35 * 7 = 380 falls
        // within it.
        shapeRenderer.rect(36, 385 - 24, 408, 24);
        shapeRenderer.rect(36, 344 - 2, 408, 2);
        // Shapes end before batch.begin since the two renderers must not be active at the same
        // time; text drawn afterwards lies over the lines and band.
        shapeRenderer.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.draw(Assets.logo, 40, 800 - 74, 400, 40);

        layout.setText(Assets.stat_title, "GAME STATISTICS");
        // Centred on x = 240 by subtracting half the width that layout just measured for this font
        // and string.
        Assets.stat_title.draw(batch, "GAME STATISTICS", 240 - layout.width / 2, 640 + 10);

        // rowStep is the row spacing and step is the column spacing. Data row r sits at y = 625 -
        // rowStep * r, for example level 1 at 625 - 70 = 555. Column i is centred at x = (i + 1) *
        // step + 80, so the first value column is at 160.
        int rowStep = 35;
        int step = 80;

        // Header columns are centred at multiples of 80, which lines them up with the value
        // columns computed from step.
        layout.setText(Assets.stat, "Level");
        Assets.stat.draw(batch, "Level", 80 - layout.width / 2, 595);
        layout.setText(Assets.stat, "Wins");
        Assets.stat.draw(batch, "Wins", 80 * 2 - layout.width / 2, 595);
        layout.setText(Assets.stat, "Losses");
        Assets.stat.draw(batch, "Losses", 80 * 3 - layout.width / 2, 595);
        layout.setText(Assets.stat, "Draws");
        Assets.stat.draw(batch, "Draws", 80 * 4 - layout.width / 2, 595);
        layout.setText(Assets.stat, "Win %");
        Assets.stat.draw(batch, "Win %", 80 * 5 - layout.width / 2, 595);

        // Level rows use rowStep multiples 2 to 6, so each row sits 35 units below the previous
        // one and level 5 ends at 625 - 210 = 415.
        layout.setText(Assets.stat, "1");
        Assets.stat.draw(batch, "1", 80 - layout.width / 2, 625 - rowStep * 2);
        // The loop runs over the array's own length, so the number of value columns follows what
        // Prefs holds; an empty array leaves only the level number in the row.
        for (int i = 0; i < Prefs.level1.length; i++) {
            String text;
            // Index 3 lands in the Win % column and gets the percent sign, while indices 0 to 2
            // are printed bare; with step 80, index 0 is centred at 160 under Wins and index 3 at
            // 400 under Win %.
            if (i == 3) text = Prefs.level1[i] + " %"; else text = "" + Prefs.level1[i];
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, (i + 1) * step + 80 - layout.width / 2, 625 - rowStep * 2);
        }
        layout.setText(Assets.stat, "2");
        Assets.stat.draw(batch, "2", 80 - layout.width / 2, 625 - rowStep * 3);
        for (int i = 0; i < Prefs.level2.length; i++) {
            String text;
            if (i == 3) text = Prefs.level2[i] + " %"; else text = "" + Prefs.level2[i];
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, (i + 1) * step + 80 - layout.width / 2, 625 - rowStep * 3);
        }
        layout.setText(Assets.stat, "3");
        Assets.stat.draw(batch, "3", 80 - layout.width / 2, 625 - rowStep * 4);
        for (int i = 0; i < Prefs.level3.length; i++) {
            String text;
            if (i == 3) text = Prefs.level3[i] + " %"; else text = "" + Prefs.level3[i];
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, (i + 1) * step + 80 - layout.width / 2, 625 - rowStep * 4);
        }
        layout.setText(Assets.stat, "4");
        Assets.stat.draw(batch, "4", 80 - layout.width / 2, 625 - rowStep * 5);
        for (int i = 0; i < Prefs.level4.length; i++) {
            String text;
            if (i == 3) text = Prefs.level4[i] + " %"; else text = "" + Prefs.level4[i];
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, (i + 1) * step + 80 - layout.width / 2, 625 - rowStep * 5);
        }
        layout.setText(Assets.stat, "5");
        Assets.stat.draw(batch, "5", 80 - layout.width / 2, 625 - rowStep * 6);
        for (int i = 0; i < Prefs.level5.length; i++) {
            String text;
            if (i == 3) text = Prefs.level5[i] + " %"; else text = "" + Prefs.level5[i];
            layout.setText(Assets.stat, text);
            Assets.stat.draw(batch, text, (i + 1) * step + 80 - layout.width / 2, 625 - rowStep * 6);
        }

        // The Total row uses the stat_qora font instead of stat and reads Prefs.level_umum with
        // the same column and percent rules as the level rows.
        layout.setText(Assets.stat_qora, "Total");
        Assets.stat_qora.draw(batch, "Total", 80 - layout.width / 2, 625 - rowStep * 7);
        for (int i = 0; i < Prefs.level_umum.length; i++) {
            String text;
            if (i == 3) text = Prefs.level_umum[i] + " %"; else text = "" + Prefs.level_umum[i];
            layout.setText(Assets.stat_qora, text);
            Assets.stat_qora.draw(batch, text, (i + 1) * step + 80 - layout.width / 2, 625 - rowStep * 7);
        }

        batch.draw(Assets.button, 119, 330 - 50, 242, 50);
        layout.setText(Assets.stat_button, "Back");
        // The label is centred on x 240, which is also the midpoint of the 242-wide button
        // starting at 119.
        Assets.stat_button.draw(batch, "Back", 240 - layout.width / 2, 337 - 21);

        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        float w = 480;
        float h = 854;
        camera = new OrthographicCamera(w, h);
        camera.position.set(w / 2, h / 2, 0);
        camera.update();

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        Gdx.input.setInputProcessor(this);
        // Catching the back key delivers the Android back button to keyUp instead of letting the
        // platform close the app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
        // show creates fresh renderers each time, so every show must be paired with this hide to
        // free them.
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
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            // Acts on key release, building a new MenuScreen16ga9 rather than reusing an earlier
            // one.
            game.setScreen(new MenuScreen16ga9(game));
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        // Converts the y-down window position into the y-up world units that rect_back is defined
        // in.
        camera.unproject(pos);

        // Only release is handled; touchDown keeps the InputAdapter default, so pressing the
        // button and releasing outside it does nothing.
        if (rect_back.contains(pos.x, pos.y)) {
            Assets.playSound(Assets.button_select);
            game.setScreen(new MenuScreen16ga9(game));
        }
        return false;
    }
}
