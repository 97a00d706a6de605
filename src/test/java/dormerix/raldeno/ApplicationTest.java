/*
 * Checks that launching the MIDlet puts up a GameMode screen with no race running, and that one
 * frame later the main menu is current.
 */
package dormerix.raldeno;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApplicationTest extends GameHarness {
	@Test
	public void startsToTheMainMenu() throws Exception {
		start();
		assertTrue(firstScreen instanceof GameMode);
		assertTrue(Application.gameManager != null && !Application.gameManager.isRacing());
		frames(1);
		assertSame(Application.menu, screen());
	}
}
