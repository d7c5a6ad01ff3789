/*
 * Recursively walks a class expression and tallies each constructor kind into public counters. It
 * keeps a shared sum and per-kind maxima of cardinality values. For every object restriction it
 * also records how the restricted property is characterised in the ontology, such as symmetric,
 * functional or transitive, or having sub-, super-, disjoint, equivalent or inverse properties.
 * Counters keep growing across calls, so one instance totals every expression it is applied to;
 * only axiomCC has a setter for resetting.
 */
package com.prirorel.analyzer;

import java.util.Set;

import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLClassExpressionVisitor;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectComplementOf;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectHasSelf;
import org.semanticweb.owlapi.model.OWLObjectHasValue;
import org.semanticweb.owlapi.model.OWLObjectIntersectionOf;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectOneOf;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectUnionOf;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

public class ClassExpressAxiomDataVisitor extends OWLClassExpressionVisitorAdapter implements OWLClassExpressionVisitor {

	/*About nominals*/
	public int nominalsTboxCount = 0;
	public int interCount = 0;
	public int unionCount = 0;
	public int univCount = 0;                                                                                                       
	public int existCount = 0;
	public int leastCardCount = 0;
	public int mostCardCount = 0;
	public int exactCardCount = 0;
	public int totalCardValues = 0;
	public int longestMCard = 0;
	public int longestLCard = 0;
	public int longestECard = 0;
	public int complCount = 0;
	public int oneCount = 0;
	public int hasValCount = 0;
	public int hasSelfCount = 0;
	public int inversePropCount = 0;
	public int symetricPropCount = 0;
	public int asymetricPropCount = 0;
	public int functionalPropCount = 0;
	public int invFuncPropCount = 0;
	public int reflexivePropCount = 0;
	public int irreflexivePropCount = 0;
	public int transitivePropCount = 0;
	public int totalObjProps = 0;
	public int chainedPropCount = 0;   
	

	/**
	 * These three tallies are doubles but only ever step by whole values of 1.0.
	 */
	public double hasHieachicalPropCount = 0;
	public double hasDisjoinPropCount = 0;
	public double hasEquivPropCount = 0;
	/**
	 * Supplied by the caller and may be null or empty, in which case chainedPropCount stays zero.
	 */
	private final Set<OWLObjectProperty> chainedProps;
	private OWLOntology ontology;

	/*Others*/
	public int axiomCC = 0;

	public ClassExpressAxiomDataVisitor(OWLOntology onto, Set<OWLObjectProperty> chainedProps){
		ontology = onto;
		this.chainedProps = chainedProps;
	}

	/**
	 * The filler is visited before the property is examined, so nested restrictions feed the same
	 * counters: for ∃r.(∃s.C), existCount and totalObjProps each end at 2.
	 */
	public void visit(OWLObjectSomeValuesFrom desc) {
		existCount++;
		axiomCC++;
		desc.getFiller().accept(this);
		getPropertyCharacteristics(desc.getProperty());
	}

	public void visit(OWLObjectAllValuesFrom desc) {
		univCount++;
		axiomCC++;
		desc.getFiller().accept(this);
		getPropertyCharacteristics(desc.getProperty());
	}

	public void visit(OWLObjectMinCardinality desc) {
		// totalCardValues is shared by min, max and exact restrictions: ≥3 r.C followed by ≤5 r.D
		// gives totalCardValues 8, longestLCard 3 and longestMCard 5.
		int card = desc.getCardinality();
		axiomCC++;
		leastCardCount++;
		totalCardValues += card;
		longestLCard = (card > longestLCard)? card: longestLCard;
		desc.getFiller().accept(this);
		getPropertyCharacteristics(desc.getProperty());
	}

	public void visit(OWLObjectExactCardinality desc) {
		int card = desc.getCardinality();
		axiomCC++;
		exactCardCount++;
		totalCardValues += card;

		longestECard = (card > longestECard)? card: longestECard;
		desc.getFiller().accept(this);
		getPropertyCharacteristics(desc.getProperty());
	}

	public void visit(OWLObjectMaxCardinality desc) {
		int card = desc.getCardinality();
		axiomCC++;
		mostCardCount++;
		totalCardValues += card;
		longestMCard = (card > longestMCard)? card: longestMCard;
		desc.getFiller().accept(this);
		getPropertyCharacteristics(desc.getProperty());
	}
	public void visit(OWLObjectIntersectionOf desc) {
		axiomCC++;
		interCount++;
		for(OWLClassExpression op: desc.getOperands()){
			op.accept(this);
		}
	}

