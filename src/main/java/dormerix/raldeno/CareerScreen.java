/*
 * Shows the career hub for the upcoming race: the track's name, a race counter, a country icon, a
 * map, and its length and type, with a three-item carousel (next race, garage, ranking) below. The
 * constructor builds every text and loads the images once, indexing parallel tables by
 * Career.raceIndex. Arrow buttons and key releases move selectedItem, and paint reads it to light
 * one indicator dot and caption the label frame. activateSelected then turns the selection into a
 * screen change.
 */
package dormerix.raldeno;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.text.TextRenderer;
import dormerix.ui.Button;
import dormerix.ui.Control;
import dormerix.ui.HeaderLabel;
import dormerix.ui.ScreenManager;

public final class CareerScreen extends BaseScreen {

    /**
     * Shared by all instances and set to 3 in the static block, matching the three label keys. The
     * wrap-around in selectNext and selectPrevious depends on it.
     */
    private static int itemCount;
    /**
     * Index into itemLabelKeys, kept within 0..itemCount-1 by wrapping in both directions.
     */
    private int selectedItem;
    private String[] itemLabelKeys;
    private String standingText;
    private String trackName;
    private Image mapImage;
    private Image countryIcon;
    private String trackTypeText;
    private String trackLengthText;
    /**
     * Parallel to countryIconPaths, with 12 entries each, both indexed by Career.raceIndex, so
     * that index must stay within 0..11.
     */
    private static String[] mapImagePaths = {
        "/map_lvl1_40.png", "/map_lvl1_60.png", "/map_lvl1_80.png",
        "/map_lvl1_100.png",
        "/map_lvl2_40.png", "/map_lvl2_60.png",
        "/map_lvl2_80.png", "/map_lvl2_100.png",
        "/map_lvl3_40.png", "/map_lvl3_60.png",
        "/map_lvl3_80.png", "/map_lvl3_100.png",};
    private static String[] countryIconPaths = {
        "/ico_nepal.png", "/ico_nepal.png",
        "/ico_nepal.png", "/ico_nepal.png",
        "/ico_india.png", "/ico_india.png",
        "/ico_india.png", "/ico_india.png",
        "/ico_australia.png", "/ico_australia.png",
        "/ico_australia.png", "/ico_australia.png",};

    public final void onEnter() {
    }

    public CareerScreen() {
        this.selectedItem = 0;
        this.itemLabelKeys = new String[]{"ID_CAREER_NEXT_RACE", "ID_CAREER_GARAGE", "ID_CAREER_RANKING"};
        Session.prepare();
        this.setSoftKeyImages(Images.softKeyLeft, Images.softKeyLeftPressed, Images.softKeyRight, Images.softKeyRightPressed);
        this.addControl(new HeaderLabel(Application.strings.get(TextGroups.MENU, "ID_CAREER_SCREEN_HEADER")));
        this.trackLengthText = Application.strings.get(TextGroups.MENU, "TRACK_LENGTH");
        this.trackTypeText = Application.strings.get(TextGroups.MENU, "TRACK_TYPE");
        // Appends the length with an "m" suffix, so a length of 2400 becomes "2400m" after the
        // text mapper.
        this.trackLengthText = this.trackLengthText + Application.textMapper.map(String.valueOf(TrackData.lengths[Career.raceIndex]) + "m");
        // The track's type number selects a key in typeKeys, and that key is then localized.
        this.trackTypeText = this.trackTypeText + Application.strings.get(TextGroups.MENU, TrackData.typeKeys[TrackData.types[Career.raceIndex]]);
        // If a load throws, the exception is swallowed and any image not yet loaded stays null, so
        // construction still completes.
        try {
            this.countryIcon = ImageLoader.load(CareerScreen.countryIconPaths[Career.raceIndex], false);
            this.mapImage = ImageLoader.load(CareerScreen.mapImagePaths[Career.raceIndex], false);
        } catch (Exception ex) {
        }
        this.standingText = Application.strings.get(TextGroups.MENU, "ID_SEASON_STANDING") + Application.textMapper.map(" 1.  ") + Application.strings.get(TextGroups.MENU, "ID_CAREER_POINTS") + Application.textMapper.map(" " + Career.points);
        this.trackName = Application.strings.get(TextGroups.MENU, TrackList.nameKeys[Career.raceIndex]);
        // The left operand is evaluated as an int first, so a currentRace() of 2 with 12 names
        // yields "3/12".
        this.standingText = Application.textMapper.map(1 + Career.currentRace() + "/" + TrackList.nameKeys.length);
        final int indicatorY = Application.screenHeight - Images.bottomBar.getHeight() - Images.dotOn.getHeight();
        // Places the arrows level with the label frame that paint draws at indicatorY minus two
        // dot heights.
        final int buttonY = indicatorY - (Images.dotOn.getHeight() << 1) - Images.arrowRight.getHeight() + Images.labelFrame.getHeight() / 2;
        // Both arrows sit inside a 176-pixel band centred on the screen, the same band paint uses
        // for its side texts.
        final int leftX = Application.screenWidth / 2 - 88;
        final int rightX = Application.screenWidth / 2 + 88 - Images.arrowLeft.getWidth();
        // The right arrow has id 101, which handleKey maps to selectPrevious and which clickLeft
        // looks up.
        final Button rightButton = new Button(rightX, buttonY, Images.arrowRight, Images.arrowRightPressed, 101, 3);
        rightButton.setListener(this);
        rightButton.setDirection(1.0f);
        this.addControl(rightButton);
        final Button leftButton = new Button(leftX, buttonY, Images.arrowLeft, Images.arrowLeftPressed, 100, 3);
        leftButton.setListener(this);
        leftButton.setDirection(-1.0f);
        this.addControl(leftButton);
    }

