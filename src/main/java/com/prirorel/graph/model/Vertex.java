package com.prirorel.graph.model;

/**
 * A vertex of the TBox graph: an id given by the Graph and the URI of the class it stands for
 * (an "XX_" key for anonymous expressions).
 */
public class Vertex {

	private final String id;
	private final String uri;

	public Vertex(String id, String uri) {
		this.id = id;
		this.uri = uri;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		// Prints the URI alone, so the id the Graph assigns never appears in the text.
		return uri;
	}
}