	public void visit(OWLObjectUnionOf desc) {
		unionCount++;
		axiomCC++;
		for(OWLClassExpression op: desc.getOperands()){
			op.accept(this);
		}
	}

	public void visit(OWLObjectComplementOf desc) {
		axiomCC++;
		OWLClassExpression exp = desc.getOperand();
		// This is the negation normal form of the negated operand, which is this whole complement
		// with the negation pushed inward.
		OWLClassExpression expNNF = desc.getOperand().getComplementNNF();
		// When the operand is a compound expression other than a nominal, has-self or has-value,
		// the normalised form is visited instead. For example, ¬(A ⊓ B) is counted as a union of
		// ¬A and ¬B. complCount therefore rises only for complements that stay on a named class or
		// on one of those three kinds. In that case the operand itself, not its negation, is
		// visited.
		if((exp.isAnonymous()) && ((!(exp instanceof OWLObjectOneOf) && !(exp instanceof OWLObjectHasSelf) 
				&& !(exp instanceof OWLObjectHasValue)))){
			expNNF.accept(this);
		}else {exp.accept(this);complCount++;
		}
	}

	public void visit(OWLObjectOneOf desc) {
		axiomCC++;
		oneCount++;
		// Adds the number of enumerated individuals, so {a, b, c} adds 3.
		nominalsTboxCount += desc.getIndividuals().size();//nominals
	}

	public void visit(OWLObjectHasValue desc) {
		axiomCC++;
		hasValCount++;
	}

	public void visit(OWLObjectHasSelf desc) {
		axiomCC++;
		hasSelfCount++;
	}

	/**
	 * Called once per restriction, so a property used in several restrictions is tallied once per
	 * use rather than once per property.
	 */
	private void getPropertyCharacteristics(OWLObjectPropertyExpression property){
		totalObjProps++;
		asymetricPropCount = (property.isAsymmetric(ontology))? asymetricPropCount + 1: asymetricPropCount + 0;
		symetricPropCount =  (property.isSymmetric(ontology))? symetricPropCount + 1: symetricPropCount + 0;
		functionalPropCount =  (property.isFunctional(ontology))? functionalPropCount + 1: functionalPropCount + 0;
		invFuncPropCount =  (property.isInverseFunctional(ontology))? invFuncPropCount + 1: invFuncPropCount + 0;
		reflexivePropCount = (property.isReflexive(ontology))? reflexivePropCount + 1: reflexivePropCount + 0;
		irreflexivePropCount =  (property.isIrreflexive(ontology))? irreflexivePropCount + 1: irreflexivePropCount + 0;
		transitivePropCount =  (property.isTransitive(ontology))? transitivePropCount + 1: transitivePropCount + 0;
		// Counts the property when the ontology states at least one inverse for it.
		inversePropCount = (property.getInverses(ontology) != null && !property.getInverses(ontology).isEmpty())? 
				inversePropCount + 1: inversePropCount + 0;
		/*hierarchy*/
		hasHieachicalPropCount = (property.getSubProperties(ontology).isEmpty() && property.getSuperProperties(ontology).isEmpty())? 
				hasHieachicalPropCount + 0.0: hasHieachicalPropCount + 1.0;
		/*disjoin*/
		hasDisjoinPropCount = (!property.getDisjointProperties(ontology).isEmpty())? hasDisjoinPropCount + 1.0: hasDisjoinPropCount + 0.0;
		/*equivalent*/
		hasEquivPropCount = (!property.getEquivalentProperties(ontology).isEmpty())? hasEquivPropCount + 1.0: hasEquivPropCount + 0.0;
		
		/*chained*/
		if ((chainedProps != null) && !chainedProps.isEmpty()){
			// The short-circuit keeps asOWLObjectProperty from being reached for an inverse
			// property expression, so inverse expressions are never counted as chained.
			chainedPropCount = (!property.isAnonymous() && chainedProps.contains(property.asOWLObjectProperty()))? 
					chainedPropCount + 1: chainedPropCount + 0;
		}
	}

	/*getters and setters*/
	public int getAxiomCC() {
		return axiomCC;
	}

	/**
	 * Lets a caller reset the constructor count between expressions; no other counter can be
	 * reset.
	 */
	public void setAxiomCC(int axiomCC){
		this.axiomCC = axiomCC;
	}

}
