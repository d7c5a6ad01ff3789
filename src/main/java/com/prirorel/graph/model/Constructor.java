/*
 * Edge label strings for class constructors; the expression visitor labels union, intersection and
 * complement edges with them.
 */
package com.prirorel.graph.model;

public class Constructor { 
	
	public static String UNIONOF ="unionof";
	
	public static String INTERSECTIONOF ="intersectionOf";
	
	public static String COMPLEMENTOF="complementOf";
	public static String ONEOF="oneOf";
}
