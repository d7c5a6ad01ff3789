/*
 * Maps a description logic name to an integer complexity rank from 1 (PSPACE) to 4 (2NEXPTIME).
 * The name is either given to the constructor or computed from the ontology with the OWL API's
 * DLExpressivityChecker. The rank is -1 when there is no ontology or when the name matches no
 * rule.
 */
package com.prirorel.utilities;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.util.DLExpressivityChecker;

public class DLComplexityChecker {

	public  static int two_NEXPTIME = 4;
	public  static int NEXPTIME = 3;
	public  static int EXPTIME = 2;
	public  static int PSPACE = 1;
	
	public  static String SHOIQ = "SHOIQ";
	public  static String ALC = "ALC";
	public  static String SIO = "SIO";
	public  static String ALCIO = "ALCIO";
	public  static String SH = "SH";
	public  static String SO = "SO";
	public  static String S = "S";
	
	 
	/**
	 * When null or empty, checkComplexity computes this from the ontology and stores it, so later
	 * calls reuse that name.
	 */
	private String dlexpress=null;
	private OWLOntology ontology=null;
	
	public DLComplexityChecker(OWLOntology onto, String express) {
		ontology=onto;
		dlexpress=express;
	}
	
	public DLComplexityChecker(OWLOntology onto) {
		ontology=onto;
	} 
	
	public int checkComplexity()
	{
		int complexity = 1;
		if (ontology==null) return -1;
		if (dlexpress==null || dlexpress.isEmpty())
		{
			Set<OWLOntology> setOnto = new HashSet<OWLOntology>();
			setOnto.add(ontology);
			DLExpressivityChecker checker = new DLExpressivityChecker(setOnto);
			dlexpress = checker.getDescriptionLogicName();	
		}
					
		// Order matters and the first match wins. For example, "SHOIN" starts with SH and has
		// length 5, giving NEXPTIME. "SHIF" has length 4, so it falls through to EXPTIME. "SROIQ"
		// matches only the plain S rule and gives PSPACE.
		if (dlexpress.equals(SHOIQ))	
			complexity = two_NEXPTIME;
		else if ((dlexpress.startsWith(SH) && dlexpress.length()==5) || (dlexpress.startsWith(SO) && dlexpress.length()==3) || (dlexpress.startsWith(ALC) && dlexpress.length()==6) )
			complexity = NEXPTIME;
		else if (dlexpress.startsWith(SH)|| dlexpress.equals(SIO) || dlexpress.equals(ALCIO))
			complexity = EXPTIME;
		else if (dlexpress.startsWith(S) || dlexpress.startsWith(ALC))
			complexity = PSPACE;
		else 
			complexity = -1;
		
		return complexity;
	}
	
	
}
