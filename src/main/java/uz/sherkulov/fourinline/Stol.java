/*
 * Holds a 7-column by 6-row board for a drop-four game and drives its turn cycle as a small state
 * machine. arrayShar records the owner of each cell (-1 for empty, otherwise player 1 or 2) and
 * sharlar holds the drawable Shar in the same cell. A move from bosildi, or from the OddiyComp
 * opponent, goes through sharTushur, which fills the lowest empty cell and switches to YURAYAPTI.
 * update then animates that disc until it stops. It then checks for four in a line, and either
 * ends the game, declares the board full, or returns to KUTAYAPTI and passes the turn through
 * sharTashla. When an OddiyComp exists it always plays as IKKINCHI.
 */
package uz.sherkulov.fourinline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Stol {
    public static final int STOL_ENI = 7;
    public static final int STOL_BALANDLIGI = 6;

    public static final int KUTAYAPTI = 0;
    public static final int YURAYAPTI = 1;
    public static final int GAME_OVER = 2;
    public static final int GAME_NECHIYA = 3;


    public static final int BIRINCHI = 1;
    public static final int IKKINCHI = 2;

    public static final float TUSHISH_VAQTI = 0.5f;


    /**
     * Stays 0 until a win, then holds the number (1 or 2) of the player whose disc completed the
     * line.
     */
    public int yutganOdam = 0;
    public int state = KUTAYAPTI;

    /**
     * Indexed [column][row], with row 0 at the bottom: sharTushur fills from y=0 upward.
     */
    int[][] arrayShar = new int[STOL_ENI][STOL_BALANDLIGI];
    Shar[][] sharlar = new Shar[STOL_ENI][STOL_BALANDLIGI];
    Tushayotgan tushayotgan = null;

    float stateTime = 0f;

    /**
     * The cell each player filled most recently, or -1 before that player's first move; orqaga
     * reads these to undo moves.
     */
    int orqaX1 = -1, orqaY1 = -1;
    int orqaX2 = -1, orqaY2 = -1;


    public int ochered;
    Rang rang1, rang2;
    OddiyComp player2;

    /**
     * The ochered argument picks who moves first. rang==1 gives player 1 the SARIQ colour and any
     * other value gives it QIZIL. A negative player value means no computer, so both turns come
     * from bosildi. If the computer moves first, it is handed the board with yurT and then asked
     * for a column with yur, the same order used after every human move.
     */
    public Stol(int ochered, int rang, int player) {
        this.ochered = ochered;
        if(rang==1){
            rang1 = Rang.SARIQ;
            rang2 = Rang.QIZIL;
        }else{
            rang2 = Rang.SARIQ;
            rang1 = Rang.QIZIL;
        }

        if(player >= 0)
            player2 = new OddiyComp(player);
        else
            player2 = null;

        for(int x=0; x<STOL_ENI; x++){
            for(int y=0; y<STOL_BALANDLIGI; y++){
                arrayShar[x][y] = -1;
            }
        }

        if(ochered == IKKINCHI && player2!=null){
            player2.yurT(arrayShar);
            sharTushur(player2.yur());
        }
    }

    public void update(float deltaTime) {
        // While waiting for input nothing animates.
        if(state == KUTAYAPTI) return;
        if(state == YURAYAPTI){
            stateTime += deltaTime;
            // Only the falling disc is updated; stateTime counts the length of the current drop
            // and is reset when the disc lands.
            sharlar[tushayotgan.x][tushayotgan.y].update(deltaTime);
            if(sharlar[tushayotgan.x][tushayotgan.y].state != Shar.TUSHAYAPTI){
                stateTime = 0f;
                // The line check runs before the full-board check, so a winning disc in the last
                // empty cell counts as a win, not a draw.
                ulishgaTekshir();
                if(state != GAME_OVER){
                    if(tuldi()){
                        state = GAME_NECHIYA;
                    }else {
                        state = KUTAYAPTI;
                        sharTashla();
                    }
                }else{
                    // ochered still names the mover here, because sharTashla is only called when
                    // there is no win.
                    yutganOdam = ochered;
                    Gdx.app.log("YUTI :", ""+yutganOdam);
                }
            }
        }else if(state == GAME_OVER){
            // After a win, only the discs marked as winners (state YUTTI) keep animating.
            for(int x = 0; x<STOL_ENI; x++){
                for(int y=0; y<STOL_BALANDLIGI; y++){
                    if(sharlar[x][y] != null && sharlar[x][y].state == Shar.YUTTI){
                        sharlar[x][y].update(deltaTime);
                    }
                }
            }

        }
    }

    public void render(SpriteBatch batch) {
        for(int x = 0; x<STOL_ENI; x++){
            for(int y=0; y<STOL_BALANDLIGI; y++){
                if(sharlar[x][y] == null) continue;
                sharlar[x][y].render(batch);
            }
        }
        // Discs are drawn before the board image so the board covers them. The board is drawn in
        // cell units, one unit per column.
        batch.draw(Assets.board, -0.16101696f, -0.5508475f, 7.322034f, 7.423729f);
        if(state == GAME_OVER){
            for(int x = 0; x<STOL_ENI; x++){
                for(int y=0; y<STOL_BALANDLIGI; y++){
                    if(sharlar[x][y] == null) continue;
                    sharlar[x][y].renderYutti(batch);
                }
            }
        }
    }

    /**
     * Works only while waiting for input. With two humans, the player to move removes the
     * opponent's last disc and gets the turn back; for example, when ochered is BIRINCHI the last
     * disc was IKKINCHI's. Against the computer, both last discs are removed and the turn stays
     * with the human.
     */
    public void orqaga(){
        if(state == KUTAYAPTI){
            if(player2 == null){
                if(ochered == BIRINCHI){
                    if(orqaX2 != -1 && orqaY2 != -1){
                        sharlar[orqaX2][orqaY2] = null;
                        arrayShar[orqaX2][orqaY2] = -1;
                        ochered = IKKINCHI;
                    }
                }else{
                    if(orqaX1 != -1 && orqaY1 != -1) {
                        sharlar[orqaX1][orqaY1] = null;
                        arrayShar[orqaX1][orqaY1] = -1;
                        ochered = BIRINCHI;
                    }
                }
            }else {
                if (orqaX1 != -1 && orqaY1 != -1 && orqaX2 != -1 && orqaY2 != -1) {
                    sharlar[orqaX1][orqaY1] = null;
                    arrayShar[orqaX1][orqaY1] = -1;

                    sharlar[orqaX2][orqaY2] = null;
                    arrayShar[orqaX2][orqaY2] = -1;
                }
            }
        }
    }

    /**
     * Passes the turn. When it becomes IKKINCHI's turn and a computer exists, its disc is dropped
     * at once; yurT was already given the board in bosildi.
     */
    private void sharTashla(){
        if(ochered == BIRINCHI ) {
            ochered = IKKINCHI;
            if(player2 != null)
                sharTushur(player2.yur());
        }
        else ochered = BIRINCHI;
    }

    /**
     * Scans the column upward for the first empty cell. If the column is full, nothing changes and
     * the state stays KUTAYAPTI, so the tap is ignored. For a column holding two discs, the new
     * disc lands at y=2, falling from height 6.40678 to 2*63/59, about 2.136.
     */
    private void sharTushur(int x){
        for(int y=0; y<STOL_BALANDLIGI; y++){
            if(arrayShar[x][y] != -1) continue;
            Rang rang;
            if(ochered == BIRINCHI){
                rang = rang1;
                orqaX1 = x;
                orqaY1 = y;
            }
            else{
                rang = rang2;
                orqaX2 = x;
                orqaY2 = y;
            }

            tushayotgan = new Tushayotgan(x, y);
            // The owner is recorded before the animation, so the full-board and line checks see
            // the cell taken once the disc lands.
            arrayShar[x][y] = ochered;
            sharlar[x][y] = new Shar(rang,
                    new Vector2(x, 6.40678f),
                    new Vector2(x, y * 63f / 59f));
            state = YURAYAPTI;
            break;
        }
    }

    /**
     * X and Y are board coordinates in cell units; the column is the integer part, so X=3.7 drops
     * into column 3. Taps outside the 7x6 area are ignored. After a human move, the computer
     * receives the board, which already includes the new disc, so it is ready when sharTashla asks
     * for its column.
     */
    public void bosildi(float X, float Y){
        if(state != KUTAYAPTI) return;
        if(X < 0 || X >= STOL_ENI) return;
        if(Y < 0 || Y >= STOL_BALANDLIGI) return;
        int x = (int) X;
        sharTushur(x);

        if(!tuldi() && player2!=null)
            player2.yurT(arrayShar);
    }

    /**
     * The board is full when no cell of sharlar is empty; break leaves only the inner loop, which
     * is enough to make the result false.
     */
    private boolean tuldi(){
        boolean tuldi = true;
        for(int x = 0; x<STOL_ENI; x++){
            for(int y=0; y<STOL_BALANDLIGI; y++){
                if(sharlar[x][y] == null){
                   tuldi = false;
                   break;
                }
            }
        }
        return tuldi;
    }

    /**
     * Counts, along each of the four axes through the landed disc, how many touching cells share
     * its owner; ok starts at 1 for the disc itself. Example: the owner holds columns 1, 2 and 4
     * of a row and the disc lands in column 3, so left adds 2 and right adds 1, giving ok=4 and a
     * win. Each winning axis marks its discs with yutti, passing each disc's offset from the
     * landed disc and the run length, and more than one axis can win at once.
     */
    private void ulishgaTekshir(){
        int x = tushayotgan.x;
        int y = tushayotgan.y;
        int rang = arrayShar[x][y];

        int ok = 1, x1, y1;
        for(x1 = x-1; x1>=0; x1--)
            if(arrayShar[x1][y] == rang) ok++;
            else break;
        for(x1 = x+1; x1< STOL_ENI; x1++)
            if(arrayShar[x1][y] == rang) ok++;
            else break;
        if(ok >= 4){
            state = GAME_OVER;
            sharlar[tushayotgan.x][tushayotgan.y].yutti(0, ok);
            for(x1 = x-1; x1>=0; x1--)
                if(arrayShar[x1][y] == rang) sharlar[x1][y].yutti(x1-x, ok);
                else break;
            for(x1 = x+1; x1< STOL_ENI; x1++)
                if(arrayShar[x1][y] == rang) sharlar[x1][y].yutti(x1-x, ok);
                else break;
        }

        // Vertical run; offsets are measured along y.
        ok = 1;
        for(y1 = y-1; y1>=0; y1--)
            if(arrayShar[x][y1] == rang) ok++;
            else break;
        for(y1 = y+1; y1< STOL_BALANDLIGI; y1++)
            if(arrayShar[x][y1] == rang) ok++;
            else break;
        if(ok >= 4){
            state = GAME_OVER;
            sharlar[tushayotgan.x][tushayotgan.y].yutti(0, ok);
            for(y1 = y-1; y1>=0; y1--)
                if(arrayShar[x][y1] == rang) sharlar[x][y1].yutti(y1 - y, ok);
                else break;
            for(y1 = y+1; y1< STOL_BALANDLIGI; y1++)
                if(arrayShar[x][y1] == rang) sharlar[x][y1].yutti(y1 - y, ok);
                else break;
        }

        // Diagonal where x and y grow together; offsets are measured along x.
        ok = 1; x1 = x-1; y1 = y-1;
        while (y1>=0 && x1>=0){
            if(arrayShar[x1][y1] == rang) ok++;
            else break;
            x1--; y1--;
        }
        x1 = x+1; y1 = y+1;
        while (y1<STOL_BALANDLIGI && x1< STOL_ENI){
            if(arrayShar[x1][y1] == rang) ok++;
            else break;
            x1++; y1++;
        }
        if(ok >= 4){
            state = GAME_OVER;
            sharlar[tushayotgan.x][tushayotgan.y].yutti(0, ok);
            x1 = x-1; y1 = y-1;
            while (y1>=0 && x1>=0){
                if(arrayShar[x1][y1] == rang) sharlar[x1][y1].yutti(x1 - x, ok);
                else break;
                x1--; y1--;
            }
            x1 = x+1; y1 = y+1;
            while (y1<STOL_BALANDLIGI && x1< STOL_ENI){
                if(arrayShar[x1][y1] == rang) sharlar[x1][y1].yutti(x1 - x, ok);
                else break;
                x1++; y1++;
            }
        }

        // Diagonal where x grows as y shrinks; offsets are again measured along x.
        ok = 1; x1 = x-1; y1 = y+1;
        while (x1>=0 && y1<STOL_BALANDLIGI){
            if(arrayShar[x1][y1] == rang) ok++;
            else break;
            x1--; y1++;
        }
        x1 = x+1; y1 = y-1;
        while (x1<STOL_ENI && y1>=0){
            if(arrayShar[x1][y1] == rang) ok++;
            else break;
            x1++; y1--;
        }
        if(ok >= 4){
            state = GAME_OVER;
            sharlar[tushayotgan.x][tushayotgan.y].yutti(0, ok);
            x1 = x-1; y1 = y+1;
            while (x1>=0 && y1<STOL_BALANDLIGI){
                if(arrayShar[x1][y1] == rang) sharlar[x1][y1].yutti(x1 - x, ok);
                else break;
                x1--; y1++;
            }
            x1 = x+1; y1 = y-1;
            while (x1<STOL_ENI && y1>=0){
                if(arrayShar[x1][y1] == rang) sharlar[x1][y1].yutti(x1 - x, ok);
                else break;
                x1++; y1--;
            }
        }

    }

    /**
     * The cell of the disc most recently dropped, read by update and ulishgaTekshir.
     */
    class Tushayotgan{
        int x, y;

        public Tushayotgan(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
