package uz.sherkulov.fourinline;

public final class R {

	public static final class styleable{
		public static final int	AdsAttrs_adSize = 0;
		public static final int	AdsAttrs_adSizes = 1;
		public static final int	AdsAttrs_adUnitId = 2;
		public static final int[] AdsAttrs = {0x7f010000, 0x7f010001, 0x7f010002};
	}
	
	public static final class style{
		public static final int	GdxTheme = 0x7f050000;
		public static final int	Theme_IAPTheme = 0x7f050001;
	}
	
	public static final class string{
		public final static int common_google_play_services_unknown_issue=0x7f030000;
		public final static int s1=0x7f030001;
		public final static int s2=0x7f030002;
		public final static int s3=0x7f030003;
		public final static int s4=0x7f030004;
		public final static int s5=0x7f030005;
		public final static int s6=0x7f030006;
		public final static int app_name=0x7f030007;
	}
	
	
	public final static class drawable{
		public final static int icon=0x7f020000;
	}
	
	public static final class attr{
		     public static final int adSize=0x7f010000;
		     public static final int adSizes=0x7f010001;
		     public static final int adUnitId=0x7f010002;
		  }
	public static final class integer{
		public static final int google_play_services_version=0x7f040000;
	}
}
