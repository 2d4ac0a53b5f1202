/*
 * Picks a move for the computer player in four-in-a-row on a 7 by 6 board stol[column][row], with
 * row 0 at the bottom, -1 for an empty cell and 1 or 2 for a player's disc. yurT starts a
 * background negamax search for player 2, and yur waits for the column it chooses. game places
 * each legal disc on the shared array, scores it with one of two line evaluators chosen by
 * DEEPMAX, subtracts the opponent's best reply and then removes the disc again.
 */
package uz.sherkulov.fourinline;

import com.badlogic.gdx.math.MathUtils;

public class OddiyComp {
	int WIN = 4;
	int DEEPMAX;
	volatile int javob=-1;
	/**
	 * This is the caller's own array, so the search's temporary discs appear in it while the
	 * thread runs.
	 */
	int stol[][];
	Object obj = new Object();
	public OddiyComp (int maxDeep){
		DEEPMAX = maxDeep;
	}
	private boolean validstep(int[][] stol, int i){
		return stol[i][5] == -1;
	}
	/**
	 * Returns the best window of four cells in any direction: a window counts the player's discs
	 * but scores 0 if it holds an opponent disc. For example, 1,1,-1,1 gives 3 for player 1 and
	 * 1,2,1,1 gives 0. It stops early once a window reaches WIN.
	 */
	private int c4getraitYangi(int stol[][], int me){
		int dushman = 1, k, j, i, u, maxscore = -1, score;
		if(me == 1) dushman = 2;
		for (i = 0; i < 7; i++){									// 4 dan tik 1 chi
			for (j = 0; j <= 2; j++){
				score = 0;
				for (k = j; k < j + 4; k++){
					if (stol[i][k] == me){
						score++;
					}
					else if (stol[i][k] == dushman){
						score = 0;
						break;
					}
				}
				if (score>maxscore) maxscore = score;
				if (maxscore >= WIN) return maxscore;
			}
		}
		for (j = 0; j < 6; j++){								// 4 dan yotiq 2 chi
			for (i = 0; i <= 3; i++){
				score = 0;
				for (k = i; k < i + 4; k++){
					if (stol[k][j] == me){
						score++;
					}
					else if (stol[k][j] == dushman){
						score = 0;
						break;
					}
				}
				if (score>maxscore) maxscore = score;
				if (maxscore >= WIN) return maxscore;
			}
		}	
		for (i = 0; i <= 3; i++){								// 4 dan diagonal 3 chi
			for (j = 0; j <= 2; j++){
				score = 0;
				for (k = i, u = j; (k < i + 4) && (u < j + 4); k++, u++){
					if (stol[k][u] == me){
						score++;
					}
					else if (stol[k][u] == dushman){
						score = 0;
						break;
					}
				}
				if (score > maxscore) maxscore = score;
				if (maxscore >= WIN) return maxscore;
			}
		}	
		for (i = 0; i <= 3; i++){								// 4 dan teskari diagonal 4 chi
			for (j = 3; j < 6; j++){
				score = 0;
				for (k = i, u = j; (k < i + 4) && (u > j - 4); k++, u--){
					if (stol[k][u] == me){
						score++;
					}
					else if (stol[k][u] == dushman){
						score = 0;
						break;
					}
				}
				if (score > maxscore) maxscore = score;
				if (maxscore >= WIN) return maxscore;
			}
		}	
		return maxscore;
	}

