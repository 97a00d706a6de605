/*
 * End-of-career page showing the trophy for the given place, a wrapped congratulation message and
 * any achievement popups. The constructor picks the image and achievements from the index and
 * wraps the message once. draw places the lines under the image, or centres them when there is no
 * image. Confirming saves the settings and returns to the main menu.
 */
package dormerix.raldeno;

import dormerix.ui.Page;
import java.util.Vector;

public final class TrophyScreen extends MenuPage
{

	//<editor-fold defaultstate="collapsed" desc="Properties and local variables" />


	private int trophyIndex = -1;
	private String message;
	private Vector messageLines;
	private dormerix.graphics.Sprite trophyImage = null;

	//</editor-fold>

	public TrophyScreen(int index)
	{
            //<editor-fold defaultstate="collapsed" desc="Constructor">
		
		setCaption(new dormerix.ui.Caption(Application.strings.get(Texts.current,"ID_END_OF_CAREER")));
		setSoftKeyIcons( Images.leftKey, Images.leftKeyPressed, null, null);
	
		trophyIndex = index;
		trophyImage = null;
	
		// Only indices 0 to 2 load an image; any other index leaves trophyImage null, and draw
		// then shows text only.
		if ( trophyIndex == 0 ) //First trophy awarded
		{
			Achievements.unlock( 3 );
			trophyImage = dormerix.graphics.ImageLoader.load("/trophy_1.png");
			
			// goldCups is counted here, and achievements 10 and 11 unlock only when it reaches
			// exactly 2 or exactly 3.
			if (++ Achievements.goldCups == 2)
				Application.achievements.unlock( 10 );
			else if (Achievements.goldCups == 3)
				Application.achievements.unlock( 11 );
			
		}

		else if ( trophyIndex == 1 ) //Second trophy awarded
		{
			Application.achievements.unlock( 4 );
			trophyImage =dormerix.graphics.ImageLoader.load("/trophy_2.png");
		}

		else if ( trophyIndex == 2 ) //Third trophy awarded
                {
                    Application.achievements.unlock( 5 );
                    trophyImage = dormerix.graphics.ImageLoader.load("/trophy_3.png");
                }
		
		message = Application.strings.get(Texts.current, "ID_CONGRATULATIONS");
		// The addition runs before the concatenation, so index 0 appends "1".
		message=message+Application.textMapper.map(trophyIndex+1+"");
		
		messageLines = dormerix.text.TextRenderer.wrapLines( message, "+", Application.screenWidth, 2 );
		
	}


	public final void update(final float dt)
	{
			elapsedTime += dt;
                                        
                        // Popups are shown only when an achievements object exists.
                        if ( Application.achievements != null )
                                Application.achievements.showPopups( false, this );
	}


	public final boolean onConfirm()
	{
            Settings.save();
		Page.show(null);
		Application.menu.show();
		return true;
	}
        

	public final void release()
	{
            super.release();
	}


	public final boolean onCancel()
	{
		return false;
	}


	public final void draw()
	{

		// The line gap is 90% of the font height; the text starts three gaps below the image's
		// lower edge.
		int lineGap = 9 * Application.getFont( 0 ).getHeight() / 10;

		if ( trophyImage != null )
		{

			int y = ( Application.screenHeight / 2 ) - Images.titleBar.getHeight();

			dormerix.graphics.Renderer.drawImage( trophyImage, Application.screenWidth / 2, y, 3 );

			y += ( trophyImage.getHeight() / 2 );

                        drawLines( y + 3 * lineGap );
		}
		else
                {
			// Without an image, text starts halfway down the space left after the title bar's
			// height: with a 320-pixel screen and a 40-pixel bar, 280 - 140 gives 140.
			drawLines( Application.screenHeight - Images.titleBar.getHeight() - ( ( Application.screenHeight - Images.titleBar.getHeight() ) / 2 ) );
                }

	}


	private void drawLines(final int startY)
	{
		final int space = Application.font.getHeight();
                // The clip is reset to the whole screen so that earlier clipping cannot cut off
                // the text.
                dormerix.graphics.Renderer.setClip(0, 0, Application.screenWidth, Application.screenHeight);

		String line;
		
		for ( int i = 0 ; i < messageLines.size() ; ++i )
		{
			line = ( String ) messageLines.elementAt( i );
			dormerix.text.TextRenderer.drawString( line, Application.screenWidth / 2, startY + ( i * space ), 17, 2 );
		}
		
	}

}
