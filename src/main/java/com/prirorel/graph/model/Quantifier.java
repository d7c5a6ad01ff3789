/*
 * Edge label strings for restrictions; the expression visitor puts the some, all and cardinality
 * labels on restriction edges.
 */
package com.prirorel.graph.model;

public class Quantifier {

	public static String SOME = "some";
	public static String ALL = "all";
	public static String HASVALUE="hasValue";
	public static String HASSELF = "hasSelf";
	

	public static String MINCARDINALITY = "minCardinality";
	public static String MAXCADINALITY="maxCardinality";
	public static String EXACTCARDINALITY = "exactCardinality";

}
