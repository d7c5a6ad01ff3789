package com.prirorel.graph.model;

import java.util.ArrayList;

/**
 * The list of named supers or subs of a Node. Its text lists only the URIs of its nodes, so
 * printing a node does not walk through its neighbours.
 */
public class NodeList extends ArrayList<Node> {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("[");
		for (Node node : this) {
			if (text.length() > 1)
				text.append(", ");
			text.append(node.getURI());
		}
		return text.append("]").toString();
	}
}
