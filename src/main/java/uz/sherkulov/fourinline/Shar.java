/*
 * Animates one disc: it falls with constant acceleration toward its target cell joy, bounces once
 * at 0.4 of its speed, then settles there in state TURIBDI. A winning disc in state YUTTI flashes
 * a halo on a 0.8 s cycle.
 */
package uz.sherkulov.fourinline;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Shar {
	public static int TUSHAYAPTI = 0;
	public static int TURIBDI = 1;
	public static int YUTTI = 2;

	float nechtaYutti;
	Rang rang;
	Vector2 pos;
	int state;

	float stateTime;

	float tezlik;
	float tezlanish;
	boolean birinchiMarta;

	public Shar(Rang r, Vector2 pos, Vector2 joy) {
		this.rang = r;
		this.pos = pos;
		this.joy = joy;
		state = TUSHAYAPTI;
		stateTime = 0;
		tezlik = 0;
		tezlanish = -50f;
		birinchiMarta = true;
	}

	public void yutti(int x, int nechtaYutti) {
		state = YUTTI;
		this.nechtaYutti = nechtaYutti;
		// Phase-shifts each winning disc: with 4 discs, disc 2 starts at 0.5 s, so the halos flash
		// in turn.
		stateTime = (float) x / nechtaYutti;
	}

	public void update(float deltaTime) {
		// Caps the step at 1/30 s so a long frame cannot carry the disc far past its target.
		if (deltaTime > 1 / 30f)
			deltaTime = 1 / 30f;

		if (state == TUSHAYAPTI) {
			tezlik += tezlanish * deltaTime;
			pos.y += tezlik * deltaTime;

			if (pos.y <= joy.y) {
				// Once the bounce has settled, the next touch ends the fall, and pos then shares
				// joy's vector.
				if (!birinchiMarta) {
					Assets.playSound(Assets.chiq);
					Assets.vibr();
					pos = joy;
					joy = null;
					state = TURIBDI;
					stateTime = 0;
					return;
				}
				tezlik = -tezlik * 0.4f;
				pos.y = joy.y;
				Assets.playSound(Assets.chiq);
				Assets.vibr();
			}
			if ((Math.abs(tezlik) < 0.5f) && (Math.abs(pos.y - joy.y) < 0.5f)) {
				birinchiMarta = false;
			}
		} else if (state == YUTTI) {
			stateTime += deltaTime;
			if (stateTime > 0.8f)
				stateTime -= 0.8f;
		}
	}

	Vector2 joy;

	public void render(SpriteBatch batch) {
		batch.draw(Assets.rangBer(rang), (pos.x + 0.5f - 0.41525424f), (pos.y + 0.5f - 0.41525424f), 0.8305085f,
				0.8305085f);
	}

	public void renderYutti(SpriteBatch batch) {
		if (state == YUTTI) {
			batch.draw(Assets.win, pos.x + 0.045f, pos.y + 0.045f, 0.91f, 0.91f);
			if (stateTime < 0.8f / nechtaYutti)
				batch.draw(Assets.win_bg, pos.x - 0.148f, pos.y - 0.148f, 1.296f, 1.296f);
		}
	}
}
