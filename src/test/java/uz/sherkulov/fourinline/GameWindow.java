/*
 * Drives a real FourInLineGame in an LWJGL3 window on behalf of tests. The constructor starts the
 * application on its own thread, waits until the game has set a screen, and then replaces Gdx.net
 * with a proxy that records addresses. Every interaction goes through call, which posts the job to
 * the render thread and blocks until it returns, so game state is only touched there. tap,
 * tapColumn and key send synthetic events to whatever input processor the current screen
 * installed. Taps project world points through that screen's own camera. The three static lists
 * are shared by all windows and emptied by each new one.
 */
package uz.sherkulov.fourinline;

import static org.junit.jupiter.api.Assertions.fail;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.audio.Lwjgl3Audio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import uz.sherkulov.fourinline.desktop.DesktopLauncher;

/**
 * Runs the real FourInLineGame, joined to the desktop launcher's BoshqagaIntent, in an LWJGL3
 * window on a thread of its own, with its preferences under target/. The test acts as a user does,
 * on the render thread: taps at the centre of the current screen's own rectangles through its own
 * camera, keys and frames. The sounds played, the vibrations and the addresses opened are noted.
 */
final class GameWindow implements AutoCloseable {
    /**
     * Root for Local preference files in the LWJGL config; JobsTest reads the saved file back from
     * this directory.
     */
    static final String PREFS_DIR = "target/prefs/";
    /**
     * Names of the sound files whose play was called, appended by the Sound proxies that noting
     * builds; a copy-on-write list because the render thread writes while the test thread reads.
     */
    static final List<String> sounds = new CopyOnWriteArrayList<>();
    /**
     * Milliseconds passed to each vibrate call on the overridden input.
     */
    static final List<Integer> vibrations = new CopyOnWriteArrayList<>();
    /**
     * First argument of each call on the replaced Gdx.net, which for openURI is the address.
     */
    static final List<String> opened = new CopyOnWriteArrayList<>();

    /**
     * Built here, outside the application thread, so the test thread can poll game.getScreen()
     * while the window starts.
     */
    final FourInLineGame game = new FourInLineGame(new DesktopLauncher());
    private final Thread thread;

    /** Starts the game at the layout's size with fresh preferences. */
    GameWindow(Layout layout) {
        // Once the window is up, Prefs is cleared and reloaded from the emptied store on the
        // render thread, so each test starts from default settings and zero statistics.
        this(layout.width, layout.height);
        run(() -> {
            Prefs.pref.clear();
            Prefs.load();
        });
    }

