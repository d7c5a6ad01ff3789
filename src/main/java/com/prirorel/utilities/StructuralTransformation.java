package com.prirorel.utilities;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectComplementOf;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectIntersectionOf;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectUnionOf;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;

/**
 * Rewrites TBox axioms into subclass axioms whose left side is a named class. The right side keeps
 * its top constructor, and each complex expression nested in it (a restriction's filler, an
 * operand of an intersection, union or complement) is replaced by a fresh class XX_0, XX_1, ...
 * which gets its own axiom XX_n SubClassOf expression, transformed the same way.
 */
public class StructuralTransformation {

	private final OWLDataFactory factory;
	/**
	 * Shared by every call on this object, so fresh names never repeat within it; a second
	 * getTransformedAxioms call continues the numbering.
	 */
	private int freshCount = 0;

	public StructuralTransformation(OWLDataFactory factory) {
		this.factory = factory;
	}

	/**
	 * A SubClassOf axiom with a named left side, and every named member of an EquivalentClasses
	 * axiom against each other member, give axioms; the other axioms give nothing.
	 */
	public Set<OWLAxiom> getTransformedAxioms(Set<OWLAxiom> axioms) {
		Set<OWLAxiom> transformed = new HashSet<>();
		for (OWLAxiom axiom : axioms) {
			if (axiom instanceof OWLSubClassOfAxiom) {
				OWLSubClassOfAxiom subAx = (OWLSubClassOfAxiom) axiom;
				// A SubClassOf axiom with a complex left side gives no axiom at all.
				if (!subAx.getSubClass().isAnonymous())
					transformed.add(factory.getOWLSubClassOfAxiom(subAx.getSubClass(), flatten(subAx.getSuperClass(), transformed)));
			} else if (axiom instanceof OWLEquivalentClassesAxiom) {
				Set<OWLClassExpression> members = ((OWLEquivalentClassesAxiom) axiom).getClassExpressions();
				// For EquivalentClasses(A B x), with A and B named and x complex, this gives A
				// SubClassOf B, A SubClassOf x, B SubClassOf A and B SubClassOf x. x only ever
				// appears on a right side.
				for (OWLClassExpression named : members) {
					if (named.isAnonymous())
						continue;
					for (OWLClassExpression other : members) {
						if (!other.equals(named))
							transformed.add(factory.getOWLSubClassOfAxiom(named, flatten(other, transformed)));
					}
				}
			}
		}
		return transformed;
	}

	/**
	 * Returns the expression with each nested complex expression replaced by a fresh class.
	 */
	private OWLClassExpression flatten(OWLClassExpression exp, Set<OWLAxiom> transformed) {
		// Only object constructors are rebuilt. A named class, a data restriction or any other
		// type comes back as it is, and whatever is nested inside it keeps its structure.
		switch (exp.getClassExpressionType()) {
		case OBJECT_SOME_VALUES_FROM:
			OWLObjectSomeValuesFrom some = (OWLObjectSomeValuesFrom) exp;
			return factory.getOWLObjectSomeValuesFrom(some.getProperty(), name(some.getFiller(), transformed));
		case OBJECT_ALL_VALUES_FROM:
			OWLObjectAllValuesFrom all = (OWLObjectAllValuesFrom) exp;
			return factory.getOWLObjectAllValuesFrom(all.getProperty(), name(all.getFiller(), transformed));
		case OBJECT_MIN_CARDINALITY:
			OWLObjectMinCardinality min = (OWLObjectMinCardinality) exp;
			return factory.getOWLObjectMinCardinality(min.getCardinality(), min.getProperty(), name(min.getFiller(), transformed));
		case OBJECT_MAX_CARDINALITY:
			OWLObjectMaxCardinality max = (OWLObjectMaxCardinality) exp;
			return factory.getOWLObjectMaxCardinality(max.getCardinality(), max.getProperty(), name(max.getFiller(), transformed));
		case OBJECT_EXACT_CARDINALITY:
			OWLObjectExactCardinality exact = (OWLObjectExactCardinality) exp;
			return factory.getOWLObjectExactCardinality(exact.getCardinality(), exact.getProperty(), name(exact.getFiller(), transformed));
		case OBJECT_INTERSECTION_OF:
			return factory.getOWLObjectIntersectionOf(names(((OWLObjectIntersectionOf) exp).getOperands(), transformed));
		case OBJECT_UNION_OF:
			return factory.getOWLObjectUnionOf(names(((OWLObjectUnionOf) exp).getOperands(), transformed));
		case OBJECT_COMPLEMENT_OF:
			return factory.getOWLObjectComplementOf(name(((OWLObjectComplementOf) exp).getOperand(), transformed));
		default:
			return exp;
		}
	}

	private Set<OWLClassExpression> names(Set<OWLClassExpression> operands, Set<OWLAxiom> transformed) {
		Set<OWLClassExpression> named = new HashSet<>();
		for (OWLClassExpression op : operands)
			named.add(name(op, transformed));
		return named;
	}

	/**
	 * A named class stays as it is; a complex expression gets a fresh class and its own axiom.
	 */
	private OWLClassExpression name(OWLClassExpression exp, Set<OWLAxiom> transformed) {
		// Every named class is kept as it is, Thing and Nothing included.
		if (!exp.isAnonymous())
			return exp;
		// The name is taken before flattening exp, so an outer expression gets a lower number than
		// the expressions nested in it. r some (B and s some C) gives XX_0 for the intersection
		// and XX_1 for s some C. The IRI has no namespace.
		OWLClass fresh = factory.getOWLClass(IRI.create("XX_" + freshCount++));
		// The nested axioms are added to the caller's result set while that set is still being
		// filled.
		transformed.add(factory.getOWLSubClassOfAxiom(fresh, flatten(exp, transformed)));
		return fresh;
	}
}
