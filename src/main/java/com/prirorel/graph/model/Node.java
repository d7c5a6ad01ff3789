/*
 * Contract for a class-hierarchy node identified by a URI, with a hierarchy level, lists of named
 * superclasses and subclasses, and a degree.
 */
package com.prirorel.graph.model;

import java.util.Iterator;

public interface Node {

	int getHierarchy();

	void setHierarchy(int hierarchy);

	Iterator<Node> listNamedSupers();

	NodeList getNamedSupers();

	void addNamedSuper(Node node);

	Iterator<Node> listNamedSubs();

	NodeList getNamedSubs();

	void addNamedSub(Node node);

	String toString();

	boolean equals(Node node);

	String getURI();

	void setNamedSupers(NodeList supers);

	void setNamedSubs(NodeList subs);

	int getDegree();

}
