/*
 * On-screen keyboard form for typing short text. The constructor lays out a 4 by 7 grid of letter
 * buttons whose ids are 1000 + row * 7 + column. The cursorRow and cursorColumn pair tracks the
 * selected cell, and the move methods shift it with wrap-around. handleKey edits text from a
 * pressed button, and confirmSelection edits it from the selected cell. The bottom-right cell acts
 * as Back, and draw shows the text with a blinking cursor; subclasses read the result from the
 * protected text field.
 */
package dormerix.raldeno;

import dormerix.ui.Button;
import dormerix.ui.Component;
import dormerix.ui.Page;

public class TextInputForm extends MenuPage
{

	//<editor-fold defaultstate="collapsed" desc="Local variables / properties">
	protected String text;
        /**
         * appendLetter ignores letters once the text has reached this many characters.
         */
        private int maxLength = 7;
        private int cursorColumn = 0;
        private int cursorRow = 0;
        /**
         * Stays true until the first edit, so the first Back wipes the whole pre-filled text
         * instead of one character.
         */
        private boolean firstInput = true;
        private long lastInputTime = 0;
	
	/**
	 * letterGrid is static and mapped in place, so this flag keeps a second form from mapping the
	 * already mapped labels again.
	 */
	private static boolean lettersReady = false;
        private static String[][] letterGrid = new String[][] {
            { "A", "B", "C", "D", "E", "F", "G" },
            { "H", "I", "J", "K", "L", "M", "N" },
            { "O", "P", "Q", "R", "S", "T", "U" },
            { "V", "W", "X", "Y", "Z", " ", "#" }
        };
	//</editor-fold>

        public TextInputForm(String text)
	{
             //<editor-fold defaultstate="collapsed" desc="Constructor">
		
		
		this.text = text;

		if ( !lettersReady )
		{
			lettersReady = true;

			for ( int i = 0; i < 4; ++i )
			{
				for ( int j = 0; j < 7; ++j )
					letterGrid[i][j] = Application.textMapper.map( letterGrid[i][j] );
			}
		}

		final int rows = 4;
		final int columns = 7;
		
                // The grid starts 120 pixels left of centre, with columns 34 pixels apart. It sits
                // 64 pixels plus five rows of one and a half key heights above the bottom of the
                // screen.
                final int left = Application.screenWidth/2 - 120;
                final int top = Application.screenHeight-64 - ( 5 * ( Images.keyButton.getHeight() * 3 / 2 ) );
		final int yPadding = Images.keyButton.getHeight() * 3 / 2;
		final int xPadding = 34;
		int id = 1000;
		
		// adding the letters
                for(int i=0; i < rows; i++)
                {
                	for(int j=0; j < columns; j++)
                        {
                                // Ids run row by row, so "R" at row 2, column 3 gets 1017.
                                Button simpleButton = new Button( left + ( xPadding * j ) + ( Images.keyButton.getWidth() / 2 ), top + ( yPadding * i ), Images.keyButton, Images.keyButtonPressed, Images.keyButton, id++ );
                                simpleButton.setLabel(letterGrid[i][j]);
                                this.add(simpleButton);
                        }
                }
                
                this.cursorColumn = 0;
                this.cursorRow = 0;
                
                this.clearSelection();
                Component tempComponent;
                // The cursor starts on the first button, id 1000.
                if ((tempComponent = this.findComponent(1000 + (this.cursorRow * 7) + this.cursorColumn)) != null)
                        tempComponent.setSelected(true);
                
                
        
	}

        public final void resetCursor()
	{
               this.offsetX = 0;
               this.offsetY = height;
	}

	public final void draw()
	{
		// The cursor alternates with each whole unit of elapsedTime: even values show a space and
		// odd values show an underscore.
		final boolean blinking = ( (int)elapsedTime % 2 == 0 );
		final String shownText = text + Application.textMapper.map( (blinking) ? " " : "_" );
		final int y = Application.screenHeight-64-( Images.keyButton.getHeight() );

                dormerix.text.TextRenderer.drawString( shownText, Application.screenWidth >> 1, y , 33, 0);
	}


