/*
 * Runs the screens of a cricket scores application on a fixed 176 by 208 canvas. A thread in run()
 * repaints in a loop, paint() draws whichever screen the static state number selects, and
 * keyPressed() moves between screens and starts network loads by setting url and MatchParser.state
 * before calling loader.start(). Parsed results sit in the MatchParser held in data; the screens
 * read its vectors by index, and the key handlers empty them before each scorecard load.
 * loadImages() has to finish before the title screen can draw, because it opens the settings store
 * and loads the images, and only sets state to 1 at its end. Screens share static cursor and
 * scroll fields such as selectedIndex, scrollRows and textLines, so handlers reset or rewrap them
 * before changing state. paint() also reloads a live scorecard once the interval held in
 * refreshChoice has passed.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Runnable so that a thread can run the repaint loop in run() against this canvas.
 */
public final class CricketCanvas extends FullCanvas implements Runnable 
{
	/**
	 * Parsed match data. Screens read its parallel vectors (names, runs, balls, overs and so on)
	 * at the same entry index. resetAndLoad() and several key handlers empty the scorecard vectors
	 * before a new load refills them.
	 */
	MatchParser data;
	/**
	 * Shared downloader. Callers start it only while ImageDownloader.currentStatus is STATUS_READY
	 * and then set that status to STATUS_LOADING. Key -7 during loading calls stop() on it.
	 */
	static ImageDownloader loader;
	/**
	 * Supplies the record store and store name that the refresh-interval screen (state 12) uses to
	 * save refreshChoice.
	 */
	static RecordStorage refreshStore;
	Thread thread;
	public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private static Midlet midlet;
	/**
	 * Screen number switched on by paint() and keyPressed(): 0 loading bar, 1 title, 2 main menu,
	 * 3 help, 4 match summary, 5 first scorecard, 6 later-innings card, 7 innings summary text, 8
	 * teams, 10 credits, 11 settings, 12 refresh interval, 13 live list, 14 recent list, 15
	 * upcoming list, 16 scorecard options, 17 connection stopped, 18 exit prompt, 19 connection
	 * error, 20 data unavailable. The constructor sets screenWidth and screenHeight to fixed
	 * values.
	 */
	static int state = 0, screenWidth, screenHeight;
	/**
	 * Key codes compared in keyPressed(). The constructor sets them to -5, -1 and -2, and the
	 * handlers also accept keypad codes such as KEY_NUM2 and KEY_NUM8 for the same moves.
	 */
	private static int selectKeyCode, upKeyCode, downKeyCode;
	/**
	 * Screen to go back to. It is recorded just before a download starts. States 17 and 20 return
	 * to it on key -7, and drawTeams() falls back to it when a team has no flag image.
	 */
	private static int previousState = 0;
	/**
	 * One cursor shared by several menus, each wrapping it at its own bound: 0 to 2 on the main
	 * menu, 0 to 4 in settings, 0 to 3 on the refresh screen, 0 to 10 on scorecards. Handlers
	 * reset it to 0 when they change screens, so no screen inherits a stale row.
	 */
	private static byte selectedIndex = 0;
	/**
	 * Counts loading steps for the state 0 bar. paint() fills boxes while i < (loadProgress/2)*10
	 * + 18, stepping i by 12. For example, 10 gives a limit of 68 and fills 6 boxes, and the 24
	 * increments in loadImages() give 138, which fills all 12 outlined boxes.
	 */
	private static byte loadProgress = 0;
	private static Image background, cornerTab, spinnerDot, arrowUp, arrowDown, scrollCursor, titleImage;
	private static Image bottomBanner, bottomLeftBanner, bottomRightBanner, bottomBar;
	static Image logo;
	static Image backgroundStrip;
	/**
	 * Wrapped text lines for the current screen (summary, innings text, teams, credits). Handlers
	 * replace it with TextWrapper.wrap(...) before switching screens, and null entries are skipped
	 * when drawing.
	 */
	static String[] textLines;
	/**
	 * Auto-refresh interval: 1 is 2 minutes, 2 is 5 minutes, 3 is 10 minutes, and 0 means no
	 * refresh. The refresh screen sets it, and paint() compares elapsed time against the matching
	 * threshold.
	 */
	static int refreshChoice = 0;
	/**
	 * refreshStart marks the start of the current refresh interval. nowTime is the latest time
	 * taken in paint() while on state 4 or 5.
	 */
	private long refreshStart = System.currentTimeMillis(), nowTime;
	/**
	 * Set by paint() once the refresh interval has passed. It is cleared when the reload starts or
	 * when key 0 triggers a manual refresh.
	 */
	private static boolean refreshDue = false;
	/**
	 * True while the title screen may start its first download. The select key clears it so a
	 * second press does nothing, and it is re-armed when the title screen is re-entered after a
	 * failure or a stop.
	 */
	private static boolean firstLoad = true;
	/**
	 * Celebration sprites and counters that drawBattingCard() advances frame by frame.
	 * resetAndLoad() zeroes them before a reload so the next event animates from the start.
	 */
	private CenturyAnimation celebration;
	/**
	 * Settings menu rows, indexed by selectedIndex in state 11. Row 2 is drawn separately with its
	 * ON or OFF suffix and volume bars.
	 */
	private String[] menuLabels = { "MATCHES", "SETTINGS" ,"SOUND", "HELP" , "EXIT"};
	/**
	 * Timestamps used by run() to decide between a short wait and a yield after each repaint
	 * request.
	 */
	private long frameStart;
	private long frameEnd;
	private long frameTime;
	/**
	 * resetAndLoad() calls computeTotals() when this reaches 1 after its increment. Both callers
	 * set it back to 0 afterwards, so every refresh computes the totals.
	 */
	private static int loadCount;
	/**
	 * Animation step of the connecting spinner, advanced once per drawConnectingBox() call and
	 * wrapped to 0 at 26.
	 */
	private int spinnerFrame;
	/**
	 * When true, up and down on state 5 move scrollPosition but not selectedIndex. Key -6 sets it;
	 * key -7 or opening the options popup clears it.
	 */
	private boolean scrollLocked;
	/**
	 * Set when the settings menu is opened from a scorecard, so that confirming a refresh interval
	 * in state 12 returns to state 5 instead of the main menu.
	 */
	private boolean returnToDetails = false;
	/**
	 * Highlighted row in the two-row live-match window (0 or 1), and the step counter for the
	 * recent list.
	 */
	private int cursorOffset;
	/**
	 * Index of the first shown entry: the top of the live list's two-row window, or the one recent
	 * match shown in state 14.
	 */
	private int scrollOffset;
	/**
	 * Recent match name currently drawn in state 14, wrapped into lines before drawing.
	 */
	private String selectedMatch;
	/**
	 * idleTicks counts paints of the credits screen from a seconds-based start, and idleLimit
	 * holds that start. drawCredits() exits once idleTicks passes idleLimit + 100, which is about
	 * 100 paints.
	 */
	private long idleTicks;
	private long idleLimit;
	/**
	 * Header strip animation: tickCounter counts paints, stripIndex is the current frame, and
	 * stripOffset is its pixel offset into backgroundStrip.
	 */
	private int tickCounter;
	private int stripOffset;
	private int stripIndex;
	/**
	 * Scroll step on scorecards, from 0 to 33. drawBattingCard() and drawInningsCard() turn it
	 * into scrollRows = -(scrollPosition-8) once it reaches 8, so the first 8 steps move only the
	 * highlight.
	 */
	private int scrollPosition = 0;
	/**
	 * Number of stored settings: sound, option and volume, one record each.
	 */
	private static byte settingCount = 3;
	/**
	 * loadImages() replaces this with a name built from the MIDlet-Name property.
	 */
	private String settingsStoreName = "rSettings9";
	/**
	 * Values written to an empty settings store, in record order: sound 0 (on), option 3, volume
	 * 100.
	 */
	private int[] defaultSettings = {0, 3, 100};
	private RecordStore settingsStore;
	/**
	 * Buffer filled by setSettingValues() and passed to writeSettings(). Its order has to match
	 * the record ids 1 to 3.
	 */
	private int[] settingValues = new int[settingCount];
	/**
	 * Second stored setting. This class reads it from record 2 and writes it back unchanged.
	 */
	private static byte optionSetting = 0;

	/**
	 * RGB components passed to Graphics.setColor() for highlight, panel and text drawing.
	 */
	static int highlightR;
	static int highlightG;
	static int highlightB;
	static int panelR;
	static int panelG; 
	static int panelB;
	static int textR; 
	static int textG; 
	static int textB; 

	/**
	 * Direction held on states 4 and 8. Key presses set dirLeft or dirRight, and keyReleased()
	 * resets it to 0, so scrolling moves one step per paint only while the key is down.
	 */
	private int scrollDirection;
	private int dirLeft = 1, dirRight = 2;

	/**
	 * Number of frames stacked vertically in backgroundStrip. Screens use
	 * backgroundStrip.getHeight()/frameCount as the header height backH, so it must not be 0 once
	 * a screen past the title is drawn.
	 */
	static int frameCount;
	/**
	 * Vertical scroll in rows. It is 0 or negative, and screens multiply it by their own row
	 * height (7, 10, 11 or 13 px) to shift text up.
	 */
	static int scrollRows = 0;
	/**
	 * scrolling is true while '*' is held on a scorecard and shows the dismissal popup. noData
	 * records whether any of the runs, balls or bowler vectors is empty.
	 */
	private boolean scrolling, noData;
	/**
	 * Arrow images for list screens and flag images picked by team name in drawTeams(). One try
	 * block loads them all, so a failure leaves that image and the later ones null.
	 */
	private Image listUpArrow, listDownArrow, australiaFlag, zimbabweFlag, srilankaFlag, bangladeshFlag,
				  pakistanFlag, indiaFlag, southafricaFlag, englandFlag, newzealandFlag, westindiesFlag, kenyaFlag;
	private Image teamOneFlag,teamTwoFlag;
	/**
	 * Index range [firstBallIndex, lastBallIndex) of the bowler entries that belong to the innings
	 * shown on state 6.
	 */
	private int firstBallIndex, lastBallIndex;
	/**
	 * Help page shown and lines per page. Page p shows helpLines from p*12 up to the next 12 or
	 * the end.
	 */
	private int pageIndex;
	private int pageSize = 12;
	/**
	 * Help text wrapped into lines when the help entry is selected in settings.
	 */
	private String[] helpLines = null;
	/**
	 * Selected match in the live or recent list, used to pick its summary, scorecard and team URLs
	 * from the data vectors.
	 */
	static int matchIndex = 0;
	/**
	 * Innings selector from 1 upward. State 7 shows scoreLines[inningsNumber-1], and state 6 reads
	 * inningsDetails, bowlerLines and bowlersPerInnings at index inningsNumber, since index 0 of
	 * those belongs to the state 5 card.
	 */
	private int inningsNumber = 1;
	/**
	 * Summary-screen choice: 1 is SCORE CARD and 2 is TEAMS. Up and down wrap between the two.
	 */
	private int scorecardView = 1;
	/**
	 * True while a download runs. Screens show the connecting box and the Stop label, and most key
	 * handlers ignore keys except -7, which aborts.
	 */
	static boolean loading;
	/**
	 * Paints counted since a celebration sound started. Each event waits a set number of paints
	 * before its picture appears.
	 */
	private int celebrationFrames;
	/**
	 * Keeps a celebration sound to one play per event. resetAndLoad() clears it when a new load
	 * starts.
	 */
	private boolean soundStarted;
	/**
	 * Sound setting: 0 means on and 1 means off. It is toggled in settings and saved as record 1.
	 */
	static int soundSetting;
	/**
	 * True when the scorecard came from the recent list. Automatic and key 0 refreshes apply only
	 * when it is false.
	 */
	static boolean fromRecentList;
	/**
	 * True while a scorecard refresh runs, so the connecting box reads "Refreshing..." on states 4
	 * and 5.
	 */
	static boolean refreshing;
	/**
	 * Wrapped status text shown in paint() while refreshing a match that is no longer in progress.
	 */
	private String[] statusLines;
	/**
	 * Row of the state 16 options popup: 0 is PrevInn. and 1 is Menu.
	 */
	private byte subIndex = 0;

	/**
	 * Address handed to the downloader; set just before each loader.start().
	 */
	static String url;
	/**
	 * Wrapped extras, bowling-line and team-player texts for the scorecard and teams screens.
	 */
	static String[] extrasLines;
	static String[] bowlingLines;
	static String[] teamOneLines;
	static String[] teamTwoLines;
	private String helpText;

	/**
	 * celebrationStarted marks that effectStart and phaseStart have been taken for the current
	 * celebration. celebrationTicks above 0 lets drawBattingCard() run a celebration, and
	 * effectActive makes keyPressed() ignore keys while it is true.
	 */
	static boolean celebrationStarted;
	private static int celebrationTicks;
	static boolean effectActive = false;
	static long phaseStart, effectStart;
	
		/**
		 * Fixes the screen to 176 by 208 and the select, up and down codes to -5, -1 and -2
		 * without asking the device. The drawing code relies on literal coordinates such as x 144
		 * for right-hand labels that fit this width.
		 */
		public CricketCanvas( Midlet m )
		{
			helpText = "Catch the live action from the world cricket on your mobile phone. Cric-Card brings to you all the action ball by ball and match by match live from the field. An exciting Cricket application comprising all the data of upcoming matches, live scores and recent matches that are being played. Scroll up/down using keys 2/8 and press key 5 to select. #Upcoming Matches - #It will list out all the upcoming matches for the next few days with date and start time in IST. #Live Matches - #You can access scorecard of any live match by clicking on the team. #Press key 0 to refresh the score. ##Recent Matches - #Summary from recent matches will be displayed here. #Press keys 2/8 to scroll up/down respectively. #Use key 5 to select a match. #Score card page - #Press keys 2/8 to scroll up/down respectively on scorecard page. Hold key * to view player details and use key 0 to refresh score.   $";
			midlet = m;
			screenWidth = 176;
			screenHeight = 208;
			
			selectKeyCode = -5;
			upKeyCode = -1;
			downKeyCode = -2;

			new StartupLoader( this, this );

			m.getAppProperty( "Series-Code" );
			scrollLocked = false;
		}
		
		/**
		 * Repaint loop for the canvas thread. Each pass requests a repaint, then waits on this
		 * object for 1 - frameTime ms when frameTime is under 1 ms, or yields otherwise. Any
		 * exception ends the loop after printing it.
		 */
		public final void run()
		{			
			try
			{
				while( true )
				{
					// frameEnd is taken right after frameStart, so frameTime measures almost
					// nothing and is usually 0. In that case the wait lasts 1 ms.
					frameStart = System.currentTimeMillis();
					System.currentTimeMillis();
					frameEnd = System.currentTimeMillis();
					repaint();
					frameTime = frameEnd - frameStart;
					
					if (frameTime < 1)
					{
						synchronized (this) {
						    this.wait(1 - frameTime); 
						}
						continue;
					}
					Thread.yield();
				}
			}
			catch( Exception e )
			{
				System.out.println( "App exception: " + e );				
				e.printStackTrace();
			}
			
		}

		/**
		 * Loads settings and images in steps, calling repaint() after each one so the state 0 bar
		 * fills as loading proceeds. state becomes 1 only on the last line, so an exception in the
		 * outer try leaves the loading screen up.
		 */
		public final void loadImages()
		{
			try
			{ 			
				String unused = midlet.getAppProperty("MIDlet-Name") + "da7";
				// The settings store name is built from the MIDlet-Name property plus fixed
				// suffixes, replacing the default name before the store is opened.
				settingsStoreName = midlet.getAppProperty("MIDlet-Name") + "sa7" + "1122";
				// The defaults have to be written first so that readSettings() finds three
				// records. On a new store, readSettings() would otherwise read nothing.
				ensureSettingsStore();
				readSettings();
				loadProgress++;
				repaint();				
				loadProgress++;
				repaint();
				loadProgress++;				
				repaint();
				
				BitmapFont.loadImages();				
				loadProgress++;
				repaint();				
				arrowUp = Image.createImage( "/arrowup.png" );				
				loadProgress++;
				repaint();				
				arrowDown = Image.createImage( "/arrowdown.png" );				
				loadProgress++;
				repaint();	
				Thread.sleep(50);		
				loadProgress++;
				celebration = new CenturyAnimation();
				repaint();
				loadProgress++;
				titleImage = Image.createImage("/title_screen.png");
				repaint();
				loadProgress++;	
				repaint();
				loadProgress++;	
				spinnerDot = Image.createImage("/Graphics_40.png");
				repaint();
				loadProgress++;	
				repaint();
				loadProgress++;				
				scrollCursor = Image.createImage( "/scrollcursor.png" );
				repaint();
				loadProgress++;	
				repaint();
				loadProgress++;	
				repaint();				
				bottomBar = Image.createImage( "/console.png" );	
				loadProgress++;				
				// Flag and list-arrow loads get their own try, so a missing file stops only the
				// rest of this group and the banners and backgrounds still load.
				try
				{
					listUpArrow = Image.createImage( "/arrow_up.png" );
					listDownArrow = Image.createImage("/arrow_down.png");
					australiaFlag = Image.createImage("/australia.png");
					bangladeshFlag = Image.createImage("/bangladesh.png");
					englandFlag = Image.createImage("/england.png");
					indiaFlag = Image.createImage("/india.png");
					newzealandFlag = Image.createImage("/nzealand.png");
					pakistanFlag = Image.createImage("/pakistan.png");
					southafricaFlag = Image.createImage("/safrica.png");
					zimbabweFlag = Image.createImage("/zimbabwe.png");
					westindiesFlag = Image.createImage("/windies.png");
					srilankaFlag = Image.createImage("/srilanka.png");
					kenyaFlag = Image.createImage("/kenya.png");	
				}
				catch(Exception ex)
				{
					System.out.println("error loading graphic images ");
				}
				repaint();
				Thread.sleep(50);
				
				loadProgress++;
				repaint();
				loadProgress++;
				bottomBanner = Image.createImage( "/bottom-banner.png" );
				repaint();
				loadProgress++;	
				bottomLeftBanner =Image.createImage("/b_02.png");	
				repaint();
				loadProgress++;	
				bottomRightBanner =Image.createImage("/b_01.png");	
				repaint();	
				new SoundPlayer();
				loadProgress++;	
				repaint();
				cornerTab = Image.createImage( "/header.png" );	
				loadProgress++;		
				repaint();							
				background = Image.createImage( "/bg.png" );
				loadProgress++;	
				repaint();					
				loadProgress++;	
				repaint();
				loadProgress++;	
				repaint();
				// The short sleep lets the last bar state paint before the switch to the title
				// screen.
				Thread.sleep(200);
				state= 1;
			}
			catch( Exception e )
			{
				System.out.println( "error loading title" + e );
			}
		}
			