	/**
	 * Returns the longest unbroken run of the player's discs along any full line, for example 3
	 * for a column 1,1,1,-1,-1,-1. Runs are also checked at the end of each line, where no other
	 * cell closes them.
	 */
	private int c4getraitEski(int stol[][], int me){
		int i, j, k, score, maxscore = -1;
		
		for (i = 0; i < 7; i++){							// tik bo'ylab
			score = 0;
			for (j = 0; j < 6; j++){
				if (stol[i][j] == me){
					score++;
				}
				else{
					if (score>maxscore) maxscore = score;
					score = 0;
					if (maxscore == WIN) return maxscore;
				}
			}
			if (score>maxscore) maxscore = score;
		}
											
		for (j = 0; j < 6; j++){							// yotiq bo'ylab
			score = 0;
			for (i = 0; i < 7; i++){
				if (stol[i][j] == me){
					score++;
				}
				else{
					if (score > maxscore) maxscore = score;
					score = 0;
					if (maxscore == WIN) return maxscore;
				}
			}
			if (score>maxscore) maxscore = score;
		}

		
		for (k = -5; k < 7; k++){							// chapdan o'ngga o'ng burchak bo'ylab
			score = 0;
			// Starts on the bottom row, or for k below 0 on the left edge at row -k.
			for (i = Math.max(k, 0), j = Math.max(-k, 0); i < 7 && j < 6; i++, j++){
				if (stol[i][j] == me){
					score++;
				}
				else{
					if (score>maxscore) maxscore = score;
					score = 0;
					if (maxscore == WIN) return maxscore;
				}
			}
			if (score>maxscore) maxscore = score;
		}
		
		for (k = -5; k < 7; k++){							// o'ngdan chapga
			score = 0;
			// Starts on the bottom row, or for k below 0 on the right edge at row -k, and walks
			// up-left toward column 0.
			for (i = Math.min(7 - k - 1, 6), j = Math.max(-k, 0); i >= 0 && j < 6; i--, j++){
				if (stol[i][j] == me){
					score++;
				}
				else{
					if (score>maxscore) maxscore = score;
					score = 0;
					if (maxscore == WIN) return maxscore;
				}
			}
			if (score>maxscore) maxscore = score;
		}
		return maxscore;
	}

	class Step{
		int step;
		float rait;
	}
	Step game(int deep, int t){
		// The weight is 1 at depth 0, 0.7 at depth 1 and 0.4 at depth 2, so a win found at depth 1
		// is worth 700 there.
		float koeff = (1 - 0.3f * deep);
		Step s = new Step();
		Step r = new Step();
		s.step = -1;
		s.rait = -10000;
		// Plies 0 to DEEPMAX are searched when DEEPMAX is at most 3, otherwise plies 0 to
		// DEEPMAX-1; deeper positions score 0.
		if(DEEPMAX <= 3){
			if (deep > DEEPMAX) {
				s.rait = 0;
				return s;
			}
		}else if (deep > DEEPMAX-1) {
			s.rait = 0;
			return s;
		}
		
		// Columns are tried starting from a random open column and wrapping from 6 to 0. The
		// strict comparison below keeps the first of equal scores, so ties break at random.
		int i,m,k, u = tavakkal(stol);
		float rait = 0;
		for (m = 0; m < 7; m++){
			i = u+m;	
			if(i>=7) i-=7;
			if (validstep(stol, i)){
				k = 0;
				while (k < 6 && stol[i][k] != -1){
					k++;
				}
				stol[i][k] = t;
				if(DEEPMAX <= 3){
					rait = c4getraitEski(stol, t);
				}else{
					rait = c4getraitYangi(stol, t);
				}
					
				if (rait >= WIN){
					stol[i][k] = -1;
					s.rait = 1000 * koeff;
					s.step = i;
					return s;
				}
				else{
					if (!isstep(stol)) rait = 0;
					else rait -= game(deep + 1, (t == 1) ? 2 : 1).rait;
					if (rait > s.rait){
						s.rait = rait;
						s.step = i;
					}
				}
				stol[i][k] = -1;
			}
		}
		s.rait *= koeff;
		return s;
	}
	private boolean isstep(int stol[][]){
		boolean ok=false;
		for(int i=0; i<7; i++)
			for(int k=0; k<6; k++)
				if (stol[i][k] == -1){
					ok = true; 
					break;
				}
		return ok;
	}
	/**
	 * Returns a uniformly random open column: alfa is drawn from 0 to x-1, where x is the count of
	 * columns whose top cell is empty.
	 */
	private int tavakkal(int[][] stol){
		int i, alfa, x;
		x=7;
		for(i=0; i<7; i++)
			if(stol[i][5]!=-1) x--;
		alfa=MathUtils.random(x-1);
		for(i=0; i<7; i++)
			if(stol[i][5]==-1){
				if(alfa==0) return i;
				alfa--;
			}
		return -1;			
	}
	
	volatile boolean threadOK=false;
	/**
	 * Polls every 100 ms until the search thread finishes, then clears both fields for the next
	 * search.
	 */
	public int yur(){
		while(!threadOK)
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				
			}
		int x=javob;
		threadOK=false;
		javob=-1;
		return x;
	}
	public void yurT(int st[][]){
		javob=-1;
		stol=st;
		Thread t=new Thread(new Runnable() {
			
			@Override
			public void run() {
				// javob is written before threadOK, so yur also reads this column once it sees the
				// volatile flag set.
				javob=game(0,2).step;
				threadOK=true;
			}
		});
		t.start();
	}
}
