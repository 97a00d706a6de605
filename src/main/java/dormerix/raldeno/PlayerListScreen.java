/*
 * Shows a ranked table of finished players, padded with placeholder rows. Each call to enter adds
 * the current player racer to the static players list under a numbered label and sorts the list
 * with ScoreComparator. It then rebuilds the name and time columns and records the leader. reset
 * empties the list and the entry count.
 */
package dormerix.raldeno;

import dormerix.ui.Page;
import java.util.Vector;

public final class PlayerListScreen implements Overlay
{

	//<editor-fold defaultstate="collapsed" desc="Local properties" />

	private ResultsTable listView;
	/**
	 * This list is static, so entries build up across screens until reset is called.
	 */
	private static RacerList players = new RacerList( new ScoreComparator() );
	private static Vector playerNames = new Vector();
	private static Vector playerTimes = new Vector();
        public static int entryCount = 0;
	public static String leaderName = null;
	
	//</editor-fold>
	
	public static void reset()
	{
		players.removeAllElements();
                entryCount = 0;
	}
	
	public final void enter()
	{
		String dash = Application.textMapper.map( "..." );
		
		playerNames.removeAllElements();
		playerTimes.removeAllElements();
		
		SceneObject player = GameManager.getPlayerRacer();
		// The suffix is the entry's position before adding, so on an empty list the label gets "
		// 1".
		player.setLabel( player.getLabel() + Application.textMapper.map( " " + ( players.size() + 1 ) ) );
		players.addElement( player );
		players.sort();
		
		// adding players
		for ( int i = 0; i < RaceConfig.maxEntries; ++i )
		{
			// Exactly maxEntries rows are built, so finished players beyond that count are not
			// shown. Each missing row gets the default name numbered i + 1 and a dash for its
			// time.
			if ( i < players.size() )
			{
				player = ( SceneObject ) players.elementAt( i );
				playerNames.addElement( player.getLabel() );
				playerTimes.addElement(TimeFormat.format(player.totalTime ) );
			}
			else
			{
				playerNames.addElement( Application.strings.get(Texts.current, "EDIT_PLAYERS_DEFAULT_PLAYER") + Application.textMapper.map( " " + (i + 1) ) );
				playerTimes.addElement( dash );
			}
		}
		
		// After sorting, the first entry by ScoreComparator becomes leaderName.
		player = ( SceneObject ) players.elementAt( 0 );
		leaderName = player.getLabel();
		
		Sound.play( 5 );
		
		listView = new ResultsTable();
		listView.skipFirstLine();
		listView.setContent( playerNames, playerTimes );
                ++ entryCount;
                
		Page.show(listView);
	}
	
	public final void update(float delta)
	{
	}
	
	public final void tick()
	{
		// Skips refreshing while the game is paused or before enter has built the table.
		if (Application.getGame().isPaused() || (listView == null)) return;
		listView.refresh();
	}
        
        public final boolean isCancelable()
        {
                return false;
        }
        
	public final void leave()
	{
	}
	
	public final void onKey(int key)
	{
	}
	
}
