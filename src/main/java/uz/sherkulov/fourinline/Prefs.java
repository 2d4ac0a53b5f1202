/*
 * Holds game statistics and settings in static fields and copies them to and from a libGDX
 * Preferences store. Each level array, and the combined one, keeps wins, losses, draws and win
 * percent at indexes 0 to 3. set_stat updates these in memory, load reads them back with zero
 * defaults, and save writes everything and flushes.
 */
package uz.sherkulov.fourinline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {
	//statistika 0 - yutuq, 1 - yutqazish, 2 - durang, 3 - yutish foizi:
	public static int[] level1=new int[4];
	public static int[] level2=new int[4];
	public static int[] level3=new int[4];
	public static int[] level4=new int[4];
	public static int[] level5=new int[4];
	
	public static int[] level_umum=new int[4];
	public static int record=0;
	
	public static boolean sound=true;
	public static boolean vibr=false;	//vibr yoqitilmagan
	
	/**
	 * The store is created when the class is first used, so Gdx.app must already be set by then.
	 */
	public static Preferences pref=Gdx.app.getPreferences("uz.example.fourinlineuzb");
	
	/**
	 * Only a higher score replaces the record, and only then is everything saved.
	 */
	public static void setRecord(int r){
		if(r>record){
			record=r;
			save();
		}
	}
	
	public Prefs() {
		
	}
	public static void load(){
		// Keys join the array name and the index, so level1's win percent is stored under
		// "level13".
		for (int i = 0; i < Prefs.level1.length; i++) 
			Prefs.level1[i] = pref.getInteger("level1" + i, 0);

		for (int i = 0; i < Prefs.level2.length; i++) 
			Prefs.level2[i] = pref.getInteger("level2" + i, 0);		

		for (int i = 0; i < Prefs.level3.length; i++) 
			Prefs.level3[i] = pref.getInteger("level3" + i, 0);
		
		for (int i = 0; i < Prefs.level4.length; i++) 
			Prefs.level4[i] = pref.getInteger("level4" + i, 0);
		
		for (int i = 0; i < Prefs.level5.length; i++) 
			Prefs.level5[i] = pref.getInteger("level5" + i, 0);
		
		for (int i = 0; i < Prefs.level_umum.length; i++) 
			Prefs.level_umum[i] = pref.getInteger("level_umum" + i, 0);
				
		Prefs.record = pref.getInteger("record", 0);
				
		// When nothing is stored, sound starts on and vibration starts off.
		Prefs.sound = pref.getBoolean("sound", true);
		Prefs.vibr = pref.getBoolean("vibr", false);
		

	}
	
	public static void save(){

		for (int i = 0; i < level1.length; i++) 
			pref.putInteger("level1" + i, level1[i]);
		for (int i = 0; i < level2.length; i++) 
			pref.putInteger("level2" + i, level2[i]);
		for (int i = 0; i < level3.length; i++) 
			pref.putInteger("level3" + i, level3[i]);
		for (int i = 0; i < level4.length; i++) 
			pref.putInteger("level4" + i, level4[i]);
		for (int i = 0; i < level5.length; i++) 
			pref.putInteger("level5" + i, level5[i]);
		for (int i = 0; i < level_umum.length; i++) 
			pref.putInteger("level_umum" + i, level_umum[i]);
		pref.putBoolean("vibr", vibr);
		pref.putBoolean("sound", sound);
		pref.putInteger("record", record);
		
		// flush writes the store out; values put before it stay only in memory until then.
		pref.flush();
	}
	/**
	 * info 1 counts a win, 2 a loss and 0 a draw; the level's percent and the totals are then
	 * recomputed. Other info or level values change no count. The percent uses integer division,
	 * so 2 wins, 1 loss and 0 draws gives 200/3 = 66. Nothing is saved here.
	 */
	public static void set_stat(int level, int info){
		if(level==1){
			if(info==1) level1[0]++;
			else if(info==2) level1[1]++;
			else if(info==0) level1[2]++;
			// With no wins the percent stays 0, which also avoids dividing by a zero total.
			level1[3]=(level1[0]!=0) ? level1[0]*100/(level1[0]+level1[1]+level1[2]) : 0;
		}else if(level==2){
			if(info==1) level2[0]++;
			else if(info==2) level2[1]++;
			else if(info==0) level2[2]++;
			level2[3]=(level2[0]!=0) ? level2[0]*100/(level2[0]+level2[1]+level2[2]) : 0;
		}else if(level==3){
			if(info==1) level3[0]++;
			else if(info==2) level3[1]++;
			else if(info==0) level3[2]++;
			level3[3]=(level3[0]!=0) ? level3[0]*100/(level3[0]+level3[1]+level3[2]) : 0;
		}else if(level==4){
			if(info==1) level4[0]++;
			else if(info==2) level4[1]++;
			else if(info==0) level4[2]++;
			level4[3]=(level4[0]!=0) ? level4[0]*100/(level4[0]+level4[1]+level4[2]) : 0;
		}else if(level==5){
			if(info==1) level5[0]++;
			else if(info==2) level5[1]++;
			else if(info==0) level5[2]++;
			level5[3]=(level5[0]!=0) ? level5[0]*100/(level5[0]+level5[1]+level5[2]) : 0;
		}
		level_umum[0]=level1[0]+level2[0]+level3[0]+level4[0]+level5[0];
		level_umum[1]=level1[1]+level2[1]+level3[1]+level4[1]+level5[1];
		level_umum[2]=level1[2]+level2[2]+level3[2]+level4[2]+level5[2];
		level_umum[3]=(level_umum[0]!=0) ? level_umum[0]*100/(level_umum[0]+level_umum[1]+level_umum[2]) : 0;
	}
}
