/*
 * Loads the game's shared graphics, fonts and sounds into public static fields in one call to
 * load(), after which any class reads them directly. Each texture region is looked up by name in a
 * single atlas. Each font is its own BitmapFont built from the same font file, with its own tint
 * and scale. playSound and vibr play a sound or vibrate only when the matching flag in Prefs is
 * set, and rangBer maps a Rang value to its piece region.
 */
package uz.sherkulov.fourinline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

    /**
     * Every region below points into this atlas's textures, so the regions are usable only while
     * the atlas is alive.
     */
    public static TextureAtlas atlas;

    /**
     * Each region is filled by findRegion in load() and stays null until load() runs; findRegion
     * also returns null when the atlas has no region of that name.
     */
    public static TextureAtlas.AtlasRegion logo;
    public static TextureAtlas.AtlasRegion button;
    public static TextureAtlas.AtlasRegion button_t;
    public static TextureAtlas.AtlasRegion button_t_off;
    public static TextureAtlas.AtlasRegion sariq;
    public static TextureAtlas.AtlasRegion sariq_bg;
    public static TextureAtlas.AtlasRegion qizil;
    public static TextureAtlas.AtlasRegion qizil_bg;
    public static TextureAtlas.AtlasRegion board;
    public static TextureAtlas.AtlasRegion orqa;
    public static TextureAtlas.AtlasRegion win;
    public static TextureAtlas.AtlasRegion win_bg;
    public static TextureAtlas.AtlasRegion button_d;


    /**
     * Each font is a separate instance, so setting the color or scale of one does not change the
     * others.
     */
    public static BitmapFont menu;
    public static BitmapFont start;
    public static BitmapFont qiy_on;
    public static BitmapFont qiy_off;
    public static BitmapFont start_b;
    public static BitmapFont game;
    public static BitmapFont ochko_qora;
    public static BitmapFont ochko_oq;
    public static BitmapFont dialog;
    public static BitmapFont dialog_b;
    public static BitmapFont soz_title;
    public static BitmapFont soz_button;
    public static BitmapFont stat_title;
    public static BitmapFont stat;
    public static BitmapFont stat_qora;
    public static BitmapFont stat_button;


    /**
     * These are played through playSound, which stays silent unless sound is enabled in Prefs.
     */
    public static Sound button_select;
    public static Sound chiq;
    public static Sound yutdi;
    public static Sound yutqazdi;
    public static Sound orqaga;


    /**
     * Must run after the libGDX backends exist and before any field here is read, because every
     * field stays null until this method assigns it.
     */
    public static void load(){
        atlas = new TextureAtlas(Gdx.files.internal("images/Textures.atlas"));
        // Linear filtering for both minification and magnification smooths regions drawn at a size
        // other than their pixel size.
        for (Texture texture : atlas.getTextures())
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        logo = atlas.findRegion("logo");
        button = atlas.findRegion("button");
        button_t = atlas.findRegion("button_t");
        button_t_off = atlas.findRegion("button_t_off");
        sariq = atlas.findRegion("sariq");
        sariq_bg = atlas.findRegion("sariq_bg");
        qizil = atlas.findRegion("qizil");
        qizil_bg = atlas.findRegion("qizil_bg");
        board = atlas.findRegion("board");
        orqa = atlas.findRegion("orqa");
        win = atlas.findRegion("win");
        win_bg = atlas.findRegion("win_bg");
        button_d = atlas.findRegion("button_d");


        // Every font repeats the same four steps on Futura44.fnt: load it, set linear filtering on
        // its page texture, set the tint, and scale it. The scale is a target size divided by 2.2,
        // so menu ends up at 1.6/2.2, about 0.727 of the file's glyph size.
        menu = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        menu.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        menu.setColor(0,0,0,1);
        menu.getData().setScale(1.6f/2.2f);

        start = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        start.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        start.setColor(1,1,1,1);
        start.getData().setScale(1.1f/2.2f);

        qiy_on = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        qiy_on.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        qiy_on.setColor(0,0,0,1);
        qiy_on.getData().setScale(1.5f/2.2f);

        qiy_off = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        qiy_off.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // This font has the same scale as qiy_on, but its alpha of 0.5 makes its text half
        // transparent.
        qiy_off.setColor(0,0,0,0.5f);
        qiy_off.getData().setScale(1.5f/2.2f);

        start_b = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        start_b.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        start_b.setColor(0,0,0,1);
        start_b.getData().setScale(1.3f/2.2f);

        game = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        game.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        game.setColor(1,1,1,1);
        game.getData().setScale(0.9f/2.2f);

        ochko_qora = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        ochko_qora.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        ochko_qora.setColor(1,1,1,1);
        ochko_qora.getData().setScale(1.2f/2.2f);

        ochko_oq = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        ochko_oq.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        ochko_oq.setColor(0,0,0,1);
        ochko_oq.getData().setScale(1.2f/2.2f);

        dialog = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        dialog.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        dialog.setColor(1,1,1,1);
        dialog.getData().setScale(1.8f/2.2f);

        dialog_b = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        dialog_b.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        dialog_b.setColor(0,0,0,1);
        dialog_b.getData().setScale(1.5f/2.2f);

        soz_title = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        soz_title.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        soz_title.setColor(1,1,1,1);
        soz_title.getData().setScale(1.5f/2.2f);

        soz_button = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        soz_button.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        soz_button.setColor(0,0,0,1);
        soz_button.getData().setScale(1.4f/2.2f);

        stat_title = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        stat_title.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        stat_title.setColor(1,1,1,1);
        stat_title.getData().setScale(1.4f/2.2f);

        stat = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        stat.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        stat.setColor(1,1,1,1);
        // This font has the same file and scale as stat_qora; only the tint differs, white here
        // and black there.
        stat.getData().setScale(0.9f/2.2f);

        stat_qora = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        stat_qora.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        stat_qora.setColor(0,0,0,1);
        stat_qora.getData().setScale(0.9f/2.2f);

        stat_button = new BitmapFont(Gdx.files.internal("fonts/Futura44.fnt"), false);
        stat_button.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        stat_button.setColor(0,0,0,1);
        stat_button.getData().setScale(1.4f/2.2f);


        // button_select is a WAV file; the other four sounds are Ogg Vorbis.
        button_select = Gdx.audio.newSound(Gdx.files.internal("musics/button_select.wav"));
        chiq = Gdx.audio.newSound(Gdx.files.internal("musics/chiq.ogg"));
        yutdi = Gdx.audio.newSound(Gdx.files.internal("musics/yutdi.ogg"));
        yutqazdi = Gdx.audio.newSound(Gdx.files.internal("musics/yutqazdi.ogg"));
        orqaga = Gdx.audio.newSound(Gdx.files.internal("musics/orqaga.ogg"));
    }

    /**
     * Plays at volume 0.6 on the 0-to-1 scale only when Prefs.sound is true, and otherwise does
     * nothing. A null sound fails only when sound is enabled, because play is reached only then.
     */
    public static void playSound(Sound sound){
        if (Prefs.sound) {
            sound.play(0.6f);
        }
    }

    /**
     * Vibrates for 8 milliseconds, and only when Prefs.vibr is true.
     */
    public static void vibr(){
        if (Prefs.vibr)
            Gdx.input.vibrate(8);
    }

    /**
     * Returns the piece region for QIZIL or SARIQ. Any other Rang value falls out of the switch
     * and reaches the exception. A null argument throws NullPointerException at the switch.
     */
    public static TextureRegion rangBer(Rang rang){
        switch (rang){
            case QIZIL: return qizil;
            case SARIQ: return sariq;
        }
        throw new RuntimeException("Hali ranglar quyilmagan");
    }

}