		protected final void hideNotify()
		{
			SoundPlayer.stop();
		}
		
		
		/**
		 * Draws the screen selected by state, then runs shared checks: a failed download resets
		 * parser state for the current screen, an overdue auto-refresh starts a reload, and the
		 * refresh timer is compared with refreshChoice. Because paint() runs on every pass of
		 * run(), these checks act within a frame of a change.
		 */
		protected final void paint( Graphics g )
		{	
			
			g.setFont(font);
		
			// Loading screen: 12 outlined boxes at x 18, 30 and on up to 150, with
			// (loadProgress/2)*10 + 18 deciding how many are filled. For example, loadProgress 5
			// gives 38 and fills the boxes at i = 0, 12, 24 and 36.
			if (state == 0)
			{
				g.setColor(0xffffff);
				g.fillRect(0,0,screenWidth,screenHeight);
				g.drawImage(logo,screenWidth/2, screenHeight/2 - logo.getHeight()/2, Graphics.HCENTER | Graphics.TOP);
				g.setColor(0x3C84BE);
				for (int i = 0; i < 136; i += 12)
				{
					g.drawRect((i + 18), screenHeight - 36, 10, 8);
				}
				for (int i = 0; i < (loadProgress/2 * 10) + 18; i += 12)
				{
					g.fillRect((i + 18), screenHeight - 36, 10, 8);
				}
				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.setColor(0x000000);
				BitmapFont.drawText(screenWidth/2 - BitmapFont.measureWidth("www.publisher.example")/2, 185, "www.publisher.example", BitmapFont.blueImage, g);
				g.setColor(0xff9900);
				g.drawRect(15, screenHeight - 38, 148,12);
			}
			else if (state == 1)
			{
				try
				{   
					g.setColor(0xffffff);
					g.fillRect(0,0,screenWidth,screenHeight);
					g.drawImage(titleImage, 0, 0, 20);	

					// The Connect and Exit labels show only when the last download has not failed
					// and none is running. During loading the banner is redrawn with Stop instead.
					if (ImageDownloader.failed == false && loading == false)
					{
						g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
						g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);
						g.drawImage(bottomLeftBanner, 0, screenHeight-bottomLeftBanner.getHeight(), 20);
						BitmapFont.drawText(2,screenHeight - 14, "Connect", BitmapFont.fontImage,g);
						BitmapFont.drawText(144,screenHeight - 14 , "Exit",BitmapFont.fontImage, g);
					}
				}
				catch(Exception ex)
				{
					System.out.println("error in title image");
				}
				g.setClip(0,0,screenWidth,screenHeight);
				if (loading)
				{
					drawConnectingBox(g,20,5);
					g.setColor(0x51B0FF);
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);
					BitmapFont.drawText(144,screenHeight - 14, "Stop", BitmapFont.fontImage,g);  
				}
			}
			else if( state == 2 )
			{
				drawBackground( g );
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
				// Header height is one frame of the vertical strip. For example, a 60 px strip
				// with 3 frames gives backH 20, and the menu rows then sit at y 80, 100 and 120.
				int stripHeight = (backgroundStrip.getHeight()/frameCount);
				// cornerTab holds stacked title bands. A 17 px clip with the image shifted up 38
				// px shows rows 38 to 54, and other screens use other shifts to show their own
				// band.
				g.setClip(screenWidth-cornerTab.getWidth(),stripHeight+1,cornerTab.getWidth(),17);
				g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), stripHeight+1-38, Graphics.TOP | Graphics.LEFT );
				g.setClip(0,0,screenWidth,screenHeight);
				if(loading == false)
				{	
					drawBottomBar(g);
					BitmapFont.drawText(8,screenHeight - 14, "Select", BitmapFont.fontImage,g);
					BitmapFont.drawText(140,screenHeight - 14, "Menu", BitmapFont.fontImage,g);
				}
				g.setColor(0xffffff);
				g.setColor(0x00165D);
				g.fillRect(0,stripHeight+60-3,screenWidth,17);
				g.fillRect(0,stripHeight+80-3,screenWidth,17);
				g.fillRect(0,stripHeight+100-3,screenWidth,17);
				// The selected row keeps the dark fill with fontImage text. Unselected rows are
				// painted over with the light fill and blueImage text.
				if (selectedIndex==0)
				{
					BitmapFont.drawText( 43,stripHeight +60,"Upcoming Matches", BitmapFont.fontImage, g );
				}else
				{
					g.setColor(0x5ff4f5);
					g.fillRect(0,stripHeight+60-3,screenWidth,17);
					BitmapFont.drawText( 43,stripHeight +60,"Upcoming Matches",BitmapFont.blueImage, g );
				}
				if (selectedIndex==1 )
				{
					BitmapFont.drawText( 55, stripHeight+60+20,"Live Matches", BitmapFont.fontImage, g );
				}else
				{
					g.setColor(0x5ff4f5);
					g.fillRect(0,stripHeight+80-3,screenWidth,17);
					BitmapFont.drawText( 55, stripHeight+60+20,"Live Matches", BitmapFont.blueImage, g );
				}
				if (selectedIndex==2)
				{
					BitmapFont.drawText( 49, stripHeight+60+40,"Recent Matches", BitmapFont.fontImage, g );
				}else
				{
					g.setColor(0x5ff4f5);
					g.fillRect(0,stripHeight+100-3,screenWidth,17);
					BitmapFont.drawText( 49, stripHeight+60+40,"Recent Matches", BitmapFont.blueImage, g );
				}
				
				if( loading == true )
				{
					drawConnectingBox( g, 20, screenHeight/2 );
				}
				drawTicker( g );
				if( loading == true )
				{
					drawConnectingBox( g,20, 5 );
					g.setColor(0xffffff);
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Stop", BitmapFont.fontImage,g);
				}
			}
			else if( state == 14 )
			{
				// Recent-matches screen, showing one match name, recentNames[scrollOffset],
				// wrapped to lines under 140 px with arrows for the other entries.
				int backH = backgroundStrip.getHeight()/frameCount;
				drawBackground( g );	
				g.setClip(screenWidth-cornerTab.getWidth(),backH+1,cornerTab.getWidth(),17);
				g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+1-74, Graphics.TOP | Graphics.LEFT );
				g.setClip(0,0,screenWidth,screenHeight);
				if( loading == false )
				{ 
					data.matchNames.size();
					drawBottomBar(g);
					if(data.recentNames.size()>0){
						BitmapFont.drawText(8,screenHeight - 14, "Select", BitmapFont.fontImage,g);
					}
					BitmapFont.drawText(144, screenHeight - 14, "Back",BitmapFont.fontImage, g ); 
				}
				// Vertical centre of the area between header and footer. With backH 20: 38 +
				// (208-18-38)/2 - 16 = 98.
				int arrowY = backH+18+(screenHeight-18-(backH+18))/2-9-7; 
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				if(data.recentNames.size()>0)
				{
					selectedMatch=(String)data.recentNames.elementAt(scrollOffset);
					String matchName=selectedMatch;	
					int lineWrap= 140;

					// split the match name into words, then pack the words into lines narrower than lineWrap
					int strLength = matchName.length();
					// words can hold one entry per character and lines one per four characters,
					// which bounds how many words and lines this name can produce.
					String[] words=new String[strLength];
					String word="";
					String[] lines=new String[strLength/4];
					int lineIndex=0;
					int wordIndex=-1;
					// The appended " EATME " makes sure the last real word is followed by a space and
					// so gets stored. The sentinel itself lands in words[wordIndex], and the packing loop
					// below stops before it.
					matchName+=" EATME ";
					for(int i=0;i<matchName.length();i++)
					{
						if(matchName.charAt(i)!=' ')
						{
							word+=matchName.charAt(i);
						}
						else
						{
							wordIndex++;
							words[wordIndex]=word;
							word="";
						}
					}

					String line="";
					for(int i=0;i<wordIndex;i++)
					{
						int size=BitmapFont.measureWidth(line+words[i]+" ");	
						if(size<lineWrap)
						{
							line+=words[i]+" ";
							lines[lineIndex]=line;
						}
						else
						{						
							lineIndex+=1;
							line="";
							i--;
						}
					}
					// Trims lines to the lineIndex+1 actually filled.
					String []filledLines=new String[lineIndex+1];
					System.arraycopy(lines, 0, filledLines, 0, filledLines.length);
					lines=filledLines;

					g.setColor(0xffffff);
					// Each line gets a 20 px dark band, and its text is centred by half its
					// BitmapFont width.
					for(int i=0;i<lines.length;i++)
					{
						g.setColor(0x00165D);
						g.fillRect(0,arrowY+5+i*20,screenWidth,20);
						g.setColor(255,255,255);
						BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth(lines[i])/2 ,arrowY+11 + i*22, lines[i], BitmapFont.fontImage, g );
					}
					// Only a down arrow on the first entry, only an up arrow on the last, and both
					// in between. A single entry counts as the first and shows the down arrow.
					if(scrollOffset==0)
					{
						g.drawImage(arrowDown,screenWidth/2,158, Graphics.HCENTER | Graphics.TOP);
					}
					else if(scrollOffset==data.recentNames.size()-1)
					{
						g.drawImage(arrowUp,screenWidth/2,80, Graphics.HCENTER | Graphics.TOP );
					}
					else
					{
						g.drawImage(arrowDown,screenWidth/2,158, Graphics.HCENTER | Graphics.TOP);
						g.drawImage(arrowUp,screenWidth/2,80, Graphics.HCENTER | Graphics.TOP );
					}
				}

				g.setColor(0xffffff);
				g.setColor(0x00165D);	
				arrowY = arrowY+22;
				if(data.recentNames.size()==0)
				{
					BitmapFont.drawText(screenWidth/2 - BitmapFont.measureWidth("No Recent matches")/2 ,arrowY+10 - 16*scrollOffset, "No Recent matches", BitmapFont.blackImage, g );
				}
				if( loading == true )
				{
					drawConnectingBox( g,20, screenHeight/2 );
				}
				drawTicker(g);
				
				if(loading == true)
				{
					drawConnectingBox( g,20, 5 );
					g.setColor(81,176,255);
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Stop", BitmapFont.fontImage,g);
				}
			}
			else if( state == 15 )
			{
				drawUpcomingMatches( g );
			}else if (state == 13 )
			{
				drawLiveMatches( g );
				if(loading == true)
				{
					drawConnectingBox( g,20, 5 );
					g.setColor(81,176,255);
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Stop", BitmapFont.fontImage,g);
				}
			}
			else if(state == 3)
			{
				drawHelpPage( g );
			}
			else if( state == 4 )
			{
				drawScoreMenu( g );
				if(loading == true)
				{
					drawConnectingBox( g,20, 5 );
					g.setColor(81,176,255);
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Stop", BitmapFont.fontImage,g);
				}
			}
			else if( state == 5 )
			{
				drawBattingCard( g );
				if(loading == true)
				{
					drawConnectingBox( g,20, 5 );
					g.setColor(81,176,255);
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Stop", BitmapFont.fontImage,g);
				}
				// A refresh started from the card shows the connecting box with Back instead of
				// Stop.
				if (refreshing == true)
				{
					drawConnectingBox( g,20, 5 );
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Back", BitmapFont.fontImage,g);
				}
			}
			else if( state == 6 )
			{
				drawInningsCard( g );
			}
			else if( state == 7 )
			{
				drawTextPage(g);
			}
			else if (state == 8 )
			{
				drawTeams(g);
			}
			else if( state == 10 )
			{
				drawCredits( g );
			}
			else if( state == 11 )
			{
				drawSettingsMenu( g );
			}
			else if( state == 12 )
			{
				drawBackground( g );
				int stripHeight = backgroundStrip.getHeight()/frameCount;
				g.setClip(screenWidth-cornerTab.getWidth(),stripHeight+1,cornerTab.getWidth(),18 );
				g.drawImage( cornerTab, screenWidth-cornerTab.getWidth(), stripHeight+1-127, Graphics.TOP | Graphics.LEFT );
				g.setClip(0,0,screenWidth,screenHeight);
				drawBottomBar(g);
				BitmapFont.drawText(8, screenHeight-14,"Select",BitmapFont.fontImage, g );
				BitmapFont.drawText(144,screenHeight - 14,  "Back",BitmapFont.fontImage, g ); 
				g.setClip(0,0,screenWidth,screenHeight);
				BitmapFont.drawText( 49,stripHeight+40,"Refresh after..", BitmapFont.fontImage, g );
				
				if (selectedIndex == 0)
				{	
					g.setColor(0x00165D);	
					g.fillRect(0,stripHeight+70-3,screenWidth,17);
					BitmapFont.drawText(59, stripHeight+70, "2 minutes", BitmapFont.fontImage, g );
				}else
				{
					BitmapFont.drawText(59, stripHeight+70, "2 minutes", BitmapFont.blueImage, g );
				}
				if (selectedIndex == 1)
				{
					g.setColor(0x00165D);	
					g.fillRect(0,stripHeight+90-3,screenWidth,17);
					BitmapFont.drawText( 59, stripHeight+90,"5 minutes", BitmapFont.fontImage, g );
				}else
				{
					BitmapFont.drawText(59,stripHeight+90,"5 minutes", BitmapFont.blueImage, g );
				}
				if (selectedIndex == 2)
				{
					g.setColor(0x00165D);	
					g.fillRect(0,stripHeight+110-3,screenWidth,17);
					BitmapFont.drawText(56, stripHeight+110,"10 minutes", BitmapFont.fontImage, g );
				}else
				{
					BitmapFont.drawText(56, stripHeight+110,"10 minutes", BitmapFont.blueImage, g );
				}
				if (selectedIndex == 3)
				{
					g.setColor(0x00165D);	
					g.fillRect(0,stripHeight+130-3,screenWidth,17);
					BitmapFont.drawText(48, stripHeight+130,"Do not refresh", BitmapFont.fontImage, g );
				}else
				{
					BitmapFont.drawText(48,stripHeight+130,"Do not refresh", BitmapFont.blueImage, g );
				}

				drawTicker(g);
			}
			else if( state == 16 )
			{
				drawBattingCard( g );
				// Options popup box anchored two banner heights above the bottom, 1.5 times the
				// width of "PrevInn." across. The two choices appear only when the scorecard has
				// innings summaries in scoreLines.
				int boxY = screenHeight - 2*bottomLeftBanner.getHeight();
				int boxWidth = BitmapFont.measureWidth("PrevInn.") + BitmapFont.measureWidth("PrevInn.")/2;
				g.setColor(174,245,0);
				g.drawRect(0, boxY - 4, boxWidth + 3, 32);
				g.drawRect(1, boxY - 3, boxWidth + 2, 30);
				g.setColor(255,255,255);
				g.fillRect(2, boxY - 2, boxWidth + 1, 29);
				if (data.scoreLines.size() > 0)
				{
					if (subIndex == 0)
					{
						g.setColor(0,94,164);
						g.fillRect(3, boxY - 1, boxWidth - 1, 15);
						BitmapFont.drawText(6, boxY - 1, "PrevInn.", BitmapFont.fontImage, g);
					}else
					{
						BitmapFont.drawText(6, boxY - 1, "PrevInn.", BitmapFont.blueImage, g);
					}
					if (subIndex == 1)
					{
						g.setColor(0,94,164);
						g.fillRect(3, boxY + 10 + 1, boxWidth - 1, 15);
						BitmapFont.drawText(6, boxY + 10 + 3, "Menu", BitmapFont.fontImage, g);
					}else
					{
						BitmapFont.drawText(6, boxY + 10 + 3, "Menu", BitmapFont.blueImage, g);
					}
				}
			}
			else if( state == 17 )
			{
				g.setClip(0,0,screenWidth,screenHeight);
				g.setColor(0x00165D);
				g.fillRect(20,70,screenWidth-40,screenHeight-140);
				g.setColor(0xffffff);
				g.drawRect(20,70,screenWidth-40,screenHeight-140);
				g.drawRect(22,72,screenWidth-44,screenHeight-144);
				g.setColor(0xffffff);
				BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth("Connection Stopped!")/2,94,"Connection Stopped!", BitmapFont.fontImage,g );
				g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
				g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
				BitmapFont.drawText(144,screenHeight - 14, "Back", BitmapFont.fontImage,g);
				// The stopped screen clears effectActive and loading as it draws, so key -7 is
				// handled normally here.
				effectActive = false;
				loading = false;
			}
			else if( state == 18 )
			{
				int backH = backgroundStrip.getHeight()/frameCount;
				drawTicker(g);
				drawBackground(g);
				drawBottomBar(g);
				g.setClip(screenWidth-cornerTab.getWidth(),backH+1,cornerTab.getWidth(),17);
				g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+1-164, Graphics.TOP | Graphics.LEFT );			
				g.setClip(0,0,screenWidth,screenHeight);
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				g.setColor(0x00165D);
				
				BitmapFont.drawText(screenWidth/2 - BitmapFont.measureWidth("Are You Sure?")/2,105,"Are You Sure?", BitmapFont.blueImage , g);
				BitmapFont.drawText(10,screenHeight - 14, "Yes", BitmapFont.fontImage ,g);
				BitmapFont.drawText(142,screenHeight - 14, "No", BitmapFont.fontImage ,g);
				drawTicker(g);
			}
			else if (state == 19)
			{
				try
				{
					g.setColor(0xffffff);
					g.fillRect(0,0,screenWidth,screenHeight);
					g.drawImage(titleImage, 0, 0, 20);	
				
					g.setClip(0,0,screenWidth,screenHeight);
					g.setColor(0x00165D);
					g.fillRect(20,70,screenWidth-40,screenHeight-140);
					g.setColor(0xffffff);
					g.drawRect(20,70,screenWidth-40,screenHeight-140);
					g.drawRect(22,72,screenWidth-44,screenHeight-144);
					g.setColor(0xffffff);
					BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth("Connection Error!")/2,94,"Connection Error!", BitmapFont.fontImage,g );
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Exit", BitmapFont.fontImage,g);
					effectActive = false;
				}
				catch(Exception ex)
				{
					System.out.println("error in title image");
				}
				g.setClip(0,0,screenWidth,screenHeight);
			}
			else if( state == 20 )
			{
				g.setClip(0,0,screenWidth,screenHeight);
				g.setColor(0x00165D);
				g.fillRect(20,70,screenWidth-40,screenHeight-140);
				g.setColor(0xffffff);
				g.drawRect(20,70,screenWidth-40,screenHeight-140);
				g.drawRect(22,72,screenWidth-44,screenHeight-144);
				g.setColor(0xffffff);
				BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth("Data Unavilable!")/2,94,"Data Unavilable!", BitmapFont.fontImage,g );
				g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
				g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
				BitmapFont.drawText(144,screenHeight - 14, "Back", BitmapFont.fontImage,g);
				effectActive = false;
				loading = false;
			}
			// While the downloader reports failure, each paint resets the parser state and the
			// sectionsParsed flag of the current screen, so the next load of that screen is parsed
			// again. On the title screen it re-arms firstLoad so Connect can start over.
			if (ImageDownloader.failed == true)
			{
				if(state == 0)
				{
					state = 0;
				}
				if (state==1)
				{
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomRightBanner.getHeight(), 20);		
					BitmapFont.drawText(144,screenHeight - 14, "Stop", BitmapFont.fontImage,g);
					MatchParser.state = MatchParser.STATE_ROOT;
					firstLoad=true;
				}
				if(state == 3)
				{
					data.sectionsParsed[0] = false;
					state = 3;
					MatchParser.state = MatchParser.STATE_CALENDAR;
				}
				else if(state == 2 )
				{
					data.sectionsParsed[1] = false;
					state = 2;
					MatchParser.state = MatchParser.STATE_DATA;
				}
				else if (state == 4 )
				{
					data.sectionsParsed[2] = false;
					state = 4;
					MatchParser.state = MatchParser.STATE_SCORES;	
				}
				g.setClip(0,0,screenWidth,screenHeight);
			}
			
			// Automatic refresh fires once refreshDue is set, on a summary or first scorecard of a
			// live match that did not come from the recent list. Clearing refreshDue and loadCount
			// afterwards arms the timer and computeTotals() for the next round.
			if( refreshDue == true && ( state == 4 || state == 5) && fromRecentList == false && data.inProgress == true )
			{
				refreshStart = System.currentTimeMillis();
				refreshing = true;
				loading = true;
				effectActive = false;
				resetAndLoad();
				refreshDue = false;
				loadCount = 0;
				ImageDownloader.failed = false;
			}
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			// Shows the wrapped status text in a band across the middle while a refresh runs for a
			// match no longer in progress.
			if(refreshing == true && data.inProgress == false )
			{
				g.setColor(0x00165D);
				g.fillRect( 0,screenHeight/2 - 10,screenWidth,30 );
				g.setColor(panelR,panelG,panelB);
				g.fillRect( 1,(screenHeight/2) - 9,screenWidth - 2,28);
				for (int i=0;i<statusLines.length;i++)
				{
					if (statusLines[i]!= null)
					{
						BitmapFont.drawText( 4,screenHeight/2 - 7 + i*11, statusLines[i], BitmapFont.fontImage, g );
					}
				}
			}
			// nowTime advances only on states 4 and 5, so on other screens the check below works
			// with the last time taken on a scorecard.
			if(state==5 || state==4){
				nowTime=System.currentTimeMillis();	
			}
			// refreshDue is set once nowTime - refreshStart passes 120000, 300000 or 600000 ms for
			// refreshChoice 1, 2 or 3; choice 0 matches no branch. For example, with choice 2 and
			// refreshStart at 1,000,000, the flag is set once nowTime passes 1,300,000.
			if((nowTime-refreshStart)>120000 && refreshChoice==1){
				refreshDue = true;
				spinnerFrame=0;
			}
			else if ((nowTime-refreshStart)>300000 && refreshChoice==2){
				spinnerFrame=0;
				refreshDue=true;
			}
			else if ((nowTime-refreshStart)>600000 && refreshChoice==3){
				spinnerFrame=0;
				refreshDue=true;
			}
			g.setColor(255,255,0);
		}
		
		/**
		 * Reloads the current live scorecard from wapScorecards[matchIndex] after emptying the
		 * scorecard vectors and clearing the event flags, so the new parse starts from empty
		 * lists. The loader and the celebration state are reset only when the downloader is ready;
		 * otherwise url and the parser state are changed but no load starts.
		 */
		private void resetAndLoad()
		{

			// celebrationTicks enables celebrations in drawBattingCard(), so only reloads started
			// from state 5 can animate an event.
			if (state==5){
				celebrationTicks++;
			}
			ImageDownloader.failed = false;

			// computeTotals() runs before the vectors below are emptied, so it still sees the
			// previous scorecard.
			if ( ++loadCount == 1 )
				data.computeTotals();

			data.inningsCount=0;
			if( data.batsmanNames.size() > 0 )
			{
				data.batsmanNames.removeAllElements();
			}
			if( data.bowlerLines.size() > 0 )
			{
				data.bowlerLines.removeAllElements();
			}
			if( data.batsmanRuns.size() > 0 )
			{
				data.batsmanRuns.removeAllElements();
			}
			if( data.dismissals.size() > 0 )
			{
				data.dismissals.removeAllElements();
			}
			if( data.bowlerOvers.size() > 0 )
			{
				data.bowlerOvers.removeAllElements();
			}
			if( data.bowlerMaidens.size() > 0 )
			{
				data.bowlerMaidens.removeAllElements();
			}
			if( data.bowlerRuns.size() > 0 )
			{
				data.bowlerRuns.removeAllElements();
			}
			if( data.bowlerWickets.size() > 0 )
			{
				data.bowlerWickets.removeAllElements();
			}
			if( data.scoreLines.size() > 0 )
			{
				data.scoreLines.removeAllElements();
			}
			if( data.inningsDetails.size() > 0 )
			{
				data.inningsDetails.removeAllElements();
			}
			if( data.batsmanBalls.size() > 0 )
			{
				data.batsmanBalls.removeAllElements();
			}
			data.inningsIndex=0;
			data.batsmanRuns.removeAllElements();
			data.batsmanFours.removeAllElements();
			data.batsmanSixes.removeAllElements();	
			// Event flags are cleared here so that only events found by the next parse trigger a
			// celebration.
			data.zeroRunFlag=data.dismissalFlag = data.sixFlag = data.fourFlag = data.halfCenturyFlag =data.teamHundredFlag=data.centuryFlag =false;	
			data.extras=0;
			MatchParser.state = MatchParser.STATE_SCORES;
			url = "http://data.publisher.example/cricket/" + data.wapScorecards.elementAt( matchIndex );
			// Zeroing the sizes, counters and phase flags makes the next celebration grow from
			// nothing and replay its sound.
			if( ImageDownloader.currentStatus == ImageDownloader.STATUS_READY )
			{
				celebration.halfHeight=celebration.halfWidth = celebration.frameCounter=celebration.originX=celebration.originY= 0;
				celebration.finished = celebration.visible =false;
				celebration.frameIndex =celebration.spareCounter= 0;
				celebration.reversing = celebrationStarted = false ;
				celebrationFrames = 0;
				soundStarted = false;
				loader.start();
				ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
			}
		}
		
		private static void drawBackground( Graphics g )
		{
			g.setColor( 0xffffff );
			g.fillRect( 0, 0, screenWidth, screenHeight );
			g.drawImage( background, 0, 17, 20 );
		}
		
		private static void drawBottomBar( Graphics g )
		{
			g.drawImage( bottomBar, 0, screenHeight-bottomBar.getHeight() , 20 );
		}
		
		/**
		 * Draws the fixed 81 by 50 "Connecting..." box with a dot spinner at fixed coordinates.
		 * The x and y arguments do not change where it appears.
		 */
		private void drawConnectingBox( Graphics g, int x, int y )
		{
			g.setClip(0,0,screenWidth,screenHeight);
			g.setColor( 0x000000 );
			g.fillRect( 47, 80, 81, 50 );
			g.setColor( 0x51B0FF );
			g.drawRect( 47, 80, 81, 50 ) ;
			
			g.setClip(64,95,9,14);
			g.drawImage(spinnerDot,64,89,20);		
			g.setClip(104,95,9,14);
			g.drawImage(spinnerDot,95,89,20);	
			g.setClip(0,0,screenWidth,screenHeight);
			g.setColor( 0xffffff );
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
			// Outside states 4 and 5 this clears refreshing, so every other screen shows
			// "Connecting..." rather than "Refreshing...".
			if ((state == 5)||(state ==4)){
				}else{
				refreshing = false;
			}
			if (refreshing == true)
			{
				BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth("Refreshing...")/2,113,"Refreshing...", BitmapFont.fontImage,g );
			}else
			{
				BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth("Connecting...")/2,113,"Connecting...", BitmapFont.fontImage,g );
			}
			
			g.setColor(0xff0000);
			// spinnerFrame 1 to 5 shows one dot, 6 to 10 two, 11 to 15 three and 16 to 20 four. 21
			// to 25 show none, and 26 wraps to 0, giving a cycle of 26 calls.
			spinnerFrame++;
			if (spinnerFrame>=1 && spinnerFrame<=5)
			{			
				g.setClip(69,90,3,3);
				g.drawImage(spinnerDot,69,88,20);		
			}else if (spinnerFrame>=6 && spinnerFrame<=10)
			{
				g.setClip(69,90,3,3);
				g.drawImage(spinnerDot,69,88,20);	
				g.setClip(79,87,3,3);
				g.drawImage(spinnerDot,76,85,20);		
			}else if (spinnerFrame>=11 && spinnerFrame<=15){
				g.setClip(69,90,3,3);
				g.drawImage(spinnerDot,69,88,20);
				g.setClip(79,87,3,3);
				g.drawImage(spinnerDot,76,85,20);
				g.setClip(89,85,5,5);
				g.drawImage(spinnerDot,83,85,20);				
			}else if (spinnerFrame>=16 && spinnerFrame<=20)
			{
				g.setClip(69,90,3,3);
				g.drawImage(spinnerDot,69,88,20);	
				g.setClip(79,87,3,3);
				g.drawImage(spinnerDot,76,85,20);		
				g.setClip(89,85,5,5);
				g.drawImage(spinnerDot,83,85,20);	
				g.setClip(101,88,5,5);
				g.drawImage(spinnerDot,90,88,20);					
			}
			if (spinnerFrame >= 26)
				spinnerFrame = 0;

			g.setClip(0,0,screenWidth,screenHeight);	
		}
		
	
		/**
		 * Live-match list: a two-row window 22 px per row over data.matchNames, shifted by
		 * scrollOffset, with cursorOffset choosing the highlighted row. With no matches it shows
		 * "No Live Matches" and a Back banner.
		 */
		private void drawLiveMatches(Graphics g)
		{
			drawBackground( g );
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			int backH = backgroundStrip.getHeight()/frameCount;
			g.setClip(screenWidth-cornerTab.getWidth(),backH+1,cornerTab.getWidth(),17);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+1-200, Graphics.TOP | Graphics.LEFT );
			g.setClip(0,0,screenWidth,screenHeight);
			
			if(loading == false)
			{
				// Arrows appear only when more entries exist than the two-row window can show.
				if(data.matchNames.size()>2){
					g.drawImage( listUpArrow, screenWidth/2, 80, 17 );			
					g.drawImage( listDownArrow, screenWidth/2, 140, 17 );			
				}
				if(data.matchNames.size()>0)
				{ 
					drawBottomBar(g);
					BitmapFont.drawText(8,screenHeight - 14, "Select", BitmapFont.fontImage,g);
					BitmapFont.drawText(138,screenHeight -14, "Menu", BitmapFont.fontImage,g);
				}
				else
				{
					g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
					g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomBar.getHeight()+5, 20);
					BitmapFont.drawText(143,screenHeight - 11, "Back", BitmapFont.fontImage,g);
				}
			}
			int arrowY = backH+18+(screenHeight-18-(backH+18))/2-9-7; 
			
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));

			// One match is drawn centred in a single dark band. Two or more get a light 46 px
			// window with a dark bar at row cursorOffset, clipped so rows outside the window are
			// hidden.
			if(data.matchNames.size()<=1){
				g.setColor(0x00165D);
				g.fillRect( 0,arrowY-4 + 10, screenWidth, 22 );
				g.setClip(0,arrowY-5 + 10, screenWidth, 23);
			}else{
				g.setClip(0,arrowY-5, screenWidth, 46);
				g.setColor(0x5ff4f5);
				g.fillRect(0,arrowY-5 - 1,screenWidth,45);
				g.setColor(0x00165D);
				g.fillRect(0,arrowY-5+cursorOffset*22,screenWidth,1+22);
			}
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

			for(int i=0;i<data.matchNames.size();i++)
			{
				g.setColor( 255,255,255 );
				// Rows sit at arrowY + 22*i - 22*scrollOffset. The entry at matchIndex is white on
				// the dark bar, and the others are dark on the light fill.
				if(data.matchNames.size() == 1)
				{
					g.drawString( (String)data.matchNames.elementAt(i),screenWidth/2,arrowY+11-22*scrollOffset,17);
				}else
				{
					if (i==matchIndex)
					{
						g.setColor(255,255,255);
					}
					else{g.setColor(0x00165D);}
					g.drawString( (String)data.matchNames.elementAt(i),screenWidth/2,arrowY-22*scrollOffset,17);
				}
				arrowY+=22;	
			}
			g.setColor( 0xffffff );	
			if(data.matchNames.size()==0)
			{
				g.drawString( "No Live Matches",screenWidth/2,arrowY+11-16*scrollOffset,17);	
			}
			if( loading == true )
			{
				drawConnectingBox( g,20, screenHeight/2 );
			}
			drawTicker(g);
		}
		
		private void drawUpcomingMatches(Graphics g)
		{
			int backH = backgroundStrip.getHeight()/frameCount;
			drawBackground( g );

			g.setClip(screenWidth-cornerTab.getWidth(),backH+1,cornerTab.getWidth(),17);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+1-2, Graphics.TOP | Graphics.LEFT );
			g.setClip(0,0,screenWidth,screenHeight);
			for(int i=0;i<data.upcomingNames.size();i++)
			{
				BitmapFont.drawText( 42,58+i*40,(String) data.upcomingNames.elementAt( i ), BitmapFont.blueImage,  g );
				BitmapFont.drawText( 42,70+i*40,(String)data.upcomingDateTimes.elementAt(i), BitmapFont.blueImage,  g );						
			}

			g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
			g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomBar.getHeight()+5, 20);		
			BitmapFont.drawText(143,screenHeight - 11, "Back", BitmapFont.fontImage,g);		
	
			drawTicker( g );
		}	

		// draws the header strip; a multi-frame strip advances one frame every 100 paints
		private void drawTicker( Graphics g )
		{
			// A one-frame strip is drawn whole. A multi-frame strip shows one frame-high slice at
			// a time.
			if( backgroundStrip != null )
			{
				if( frameCount == 1 )
					g.drawImage(backgroundStrip, 0, 0, 20 );
				else
				{
					tickCounter ++;
					g.setClip( 0, 0, screenWidth, backgroundStrip.getHeight()/frameCount );
					g.drawImage( backgroundStrip, 0, -stripOffset, 20 ); 
					g.setClip( 0, 0, screenWidth, screenHeight );
					// After 100 paints the next frame is shown. For example, a 60 px strip with 3
					// frames moves stripOffset 0, 20, 40, and the third advance resets it to 0.
					if( tickCounter > 100 )
					{
						tickCounter = 0;
						stripIndex++;
						stripOffset += backgroundStrip.getHeight()/frameCount;
						
						if( stripIndex == frameCount )
						{
							stripIndex = 0;	
							stripOffset = 0;
							return;		
						}
					}
				}
			}
			else
				g.setColor( 0x0000ff );
		}
		
		/**
		 * Credits screen. It counts paints and exits the MIDlet once idleTicks passes idleLimit +
		 * 100. Both start from the same seconds value in state 18, so this is about 100 paints.
		 */
		private void drawCredits( Graphics g )
		{
			idleTicks ++;
			if( idleTicks > idleLimit + 100 )
				midlet.exit();	
			int stripHeight = 50;
			drawBackground( g );
			g.setClip(screenWidth-cornerTab.getWidth(),22,cornerTab.getWidth(),17);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), -160, Graphics.TOP | Graphics.LEFT );
			for( int i=0; i< textLines.length; i++ )
			{
				if( textLines[i] != null )
				{ 
					// Lines are placed 13 px apart from y 70, shifted by 11 px for each step of
					// scrollRows.
					BitmapFont.drawText( 35, stripHeight + scrollRows*11 +20, textLines[i], BitmapFont.blackImage, g );
					stripHeight += 13;
				}
			}
			drawTicker( g );
		}
		
		/**
		 * Summary screen: textLines in a box, then the SCORE CARD and TEAMS choices with the
		 * highlighted one marked by '*'. Held left and right keys scroll the summary in 7 px rows.
		 */
		private void drawScoreMenu( Graphics g )
		{
			int topY;
			int backH = backgroundStrip.getHeight()/frameCount;
			drawBackground( g );
			g.setClip(0,0,screenWidth,screenHeight);
			// The summary starts just below the header band; backH 20 puts it at y 52. Later clips
			// fix the visible box at y 40 to 130.
			topY = backH+22+10;

			g.setClip( 0, topY, screenWidth, screenHeight-80-(backH+25) );
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
			g.setClip(0,40,176,90);
			for( int i = 0; i < textLines.length; i++ )
			{
				if( textLines[i] != null )
				{
					BitmapFont.drawText(  5, topY + scrollRows*7, textLines[i], BitmapFont.blueImage, g );
					topY += 13;
				}
			}
			g.setColor(0x00165D);
			g.drawRect(1,backH+28,screenWidth-2,screenHeight-80-(backH+17)+4);
			if(loading == false)
			{
				drawBottomBar(g);
				BitmapFont.drawText(8,screenHeight - 14, "Select", BitmapFont.fontImage,g);
				BitmapFont.drawText(135,screenHeight - 14, "Matches", BitmapFont.fontImage,g);
			}
			drawTicker(g);
			g.setClip(screenWidth-cornerTab.getWidth(),backH+1,cornerTab.getWidth(),17);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+1-92, Graphics.TOP | Graphics.LEFT );

			g.setClip(0,0,screenWidth,screenHeight);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
			
			if (scorecardView == 1)
			{
				g.setColor(highlightR,highlightG,highlightB);
				BitmapFont.drawText( 20, 150, "SCORE CARD", BitmapFont.fontImage, g );
				BitmapFont.drawText( 5, 150, "*", BitmapFont.fontImage, g );
			}else
			{
				g.setColor(0x51B0FF);
				BitmapFont.drawText( 20, 150, "SCORE CARD", BitmapFont.blueImage, g );
			}
			if (scorecardView == 2)
			{
				g.setColor(highlightR,highlightG,highlightB);
				BitmapFont.drawText( 20, 168,"TEAMS", BitmapFont.fontImage, g );
				BitmapFont.drawText(  5, 168, "*", BitmapFont.fontImage, g );
			}else
			{
				g.setColor(0x51B0FF);
				BitmapFont.drawText( 20, 168, "TEAMS", BitmapFont.blueImage, g );
			}
			// Rows that fit in the summary box. Right-scroll stops at ((visibleRows -
			// lineCount)*2) - 4. For example, backH 20 gives (86-36)/10 = 5 rows; 12 wrapped lines
			// then allow scrollRows down to -18, which moves the text up 126 px.
			int visibleRows = (86-(backH+16))/10;
			if( scrollDirection == dirLeft )
			{
				if( scrollRows < 0 )
					scrollRows += 1;
			}
			else if( scrollDirection == dirRight )
			{
				if( TextWrapper.lineCount > visibleRows && scrollRows > ((visibleRows-TextWrapper.lineCount) << 1)-4 )
					scrollRows -= 1;
			}
			if( loading == true )
			{
				drawConnectingBox( g,20, screenHeight/2 );
			}
			drawTicker( g );
		}
		
		/**
		 * Teams screen: each team's flag, name band and wrapped player lines, scrolled 10 px per
		 * row down to scrollRows -32. If either team name has no matching flag, the screen returns
		 * to previousState on the same paint.
		 */
		private void drawTeams( Graphics g )
		{
			try
			{
				drawBackground( g );
				int topY;
				int backH = backgroundStrip.getHeight()/frameCount;
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));

				topY = backH+35;
				g.setClip(0,backH+20,screenWidth,screenHeight-45-backH);
				// Team names are matched exactly against the spellings below. Any other name
				// leaves the flag null, and the check further down sends the screen back.
				if(MatchParser.teamNames[0].equals("Australia"))
				{
					teamOneFlag = australiaFlag;
				}
				else if (MatchParser.teamNames[0].equals("Bangladesh"))
				{
					teamOneFlag = bangladeshFlag;
				}
				else if (MatchParser.teamNames[0].equals("England"))
				{
					teamOneFlag = englandFlag;
				}
				else if (MatchParser.teamNames[0].equals("India"))
				{
					teamOneFlag = indiaFlag;
				}
				else if (MatchParser.teamNames[0].equals("New Zealand"))
				{
					teamOneFlag = newzealandFlag;
				}
				else if (MatchParser.teamNames[0].equals("Pakistan"))
				{
					teamOneFlag = pakistanFlag;
				}
				else if (MatchParser.teamNames[0].equals("South Africa"))
				{
					teamOneFlag = southafricaFlag;
				}
				else if (MatchParser.teamNames[0].equals("Zimbabwe"))
				{
					teamOneFlag = zimbabweFlag;
				}
				else if (MatchParser.teamNames[0].equals("Sri Lanka"))
				{
					teamOneFlag = srilankaFlag;
				}
				else if (MatchParser.teamNames[0].equals("Kenya"))
				{
					teamOneFlag = kenyaFlag;
				}
				else if (MatchParser.teamNames[0].equals("West Indies"))
				{
					teamOneFlag = westindiesFlag;
				}
				else{teamOneFlag = null;}

				if(MatchParser.teamNames[2].equals("Australia"))
				{
					teamTwoFlag = australiaFlag;
				}
				else if (MatchParser.teamNames[2].equals("Bangladesh"))
				{
					teamTwoFlag = bangladeshFlag;
				}
				else if (MatchParser.teamNames[2].equals("England"))
				{
					teamTwoFlag = englandFlag;
				}
				else if (MatchParser.teamNames[2].equals("India"))
				{
					teamTwoFlag = indiaFlag;
				}
				else if (MatchParser.teamNames[2].equals("New Zealand"))
				{
					teamTwoFlag = newzealandFlag;
				}
				else if (MatchParser.teamNames[2].equals("Pakistan"))
				{
					teamTwoFlag = pakistanFlag;
				}
				else if (MatchParser.teamNames[2].equals("South Africa"))
				{
					teamTwoFlag = southafricaFlag;
				}
				else if (MatchParser.teamNames[2].equals("Zimbabwe"))
				{
					teamTwoFlag = zimbabweFlag;
				}
				else if (MatchParser.teamNames[2].equals("Sri Lanka"))
				{
					teamTwoFlag = srilankaFlag;
				}
				else if (MatchParser.teamNames[2].equals("Kenya"))
				{
					teamTwoFlag = kenyaFlag;
				}
				else if (MatchParser.teamNames[2].equals("West Indies"))
				{
					teamTwoFlag = westindiesFlag;
				}
				else{teamTwoFlag = null;}

				g.setColor(0x5ff4f5);
				g.fillRect(0,topY+2+scrollRows*10,screenWidth,23);
				if (teamOneFlag!= null){g.drawImage(teamOneFlag , 1, topY+2+scrollRows*10, 20);}
				g.setColor(0x51B0FF);
				BitmapFont.drawText( 40, topY+8+scrollRows*10, (MatchParser.teamNames[0].toUpperCase()), BitmapFont.blueImage, g );
				g.setColor(textR, textG, textB);
				
				for( int i = 0; i < teamOneLines.length; i++ )
				{
					if( teamOneLines[i] != null )
					{
						BitmapFont.drawText( 50, topY+scrollRows*10, teamOneLines[i], BitmapFont.blueImage, g );
						topY += 12;
					}
				}
				g.setColor(0x5ff4f5);
				g.fillRect(0,topY+2+scrollRows*10,screenWidth,23);
				if (teamTwoFlag!= null){g.drawImage(teamTwoFlag , 1, topY+2+scrollRows*10, 20);}
				if (teamOneFlag==null || teamTwoFlag == null)
				{
					state = previousState;
				}
				g.setColor(0x51B0FF);
				BitmapFont.drawText(50, topY+8+scrollRows*10, (MatchParser.teamNames[2].toUpperCase()), BitmapFont.blueImage, g );
				g.setColor(textR, textG, textB);
				for( int i = 0; i < teamTwoLines.length; i++ )
				{
					if( teamTwoLines[i] != null )
					{
						BitmapFont.drawText( 50, topY+scrollRows*10, teamTwoLines[i], BitmapFont.blueImage, g );
						topY += 12;
					}
				}
				g.setClip(0,0,screenWidth,screenHeight);

				if( scrollDirection == dirLeft )
				{
					if( scrollRows < 0 )
						scrollRows += 1;
				}
				else if( scrollDirection == dirRight )
				{
					// Scrolling stops at -32 rows, which moves the lists up 320 px.
					if(  scrollRows > -32 )
						scrollRows -= 1;
				}
				
				// The bottom 18 px and the 31 px band below the header are repainted with the
				// background so that scrolled lines do not show over them.
				g.setClip(0, screenHeight-18,screenWidth,18);
				g.drawImage(background,0,0,20);
				g.drawImage( scrollCursor, screenWidth/2, screenHeight-10, 17 );
				g.setClip(0, backH,screenWidth,31);
				g.drawImage(background,0,backH,20);
				g.setClip(0,0,screenWidth,screenHeight);
				
				g.setClip(screenWidth-cornerTab.getWidth(),backH+2,cornerTab.getWidth(),17);
				g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+2-20, Graphics.TOP | Graphics.LEFT );
				g.setClip(0,0,screenWidth,screenHeight);

				g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
				g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomBar.getHeight()+5, 20);		
				BitmapFont.drawText(144,screenHeight - 11, "Back", BitmapFont.fontImage,g);
								
				drawTicker( g );
			}
			catch(Exception ex)
			{
				System.out.println("exception is :"+ex.toString());
				ex.toString();
			}
		}		

		/**
		 * First-innings card: the first 11 batsmen, extras, the first bowlersPerInnings[0] bowlers
		 * and textLines, scrolled in 13 px rows. It also shows the dismissal popup while '*' is
		 * held and the celebration after a refresh. It draws the first 11 entries of batsmanNames,
		 * batsmanRuns and batsmanBalls that all three lists hold, so it paints while a reload fills them.
		 */
		private void drawBattingCard( Graphics g )
		{
			// Batting rows start at backH+50; with backH 20 that is y 70, and each row is 13 px
			// lower.
			int backH = backgroundStrip.getHeight()/frameCount;
			int cursorY = backH+50;
			int y = backH+50;
		
			drawBackground( g );

			// If any of these vectors is still empty, for example during a reload, the batting
			// rows and header are skipped while the extras and bowling parts still draw.
			if( data.batsmanBalls.isEmpty() || (data.batsmanRuns.isEmpty())|| (data.bowlerOvers.isEmpty()) || (data.bowlerMaidens.isEmpty())|| (data.bowlerRuns.isEmpty())|| (data.bowlerWickets.isEmpty()) )
			{
				noData = true;
			}else{noData = false;}
			if (noData==false)
			{	
				for (int i=0;i<11;i++){
					if (i < data.batsmanNames.size() && i < data.batsmanRuns.size() && i < data.batsmanBalls.size()){
						String nameEntry = data.batsmanNames.elementAt(i).toString();
						String runs=data.batsmanRuns.elementAt(i).toString();
						int runsLength=runs.length();
						int nameLength=nameEntry.length();
						// Each name and runs string carries one trailing character that is
						// dropped before drawing. Runs ending in '*' drop two.
						if(runsLength<=1)
						{
							BitmapFont.drawText( 150, y+ scrollRows*13, (String)data.batsmanBalls.elementAt(i), BitmapFont.blueImage, g );
							BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-1), BitmapFont.blueImage, g );
							BitmapFont.drawText( 5, y + scrollRows*13, nameEntry.substring(0,nameLength-1), BitmapFont.blueImage, g );
						}
						// a trailing '*' marks a batsman who is not out
						if(runs.endsWith("*"))
						{
							String name = nameEntry.substring(0,nameLength-1);
							if(name.endsWith("*"))
							{
								BitmapFont.drawText( 5, y + scrollRows*13, name.substring(0,name.length()-1), BitmapFont.fontImage, g );
								BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-2), BitmapFont.fontImage, g );
								BitmapFont.drawText( 150, y + scrollRows*13, data.batsmanBalls.elementAt(i)+"*", BitmapFont.fontImage, g );
							}else
							{
								BitmapFont.drawText( 5, y + scrollRows*13, name, BitmapFont.fontImage, g );
								BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-2), BitmapFont.fontImage, g );
								BitmapFont.drawText( 150, y + scrollRows*13, (String)data.batsmanBalls.elementAt(i), BitmapFont.fontImage, g );
							}
						}
						else if(runsLength>1 && !runs.endsWith("*"))
						{
							BitmapFont.drawText( 150, y+ scrollRows*13, (String)data.batsmanBalls.elementAt(i), BitmapFont.blueImage, g );
							BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-1), BitmapFont.blueImage, g );
							BitmapFont.drawText( 5, y + scrollRows*13, nameEntry.substring(0,nameLength-1), BitmapFont.blueImage, g );
						}
						y+=13;
					}
				}
				// The column header sits 18 px above the first batting row and scrolls with it.
				BitmapFont.drawText(5,backH+scrollRows*13+32, "Batting                        Runs     Balls", BitmapFont.fontImage, g);
			}
			g.setColor(0xffffff);
			// The highlight box covers batting row selectedIndex (0 to 10) at the same scrolled
			// offset as the text.
			if( selectedIndex < 11 )
			{
				g.drawRect( 0, cursorY + selectedIndex*13 + scrollRows * 13, screenWidth, 13 );
			}
			// scrollRows is derived from scrollPosition after the rows are drawn, so the change
			// shows on the next paint. For example, scrollPosition 12 gives scrollRows -4, which
			// moves everything up 52 px.
			if (scrollPosition>=8)
			{
				scrollRows = -(scrollPosition-8);
			}
			else { scrollRows=0;}
			// Once the view scrolls, the highlight is pinned to row 9 or 10 so it stays on the
			// last batting rows while the extras and bowling below move into view.
			if (scrollPosition>8 && scrollPosition <10)
			{
				selectedIndex = 9;
			}
			if (scrollPosition>=10)
			{
				selectedIndex = 10;
			}
								
			try{
				g.setColor(textR,textG,textB);
				for( int i = 0; i < extrasLines.length; i++ )
				{
					if( extrasLines[i] != null )
					{
						BitmapFont.drawText( 5, y + scrollRows*13, extrasLines[i], BitmapFont.blueImage, g);
						y += 13;
					}
				}
			}
			catch(Exception ex)
			{
			}
			// Bowling lines start two rows and 5 px below the end of the extras, and bowler
			// figures share those rows at x 78, 110, 130 and 160 under the O, M, R and W header.
			int top = y+26+5;
			BitmapFont.drawText( 5, y+13 + scrollRows*13, "Bowling:           O        M    R       W", BitmapFont.fontImage, g );
			try{
				for( int i = 0; i < bowlingLines.length; i++ )
				{
					if( bowlingLines[i] != null )
					{
						BitmapFont.drawText( 5, top + scrollRows*13, bowlingLines[i], BitmapFont.blueImage, g );
						top += 13;
					}
				}
			}catch(Exception ex){System.out.println(" ERORORORORO ");}
			int tY =y+26+5;
			g.setColor(textR, textG, textB);
			// The first card lists bowlersPerInnings[0] bowlers, and a row's figures are drawn
			// only when all four figure vectors reach that index.
			for( int i = 0; i < data.bowlersPerInnings[0]; i++ )
			{
				if(i < data.bowlerOvers.size() && i < data.bowlerMaidens.size() && i < data.bowlerRuns.size() && i < data.bowlerWickets.size())
				{
					BitmapFont.drawText( 78, tY + scrollRows*13, (String)data.bowlerOvers.elementAt(i), BitmapFont.blueImage, g );
					BitmapFont.drawText( 110, tY + scrollRows*13, (String)data.bowlerMaidens.elementAt(i), BitmapFont.blueImage, g );
					BitmapFont.drawText( 130, tY + scrollRows*13, (String)data.bowlerRuns.elementAt(i), BitmapFont.blueImage, g );
					BitmapFont.drawText( 160, tY + scrollRows*13, (String)data.bowlerWickets.elementAt(i), BitmapFont.blueImage, g );
				}
				tY+=13;
			}	
			for( int i=0; i< textLines.length; i++ )
			{
				if( textLines[i] != null )
				{ 
					BitmapFont.drawText( 5, tY + scrollRows * 13+13, textLines[i], BitmapFont.blueImage, g );
					tY += 13;
				}
			}

			g.setColor( 0xffffff );
			// scrolling is set while '*' is held and cleared on release, so the popup shows only
			// while the key is down. Only batsmen with a non-empty dismissal get it. The 4's and
			// 6's come from batsmanFours and batsmanSixes.
			if( scrolling == true && selectedIndex < data.dismissals.size() && selectedIndex < data.batsmanNames.size() )
			{
				String dismissal=(String) data.dismissals.elementAt(selectedIndex);
				String batsmanName = data.batsmanNames.elementAt(selectedIndex).toString().trim();
				if( !dismissal.equals("") )
				{
					g.setColor(0xffffff);
					g.fillRect(0,78,176,50);
					g.setColor(0x00165D);
					g.fillRect(1,79,174,48);
					g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.setColor(255,255,255);

					g.drawString(batsmanName.substring(0,batsmanName.length()-1),88,82,17);
					g.drawString(data.dismissals.elementAt(selectedIndex).toString().trim(),88,97,17);
					g.drawString("4's:"+data.batsmanFours.elementAt(selectedIndex)+" 6's:"+ data.batsmanSixes.elementAt(selectedIndex),88,111,17);
				}
			}
			drawTicker(g);				
			g.setClip(0, backH,screenWidth,31);
			g.drawImage(background,0,backH,20);

			g.setClip(0,0,screenWidth,screenHeight);
			g.setClip(screenWidth-cornerTab.getWidth(),backH+3,cornerTab.getWidth(),18);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+3-56, Graphics.TOP | Graphics.LEFT );
			g.setClip(0,0,screenWidth,screenHeight);
			if(data.scoreLines.size() > 0)
			{
				g.drawImage( scrollCursor, screenWidth/2 +10, screenHeight-10, 17 );
			}
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));	

			if(loading == false)
			{
				if(data.scoreLines.size() > 0 ){
					drawBottomBar(g);
					BitmapFont.drawText(3,screenHeight - 15,"Options",BitmapFont.fontImage, g );
					BitmapFont.drawText(144,screenHeight - 14,  "Back",BitmapFont.fontImage, g ); 
				}
				if(data.scoreLines.size() == 0 )
				{
					drawBottomBar(g);
					BitmapFont.drawText(5,screenHeight - 15,"Menu",BitmapFont.fontImage, g );
					BitmapFont.drawText(144,screenHeight - 14, "Back", BitmapFont.fontImage, g );
				}
				g.drawImage( scrollCursor, screenWidth/2, screenHeight-10, 17 );
			}

			// celebration for the latest event: play its sound, wait some frames, then grow, animate and shrink the picture
			if (celebrationTicks>0 && noData==false ){
				// The zero-run check is its own if, so it can run in the same paint as an event
				// from the chain below. That chain takes, in order, a dismissal, a century or
				// fifty, a six, a team total or a four, and animates only the first flag set.
				g.setColor(255,0,0);
				if(data.zeroRunFlag)
				{
					if(soundStarted == false)
					{
						SoundPlayer.play("/snds/DUCK");
						soundStarted = true;
					}
					// Timing starts on the first paint that finds the celebration visible after
					// the sound has begun.
					if (celebrationStarted == false &&  celebration.visible == true)
					{
						phaseStart = System.currentTimeMillis();
						effectStart = System.currentTimeMillis();
						celebrationStarted = true;
					}
					if (soundStarted == true)
					{
						celebrationFrames++;
						// The duck picture waits 40 paints after its sound starts. The other
						// events wait 34, 30, 25 or 20.
						if (celebrationFrames>= 40)
						{
							CenturyAnimation anim = celebration;
							anim.originX = 58;
							anim.originY = 107;
							anim.centerX = anim.originX + 51;
							anim.centerY = anim.originY + 38;
							effectActive = true;
							if (anim.duckImage == null)
							{
								try
								{
									anim.duckImage = Image.createImage("/duck.png");
								}
								catch(Exception ex)
								{
								}
							}
							if (anim.duckImage != null)
							{
								// Grow phase: halfHeight rises by 4 while at most 34 and halfWidth
								// by 6 while at most 51, reaching 36 and 54 after 9 paints. The
								// clip opens around the centre (109, 145), and the picture becomes
								// visible once full size.
								if (anim.halfHeight <= 34 && !anim.finished)
								{
									anim.halfHeight += 4;
									if (anim.halfWidth <= 51)
									{
										anim.halfWidth += 6;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.duckImage, anim.originX, anim.originY - 1, 20);
								}
								else if (!anim.visible)
								{
									anim.visible = true;
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.duckImage, anim.originX, anim.originY - 1, 20);
								}
							}
							if (anim.visible)
							{
								anim.lastFrameTime = System.currentTimeMillis();
								// For up to 5000 ms from effectStart, frameCounter steps through
								// six sprite slices at offsets 0, 102, 205, 304, 388 and 482,
								// about 3 paints each, restarting at 17.
								if (anim.lastFrameTime - effectStart <= 5000L)
								{
									anim.frameCounter++;
									if (anim.frameCounter < 3)
									{
										g.setClip(anim.originX, anim.originY, 102, 76);
										g.drawImage(anim.duckImage, anim.originX, anim.originY - 1, 20);
									}
									else if (anim.frameCounter >= 3 && anim.frameCounter < 6)
									{
										g.setClip(anim.originX + 2, anim.originY + 8, 103, 70);
										g.drawImage(anim.duckImage, anim.originX + 2 - 102, anim.originY + 8 - 7, 20);
									}
									else if (anim.frameCounter >= 6 && anim.frameCounter < 9)
									{
										g.setClip(anim.originX + 6, anim.originY + 7, 99, 70);
										g.drawImage(anim.duckImage, anim.originX + 6 - 205, anim.originY + 7 - 7, 20);
									}
									else if (anim.frameCounter >= 9 && anim.frameCounter < 12)
									{
										g.setClip(anim.originX + 18, anim.originY, 84, 76);
										g.drawImage(anim.duckImage, anim.originX + 18 - 304, anim.originY - 1, 20);
									}
									else if (anim.frameCounter >= 12 && anim.frameCounter < 15)
									{
										g.setClip(anim.originX + 12, anim.originY + 6, 94, 71);
										g.drawImage(anim.duckImage, anim.originX + 12 - 388, anim.originY + 6 - 6, 20);
									}
									else if (anim.frameCounter >= 15 && anim.frameCounter < 17)
									{
										g.setClip(anim.originX + 9, anim.originY + 5, 96, 72);
										g.drawImage(anim.duckImage, anim.originX + 9 - 482, anim.originY + 5 - 5, 20);
									}
									else if (anim.frameCounter >= 17)
									{
										g.setClip(anim.originX + 9, anim.originY + 5, 96, 72);
										g.drawImage(anim.duckImage, anim.originX + 9 - 482, anim.originY + 5 - 5, 20);
										anim.frameCounter = 0;
									}
								}
								else if (anim.halfHeight > 0)
								{
									anim.finished = true;
									anim.halfHeight -= 4;
									if (anim.halfWidth > 0)
									{
										anim.halfWidth -= 6;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.duckImage, anim.originX, anim.originY - 1, 20);
								}
								else
								{
									// After shrinking, the sprite is dropped and garbage
									// collection requested, since the image is created again on
									// the next event.
									anim.visible = false;
									anim.duckImage = null;
									System.gc();
									Runtime.getRuntime().gc();
								}
							}
						}						
						// Clearing celebrationTicks and the event flag here ends the celebration
						// until a later reload sets a flag again.
						if( celebration.visible == false && celebration.finished == true)	
						{
							celebrationTicks = 0;
							data.zeroRunFlag = false;
						}
					}
				}
				if (data.dismissalFlag)
				{
					if(soundStarted == false)
					{
						SoundPlayer.play("/snds/WICKET");
						soundStarted = true;
					}
					if (celebrationStarted == false &&  celebration.visible == true)
					{
						phaseStart=System.currentTimeMillis();
						effectStart = System.currentTimeMillis();
						celebrationStarted = true;
					}
					if (soundStarted == true)
					{
						celebrationFrames++;
						if (celebrationFrames>= 34)
						{
							CenturyAnimation anim = celebration;
							anim.originX = 105;
							anim.originY = 90;
							anim.centerX = anim.originX + 30;
							anim.centerY = anim.originY + 45;
							effectActive = true;
							if (anim.wicketImage == null)
							{
								try
								{
									anim.wicketImage = Image.createImage("/wicket.png");
								}
								catch(Exception ex)
								{
								}
							}
							if (anim.wicketImage != null)
							{
								// Wicket grows by 4 px in height while at most 45, reaching 48
								// after 12 paints, and by 4 px in width while at most 30, stopping
								// at 32. It then shrinks 4 px and 3 px per paint.
								if (anim.halfHeight <= 45 && !anim.finished)
								{
									anim.halfHeight += 4;
									if (anim.halfWidth <= 30)
									{
										anim.halfWidth += 4;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.wicketImage, anim.originX, anim.originY - 16, 20);
								}
								else if (!anim.visible)
								{
									anim.visible = true;
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.wicketImage, anim.originX, anim.originY - 16, 20);
								}
							}
							if (anim.wicketImage != null && anim.visible)
							{
								anim.lastFrameTime = System.currentTimeMillis();
								// Within 3080 ms the wicket shows five slices at offsets 0, 61,
								// 122, 198 and 263. The first two stay 200 ms each, the next two
								// 100 ms, and the fifth holds until the time runs out.
								if (anim.lastFrameTime - effectStart <= 3080L)
								{
									if (anim.frameIndex == 0)
									{
										g.setClip(anim.originX, anim.originY, 60, 90);
										g.drawImage(anim.wicketImage, anim.originX, anim.originY - 16, 20);
										anim.elapsedTime = System.currentTimeMillis() - phaseStart;
										if (anim.elapsedTime >= 200L)
										{
											anim.frameIndex = 1;
											phaseStart = System.currentTimeMillis();
										}
									}
									else if (anim.frameIndex == 1)
									{
										g.setClip(anim.originX, anim.originY + 4, 60, 86);
										g.drawImage(anim.wicketImage, anim.originX - 61, anim.originY + 4 - 20, 20);
										anim.elapsedTime = System.currentTimeMillis() - phaseStart;
										if (anim.elapsedTime >= 200L)
										{
											anim.frameIndex = 2;
											phaseStart = System.currentTimeMillis();
										}
									}
									else if (anim.frameIndex == 2)
									{
										g.setClip(anim.originX - 14, anim.originY + 2, 76, 88);
										g.drawImage(anim.wicketImage, anim.originX - 14 - 122, anim.originY + 2 - 18, 20);
										anim.elapsedTime = System.currentTimeMillis() - phaseStart;
										if (anim.elapsedTime >= 100L)
										{
											anim.frameIndex = 3;
											phaseStart = System.currentTimeMillis();
										}
									}
									else if (anim.frameIndex == 3)
									{
										g.setClip(anim.originX, anim.originY - 15, 64, 105);
										g.drawImage(anim.wicketImage, anim.originX - 198, anim.originY - 15 - 1, 20);
										anim.elapsedTime = System.currentTimeMillis() - phaseStart;
										if (anim.elapsedTime >= 100L)
										{
											anim.frameIndex = 4;
											phaseStart = System.currentTimeMillis();
										}
									}
									else if (anim.frameIndex == 4)
									{
										g.setClip(anim.originX, anim.originY - 15, 63, 105);
										g.drawImage(anim.wicketImage, anim.originX - 263, anim.originY - 15 - 1, 20);
										anim.elapsedTime = System.currentTimeMillis() - phaseStart;
									}
								}
								else if (anim.halfHeight > 0)
								{
									anim.finished = true;
									anim.halfHeight -= 4;
									if (anim.halfWidth > 0)
									{
										anim.halfWidth -= 3;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.wicketImage, anim.originX, anim.originY - 16, 20);
								}
								else
								{
									anim.visible = false;
									anim.wicketImage = null;
									System.gc();
									Runtime.getRuntime().gc();
								}
							}
						}
						if( celebration.visible == false && celebration.finished == true)	
						{
							celebrationTicks = 0;
							data.dismissalFlag = false;
						}
					}
				}
				else if( data.centuryFlag || data.halfCenturyFlag )   
				{
					if(soundStarted == false)
					{
						if(data.centuryFlag)
						{
							SoundPlayer.play("/snds/CENTURY");
						}else if(data.halfCenturyFlag)
						{
							SoundPlayer.play("/snds/FIFTY");
						}
						soundStarted = true;
					}
					if(celebrationStarted == false &&  celebration.visible == true)
					{
						phaseStart=System.currentTimeMillis();
						effectStart = System.currentTimeMillis();
						celebrationStarted = true;
					}
					if (soundStarted == true)
					{
						celebrationFrames++;
						if(data.halfCenturyFlag)
						{
							// Fifty and century share celebration.drawAnimation(). Once it ends,
							// only the flag that was shown is cleared.
							if (celebrationFrames>= 30)
							{
								celebration.drawAnimation(g);
							}						
							if( celebration.visible == false && celebration.finished == true)	
							{
								celebrationTicks = 0;
								data.halfCenturyFlag = false;
							}
						}
						else
						{
							if (celebrationFrames>= 30)
							{
								celebration.drawAnimation(g);
							}						
							if( celebration.visible == false && celebration.finished == true)	
							{
								celebrationTicks = 0;
								data.centuryFlag = false;
							}
						}
					}
				}
				else if (data.sixFlag)
				{
					if(soundStarted == false)
					{  
						SoundPlayer.play("/snds/SIX");
						soundStarted = true;
					}
					if(celebrationStarted == false &&  celebration.visible == true)
					{
						phaseStart = System.currentTimeMillis();
						effectStart = System.currentTimeMillis();
						celebrationStarted = true;
					}
					if (soundStarted == true){
						celebrationFrames++;
						if (celebrationFrames>= 30)
						{	
							CenturyAnimation anim = celebration;
							anim.originX = 89;
							anim.originY = 67;
							anim.centerX = anim.originX + 35;
							anim.centerY = anim.originY + 58;
							effectActive = true;
							if (anim.sixImage == null)
							{
								try
								{
									anim.sixImage = Image.createImage("/six.png");
								}
								catch(Exception ex)
								{
								}
							}
							if (anim.sixImage != null)
							{
								// Six grows by 8 px in height while at most 58 and by 5 px in
								// width while at most 35, reaching 64 and 40 after 8 paints.
								if (anim.halfHeight <= 58 && !anim.finished)
								{
									anim.halfHeight += 8;
									if (anim.halfWidth <= 35)
									{
										anim.halfWidth += 5;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.sixImage, anim.originX, anim.originY, 20);
								}
								else if (!anim.visible)
								{
									anim.visible = true;
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.sixImage, anim.originX, anim.originY, 20);
								}
							}
							if (anim.visible && anim.sixImage != null)
							{
								anim.lastFrameTime = System.currentTimeMillis();
								// Within 4000 ms the six cycles slices at offsets 0, 71 and 135,
								// held 200, 100 and 200 ms, using phaseStart to time each one.
								if (anim.lastFrameTime - effectStart <= 4000L)
								{
									switch (anim.frameIndex)
									{
										case 0:
											g.setClip(anim.originX, anim.originY, 70, 116);
											g.drawImage(anim.sixImage, anim.originX, anim.originY, 20);
											anim.elapsedTime = System.currentTimeMillis() - phaseStart;
											if (anim.elapsedTime >= 200L)
											{
												anim.frameIndex = 1;
												phaseStart = System.currentTimeMillis();
											}
											break;
										case 1:
											g.setClip(anim.originX + 13, anim.originY + 7, 63, 109);
											g.drawImage(anim.sixImage, anim.originX + 13 - 71, anim.originY + 7 - 7, 20);
											anim.elapsedTime = System.currentTimeMillis() - phaseStart;
											if (anim.elapsedTime >= 100L)
											{
												anim.frameIndex = 2;
												phaseStart = System.currentTimeMillis();
											}
											break;
										case 2:
											g.setClip(anim.originX + 13, anim.originY + 10, 61, 106);
											g.drawImage(anim.sixImage, anim.originX + 13 - 135, anim.originY + 10 - 10, 20);
											anim.elapsedTime = System.currentTimeMillis() - phaseStart;
											if (anim.elapsedTime >= 200L)
											{
												anim.frameIndex = 0;
												phaseStart = System.currentTimeMillis();
											}
											break;
										default:
											break;
									}
								}
								else
								{
									anim.finished = true;
									if (anim.halfHeight > 0)
									{
										anim.halfHeight -= 8;
										if (anim.halfWidth > 0)
										{
											anim.halfWidth -= 8;
										}
										g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
										g.drawImage(anim.sixImage, anim.originX, anim.originY, 20);
									}
									else
									{
										anim.visible = false;
										anim.sixImage = null;
										System.gc();
										Runtime.getRuntime().gc();
									}
								}
							}
						}					
						if( celebration.visible == false && celebration.finished == true)	
						{			
							celebrationTicks = 0;
							data.sixFlag = false;
						}
					}
				}		
				else if( data.teamHundredFlag )	
				{
					if(soundStarted == false)
					{
						SoundPlayer.play("/snds/SCORE");
						soundStarted = true;
					}
					if (celebrationStarted == false &&  celebration.visible == true)
					{
						phaseStart=System.currentTimeMillis();
						effectStart = System.currentTimeMillis();
						celebrationStarted = true;
					}
					if (soundStarted == true)
					{
						celebrationFrames++;
						if (celebrationFrames>= 25)
						{
							CenturyAnimation anim = celebration;
							DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
							anim.originX = 71;
							anim.originY = 84;
							effectActive = true;
							anim.centerX = anim.originX + 21;
							anim.centerY = anim.originY + 51;
							if (anim.girlImage == null)
							{
								try
								{
									anim.girlImage = Image.createImage("/girl.png");
									anim.digitImage = Image.createImage("/number.png");
								}
								catch(Exception ex)
								{
								}
							}
							if (anim.girlImage != null)
							{
								// Team-total picture grows by 6 px in height while at most 51 and
								// by 4 px in width while at most 21, reaching 54 and 24.
								if (anim.halfHeight <= 51 && !anim.finished)
								{
									anim.halfHeight += 6;
									if (anim.halfWidth <= 21)
									{
										anim.halfWidth += 4;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.girlImage, anim.originX, anim.originY - 20, 20);
								}
								else if (!anim.visible)
								{
									anim.visible = true;
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.girlImage, anim.originX, anim.originY - 20, 20);
								}
							}
							if (anim.visible && celebrationStarted)
							{
								anim.lastFrameTime = System.currentTimeMillis();
								if (!anim.finished)
								{
									// One pass is 20 paints across four slices. The first pass
									// runs unmirrored; the second sets reversing, which mirrors
									// slice two and draws the rounded total from number.png, and
									// finished is set after it.
									anim.frameCounter++;
									if (anim.frameCounter <= 5)
									{
										g.setClip(anim.originX, anim.originY, 42, 103);
										g.drawImage(anim.girlImage, anim.originX, anim.originY - 20, 20);
									}
									else if (anim.frameCounter > 5 && anim.frameCounter <= 10)
									{
										if (anim.reversing)
										{
											// With FLIP_HORIZONTAL the original columns 43 to 74
											// land at width-75 to width-44. Shifting by frameShift
											// = width - 75 puts that mirrored slice at originX+6,
											// inside the 32 px clip. For example, a 200 px image
											// gives a shift of 125.
											anim.frameShift = anim.girlImage.getWidth() - 32 - 43;
											g.setClip(anim.originX + 6, anim.originY - 20, 32, 123);
											directGraphics.drawImage(anim.girlImage, anim.originX + 6 - anim.frameShift, anim.originY - 20, 20, DirectGraphics.FLIP_HORIZONTAL);
										}
										else
										{
											g.setClip(anim.originX + 6, anim.originY - 20, 32, 123);
											g.drawImage(anim.girlImage, anim.originX + 6 - 43, anim.originY - 20, 20);
										}
									}
									else if (anim.frameCounter > 10 && anim.frameCounter <= 15)
									{
										if (anim.reversing)
										{
											// hundreds digit of the score followed by two zero digits
											int hundreds = MatchParser.runTotal / 100;
											int digitWidth;
											// number.png cells: '1' is 10 px at x 0, '2' to '9'
											// are 13 px each from x 10, and '0' sits at x 114. For
											// example, runTotal 250 gives 2 at offset 10, then
											// zeros on screen at x 89 and 102, reading 200. This
											// covers totals from 100 to 999.
											if (hundreds == 1)
											{
												g.setClip(77, 67, 10, 18);
												g.drawImage(anim.digitImage, 77, 67, 20);
												digitWidth = 10;
											}
											else
											{
												int digitOffset = 10 + (hundreds - 2) * 13;
												g.setClip(77, 67, 13, 18);
												g.drawImage(anim.digitImage, 77 - digitOffset, 67, 20);
												digitWidth = 13;
											}
											g.setClip(digitWidth + 77 - 1, 67, 13, 18);
											g.drawImage(anim.digitImage, digitWidth + 77 - 114 - 1, 67, 20);
											g.setClip(digitWidth + 77 + 13 - 1, 67, 13, 18);
											g.drawImage(anim.digitImage, digitWidth + 77 + 13 - 114 - 1, 67, 20);
										}
										else
										{
											anim.drawScore(72, 64, g);
										}
										g.setClip(anim.originX - 12, anim.originY - 9, 64, 112);
										g.drawImage(anim.girlImage, anim.originX - 12 - 75, anim.originY - 9 - 11, 20);
									}
									else if (anim.frameCounter > 15 && anim.frameCounter <= 19)
									{
										if (anim.reversing)
										{
											anim.drawScore(72, 60, g);
										}
										else
										{
											anim.drawScore(72, 64, g);
										}
										g.setClip(anim.originX - 23, anim.originY + 5, 89, 98);
										g.drawImage(anim.girlImage, anim.originX - 23 - 139, anim.originY + 5 - 25, 20);
									}
									else if (anim.frameCounter > 19)
									{
										if (anim.reversing)
										{
											anim.drawScore(72, 60, g);
										}
										else
										{
											anim.drawScore(72, 64, g);
										}
										g.setClip(anim.originX - 23, anim.originY + 5, 89, 98);
										g.drawImage(anim.girlImage, anim.originX - 23 - 139, anim.originY + 5 - 25, 20);
										anim.frameCounter = 0;
										if (anim.reversing)
										{
											anim.finished = true;
										}
										else
										{
											anim.reversing = true;
										}
									}
								}
								else if (anim.halfHeight > 0)
								{
									anim.halfHeight -= 6;
									if (anim.halfWidth > 0)
									{
										anim.halfWidth -= 4;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.girlImage, anim.originX, anim.originY - 1, 20);
								}
								else
								{
									anim.visible = false;
									anim.girlImage = null;
									anim.digitImage = null;
									System.gc();
									Runtime.getRuntime().gc();
								}
							}
						}
						if( celebration.visible == false && celebration.finished == true)	
						{
							celebrationTicks = 0;
							data.teamHundredFlag = false;
						}
					}
				}
				else if( data.fourFlag )
				{
					if(soundStarted == false)
					{
						SoundPlayer.play("/snds/FOUR");
						soundStarted = true;
					}
					if (celebrationStarted == false &&  celebration.visible == true)
					{
						phaseStart = System.currentTimeMillis();
						effectStart = System.currentTimeMillis();
						celebrationStarted = true;
					}
					if (soundStarted == true)
					{
						celebrationFrames++;
						if (celebrationFrames>= 20){
							CenturyAnimation anim = celebration;
							anim.originX = 69;
							anim.originY = 84;
							anim.centerX = anim.originX + 49;
							anim.centerY = anim.originY + 50;
							effectActive = true;
							if (anim.fourImage == null)
							{
								try
								{
									anim.fourImage = Image.createImage("/four.png");
								}
								catch(Exception ex)
								{
								}
							}
							if (anim.fourImage != null)
							{
								// Four grows by 8 px in height while under 52, reaching 56 after 7
								// paints, and by 8 px in width while under 41, reaching 48.
								if (anim.halfHeight < 52 && !anim.finished)
								{
									anim.halfHeight += 8;
									if (anim.halfWidth < 41)
									{
										anim.halfWidth += 8;
									}
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.fourImage, anim.originX, anim.originY, 20);
								}
								else if (!anim.visible)
								{
									anim.visible = true;
									g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
									g.drawImage(anim.fourImage, anim.originX, anim.originY, 20);
								}
							}
							if (anim.visible && anim.fourImage != null)
							{
								anim.lastFrameTime = System.currentTimeMillis();
								// Within 3080 ms the four cycles slices at offsets 0, 98 and 187,
								// held 200, 100 and 300 ms, then shrinks by 8 px per paint.
								if (anim.lastFrameTime - effectStart <= 3080L)
								{
									anim.frameCounter++;
									switch (anim.frameIndex)
									{
										case 0:
											g.setClip(anim.originX, anim.originY, 98, 100);
											g.drawImage(anim.fourImage, anim.originX, anim.originY, 20);
											anim.elapsedTime = System.currentTimeMillis() - phaseStart;
											if (anim.elapsedTime >= 200L)
											{
												anim.frameIndex = 1;
												phaseStart = System.currentTimeMillis();
											}
											break;
										case 1:
											g.setClip(anim.originX + 9, anim.originY + 1, 89, 99);
											g.drawImage(anim.fourImage, anim.originX + 9 - 98, anim.originY + 1 - 1, 20);
											anim.elapsedTime = System.currentTimeMillis() - phaseStart;
											if (anim.elapsedTime >= 100L)
											{
												anim.frameIndex = 2;
												phaseStart = System.currentTimeMillis();
											}
											break;
										case 2:
											g.setClip(anim.originX + 11, anim.originY, 88, 100);
											g.drawImage(anim.fourImage, anim.originX + 11 - 187, anim.originY, 20);
											anim.elapsedTime = System.currentTimeMillis() - phaseStart;
											if (anim.elapsedTime >= 300L)
											{
												anim.frameIndex = 0;
												phaseStart = System.currentTimeMillis();
											}
											break;
										default:
											break;
									}
								}
								else
								{
									anim.finished = true;
									if (anim.halfHeight > 0)
									{
										anim.halfHeight -= 8;
										if (anim.halfWidth > 0)
										{
											anim.halfWidth -= 8;
										}
										g.setClip(anim.centerX - anim.halfWidth, anim.centerY - anim.halfHeight, 2 * anim.halfWidth, 2 * anim.halfHeight);
										g.drawImage(anim.fourImage, anim.originX, anim.originY, 20);
									}
									else
									{
										anim.visible = false;
										anim.fourImage = null;
										System.gc();
										Runtime.getRuntime().gc();
									}
								}
							}
						}						
						if( celebration.visible == false && celebration.finished == true)	
						{
							celebrationTicks = 0;
							data.fourFlag = false;
						}
					}
				}				
			}
			effectActive = false;		
			g.setClip(0,0,screenWidth,screenHeight);
		}
		
		/**
		 * Innings summary text (state 7): the wrapped scoreLines entry in a dark panel, 12 px per
		 * line. Arrows show when several innings exist.
		 */
		private void drawTextPage( Graphics g )
		{
			drawBackground( g );
			
			if(data.scoreLines.size() > 1)
			{
				g.drawImage( listUpArrow, screenWidth/2, 80, 17 );			
				g.drawImage( listDownArrow, screenWidth/2, 140, 17 );			
			}
				
			drawTicker( g );
			int backH = backgroundStrip.getHeight()/frameCount;
			g.setClip(screenWidth-cornerTab.getWidth(),backH+1,cornerTab.getWidth(),17);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+1-146, Graphics.TOP | Graphics.LEFT );
			g.setClip(0,0,screenWidth,screenHeight);
			
			g.setColor(0x00165D);
			g.fillRect(0,92,screenWidth,42);
			g.setColor(255,255,255);
			g.drawRect(0,92,screenWidth,42);

			drawBottomBar(g);
			BitmapFont.drawText(8,screenHeight - 15 ,"Select", BitmapFont.fontImage,g);
			BitmapFont.drawText(144,screenHeight - 15 , "Back", BitmapFont.fontImage, g );
			g.setClip(0,0,screenWidth,screenHeight-18-backH);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
			int arrowY = backH+18+(screenHeight-18-(backH+18))/2-17;
			g.setColor(textR, textG, textB);
			g.setClip(0,0,screenWidth,screenHeight-28);
			for(int i = 0; i < textLines.length; i++)
			{
				if( textLines[i] != null )
				{
					BitmapFont.drawText( 5, arrowY + scrollRows*10, textLines[i], BitmapFont.fontImage, g );
					arrowY+=12;
				}
			}
			drawTicker( g );
		}
		
		/**
		 * Card for the innings after the first (state 6). It lists batsmen whose name entry ends
		 * in the digit of inningsNumber, the extras and bowling texts for that innings, and that
		 * innings' bowler figures.
		 */
		private void drawInningsCard( Graphics g )
		{
			drawBackground( g );
			int backH = backgroundStrip.getHeight()/frameCount;
			int cursorY = backH+50;
			int y = backH+50;
			for( int i = 0; i < (data.batsmanNames.size()); i++ )
			{
				String nameEntry = data.batsmanNames.elementAt(i).toString();
				// Name entries carry a trailing innings digit. Only entries ending in
				// inningsNumber's digit are drawn, and that digit is the character cut off before
				// drawing.
				if( nameEntry.endsWith(""+inningsNumber) ){
					String runs=data.batsmanRuns.elementAt(i).toString();
					int runsLength=runs.length();
					int nameLength=nameEntry.length();
					if(runsLength<=1)
					{
						BitmapFont.drawText( 150, y + scrollRows*13, (String)data.batsmanBalls.elementAt(i), BitmapFont.blueImage, g );
						BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-1), BitmapFont.blueImage, g );
						BitmapFont.drawText( 5, y + scrollRows*13, nameEntry.substring(0,nameLength-1), BitmapFont.blueImage, g );
					}
					if(runs.endsWith("*"))
					{
						String name = nameEntry.substring(0,nameLength-1);
						if(name.endsWith("*"))
						{
							BitmapFont.drawText( 5, y + scrollRows*13, name.substring(0,name.length()-1), BitmapFont.fontImage, g );
							BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-2), BitmapFont.fontImage, g );
							BitmapFont.drawText( 150, y + scrollRows*13, data.batsmanBalls.elementAt(i)+"*", BitmapFont.fontImage, g );
						}else
						{
							BitmapFont.drawText( 5, y + scrollRows*13, name, BitmapFont.fontImage, g );
							BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-2), BitmapFont.fontImage, g );
							BitmapFont.drawText( 150, y + scrollRows*13, (String)data.batsmanBalls.elementAt(i), BitmapFont.fontImage, g );
						}
					}
					else if(runsLength>1 && !runs.endsWith("*"))
					{
						BitmapFont.drawText( 150, y+ scrollRows*13, (String)data.batsmanBalls.elementAt(i), BitmapFont.blueImage, g );
						BitmapFont.drawText(115 , y + scrollRows*13, runs.substring(0,runsLength-1), BitmapFont.blueImage, g );
						BitmapFont.drawText( 5, y + scrollRows*13, nameEntry.substring(0,nameLength-1), BitmapFont.blueImage, g );
					}
					y+=13;
				}
			}
			g.setColor(textR, textG, textB);
			BitmapFont.drawText(5,backH+32+scrollRows*13, "Batting                        Runs     Balls", BitmapFont.fontImage, g);
							
			g.setColor(0xffffff);
			if( selectedIndex < 11 )
				g.drawRect( 0, cursorY + selectedIndex*13 + scrollRows * 13, screenWidth, 13 );		
			if (scrollPosition>=8)
			{
				scrollRows = -(scrollPosition-8);
			}
			else scrollRows=0;
			if (scrollPosition>8 && scrollPosition <10)	selectedIndex = 9;
			if (scrollPosition>=10) selectedIndex = 10;

			try
			{
				for( int i = 0; i < extrasLines.length; i++ )
				{
					if( extrasLines[i] != null )
					{
						BitmapFont.drawText( 5, y + scrollRows*13, extrasLines[i], BitmapFont.fontImage, g );
						y += 13;
					}
				}						
			}catch(Exception ex)
			{
				System.out.println(" erooor 2222");
			}
			int top = y+26+5;
			BitmapFont.drawText( 5, y+13 + scrollRows*13, "Bowling:           O        M    R       W", BitmapFont.fontImage, g );
			g.setColor(textR, textG, textB);
			for( int i = 0; i < bowlingLines.length; i++ )
			{
				if( bowlingLines[i] != null )
				{
					BitmapFont.drawText( 5, top + scrollRows*13, bowlingLines[i], BitmapFont.blueImage, g );
					top += 13;
				}
			}

			int tY =y+26+5;
			g.setColor(textR, textG, textB);
			// bowler figures of this innings follow those of the earlier innings in the same lists
			firstBallIndex = 0;
			// The loop adds bowlersPerInnings[inningsNumber-1] down to [0], and the end index adds
			// bowlersPerInnings[inningsNumber]. For example, with {5, 6, 4} and inningsNumber 2,
			// the range is 11 to 14.
			lastBallIndex = 0;
			for (int i = 0; i < inningsNumber; i++)
			{
				firstBallIndex += data.bowlersPerInnings[(inningsNumber-1-i)];
				lastBallIndex = firstBallIndex+ data.bowlersPerInnings[(inningsNumber)];
			}
			for( int i = firstBallIndex; i < lastBallIndex; i++ )
			{
				if(!data.bowlerOvers.isEmpty() && !data.bowlerMaidens.isEmpty() && !data.bowlerRuns.isEmpty() && !data.bowlerWickets.isEmpty())
				{
					BitmapFont.drawText( 78, tY + scrollRows*13, (String)data.bowlerOvers.elementAt(i), BitmapFont.blueImage, g );
					BitmapFont.drawText( 110, tY + scrollRows*13, (String)data.bowlerMaidens.elementAt(i), BitmapFont.blueImage, g );
					BitmapFont.drawText( 130, tY + scrollRows*13, (String)data.bowlerRuns.elementAt(i), BitmapFont.blueImage, g );
					BitmapFont.drawText( 160, tY + scrollRows*13, (String)data.bowlerWickets.elementAt(i), BitmapFont.blueImage, g );
				}
				tY+=13;
			}	
			data.batsmanRuns.elementAt(selectedIndex+(11*inningsNumber)).toString().length();
			g.setColor( 0xffffff );
			if( scrolling == true )
			{
				// Popup entries are read at selectedIndex + 11*inningsNumber, which assumes 11
				// batsman slots per innings. For example, row 3 of innings 1 reads index 14.
				String dismissal=(String) data.dismissals.elementAt(selectedIndex+(11*inningsNumber));
				String batsmanName = data.batsmanNames.elementAt(selectedIndex+(11*inningsNumber)).toString().trim();
				if( !dismissal.equals("") )
				{
					g.setColor(0xffffff);
					g.fillRect(0,78,176,50);
					g.setColor(0x00165D);
					g.fillRect(1,79,174,48);							
					g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.setColor(255,255,255);								
					g.drawString(batsmanName.substring(0,batsmanName.length()-1),88,82,17);
					g.drawString(data.dismissals.elementAt(selectedIndex+(11*inningsNumber)).toString().trim(),88,97,17);
					g.drawString("4's:"+data.batsmanFours.elementAt(selectedIndex+(11*inningsNumber))+" 6's:"+ data.batsmanSixes.elementAt(selectedIndex+(11*inningsNumber)),88,111,17);
				}
			}
			drawTicker( g );
			g.setClip(0, backH,screenWidth,31);
			g.drawImage(background,0,backH,20);
			g.setClip(0,0,screenWidth,screenHeight);
			
			g.setClip(screenWidth-cornerTab.getWidth(),backH+3,cornerTab.getWidth(),18);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+3-145, Graphics.TOP | Graphics.LEFT );
			g.setClip(0,0,screenWidth,screenHeight);

			g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
			g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomBar.getHeight()+5, 20);		
			BitmapFont.drawText(143,screenHeight - 11, "Back", BitmapFont.fontImage,g);

			g.drawImage( scrollCursor, screenWidth/2, screenHeight-10, 17 );
			g.setClip(0,0,screenWidth,screenHeight);
		}
		
		/**
		 * Settings menu: five rows 20 px apart starting at y 56 (screenHeight/5 + 15), with a dark
		 * bar behind selectedIndex. Row 2 is drawn separately as SOUND ON or OFF.
		 */
		private void drawSettingsMenu( Graphics g )
		{
			drawBackground(g);
			drawTicker(g);
			backgroundStrip.getHeight();
			g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
			g.drawImage(bottomLeftBanner, 0, screenHeight-bottomLeftBanner.getHeight(), 20);
			BitmapFont.drawText(8,screenHeight - 14, "Select", BitmapFont.fontImage,g);
			g.setColor(0x00165D);
			g.fillRect(0,((screenHeight/5)+15+(selectedIndex)*(20))-3,screenWidth,17);
			for( int i = 0; i < menuLabels.length; i++ )
			{
				// Row 2 is left out here because its label gets the ON or OFF suffix and a
				// different x position below.
				if( i != 2 )
				{
					BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth(menuLabels[i])/2, (screenHeight/5)+15 + i*20, menuLabels[i], BitmapFont.blueImage, g );
				}
				if( i == selectedIndex  &&  selectedIndex != 2 )
				{
					BitmapFont.drawText( screenWidth/2 - BitmapFont.measureWidth(menuLabels[i])/2, (screenHeight/5)+15 + i*20, menuLabels[i], BitmapFont.fontImage, g );
				}

				if (selectedIndex ==2)
				{
					g.setColor(255,255,255);
				}
				else{
					g.setColor(0x00165D);
				}
			
				if( i == 2 )
				{
					String soundLabel = "SOUND ";
					if ( soundSetting == 0 )
					{	
						soundLabel += "ON";
						// volume bars
						for (int j=0; j < (SoundPlayer.volume/10);j++)
						{
							// Bar j is j px tall at x 120+3j, rising from y 104. For example,
							// volume 100 draws 10 bars with heights 0 to 9; the minimum volume of
							// 20 draws 2.
							g.drawRect(120+3*j,(screenHeight/5)+15+40+10-j-2,1,j);
						}
					}
					else if ( soundSetting == 1)
					{
						soundLabel += "OFF";
					}
					if( soundSetting == 0 )
					{
						if (selectedIndex==2){
							BitmapFont.drawText( screenWidth/2 -  BitmapFont.measureWidth(soundLabel)/3 - 10, (screenHeight/5)+15 + 40, soundLabel, BitmapFont.fontImage, g );
						}
						else{
							BitmapFont.drawText( screenWidth/2 -  BitmapFont.measureWidth(soundLabel)/3 - 10, (screenHeight/5)+15 + 40, soundLabel, BitmapFont.blueImage, g );
						}
					}
					if( soundSetting == 1 )
					{
						if (selectedIndex==2){
							BitmapFont.drawText( screenWidth/2 -  BitmapFont.measureWidth(soundLabel)/3 -10, (screenHeight/5)+15 + 40, soundLabel, BitmapFont.fontImage, g );
						}
						else{
							BitmapFont.drawText( screenWidth/2 -  BitmapFont.measureWidth(soundLabel)/3 -10, (screenHeight/5)+15 + 40, soundLabel, BitmapFont.blueImage, g );
						}
					}
				}
			}
		}
		
		private void drawHelpPage(Graphics g)
		{
			int endLine;
			int noOfLines=0 ;
			drawBackground(g);
			drawTicker(g);
			int backH = backgroundStrip.getHeight()/frameCount;
			g.setClip(screenWidth-cornerTab.getWidth(),backH+1,cornerTab.getWidth(),18);
			g.drawImage(cornerTab, screenWidth-cornerTab.getWidth(), backH+1-108, Graphics.TOP | Graphics.LEFT );
			g.setClip(0,0,screenWidth,screenHeight);
			if( ( ( pageIndex * pageSize ) + pageSize ) < helpLines.length )
			{
				endLine = ( pageIndex * pageSize ) + pageSize;
			}
			else
			{
				endLine = helpLines.length;
			}
			for( int i = ( pageIndex * pageSize ); i < endLine; i++ )
			{
				g.setColor(0);
				if( helpLines[i] != null )
				{ 
					BitmapFont.drawText( 18, 53 + noOfLines*11, helpLines[i], BitmapFont.blackImage, g );
					noOfLines++;
				}
			}
			g.drawImage(bottomBanner, 0, screenHeight-bottomBanner.getHeight(), 20);
			g.drawImage(bottomRightBanner, screenWidth-bottomRightBanner.getWidth(), screenHeight-bottomBar.getHeight()+3, 20);		
			BitmapFont.drawText(144,screenHeight - 13, "Back", BitmapFont.fontImage,g);
			g.drawImage( scrollCursor, 88, 193, 17 );
			drawTicker(g);
		}
		
		/**
		 * Key handling by state. Key -7 while loading aborts the download first, and keys are
		 * ignored while effectActive is set or on states 0 and -1. Handlers change state and
		 * shared cursors, and start loads by setting url and MatchParser.state and then starting
		 * the loader when it is ready.
		 */
		protected final void keyPressed( int keyCode )
		{
			// The abort sets ImageDownloader.abort, stops the loader and shows state 17. From
			// there, key -7 resets the loader and returns to previousState.
			if( loading == true && keyCode == -7 )
			{
				ImageDownloader.abort = true;
				if( true == true )
				{
					loader.stop();
				}
				state = 17;
				return;
			}
			
			if( effectActive == true )
			{
				return;
			}

			if( state == 0 || state == -1 )
			{
				return;
			}

			switch( state )
			{
				case 1:
				{
					if( ImageDownloader.failed == false )
					{					
						if( keyCode == -5 || keyCode == -6 )
						{
							logo = null;
							// firstLoad makes the first select start the initial download with the
							// parser in STATE_ROOT. Later presses do nothing until a failure or a
							// stop re-arms it.
							if( firstLoad == true )
							{
								firstLoad = false;
								ImageDownloader.skipInput = false;
								ImageDownloader.failed = false;
								url = "http://data.publisher.example/cricket/image.xml";
								MatchParser.state = MatchParser.STATE_ROOT;
								loader.start();
								loading = true;
								previousState = state;
								loader.finished = false;
								ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
							}
						}
						if (keyCode==-7){
							midlet.exit();
							return;
						}
					}
					break;		
				}
			
				case 2:
				{
					// The main menu has three rows, and up and down wrap between 0 and 2.
					if( keyCode == upKeyCode || keyCode == Canvas.KEY_NUM2 )
					{ 
						if( selectedIndex > 0 )
						{ 
							selectedIndex--;
						}else
						{
							selectedIndex=2;
						}
					}
					else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{ 
						if( selectedIndex < 2 )
						{ 
							selectedIndex++;
						}else
						{
							selectedIndex = 0;
						}
					}
					else if( keyCode == selectKeyCode || keyCode == -6 )
					{
						if( selectedIndex == 0 )
						{
							state = 15;
							return;
						}
						else if( selectedIndex == 1 )
						{	
							// Zero or several live matches open the list screen with its cursor
							// reset. Exactly one match skips the list and loads that match's
							// summary directly.
							if( data.matchNames.size() != 1 )
							{
								cursorOffset = 0;
								matchIndex = 0;
								state = 13;
								return;
							}
							else
							{
								String temp;
								temp = (String) data.matchLive.elementAt( matchIndex );
								if(temp == "true")
								{
									data.matchLive.removeElementAt( matchIndex );
									data.matchLive.insertElementAt( "false" , matchIndex);							
									// When the chosen matchLive entry is "true", it becomes
									// "false", the other entries become "true", and every
									// sectionsParsed flag is cleared so all sections are parsed
									// again.
									for(int j =0; j< data.matchLive.size()  ; j++)
									{
										if( j != matchIndex )
										{
											data.matchLive.removeElementAt( j );
											data.matchLive.insertElementAt( "true" , j);
										}
									}
									for(int i = 0; i < data.sectionsParsed.length; i++)
										data.sectionsParsed[i] = false;	
									previousState = state;
								}
								try
								{
									ImageDownloader.failed = false;
									if(data.dataMsgs.size()>0)
										data.dataMsgs.removeAllElements();
									loading = true;
									ImageDownloader.failed = false;
									MatchParser.state =MatchParser.STATE_DATA;
									url = "http://data.publisher.example/cricket/" + ( String ) data.summaries.elementAt( matchIndex );
									if( ImageDownloader.currentStatus == ImageDownloader.STATUS_READY )
									{
										loader.start();
										previousState = state;
										ImageDownloader.failed = false;
										loader.finished = false;
										ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
									}
								}
								catch(Exception ex)
								{
									System.out.println( "error connecting frm match list" );
								}
								inningsNumber=1;
								return ;
							}
						}
						else if( selectedIndex == 2 )
						{
							// The recent list starts at its first entry, and clearing
							// fromRecentList here is undone when a recent scorecard is opened.
							fromRecentList = false;
							scrollOffset = 0;
							matchIndex = 0;
							state = 14; 
							return;
						}
					}
					else if( keyCode == -7 )
					{					
						state = 11;
						selectedIndex = 0;
						return;
					}
					break;
				}
				
				case 3:
				{
					if( keyCode == -7 )
					{
						if( ImageDownloader.failed == true )
						{
							return;						
						}
						state = 11;
						selectedIndex = 0;
						return;
					}
					else if( keyCode == -1 || keyCode == Canvas.KEY_NUM2 )
					{
						if( pageIndex > 0 ){
							pageIndex--;
						}
					}
					else if( keyCode == -2 || keyCode == Canvas.KEY_NUM8 )
					{
						// Pages run 0 to 2, so with 12 lines per page at most 36 help lines are
						// reachable.
						if( pageIndex < 2 ){
							pageIndex++;
						}
					}
					break;
				}
				
				case 4:
				{
					if( loading == true )
						return;
					// Left and right only set a direction; drawScoreMenu() applies it each paint
					// until keyReleased() resets it.
					if( keyCode == KEY_NUM4 || keyCode == -3 )
					{
						scrollDirection = dirLeft;
					}
					else if( keyCode == KEY_NUM6 || keyCode == -4 )
					{
						scrollDirection = dirRight;						
					}
					else if( keyCode == upKeyCode || keyCode == KEY_NUM2)
					{	
						if(scorecardView  <= 1)
						{
							scorecardView = 2;
						}
						else{
							scorecardView --;
						}
					}
					else if( keyCode == downKeyCode || keyCode == KEY_NUM8 )
					{
						if(scorecardView  >=2 )
						{
							scorecardView = 1;
						}
						else{
							scorecardView ++;
						}
					}					
					else if( keyCode == selectKeyCode || keyCode == -6 )
					{
						// SCORE CARD empties the scorecard vectors and loads
						// wapScorecards[matchIndex] with the parser in STATE_SCORES. inProgress is
						// cleared before the load.
						if( scorecardView == 1)
						{
							try
							{
								data.inningsCount = 0;
								data.inProgress = false;
								selectedIndex = 0;
								ImageDownloader.failed = false;
								loading = true;
								
								if( data.batsmanNames.size() > 0)
									data.batsmanNames.removeAllElements();
								
								if( data.bowlerLines.size() > 0  )
									data.bowlerLines.removeAllElements();
								
								if( data.batsmanRuns.size() > 0  )
									data.batsmanRuns.removeAllElements();
								
								if( data.dismissals.size() > 0  )
									data.dismissals.removeAllElements();
								
								if( data.bowlerOvers.size() > 0  )
									data.bowlerOvers.removeAllElements();
								
								if( data.bowlerMaidens.size() > 0  )
									data.bowlerMaidens.removeAllElements();
								
								if( data.bowlerRuns.size() > 0  )
									data.bowlerRuns.removeAllElements();
								
								if( data.bowlerWickets.size() > 0  )
									data.bowlerWickets.removeAllElements();
								
								if( data.scoreLines.size() > 0 )
									data.scoreLines.removeAllElements();
								
								if( data.inningsDetails.size() > 0 )
									data.inningsDetails.removeAllElements();
								
								if( data.batsmanBalls.size() > 0 )
									data.batsmanBalls.removeAllElements();
								
								data.inningsIndex = 0;
								url = "http://data.publisher.example/cricket/" + ( String ) data.wapScorecards.elementAt(matchIndex);
								data.batsmanFours.removeAllElements();
								data.batsmanSixes.removeAllElements();	
								MatchParser.state =  MatchParser.STATE_SCORES;
								if( ImageDownloader.currentStatus == ImageDownloader.STATUS_READY )				
								{
									loader.start();
									loader.finished = false;
									previousState = state;			
									ImageDownloader.failed = false;
									ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
								}
							}
							catch( Exception ex )
							{
								System.out.println( "err connec frm summary keyevent "+ex );							
							}
						}
						else if (scorecardView == 2)
						{
							// Teams are downloaded only until sectionsParsed[3] is set. After that
							// the stored teamBuffer is wrapped and shown directly.
							if( !data.sectionsParsed[3] )
							{
								scrollRows =0;
								ImageDownloader.failed = false;
								loading = true;
								data.teamBuffer.delete(0,data.teamBuffer.length());
								MatchParser.teamCount = 0;
								url = "http://data.publisher.example/cricket/" + ( String )data.teams.elementAt(matchIndex);
								MatchParser.state = MatchParser.STATE_TEAMS;
								loader.start();
								loader.finished = false;
								previousState = state;
								ImageDownloader.failed = false;
								ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
							}
							else
							{
								scrollRows =0;
								textLines = TextWrapper.wrap( data.teamBuffer.toString() );
								state = 8;
							}
						}
					}
					else if( keyCode == KEY_NUM0 )
					{
						// Key 0 reloads the match summary with refreshing set, so the box reads
						// "Refreshing...". The card cursor and scroll restart at 0.
						ImageDownloader.failed = false;
						if(data.dataMsgs.size()>0)
							data.dataMsgs.removeAllElements();
						loading = true;
						MatchParser.state =MatchParser.STATE_DATA;
						url = "http://data.publisher.example/cricket/" + ( String ) data.summaries.elementAt( matchIndex );
						if( ImageDownloader.currentStatus == ImageDownloader.STATUS_READY )
						{
							refreshing = true;
							loader.start();
							selectedIndex = 0;
							scrollPosition = 0;
							ImageDownloader.failed = false;
							ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
						}
					}
					else if( keyCode == -7 )
					{
						// Back returns to the live list when there is more than one match, or to
						// the main menu otherwise, mirroring the choice made when entering.
						if(data.matchNames.size()>1){
							cursorOffset = 0;
							matchIndex = 0;
							state = 	13;
						}
						else
						{
							state = 2;
							selectedIndex = 0;
						}
					}
					break;
				}
				
				case 5:
				{
					if( loading == true )
						return;
					
					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
					{						
						if( loading == true )
						{							
							return;
						}
						backgroundStrip.getHeight();
						// Up and down move the highlight within 0 to 10 unless scrollLocked is
						// set, and always move scrollPosition within 0 to 33.
						if( !scrollLocked && selectedIndex > 0 ){ selectedIndex--;}
						if(scrollPosition>0){
							scrollPosition--;
						}
					}
					else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{
						if( loading == true )
						{ 
							return;
						}
						if( !scrollLocked && selectedIndex < 10 ){
							selectedIndex++;
						}
						if( scrollPosition < 33){
							scrollPosition++;
						}
					}
					// Key -6 resets scrolling and locks the highlight. Without innings summaries
					// it opens settings with returnToDetails set; otherwise it opens the options
					// popup and unlocks.
					if( keyCode == -6 ){
						scrollPosition=0;
						selectedIndex=0;
						scrollRows=0;
						scrollLocked = true;
						if(data.scoreLines.size()==0)
						{
							state = 11;
							returnToDetails = true;
						}
						else
						{
							subIndex=0;
							state = 16;
							scrollLocked= false;
						}
					}
					else if (keyCode == KEY_STAR)
					{
						// Brings the highlighted row into range before the popup shows. With backH
						// 20, cursorY is 44; selectedIndex 10 at scrollRows 0 gives 153, which is
						// over 138, so scrollRows becomes -115/10 = -11.
						int backH = backgroundStrip.getHeight()/frameCount;
						int cursorY=backH+10+14;
						if( cursorY - 1 + selectedIndex*10+10 + scrollRows*10 < backH+40 ) 
						{
							scrollRows = (backH + 40 - cursorY + 1 - selectedIndex*20 - 10)/10;
						}
						if( cursorY - 1 + selectedIndex*10 + 10 + scrollRows*10 > screenHeight-50-backH )
						{
							scrollRows = (screenHeight - 50 - backH - cursorY + 1 - selectedIndex*20 - 10)/10;
						}	
						scrolling = true;
					}		
					else if( keyCode == -7 )
					{   
						// The first back press only releases scrollLocked. The next returns to the
						// recent list or rewraps the summary for state 4.
						scrollPosition=0;
						if (scrollLocked)
						{
							scrollLocked = false;
							return;
						}
						else if((fromRecentList))
						{
							fromRecentList = false;
							selectedIndex = 0;
							scrollRows = 0;
							state = 14;
						}	else{
							textLines = TextWrapper.wrap( data.dataMsgs.elementAt(0)+ "   "); 
							state = 4;
							scrollRows = 0;
						}
					}
					else if( keyCode == KEY_NUM0 )
					{
						// A manual refresh applies only to a live match still in progress. It
						// captures the status text shown in the refresh overlay and reuses the
						// automatic refresh path.
						if ((fromRecentList==false) && (data.inProgress == true))
						{
							refreshStart = System.currentTimeMillis();
							statusLines = TextWrapper.wrap( data.statusText + " " );
							refreshing = true;
							effectActive = false;
							resetAndLoad();
							refreshDue = false;
							loadCount = 0;
							ImageDownloader.failed = false;
						}
					}
					break;
				}
				
				case 6:
				{
					if( loading == true )
						return;
					
					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
					{	
						if( selectedIndex > 0 ){
							selectedIndex--;
						}
						if( scrollPosition > 0)
						{
							scrollPosition--;
						}
					}
					else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{
						if( selectedIndex < 10 ){
							selectedIndex++;
						}
						if(scrollPosition < 33){
							scrollPosition++;
						}
					}
					if( keyCode == selectKeyCode  || keyCode == -6 )
					{
						scrollPosition=0;
					}
					else if( keyCode == KEY_STAR )
					{
						int backH = backgroundStrip.getHeight()/frameCount;
						int cursorY=backH+10+14;
						if( cursorY - 1 + selectedIndex*10+10 + scrollRows*10 < backH+40 ) 
						{
							scrollRows = (backH + 40 - cursorY + 1 - selectedIndex*15 - 15)/10;
						}
						if( cursorY - 1 + selectedIndex*10 + 10 + scrollRows*10 > screenHeight-50-backH )
						{
							scrollRows = (screenHeight - 50 - backH - cursorY + 1 - selectedIndex*15 - 15)/10;
						}	
						scrolling = true;
					}
					else if( keyCode == -7 )
					{
						scrollPosition = 0;
						scrollRows = 0;
						// With several innings summaries, back goes to the text for the current
						// innings. With exactly one, it returns to the first card and rewraps its
						// index 0 texts.
						if( data.scoreLines.size() > 1 )
						{
							selectedIndex = 0;
							state = 7;
							textLines = TextWrapper.wrap( (String)data.scoreLines.elementAt( inningsNumber - 1 ) );
							return;
						}
						if( data.scoreLines.size() == 1 )
						{
							scrollPosition = 0;
							selectedIndex = 0;
							bowlingLines = TextWrapper.wrap( (String)data.bowlerLines.elementAt(0));
							extrasLines = TextWrapper.wrap( (String)data.inningsDetails.elementAt(0));
							textLines = TextWrapper.wrap( data.extraInfo + "   ");
							state = 5;
						}
					}
					break;
				}
				
				case 7:
				{
					if( loading == true )
						return;

					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
					{
						// inningsNumber stays within 1 and scoreLines.size(), and the text is
						// rewrapped after each move.
						if( inningsNumber > 1 )
							inningsNumber--;
						textLines = TextWrapper.wrap( (String)data.scoreLines.elementAt( inningsNumber - 1) );
					}
					else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{
						if( inningsNumber < data.scoreLines.size() )
							inningsNumber++;
						textLines = TextWrapper.wrap( (String)data.scoreLines.elementAt( inningsNumber - 1 ) );
					}
					if( keyCode == selectKeyCode  || keyCode == -6 )
					{
						// The card for this innings reads its extras and bowling text at index
						// inningsNumber.
						extrasLines = TextWrapper.wrap( (String)data.inningsDetails.elementAt(inningsNumber));
						bowlingLines = TextWrapper.wrap( (String)data.bowlerLines.elementAt(inningsNumber));
						state = 6;
					}
					if( keyCode == -7 )
					{
						bowlingLines = TextWrapper.wrap( (String)data.bowlerLines.elementAt(0));
						extrasLines = TextWrapper.wrap( (String)data.inningsDetails.elementAt(0));
						textLines = TextWrapper.wrap( data.extraInfo + "   ");
						state = 5;
					}
					// Every key ends here, so state 7 never falls into the cases below.
					return;
				}
				
				case 8:
				{
					if( loading == false )
					{
						if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
						{	
							scrollDirection = dirLeft;
							return;
						}
						if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
						{
							scrollDirection = dirRight;
							return;
						}
						if( keyCode == -7 ){
							scrollRows = 0;
							textLines = TextWrapper.wrap(data.dataMsgs.elementAt(0)+ "   ");
							scorecardView =1;
							state = 4;
						}
						return;
					}
					// while loading, the key falls through to the settings menu handling
				}
				case 11:
				{
					// Five rows wrapping between 0 and 4.
					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
					{	
						if( selectedIndex > 0 )
						{ 
							selectedIndex--;
						}	
						else
						{
							selectedIndex = 4;
						}
					}
					else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{
						if( selectedIndex < 4 )
						{ 
							selectedIndex++;
						}
						else
						{
							selectedIndex = 0;
						}
					}else if( keyCode == -3 )
					{
						// Left and right change the volume in steps of 10 within 20 to 100, but
						// only on the sound row with sound on. The settings are saved on every
						// left or right press.
						if(selectedIndex == 2 && soundSetting == 0 && SoundPlayer.volume>20)
						{
							SoundPlayer.volume -= 10;
						}
						repaint();
						setSettingValues((byte)soundSetting,optionSetting,SoundPlayer.volume);
						writeSettings(settingValues);
					}else if( keyCode == -4 )
					{
						if( selectedIndex == 2 && soundSetting == 0 && SoundPlayer.volume<100)
						{
							SoundPlayer.volume += 10;
						}
						repaint();						
						setSettingValues((byte)soundSetting,optionSetting,SoundPlayer.volume);
						writeSettings(settingValues);					
					}else if( keyCode == selectKeyCode|| keyCode == -6 )
					{
						if( selectedIndex == 0 )
						{
							state = 2;
						}
						else if( selectedIndex == 1 )
						{
							// Opens the refresh screen with its cursor on the current choice:
							// refreshChoice 1, 2, 3 and 0 map to rows 0, 1, 2 and 3.
							if( refreshChoice == 1)
							{
								selectedIndex = 0;
							}else if( refreshChoice == 2)
							{
								selectedIndex = 1;
							}else if( refreshChoice == 3)
							{
								selectedIndex = 2;
							}else
							{
								selectedIndex = 3;
							}
							state = 12;
							return;
						}
						else if( selectedIndex == 2 )
						{
							// Toggles sound between 0 (on) and 1 (off) and saves it as record 1.
							if(soundSetting==0){soundSetting = 1;}
							else{
								soundSetting = 0;
							}
							setSettingValues((byte)soundSetting,optionSetting,SoundPlayer.volume);
							writeSettings(settingValues);
						}else if( selectedIndex == 3 )
						{
							helpLines = TextWrapper.wrap( helpText );
							pageIndex = 0;
							state = 3;
							return;
						}else if( selectedIndex == 4)
						{
							state = 18;
						}
					}
					break;
				}
				case 12:
				{
					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
					{
						if( selectedIndex > 0 )
						{ 	
							selectedIndex--;
						}
						else{
							selectedIndex = 3;
						}
					}
					else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{
						if( selectedIndex < 3 )
						{ 
							selectedIndex++;
						}
						else{
							selectedIndex = 0;
						}
					}
					else if( keyCode == selectKeyCode|| keyCode == -6 )
					{
						// Rows 0 to 3 map to refreshChoice 1, 2, 3 and 0. The timer restarts from
						// now so the new interval counts from this moment.
						if( selectedIndex == 0 ){
							refreshChoice = 1;
						}
						else if( selectedIndex == 1 ){
							refreshChoice = 2;
						}
						else if( selectedIndex == 2 ){
							refreshChoice = 3;
						}		
						else if( selectedIndex == 3 ){
							refreshChoice = 0;
						}				
						refreshStart = System.currentTimeMillis();
						// the refresh record store is recreated holding only the new choice
						try
						{
							refreshStore.store = RecordStore.openRecordStore(refreshStore.refreshStoreName, true);
							refreshStore.store.closeRecordStore();							
							RecordStore.deleteRecordStore(refreshStore.refreshStoreName);
							ByteArrayOutputStream output = new ByteArrayOutputStream();
							DataOutputStream data=new DataOutputStream(output);
							data.writeInt( refreshChoice);
							Integer i=new Integer( refreshChoice);
							String choiceText = i.toString();
							// The record holds the choice as decimal text; choice 2 is stored as
							// the text "2". The bytes written by the DataOutputStream are not what
							// gets stored.
							byte[] temp = choiceText.getBytes();
							data.close();
							output.close();
							refreshStore.store = RecordStore.openRecordStore(refreshStore.refreshStoreName, true);							
							refreshStore.store.addRecord(temp, 0, temp.length);
						}
						catch(Exception ex)
						{
							System.out.println("error writing to Refresh record");
						}
						try
						{
							refreshStore.store.closeRecordStore();
						}
						catch(Exception ex)
						{System.out.println("error closing record2");}
						// Returns to the scorecard if the settings were opened from it, otherwise
						// to the main menu. The flag is cleared either way.
						if (returnToDetails == true)
						{
							selectedIndex = 0;
							scrollLocked = false;
							state = 5;
						}
						else
						{	
							state = 2;
							selectedIndex = 0;
						}
						returnToDetails = false;
						return;
					}else if( keyCode == -7 )
					{
						if( ImageDownloader.failed == true )
						{
							return;						
						}
						selectedIndex = 0;
						state = 11;
					}
				}
				break;
					
				case 13:
				{			
					if( loading == true )
					{
						return;
					}
					
					// Up and down move matchIndex. cursorOffset moves within the two-row window
					// first, and scrollOffset moves once the cursor is at the edge. For example,
					// with 4 matches, three down presses give cursor 1 and scrollOffset 0, 1 and
					// then 2.
					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
					{	
						if( matchIndex != 0 )
						{
							matchIndex--;
						}
						if(cursorOffset == 0 && scrollOffset>0)
						{
							scrollOffset--;							
						}
						if( cursorOffset > 0  )
						{
							cursorOffset--;
							return;
						}
					}
					else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{
						if( matchIndex != data.matchNames.size()-1 )
						{
							matchIndex++;
						}
						if(cursorOffset == 1 && scrollOffset<(data.matchNames.size())-2)
						{
							scrollOffset++;
						}
						if( data.matchNames.size() > 1 )
						{
							if( cursorOffset < 1 )
							{
								cursorOffset++;
								return;
							}
						}
					}
					else if( keyCode == selectKeyCode  || keyCode == -6 )
					{
						// Opening a match resets the scorecard vectors, celebration ticks, wicket
						// list and totals, then loads the summary for matchIndex.
						if( data.matchNames.size() == 0 )
						{
							return;
						}
						if( data.batsmanNames.size() > 0 )
						{
							data.batsmanNames.removeAllElements();
						}						
						if( data.bowlerLines.size() > 0 )
						{
							data.bowlerLines.removeAllElements();
						}
						if(data.batsmanRuns.size() > 0 )
						{
							data.batsmanRuns.removeAllElements();
						}
						if(data.dismissals.size() > 0 )
						{
							data.dismissals.removeAllElements();
						}
						if( data.bowlerOvers.size() > 0 )
						{
							data.bowlerOvers.removeAllElements();
						}
						if( data.bowlerMaidens.size() > 0 )
						{
							data.bowlerMaidens.removeAllElements();
						}
						if( data.bowlerRuns.size() > 0 )
						{
							data.bowlerRuns.removeAllElements();
						}
						if( data.bowlerWickets.size() > 0 )
						{
							data.bowlerWickets.removeAllElements();
						}
						if( data.scoreLines.size() > 0 )
						{
							data.scoreLines.removeAllElements();
						}
						if( data.inningsDetails.size() > 0 )
						{
							data.inningsDetails.removeAllElements();
						}
						if( data.batsmanBalls.size() > 0 )
						{
							data.batsmanBalls.removeAllElements();
						}
						data.inningsIndex = 0;
						
						data.batsmanFours.removeAllElements();
						data.batsmanSixes.removeAllElements();	
						celebrationTicks =0;
						if (data.bowlerWicketList.isEmpty()==false)
						{data.bowlerWicketList.removeAllElements();}
						data.totalBefore = data.foursTotal = data.sixesTotal  = data.wicketTotal =0;
						
						String temp;
						temp = (String) data.matchLive.elementAt( matchIndex );
						if(temp == "true")
						{
							data.matchLive.removeElementAt( matchIndex );
							data.matchLive.insertElementAt( "false" , matchIndex);							
							for(int j =0; j< data.matchLive.size()  ; j++)
							{
								if( j != matchIndex )
								{
									data.matchLive.removeElementAt( j );
									data.matchLive.insertElementAt( "true" , j);
								}
							}
							for(int i = 0; i < data.sectionsParsed.length; i++)
								data.sectionsParsed[i] = false;	
						}
						try
						{
							ImageDownloader.failed = false;
							if(data.dataMsgs.size()>0)
								data.dataMsgs.removeAllElements();
							loading = true;
							MatchParser.state =MatchParser.STATE_DATA;
							url = "http://data.publisher.example/cricket/" + ( String ) data.summaries.elementAt( matchIndex );
							if( ImageDownloader.currentStatus == ImageDownloader.STATUS_READY )
							{
								loader.start();
								loader.finished = false;
								ImageDownloader.failed = false;
								ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
								previousState = state;
							}
						}catch(Exception ex){
							System.out.println( "error connecting frm match list" );
						}
						inningsNumber=1;
						return;	
					}else if( keyCode == -7 )
					{					
						state = 11;
						selectedIndex = 0;
						return;
					}
					break;
				}	
				case 14:
				{		
					// matchIndex, scrollOffset and cursorOffset move together, so state 14 shows
					// recentNames[scrollOffset] as the selected match.
					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 ){	
						if( loading == true ){
							return;
						}
						if( matchIndex > 0 ){
							matchIndex--;
						}else{
							matchIndex = 0;
						}
						if( scrollOffset > 0 ){
							scrollOffset--;							
						}
						if( cursorOffset > 0  ){
							cursorOffset--;
							return;
						}
					}else if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 ){
						if( matchIndex < data.recentNames.size()-1 ){
							matchIndex++;
						}else{
							matchIndex = data.recentNames.size()-1;
						}
						if( loading == true ){
							return;
						}
						if(scrollOffset < (data.recentNames.size())-1)
						{
							scrollOffset++;
						}
						if( cursorOffset < (data.recentNames.size())-1)
						{
							cursorOffset++;
							return;
						}
					}
					else if( ( keyCode == selectKeyCode  || keyCode == -6 ) && data.recentNames.size()>0 )
					{
						// fromRecentList keeps refreshes off for this scorecard, which is loaded
						// from recentWapScorecards[matchIndex].
						fromRecentList = true;
						data.inningsCount = 0;
						inningsNumber =1;
						selectedIndex = 0;
						ImageDownloader.failed = false;
						loading = true;
						if( data.batsmanNames.size() > 0)
							data.batsmanNames.removeAllElements();
						if( data.bowlerLines.size() > 0  )
							data.bowlerLines.removeAllElements();
						if( data.batsmanRuns.size() > 0  )
							data.batsmanRuns.removeAllElements();
						if( data.dismissals.size() > 0  )
							data.dismissals.removeAllElements();
						if( data.bowlerOvers.size() > 0  )
							data.bowlerOvers.removeAllElements();
						if( data.bowlerMaidens.size() > 0  )
							data.bowlerMaidens.removeAllElements();
						if( data.bowlerRuns.size() > 0  )
							data.bowlerRuns.removeAllElements();
						if( data.bowlerWickets.size() > 0  )
							data.bowlerWickets.removeAllElements();
						if( data.scoreLines.size() > 0 )
							data.scoreLines.removeAllElements();
						if( data.inningsDetails.size() > 0 )
							data.inningsDetails.removeAllElements();
						if( data.batsmanBalls.size() > 0 )
							data.batsmanBalls.removeAllElements();
						data.inningsIndex = 0;
						url = "http://data.publisher.example/cricket/" + ( String ) data.recentWapScorecards.elementAt( matchIndex );
						data.batsmanFours.removeAllElements();
						data.batsmanSixes.removeAllElements();	
						MatchParser.state =  MatchParser.STATE_SCORES;
						if( ImageDownloader.currentStatus == ImageDownloader.STATUS_READY )				
						{
							loader.start();
							loader.finished = false;
							previousState = state;			
							ImageDownloader.failed = false;
							ImageDownloader.currentStatus = ImageDownloader.STATUS_LOADING;
							return;
						}
					}
					else if( keyCode == -7 )
					{
						scrollOffset = 0;
						matchIndex = 0;
						state = 2; 
						return;
					}
					break;
				}
				
				case 15:
				{
					if( keyCode == -7 )
					{ 
						selectedIndex = 0;
						state = 2; 
						return;
					}
					break;
				}
				case 16:
				{
					if( loading == true )
						return;		
					if( keyCode == -6 || keyCode == selectKeyCode )
					{
						// PrevInn. opens the innings text when there are several summaries, or the
						// next innings card when there is one. Menu opens settings with
						// returnToDetails set.
						if (subIndex==0)
						{
							System.gc();
							Runtime.getRuntime().gc();
							
							if (data.scoreLines.size()>1){
								textLines = TextWrapper.wrap( data.scoreLines.elementAt( inningsNumber - 1) + "   " );
								state = 7;
							}
							else if(data.scoreLines.size()==1){
								extrasLines = TextWrapper.wrap( (String)data.inningsDetails.elementAt(inningsNumber));
								bowlingLines = TextWrapper.wrap( (String)data.bowlerLines.elementAt(inningsNumber));
								state = 6;
							}
						}
						else
						{
							state = 11;
							subIndex=0;
							returnToDetails = true;
						}
					}
					
					if( keyCode == -7 )
					{
						selectedIndex = 0;
						scrollPosition=0;
						state = 5;
					}
					if( keyCode == upKeyCode|| keyCode == Canvas.KEY_NUM2 )
					{
						// Up and down toggle subIndex between 0 and 1.
						if( subIndex > 0 ){
							subIndex--;
						}else
						{
							subIndex = 1;
						}
					}
					if( keyCode == downKeyCode || keyCode == Canvas.KEY_NUM8 )
					{
						if( subIndex < 1 ){
							subIndex++;
							return;
						}else
						{
							subIndex = 0;
						}
					}
					return;
				}
				case 17:
				{
					if( keyCode == -7)
					{
						// loader.reset() readies the downloader for the next start. Returning to
						// the title re-arms firstLoad so Connect works again.
						loader.reset();
						state = previousState;						
						if( previousState == 1 )
						{
							firstLoad = true;
							return;
						}						
					}
					break;
				}
				
				case 18:
				{
					if( keyCode == -6 )
					{	
						// Both idle counters start from the current time in seconds, and the
						// header animation restarts, before the credits screen counts its 100
						// paints.
						idleTicks = System.currentTimeMillis()/1000;
						idleLimit = idleTicks;
						tickCounter = 0;
						stripOffset = 0;
						stripIndex = 0;							
						textLines = TextWrapper.wrap( "CRIC-CARD V1.1.1 #For more info.&,feedback,email at support@publisher.example #\u00a9 Publisher 2008. " );
						state = 10;
					}
					if( keyCode == -7 )
					{	
						selectedIndex = 0;
						state = 11;
						return;
					}
					break;
				}
				
				case 19:
				{
					if( keyCode == -7)
					{
						midlet.exit();
						return;
					}
					break;
				}
				case 20:
				{
					if( keyCode == -7)
					{
						state = previousState;						
						return;
					}
					break;
				}
			}
		}

		/**
		 * Holding '*' keeps the dismissal popup on the first scorecard.
		 */
		protected final void keyRepeated(int keyCode )
		{
			if (state==5){
				if( keyCode  == Canvas.KEY_STAR )
					scrolling = true;
			}
		}
	
		/**
		 * Any key release stops held scrolling and hides the dismissal popup. It also clears
		 * refreshing when the match is not in progress.
		 */
		protected final void keyReleased(int keyCode )
		{
			if( data.inProgress == false )
			{
				refreshing = false;	
			}
			scrollDirection = 0;
			scrolling = false;
		}

		/**
		 * Puts values in record order: sound, option, volume.
		 */
		private void setSettingValues(int soundSetting, int option, int volume)
		{
			settingValues[0] = soundSetting;
			settingValues[1] = option;
			settingValues[2] = volume;
		}

		// writes the default settings when the store is still empty
		private void ensureSettingsStore()
		{
			try
			{
				// On an empty store, each default int is written as its own 4-byte record, giving
				// record ids 1 to 3 in order, which readSettings() and writeSettings() rely on.
				settingsStore = RecordStore.openRecordStore(settingsStoreName, true);
				if (settingsStore.getNumRecords()<1)
				{
					try
					{
						ByteArrayOutputStream outBar = new ByteArrayOutputStream();
						DataOutputStream dos = new DataOutputStream(outBar);
						for(int i = 0 ; i<defaultSettings.length;i++)
						{
							dos.writeInt(defaultSettings[i]);
							dos.flush();
							byte[] data = outBar.toByteArray();
							settingsStore.addRecord(data,0,data.length);
							outBar.reset();
						}
						outBar.close();
						dos.close();
					}	catch(Exception e) 
					{
						System.out.println("error in load Stream      "+e);
					}		
				}	
				settingsStore.closeRecordStore();
			}	
			catch(Exception e)
			{
				System.out.println(" error in loadSetings   ");
			}
		}

		/**
		 * Reads one int from each settings record into the static sound, option and volume values.
		 * An exception leaves the previous values in place.
		 */
		private void readSettings()
		{
			try
			{   
				settingsStore = RecordStore.openRecordStore(settingsStoreName, true);
				// One 10-byte buffer serves every record. getRecord() copies into it, readInt()
				// takes the first 4 bytes, and reset() rewinds the stream for the next record.
				byte[] byteInfo = new byte[10];
				int [] values = new int[settingCount];
				ByteArrayInputStream inBar = new ByteArrayInputStream(byteInfo);
				DataInputStream input = new DataInputStream(inBar);
				for(int i=1;i<=settingsStore.getNumRecords();i++)
				{
					settingsStore.getRecord(i, byteInfo, 0);
					values[i-1] = input.readInt();
					inBar.reset();
				}
				// Sound and option are narrowed to byte; volume is used as read.
				soundSetting = (byte)values[0];
				optionSetting = (byte)values[1];
				SoundPlayer.volume = (values[2]);
				inBar.close();
				input.close();
				settingsStore.closeRecordStore();
			}
			catch(Exception e)
			{
				System.out.println(" error in getSettings "+e);
			}
		}

		/**
		 * Overwrites records 1 to 3 with the given values in order, then rereads them so the
		 * static settings match what was stored. For example, (0, 3, 70) stores the ints 0, 3 and
		 * 70.
		 */
		private void writeSettings(int[] settingValues)
		{
			try
			{
				settingsStore = RecordStore.openRecordStore(settingsStoreName, true);
				ByteArrayOutputStream outBar = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(outBar);
				for(int i = 0 ; i<settingValues.length;i++)
				{
					dos.writeInt(settingValues[i]);
					dos.flush();
					byte[] data = outBar.toByteArray();
					// setRecord() replaces an existing record, so this needs the three records
					// that ensureSettingsStore() created.
					settingsStore.setRecord(i+1,data,0,data.length);
					outBar.reset();
				}
				outBar.close();
				dos.close();	
				settingsStore.closeRecordStore();
			}
			catch(Exception e) 
			{
				System.out.println("error in store Settings"+e);
			}		
			readSettings();
		}
}