    /** Starts the game at this size with the preferences as they stand. */
    GameWindow(int width, int height) {
        // The lists are static, so they would otherwise keep what an earlier window recorded.
        sounds.clear();
        vibrations.clear();
        opened.clear();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(width, height);
        config.setForegroundFPS(60);
        // Keeps preference files under target/ instead of the platform's default preferences
        // location.
        config.setPreferencesConfig(PREFS_DIR, Files.FileType.Local);
        // Lwjgl3Application's constructor runs the main loop and returns only when the window
        // closes, so it gets its own thread; the anonymous subclass hooks audio and input
        // creation.
        thread = new Thread(() -> new Lwjgl3Application(game, config) {
            @Override
            public Lwjgl3Audio createAudio(Lwjgl3ApplicationConfiguration config) {
                // The null name applies only at this level; each newSound result is wrapped again
                // under its file name.
                return noting(Lwjgl3Audio.class, super.createAudio(config), null);
            }

            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                // Real input for everything except vibrate, which is recorded instead of being
                // passed on.
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public void vibrate(int milliseconds) {
                        vibrations.add(milliseconds);
                    }
                };
            }
        });
        thread.start();
        // Allows 20 s to start, and fails early if the application thread has already ended.
        long end = System.currentTimeMillis() + 20000;
        while (game.getScreen() == null) {
            if (!thread.isAlive() || System.currentTimeMillis() > end) fail("the game did not start");
            sleep(20);
        }
        // Replaced on the render thread after startup, so launcher calls to openURI are recorded
        // instead of opening a browser; the handler returns List.add's result, true, as openURI's
        // boolean.
        run(() -> Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class},
                (proxy, method, args) -> opened.add((String) args[0])));
    }

    /** Hands every call on to target; notes the name of each sound that is played. */
    private static <T> T noting(Class<T> type, T target, String name) {
        // A dynamic proxy for the one interface type forwards each method to target by reflection.
        // A play call first appends name. A newSound result is itself wrapped under its file's
        // name, so a later play records a name such as button_select.wav.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("play")) sounds.add(name);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows what the target threw rather than the reflection wrapper, so callers
                // see the backend's own exception.
                throw e.getCause();
            }
            return method.getName().equals("newSound") ? noting(Sound.class, (Sound) result, ((FileHandle) args[0]).name()) : result;
        }));
    }

    /** Runs job on the render thread and waits for its result. */
    <T> T call(Callable<T> job) {
        // On the render thread the job runs inline, because posting it and then waiting would
        // block the very thread that has to run it.
        CompletableFuture<T> result = new CompletableFuture<>();
        if (Thread.currentThread() == thread) {
            try {
                return job.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // postRunnable queues the job for the next frame, and the future carries its result or its
        // exception back to the waiting test thread.
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(job.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // Waits up to 60 s. A RuntimeException from the job is rethrown as it is, while any
            // other cause, a timeout or an interruption is wrapped in a RuntimeException.
            return result.get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * call for jobs with no result.
     */
    void run(Runnable job) {
        call(() -> {
            job.run();
            return null;
        });
    }

    /** Renders frames of 1/30 s, as the window's loop does at 30 frames a second, until done holds. */
    void frames(BooleanSupplier done) {
        // Each post renders up to 20 frames and stops as soon as done holds. After 1000 posts, up
        // to 20000 frames or about 11 minutes of game time, the test fails.
        for (int i = 0; i < 1000; i++) {
            if (call(() -> {
                // The screen is rendered directly with a fixed delta, so game time advances 1/30 s
                // per frame whatever the wall-clock time.
                for (int frame = 0; frame < 20 && !done.getAsBoolean(); frame++) game.getScreen().render(1 / 30f);
                return done.getAsBoolean();
            })) return;
        }
        fail("never came to pass");
    }

    Object screen() {
        return call(game::getScreen);
    }

    /**
     * Reads a private field of the current screen on the render thread.
     */
    Object get(String field) {
        return call(() -> get(game.getScreen(), field));
    }

    Stol stol() {
        return (Stol) get("stol");
    }

    /**
     * getDeclaredField searches only the owner's own class, not its superclasses; a missing field
     * fails the test as an AssertionError.
     */
    static Object get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the middle of one of the current screen's rectangles. */
    void tap(String rectangle) {
        run(() -> {
            Rectangle r = (Rectangle) get(game.getScreen(), rectangle);
            // rect_chap and rect_ung, the buttons tapped in dialogs, are projected through the
            // screen's dialogCam; every other rectangle goes through its camera.
            touch(r.x + r.width / 2, r.y + r.height / 2, rectangle.equals("rect_chap") || rectangle.equals("rect_ung") ? "dialogCam" : "camera");
        });
    }

    @SuppressWarnings("unchecked")
    void tapDifficulty(int level) {
        run(() -> {
            // level counts from 1, so level 3 taps rects_qiy index 2.
            Rectangle r = ((Array<Rectangle>) get(game.getScreen(), "rects_qiy")).get(level - 1);
            touch(r.x + r.width / 2, r.y + r.height / 2, "camera");
        });
    }

    void tapColumn(int column) {
        // gameCam works in board units: column c's bottom cell is centred at (c + 0.5, 0.5).
        run(() -> touch(column + 0.5f, 0.5f, "gameCam"));
    }

    private void touch(float x, float y, String camera) {
        // project gives window coordinates with y counted up from the bottom, while touch events
        // count y down from the top, hence the flip; a point projected to y 100 in an 800-high
        // window is touched at 700.
        Vector3 point = ((Camera) get(game.getScreen(), camera)).project(new Vector3(x, y, 0));
        int screenX = Math.round(point.x), screenY = Gdx.graphics.getHeight() - Math.round(point.y);
        // A down and an up at the same point make one tap, delivered straight to the processor the
        // screen installed.
        Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
        Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
    }

    void key(int keycode) {
        run(() -> {
            InputProcessor processor = Gdx.input.getInputProcessor();
            processor.keyDown(keycode);
            processor.keyUp(keycode);
        });
    }

    /** Drops a disc in each column in turn, each once the board waits for it. */
    void drop(String columns) {
        // Each char is a column digit, so '3' - '0' gives column 3. Before each tap it waits for
        // state KUTAYAPTI, and afterwards until state is no longer YURAYAPTI; any reply from the
        // computer is covered by the next column's wait.
        for (char column : columns.toCharArray()) {
            frames(() -> stol().state == Stol.KUTAYAPTI);
            tapColumn(column - '0');
            frames(() -> stol().state != Stol.YURAYAPTI);
        }
    }

    /** The strings the current screen draws with one of Assets' fonts in one frame. */
    List<String> drawn(String font) {
        // Swaps the named static font in Assets for a subclass that shares its data and regions,
        // then renders one frame through game.render(). Each text passed to draw(batch, text, x,
        // y) is recorded; other draw overloads are not. finally restores the real font even if the
        // frame throws.
        return call(() -> {
            Field field = Assets.class.getField(font);
            BitmapFont real = (BitmapFont) field.get(null);
            List<String> texts = new ArrayList<>();
            field.set(null, new BitmapFont(real.getData(), real.getRegions(), real.usesIntegerPositions()) {
                @Override
                public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                    texts.add(text.toString());
                    return super.draw(batch, text, x, y);
                }
            });
            try {
                game.render();
            } finally {
                field.set(null, real);
            }
            return texts;
        });
    }

    /**
     * Waits up to 20 s for the application thread to end, which happens once the window's loop has
     * exited.
     */
    boolean exited() {
        try {
            thread.join(20000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return !thread.isAlive();
    }

    @Override
    public void close() {
        // If the thread has already ended, for example after an exit tap or Esc on the menu,
        // nothing is posted and exited() returns at once.
        if (thread.isAlive()) Gdx.app.postRunnable(() -> Gdx.app.exit());
        if (!exited()) fail("the window did not close");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
