/*
 * Stores one class node's URI, its hierarchy level and lazily created lists of named superclass
 * and subclass nodes. The add methods skip a node the list already contains. The degree is the
 * total size of both lists.
 */
package com.prirorel.graph.model;

import java.util.Collections;
import java.util.Iterator;

/**
 * Node implementation that only supports easy access to named superclasses
 * and subclasses.
 */

public class NodeImpl implements Node {
	private String uri = null;
	private int hierarchy = 0;
	/**
	 * Both lists stay null until the first add or set, so the list getters return null before
	 * that and the iterators are empty.
	 */
	private NodeList parents = null;
	private NodeList children = null;

	public NodeImpl(String _uri) {
		this.uri = _uri;
	}

	public int getHierarchy() {
		return hierarchy;
	}

	public void setHierarchy(int hier) {
		hierarchy = hier;
	}

	public Iterator<Node> listNamedSupers() {
		return getNamedSupers() == null ? Collections.<Node>emptyIterator() : getNamedSupers().iterator();
	}

	public NodeList getNamedSupers() {
		return parents;
	}

	public void addNamedSuper(Node node) {
		if (parents == null) {
			parents = new NodeList();
		}
		if (!parents.contains(node)) {
			parents.add(node);
		}
	}

	public void setNamedSupers(NodeList supers) {
		parents = supers;
	}

	public Iterator<Node> listNamedSubs() {
		return getNamedSubs() == null ? Collections.<Node>emptyIterator() : getNamedSubs().iterator();
	}

	public NodeList getNamedSubs() {
		return children;
	}

	public void addNamedSub(Node node) {
		if (children == null) {
			children = new NodeList();
		}
		if (!children.contains(node)) {
			children.add(node);
		}
	}

	public String toString() {
		if (uri != null) {
			// The text includes both lists, and equals relies on that.
			return uri + " subs:" + children + ", supers:" + parents;
		}
		return uri;
	}

	public boolean equals(Node node) {
		// Compares the full text, so two nodes with the same URI but different sub or super lists
		// are unequal.
		if (toString().equals(node.toString())) {
			return true;
		}
		return false;
	}

	public String getURI() {
		return uri;
	}
	
	public String getShortURI() {
		// Returns the part after the first '#', so "onto#A" gives "A". A URI with no '#' splits
		// into one part, and the index then throws ArrayIndexOutOfBoundsException.
		String parts[]=uri.split("#");
		
		return parts[1];
	}

	

	public void setNamedSubs(NodeList subs) {
		children = subs;
	}

	@Override
	public int getDegree() {
		// Lists that are still null count as zero, so a node with two supers and no subs has
		// degree 2.
		int degree = 0;

		if (parents != null)
			degree = degree + parents.size();
		if (children != null)
			degree = degree + children.size();

		return degree;
	}
}
