package net.oblenex.trimmer.view;

/**
 * A row of CustomArrayAdapter: its text is what the row shows.
 */
public class Item {
	private final String text;

	public Item(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