        private void appendLetter(String letter)
        {
        if (this.text.length() < this.maxLength)
                this.text = this.text + letter;
        }

	public final boolean handleKey(final int keyCode, final boolean pressed)
	{
            if (super.handleKey(keyCode, pressed))
            {
                if (keyCode >= 1000 )
                {
                        // A button press less than 400 milliseconds after the last accepted one is
                        // dropped and false is returned.
                        if ( Application.currentTime() - lastInputTime < 400 )
                		return false;
    	
                        // Decoding reverses the id: 1017 gives 17, which is column 3 and row 2.
                        final int idx = keyCode - 1000;
                
                        this.cursorColumn = idx % 7;
                        this.cursorRow = idx / 7;
                
                        if ((this.cursorColumn == 6) && (this.cursorRow == 3)) /* Back */
                        {
                            if (firstInput)
                                this.text = "";
                            else
                                if (this.text.length() > 0)
                                        this.text = this.text.substring(0, this.text.length() - 1);
                            
                            lastInputTime = Application.currentTime();
                        }
                        else
                        {
                                this.appendLetter(letterGrid[this.cursorRow][this.cursorColumn]);
                                lastInputTime = Application.currentTime();
                        }
                
                
                // The highlight moves to the pressed button, and any button press ends firstInput.
                this.clearSelection();
                
                
                        Component s;
                if ((s = this.findComponent(keyCode)) != null)
                        s.setSelected(true);
                
                        this.firstInput = false;
                
        
}

                
                // Keys the base page handled that are not buttons still count as handled.
                return true;
            }

            return false;
	}

        public final boolean moveLeft()
        {
            this.cursorColumn--;

            // The column wraps from 0 back to 6; the other moves wrap the same way over columns 0
            // to 6 and rows 0 to 3.
            if (this.cursorColumn < 0) this.cursorColumn = 6;

            this.clearSelection();

                Component s;
            if ((s = this.findComponent(1000 + (this.cursorRow * 7) + this.cursorColumn)) != null)
                s.setSelected(true);

            return true;
        }

        public final boolean moveRight()
        {
            this.cursorColumn++;

            if (this.cursorColumn > 6) this.cursorColumn = 0;

            this.clearSelection();

                Component s;
            if ((s = this.findComponent(1000 + (this.cursorRow * 7) + this.cursorColumn)) != null)
                s.setSelected(true);

            return true;
        }

        public final boolean moveUp()
        {
            this.cursorRow--;

            if (this.cursorRow < 0) this.cursorRow = 3;

            this.clearSelection();

                Component s;
            if ((s = this.findComponent(1000 + (this.cursorRow * 7) + this.cursorColumn)) != null)
                s.setSelected(true);

            return true;
        }

        public final boolean moveDown()
        {
            this.cursorRow++;

            if (this.cursorRow > 3) this.cursorRow = 0;

            this.clearSelection();

                Component s;
            if ((s = this.findComponent(1000 + (this.cursorRow * 7) + this.cursorColumn)) != null)
                s.setSelected(true);

            return true;
        }

        public final boolean isCancelable()
        {
            return false;
        }

        public final boolean confirmSelection()
        {
            // Edits the text from the selected cell just as a button press does in handleKey, but
            // with no 400-millisecond check and without updating lastInputTime.
            if ((this.cursorColumn == 6) && (this.cursorRow == 3)) /* Back */
            {
                if (this.firstInput)
                    this.text = "";
                else
                    if (this.text.length() > 0)
                            this.text = this.text.substring(0, this.text.length() - 1);
            }
            else
            {
                    this.appendLetter(letterGrid[this.cursorRow][this.cursorColumn]);
            }

            this.firstInput = false;
            
            return true;
        }
}
