/*
 * Scans a class expression for two patterns. One is a union and an intersection both occurring,
 * reported by isUI. The other is an intersection whose operands restrict the same property both
 * universally and existentially or by cardinality. Restriction fillers and boolean operands are
 * descended. For each intersection, a fresh ClassExpressionFromIntersectionVisitor collects its
 * operands' top-level restriction properties. Flags and counts are never reset, so results cover
 * every expression this instance has visited.
 */
package com.prirorel.analyzer;

import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLClassExpressionVisitor;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectIntersectionOf;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectUnionOf;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

public class ClassExpressionPatternVisitor extends OWLClassExpressionVisitorAdapter implements OWLClassExpressionVisitor{

	/**
	 * Each flag is set by its own constructor and checked by the other, so isUI becomes true once
	 * both a union and an intersection have been visited in any order, nested or not.
	 */
	private boolean previousUnion = false;
	private boolean previousIntersection = false;
	private boolean isUI = false;
	/**
	 * countEUR counts universal properties that also appear existentially in the same
	 * intersection. countCUR counts those that also appear in a cardinality restriction there.
	 */
	private int countEUR = 0;
	private int countCUR = 0;

	public ClassExpressionPatternVisitor(){
	}

	public boolean isUI() {
		return isUI;
	}

	public void visit(OWLObjectSomeValuesFrom desc) {
		desc.getFiller().accept(this);
	}

	public void visit(OWLObjectAllValuesFrom desc) {
		desc.getFiller().accept(this);
	}

	public void visit(OWLObjectMinCardinality desc) {
		desc.getFiller().accept(this);
	}

	public void visit(OWLObjectExactCardinality desc) {
		desc.getFiller().accept(this);
	}

	public void visit(OWLObjectMaxCardinality desc) {
		desc.getFiller().accept(this);
	}

	public void visit(OWLObjectIntersectionOf desc) {
		if (this.previousUnion){
			this.isUI = true;	
		}
		//here i must search for existential and univ with the same role or cardinality
		this.previousIntersection = true;
		ClassExpressionFromIntersectionVisitor visitor = new ClassExpressionFromIntersectionVisitor();
		for (OWLClassExpression op: desc.getOperands()){
			// The operand is walked by this visitor first, so any intersection nested inside it is
			// evaluated and counted before the enclosing one.
			op.accept(this);
			op.accept(visitor);
		}
		// For ∀r.C ⊓ ∃r.D ⊓ ≥2 r.E, property r adds one to each count. ∀r.C ⊓ ∃s.D adds nothing
		// because the properties differ.
		if (!visitor.getUnivProperties().isEmpty() && (!visitor.getExistProperties().isEmpty()||!visitor.getNumberProperties().isEmpty())){
			for (OWLObjectProperty uProp: visitor.getUnivProperties()){
				if (!visitor.getExistProperties().isEmpty() && (visitor.getExistProperties().contains(uProp))){
					countEUR++;
				}
				if (!visitor.getNumberProperties().isEmpty() && (visitor.getNumberProperties().contains(uProp))){
					countCUR++;
				}
			}
		}
		visitor = null;
	}

	public void visit(OWLObjectUnionOf desc) {
		if (this.previousIntersection){
			this.isUI = true;
		}

		this.previousUnion = true;
		for (OWLClassExpression op: desc.getOperands()){
			op.accept(this);
		}
	}

	public int getCountEUR() {
		return countEUR;
	}

	public int getCountCUR() {
		return countCUR;
	}

}
