/*
 * Name-entry form that keeps the confirmed text in the static playerName. That value pre-fills the
 * next form and is passed to the high-score table by RaceResultsScreen.
 */
package dormerix.raldeno;

import dormerix.ui.Page;

public final class PlayerNameForm extends TextInputForm
{
		public static String playerName;

		public PlayerNameForm()
		{
			super (playerName);

			setSoftKeys(Images.leftKey, Images.leftKeyPressed, Application.strings.get(Texts.current, "ID_YES"), Images.cancelKey, Images.cancelKeyPressed, Application.strings.get(Texts.current, "ID_NO"));
			setCaption(new dormerix.ui.Caption(Application.strings.get(Texts.current, "ID_ENTER_PLAYER_NAME")));

		}


		public final boolean onCancel()
		{


			MenuFlow.open(new PlayerNameForm(), new GameMode(), MenuFlow.gameTypeId, "GAME_TYPE_CHAMPIONSHIPS");

			return true;
		}

		public final boolean onConfirm()
		{

			// An empty name is not accepted and an alert page, given this form, is shown instead;
			// a non-empty name is stored and leads to the career screen.
			if (text.length() > 0)
			{
				playerName = text;
				Page.show(new CareerScreen());
				return true;
			}

			Page.show(new AlertPage(false, 0, false, this));
			return true;
		}



}
