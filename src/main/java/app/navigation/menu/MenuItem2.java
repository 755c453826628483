/*
 * Menu entries, each paired with a fixed integer code from 0 to 8.
 */
package app.navigation.menu;

public enum MenuItem2 {
	BOOK_CLUB(0),
	ABOUT(1),
	PRIVACY(2),
	TERMS(3),
	REGISTER(4),
	CREATE_ADOBE_ACCOUNT(5),
	HELP(6),
	FORGOT_PASSWORD(7),
	ACCESSIBILITY(8);

	private final int mNumVal;

	MenuItem2(int numVal) {
		this.mNumVal = numVal;
	}

	public int getValue() {
		return mNumVal;
	}
}
