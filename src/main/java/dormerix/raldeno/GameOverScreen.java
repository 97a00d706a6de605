/*
 * Game-over page telling the player a checkpoint was missed; confirming retries the track and
 * cancelling opens the race results.
 */
package dormerix.raldeno;

import dormerix.ui.Page;

public final class GameOverScreen extends TextPage {


	public GameOverScreen()
	{
		super( Layout.margin, Layout.boxTop, Application.screenWidth - 2 * Layout.margin, Layout.boxHeight, true, 2, false, null );
		
		setCaption(new dormerix.ui.Caption( Application.strings.get(Texts.current, "ID_GAMEOVER" )) );
		clearText();
		setText( Application.strings.get(Texts.current, "ID_FAILED_TO_REACH_CHECKPOINT") , "+" );
		setSoftKeyIcons( Images.leftKey, Images.leftKeyPressed, Images.rightKey, Images.rightKeyPressed );
	}

	public final boolean onCancel()
	{

		// While the game is paused, cancelling is refused and false is returned; otherwise the
		// results overlay replaces the current one.
		if ( !Application.getGame().isPaused() )
		{
			Application.getGame().setOverlay( new RaceResultsScreen() );
			return true;
		}
		else
		{
			return false;
		}

	}


	public final boolean onConfirm()
	{
		// Restarts the same track, puts the track-select overlay on top, resets the racers and
		// resumes before Page.show(null) closes this page.
		Application.getGame().startTrack( GameManager.trackIndex );
		
		Application.getGame().setOverlay( new TrackSelectScreen( GameManager.trackIndex ) );
		
		Application.getGame().resetRacers();
		
		Application.getGame().resume();

		Page.show( null );
		
		return true;
	}

}