    public final boolean onSelect() {
        return this.activateSelected();
    }

    public final boolean selectNext() {
        ++this.selectedItem;
        if (this.selectedItem >= CareerScreen.itemCount) {
            this.selectedItem = 0;
        }
        return true;
    }

    public final boolean selectPrevious() {
        --this.selectedItem;
        if (this.selectedItem < 0) {
            this.selectedItem = CareerScreen.itemCount - 1;
        }
        return true;
    }

    public final boolean activateSelected() {
        // A completed career takes priority: whichever item is selected, the career is finished
        // and the trophy screen for the player's roster index is shown.
        if (Career.isComplete()) {
            Career.finish();
            Session.endCareer();
            ScreenManager.show(new TrophyScreen(GameManager.indexInRoster(GameManager.getPlayerRacer())));
        } else if (this.selectedItem == 0) {
            // Starts the race whose index comes from Career.currentRace().
            GameManager.trackIndex = Career.currentRace();
            Session.mode = 1;
            ScreenManager.show(new RaceScreen());
        } else if (this.selectedItem == 1) {
            MenuFlow.open(new GarageScreen(), this, MenuFlow.DEFAULT, "ID_GARAGE_SCREEN_HEADER");
        } else if (this.selectedItem == 2) {
            ScreenManager.show(new RankingScreen(this));
        }
        return true;
    }

    public final boolean openNextScreen() {
        ScreenManager.show(Application.menu);
        return true;
    }

    public final void advance(final float delta) {
        // Accumulates into the inherited elapsedTime, and on every frame lets any pending
        // achievement popups appear over this screen.
        this.elapsedTime += delta;
        if (Application.achievements != null) {
            Application.achievements.showPopups(false, this);
        }
    }

    public final void paint() {
        final int indicatorY = Application.screenHeight - Images.bottomBar.getHeight() - Images.dotOn.getHeight();
        // the lit dot runs against the menu order
        int highlightedDot = (itemCount - this.selectedItem - 1) % itemCount;
        if (itemCount > 0) {
            // Dots are 6 pixels apart, so three of them span 18 pixels, and the row is centred by
            // starting at (width - 18) / 2.
            final int dotsX = (Application.screenWidth - itemCount * 6) / 2;
            for (int i = 0; i < itemCount; ++i) {
                Renderer.drawImage((i == highlightedDot) ? Images.dotOn : Images.dotOff, dotsX + i * 6, indicatorY, 33);
            }
        }
        final int centerX = Application.screenWidth >> 1;
        Renderer.drawImage(Images.labelFrame, centerX, indicatorY - (Images.dotOn.getHeight() << 1), 33);
        // The caption sits half a frame height above the frame's anchor row.
        TextRenderer.drawString(Application.strings.get(TextGroups.MENU, this.itemLabelKeys[this.selectedItem % this.itemLabelKeys.length]), centerX, indicatorY - (Images.dotOn.getHeight() << 1) - Images.labelFrame.getHeight() / 2, 3, 0);
        // The track title sits one and a quarter header heights down, so it clears the header bar.
        final int headerY = Images.headerBar.getHeight() * 5 / 4;
        Renderer.drawImage(Images.labelFrame, Application.screenWidth / 2, headerY, 3);
        TextRenderer.drawString(this.trackName, Application.screenWidth / 2, headerY, 3, 0);
        TextRenderer.drawString(this.standingText, Application.screenWidth / 2 + 88 - 2, headerY + Images.labelFrame.getHeight() + 2, 24, 0);
        Renderer.drawImage(this.countryIcon, Application.screenWidth / 2 - 88, headerY + Images.labelFrame.getHeight(), 20);
        Renderer.drawImage(this.mapImage, Application.screenWidth / 2, Application.screenHeight / 2, 3);
        // The info block starts at 65% of the screen height, with its second line one and a half
        // font heights below the first.
        final int infoY = Application.screenHeight * 13 / 20;
        TextRenderer.drawString(this.trackLengthText, Application.screenWidth / 2 - 88 + 2, infoY, 20, 0);
        TextRenderer.drawString(this.trackTypeText, Application.screenWidth / 2 - 88 + 2, infoY + Application.getFont(0).getHeight() * 3 / 2, 20, 0);
    }

    static {
        CareerScreen.itemCount = 3;
    }

    public final boolean handleKey(final int controlId, final boolean pressed) {
        // The base screen gets the key first, and anything it consumes stops here.
        if (super.handleKey(controlId, pressed)) {
            return true;
        }
        // Only releases move the selection; presses fall through and return false so the caller
        // can still handle them.
        if (!pressed) {
            this.onButtonReleased();
            // Id 100 belongs to the left arrow.
            if (controlId == 100) {
                this.selectNext();
                return true;
            }
            if (controlId == 101) {
                this.selectPrevious();
                return true;
            }
        }
        return false;
    }

    public final boolean clickRight() {
        final Control control;
        // Looks up id 100, the left arrow, and only marks it pressed; selectedItem changes when
        // handleKey receives the release of that id.
        if ((control = this.findControl(100)) != null) {
            control.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean clickLeft() {
        final Control control;
        // Looks up id 101, the right arrow, and marks it pressed; it returns false when no such
        // control exists.
        if ((control = this.findControl(101)) != null) {
            control.setPressed(true);
            return true;
        }
        return false;
    }
}
