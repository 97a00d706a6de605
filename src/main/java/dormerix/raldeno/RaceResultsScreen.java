/*
 * Builds and shows the end-of-race standings and keeps the live gap to the nearest rival.
 * buildResults must run first, since results starts null: it fills results with the player and
 * generated AI times and copies the same racers into sortedResults. During the race, updateGaps
 * reorders sortedResults by progress and posts the gap to the HUD. enter sorts results by time and
 * shows the table; in mode 3 it also records the high score and the career results and saves.
 * leave restores the speed factor that enter raised.
 */
package dormerix.raldeno;

import dormerix.ui.Page;
import java.util.Random;
import java.util.Vector;

public final class RaceResultsScreen implements Overlay
{

	//<editor-fold defaultstate="collapsed" desc="Local properties" />
	
	private ResultsTable resultsView = null;
	/**
	 * Instance fields, so each new screen starts with empty columns.
	 */
	private Vector rowNames=new Vector(); 
	private Vector rowTimes=new Vector(); 
	public static RacerList results = null;
	private static RacerList sortedResults = null;
	
	//</editor-fold>

	public final void enter()
	{
	
		GameManager.miniMap.disable();
		
		// Modes 2 and 3 speed the game up while the results are shown; leave sets the factor back
		// to 1.
		if (GameMode.current == 3 || GameMode.current ==2)
			GameManager.speedFactor = 20.0F;
				
		Sound.play( 5 );

		if (GameMode.current == 3)
			Application.highScores.add( GameManager.trackIndex, PlayerNameForm.playerName, GameManager.getPlayerRacer().totalTime );

		results.sort();
		resultsView=new ResultsTable();
		SceneObject o;
		for( int i = 0; i < results.size(); i++)
		{
			o=(SceneObject)results.elementAt( i );
			rowNames.addElement( o.getLabel() );
			// A time equal to the marker set by DisqualifiedScreen shows the disqualified text
			// instead of a formatted time.
			if (o.totalTime==9899901)
				rowTimes.addElement( Application.strings.get(Texts.current, "ID_DISQUALIFIED") );	
			else
				rowTimes.addElement( TimeFormat.format(o.totalTime) );
		}
		
		resultsView.setContent( rowNames, rowTimes );
		if (GameMode.current == 3)
		{
			GameManager.addResults( rowNames );
			Career.next();
			GameManager.save();
		}

		Page.show(resultsView);

		final int playerPosition = GameManager.indexInResults( GameManager.getPlayerRacer() );
		
		if ( playerPosition == 0 ) //Player wins
		{
			if (GameManager.isRainy())
				Application.achievements.unlock(12 );
		}
		
	}
	
	public final void leave()
	{
		GameManager.speedFactor=1.0F;
	}
	
	public static void updateGaps(int progress, int distance)
	{
		// Weights fall linearly with the current order: with four racers they are 1, 0.75, 0.5 and
		// 0.25.
		final float itemFactor = 1.0F / sortedResults.size();
		SceneObject object;
		
		for ( int i = 0 ; i < sortedResults.size() ; ++i )
		{
			object = ( SceneObject ) sortedResults.elementAt( i );
			object.updateGap(progress, distance, 1.0F - ( i * itemFactor ) );
		}
		
		sortedResults.sort();
		
		final int index = sortedResults.indexOf( GameManager.getPlayerRacer() );
		
		// A player who is not leading sees the time gap to the racer just ahead, flagged with 1.
		if ( index > 0 ) //Not leader
		{
			final AiRacer neighbour = ( AiRacer ) sortedResults.elementAt( index - 1 );
			final long gap = ( GameManager.getPlayerRacer().getTimeStamp() - neighbour.getTimeStamp() );
			final String gapText = Application.textMapper.map( new StringBuffer( " *" ).append( Hud.formatGap( gap ) ).toString() );
                        
			Hud.showGap( gapText, 1 );
		}
		else
		{
			// The leader is compared with the second entry, so this branch needs at least two
			// racers; the gap is negated and flagged with -1.
			final AiRacer neighbour = ( AiRacer ) sortedResults.elementAt( 1 );
			final long gap = ( GameManager.getPlayerRacer().getTimeStamp() - neighbour.getTimeStamp() );
			final String gapText = Application.textMapper.map(new StringBuffer( " -" ).append( Hud.formatGap( -gap ) ).toString());
                        
			Hud.showGap(gapText, -1);
		}
	}
	
	public static void buildResults()
	{
		Random random=new Random();
		results = new RacerList( new TimeComparator(1) );
		results.addElement( GameManager.getPlayerRacer() );
		Checkpoint finishTime;
		// The last Checkpoint entry sets the range; without one, 0 to 10000 is used.
		if ( GameManager.currentTrack.checkpoints.size() > 0 )
			finishTime = ( Checkpoint ) GameManager.currentTrack.checkpoints.elementAt( GameManager.currentTrack.checkpoints.size() - 1 );
		else
		{
			finishTime = new Checkpoint();
			finishTime.bestTime = 0;
			finishTime.worstTime = 10000;
		}
		
		// Spreads the riderCount - 1 AI times from bestTime to worstTime. With riderCount 5 and the
		// defaults: 0, 2500, 5000, 7500, then times 10.
		final float diff = ( 1.0F / ( GameManager.riderCount - 1 ) );
		AiRacer rider;
		float f;
		
		for ( int i = 0 ; i < ( GameManager.riderCount - 1 ) ; ++i )
		{
			rider = new AiRacer();
			// AI names come from the keys RIDER_NAME_0 upward, one key per generated racer.
			rider.setLabel( Application.strings.get(Texts.current,"RIDER_NAME_" + i ) );
			f = 1.0F - ( i * diff );
			rider.totalTime = (long) ( ( f * finishTime.bestTime ) + ( ( 1 - f ) * finishTime.worstTime ) );
			rider.totalTime *= 10;
			results.addElement( rider );
		}
		
		// sortedResults holds the same racer objects as results, so the two lists can be in
		// different orders while sharing labels and times.
		sortedResults = new RacerList( new ProgressComparator() );
		
		for ( int i = 0 ; i < results.size() ; ++i )
			sortedResults.addElement( results.elementAt( i ) );
		
	}
	
	public final boolean isCancelable()
	{
		return false;
	}
	
	public final void onKey(int key)
	{
                
                // Any key closes the table; resultsView is only set once enter has run.
                resultsView.dismiss();
	}
	
	
	public final void update(final float delta)
	{
	}
	
	public final void tick()
	{
	}
	
}
