/*
 * Gathers the named object properties used in universal, existential and cardinality restrictions
 * into three sets. It does not descend into fillers or operands, so it sees only the expressions
 * it is applied to directly. ClassExpressionPatternVisitor applies it to each operand of one
 * intersection and then compares the sets. The sets accumulate across visits.
 */
package com.prirorel.analyzer;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLClassExpressionVisitor;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

public class ClassExpressionFromIntersectionVisitor extends OWLClassExpressionVisitorAdapter implements OWLClassExpressionVisitor  {

	private final Set<OWLObjectProperty> univProperties = new HashSet<OWLObjectProperty>();
	private final Set<OWLObjectProperty> existProperties = new HashSet<OWLObjectProperty>(); 
	private final Set<OWLObjectProperty> numberProperties = new HashSet<OWLObjectProperty>(); 
	
	public ClassExpressionFromIntersectionVisitor(){

	}

	public void visit(OWLObjectSomeValuesFrom desc) {
		// Taking the signature of the property expression records the named property even when the
		// restriction uses an inverse.
		this.existProperties.addAll(desc.getProperty().getObjectPropertiesInSignature());
	}

	public void visit(OWLObjectAllValuesFrom desc) {
	
		this.univProperties.addAll(desc.getProperty().getObjectPropertiesInSignature());
		}

	public void visit(OWLObjectMinCardinality desc) {
	
		// Min, exact and max restrictions share one set, so the kind of cardinality is not kept.
		this.numberProperties.addAll(desc.getProperty().getObjectPropertiesInSignature());
	}

	public void visit(OWLObjectExactCardinality desc) {
			
		this.numberProperties.addAll(desc.getProperty().getObjectPropertiesInSignature());
	}

	public void visit(OWLObjectMaxCardinality desc) {
	
		this.numberProperties.addAll(desc.getProperty().getObjectPropertiesInSignature());
	}

	/**
	 * Returns the live set, and further visits change what the caller holds.
	 */
	public Set<OWLObjectProperty> getUnivProperties() {
		return univProperties;
	}

	public Set<OWLObjectProperty> getExistProperties() {
		return existProperties;
	}

	public Set<OWLObjectProperty> getNumberProperties() {
		return numberProperties;
	}
	
}
