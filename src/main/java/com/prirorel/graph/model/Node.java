package com.prirorel.graph.model;

import java.util.Iterator;

/**
 * A class-hierarchy node with links to its named superclasses and subclasses.
 */
public interface Node {

	public abstract int getHierarchy();

	public abstract void setHierarchy(int paramInt);

	public abstract Iterator<Node> listNamedSupers();

	public abstract NodeList getNamedSupers();

	public abstract void addNamedSuper(Node paramNode);

	public abstract Iterator<Node> listNamedSubs();

	public abstract NodeList getNamedSubs();

	public abstract void addNamedSub(Node paramNode);

	public abstract String toString();

	/**
	 * This overloads, not overrides, Object.equals, so collections using equals(Object) will not
	 * call it.
	 */
	public abstract boolean equals(Node paramNode);

	public abstract String getURI();

	public abstract void setNamedSupers(NodeList paramNodeList);

	public abstract void setNamedSubs(NodeList paramNodeList);

	public abstract int getDegree();

}
