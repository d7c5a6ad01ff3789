/*
 * Counts facts about individuals and data properties from axioms passed to it through the OWL API
 * visitor dispatch. Each data property is checked against the ontology given at construction.
 * Results are left in public fields for the caller to read after visiting.
 */
package com.prirorel.analyzer;

import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataPropertyAssertionAxiom;
import org.semanticweb.owlapi.model.OWLDifferentIndividualsAxiom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLSameIndividualAxiom;
import org.semanticweb.owlapi.util.OWLAxiomVisitorAdapter;

public class ClassAxiomForIndividualsVisitor extends OWLAxiomVisitorAdapter{
	public int sameIndivCount = 0; 
	public int diffIndivCount = 0;
	public int dataPropCount = 0;
	public int isFuncDataPropCount = 0;
	public int isEquivDataPropCount = 0;
	public int isDisjDataPropCount = 0;
	private final OWLOntology ontology;

	public ClassAxiomForIndividualsVisitor(OWLOntology onto){
		ontology = onto;
	}

	public void visit(OWLDifferentIndividualsAxiom ax){
		// Assigns instead of adding, so the field holds the individual count of the most recently
		// visited different-individuals axiom, not a total over several axioms.
		diffIndivCount = ax.getIndividuals().size();
	}

	public void visit(OWLSameIndividualAxiom ax){
		// Assigns like the different-individuals case, so only the last same-individuals axiom's
		// size is kept.
		sameIndivCount = ax.getIndividuals().size();
	}

	public void visit(OWLDataPropertyAssertionAxiom ax){

		// The signature is a set, so each distinct data property in the assertion is counted once
		// per visited axiom.
		for (OWLDataProperty dp: ax.getDataPropertiesInSignature()){
			dataPropCount++;
			// The pre-increment and the assignment both store the same incremented value, so the
			// counter rises by exactly one when the ontology declares the property functional.
			isFuncDataPropCount = (dp.isFunctional(ontology))? ++isFuncDataPropCount : isFuncDataPropCount;
			isEquivDataPropCount = (!dp.getEquivalentProperties(ontology).isEmpty())? ++isEquivDataPropCount: isEquivDataPropCount;
			isDisjDataPropCount = (!dp.getDisjointProperties(ontology).isEmpty())? ++isDisjDataPropCount: isDisjDataPropCount;
		}
	}

}
