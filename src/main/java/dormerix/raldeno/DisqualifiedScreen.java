/*
 * Marks the player as disqualified and switches straight to the game-over page when constructed;
 * as an overlay it does nothing else and cannot be cancelled.
 */
package dormerix.raldeno;

import dormerix.ui.Page;

public final class DisqualifiedScreen implements Overlay
{
	
	public DisqualifiedScreen()
	{
		GameManager.getPlayerRacer().totalTime = 9899901; //disqualified marker
                Page.show(new GameOverScreen(  ));
	}
	
	public final void update(float dt)
	{
	}
	
	public final void enter()
	{
			
	}
	
	public final void leave()
	{
				
	}
	
	public final void tick()
	{
	}
	
	public final void onKey(int key)
	{
	}
        
        public final boolean isCancelable()
        {
                return false;
        }
	
}
