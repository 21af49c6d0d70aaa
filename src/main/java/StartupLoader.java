/*
 * Runs startup work on a background thread. The constructor loads the logo synchronously and then
 * starts the thread. run() restores the saved refresh choice, builds the parser and downloader,
 * loads images and then starts the screen's thread.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

final class StartupLoader implements Runnable
{
	private final CricketCanvas game;
	private CricketCanvas screen;
	private Thread thread;

		public StartupLoader(
			CricketCanvas canvas,
			CricketCanvas screen
		)
		{
			game = canvas;
			this.screen = screen;
			try
			{
				// A missing or unreadable logo is ignored, leaving game.logo as it was.
				game.logo = Image.createImage("/logo");
			} catch( Exception ex )
			{
			}
			thread = new Thread(this);
			thread.start();
		}

		public final void run()
		{
			try
			{
				game.state = 0;
				game.refreshStore = new RecordStorage();
				String temp = null;
				try
				{
					// Passing true creates the store if it does not exist yet.
					game.refreshStore.store = RecordStore.openRecordStore(
						game.refreshStore.refreshStoreName,
						true 
					);
					// restore the saved refresh choice, if one was stored
					if( game.refreshStore.store.getNumRecords()>0
						&& game.refreshStore.store.getRecord( 1 ) != null )
					{
						temp = new String( game.refreshStore.store.getRecord( 1 ) );
						// Non-numeric text throws here, leaving refreshChoice unchanged.
						game.refreshChoice = Integer.parseInt(temp);
					}
				} catch ( Exception ex )
				{
					System.out.println( "error reading refresh record" + ex );
				}
				try
				{
					game.refreshStore.store.closeRecordStore();
				} catch ( Exception ex )
				{
					System.out.println( "error closing refresh" );
				}

				//provide match parser
				game.data = new MatchParser();
				game.loader = new ImageDownloader(game.data,game.refreshStore);
				game.loadImages();
				// Any exception in the steps above returns without starting this thread.
				game.thread = new Thread( screen );
				game.thread.start();
			}
			catch( Exception ex )
			{
				return;
			}
		}
	}
