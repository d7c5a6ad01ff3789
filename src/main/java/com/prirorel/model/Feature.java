package com.prirorel.model;

/**
 * One computed ontology feature: its name, its value as text, whether that value is numeric, and
 * the index, category and description read from the descriptions file. Features are ordered by
 * their index.
 */
public class Feature implements Comparable<Feature> {

	private final String name;
	private final String value;
	private final boolean numeric;
	/**
	 * Stays 0 until setIndex is called, so unindexed features all sort together.
	 */
	private int index;
	private String category;
	private String description;

	public Feature(String name, String value, boolean numeric) {
		this.name = name;
		this.value = value;
		this.numeric = numeric;
	}

	public String getValue() {
		return value;
	}

	public boolean isNumeric() {
		return numeric;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public int compareTo(Feature other) {
		// Only the index is compared. Two features with the same index, or two that were never
		// indexed, rank equal, so this order is not consistent with equals.
		return Integer.compare(index, other.index);
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
