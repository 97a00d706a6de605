package dormerix.raldeno;

/**
 * Maps text to what the font draws; the phone's own fonts draw it as it is.
 */
public final class TextMapper {
	public String map(String text) {
		return text;
	}
}
