/*
 * Shows the lap-time page with the player's latest time and the best time since the last reset.
 */
package dormerix.raldeno;

import dormerix.ui.Page;

public final class TimeTrialResultScreen implements Overlay
{
	
	//<editor-fold defaultstate="collapsed" desc="Local properties">
	
	private static long currentTime = 0;
	private static long bestTime = 0;
	
	//</editor-fold>
	
	public static void reset()
	{
		currentTime = 0;
		bestTime = 0;
	}
	
	public final void enter()
	{
		final SceneObject player = GameManager.getPlayerRacer();
		currentTime = player.totalTime;
		// Zero means there is no best yet: a first time of 5230 becomes the best, and a later 6000
		// leaves it at 5230.
		if ( bestTime == 0 || bestTime > currentTime )
			bestTime = player.totalTime;
		Sound.play( 2 );
		Page.show( new LapTimePage( currentTime, bestTime ) );
	}
	
	public final void update(float delta)
	{
	}
	
	public final void tick()
	{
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
