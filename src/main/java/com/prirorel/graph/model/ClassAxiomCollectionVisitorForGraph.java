package com.prirorel.graph.model;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDisjointClassesAxiom;
import org.semanticweb.owlapi.model.OWLDisjointUnionAxiom;
import org.semanticweb.owlapi.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owlapi.model.OWLObjectOneOf;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;
import org.semanticweb.owlapi.util.OWLAxiomVisitorAdapter;

/**
 * Turns class axioms into graph edges; axiom kinds without an override here add nothing to the
 * graph.
 */
public class ClassAxiomCollectionVisitorForGraph extends OWLAxiomVisitorAdapter {

	protected Graph grh = null;

	public ClassExpressionVisitorForGraph expVisitor = null;

	public ClassAxiomCollectionVisitorForGraph(Graph grh) {
		this.grh = grh;
	}

	@Override
	public void visit(OWLSubClassOfAxiom axiom) {
		OWLClassExpression sub = axiom.getSubClass();
		OWLClassExpression sup = axiom.getSuperClass();

		// Only axioms with a named subclass get an edge; a complex subclass expression is ignored.
		if (sub instanceof OWLClass) {
			String uri = sub.asOWLClass().toStringID();
			Vertex v = grh.addVertex(uri);
			Edge e = new Edge();
			e.setStart(v);
			e.setLabel(AxiomType.SUBCLASS_OF.toString());
			// The edge has a start and a label but no end yet; the visitor sets the end to the
			// vertex it builds for the superclass and then adds the edge.
			ClassExpressionVisitorForGraph visitor = new ClassExpressionVisitorForGraph(grh, e);
			sup.accept(visitor);
		}

	}

	@Override
	public void visit(OWLEquivalentClassesAxiom axiom) {

		Set<OWLClassExpression> exps = axiom.getClassExpressions();
		Set<Vertex> equiVer = new HashSet<Vertex>();
		Vertex v;
		String uri;
		for (OWLClassExpression ex : exps) {
			if (ex instanceof OWLClass) {
				uri = ex.asOWLClass().toStringID();
				v = grh.addVertex(uri);
			} else if (ex instanceof OWLObjectOneOf) {

				// Each enumeration gets a new anonymous vertex, so two equal enumerations never
				// share one.
				v = grh.addVertex(null);// anonymous

			} else {
				// A link with only an end gets the expression's top vertex as its start. Its end is
				// no vertex of the graph, so the link is taken out again once it is added. A data or
				// has-value restriction makes no vertex, and the start stays null.
				Edge link = new Edge();
				link.setEnd(new Vertex(null, null));
				ex.accept(new ClassExpressionVisitorForGraph(grh, link));
				grh.getLinks().remove(link.getIdEdge());
				v = link.getStart();
			}
			if (v != null)
				equiVer.add(v);
		}
		// Edges are added in both directions, so n distinct vertices give n*(n-1) edges, e.g. 3
		// classes give 6.
		for (Vertex v1 : equiVer) {
			for (Vertex v2 : equiVer) {
				if (!v1.equals(v2)) {
					Edge e = new Edge();
					e.setStart(v1);
					e.setLabel(AxiomType.EQUIVALENT_CLASSES.toString());
					e.setEnd(v2);
					grh.addEdge(e);
				}
			}
		}
	}

	@Override
	public void visit(OWLDisjointClassesAxiom axiom) {
		Edge e = new Edge();
		Set<OWLClassExpression> exps = axiom.getClassExpressions();
		OWLClassExpression toBeRemoved = null;
		Vertex v;
		String uri;
		// The first named class found becomes the start of an edge to each remaining expression.
		for (OWLClassExpression ex : exps) {
			if (ex instanceof OWLClass) {
				uri = ex.asOWLClass().toStringID();
				v = grh.addVertex(uri);
				e = new Edge();
				e.setStart(v);
				e.setLabel(AxiomType.DISJOINT_CLASSES.toString());
				toBeRemoved = ex;
				break;
			}
		}
		// This removes from the set the axiom returned; with no named class, toBeRemoved stays
		// null and the edge has no start.
		exps.remove(toBeRemoved);

		for (OWLClassExpression ex : exps) {
			// A new edge and visitor for each expression, so the edges already added keep their end.
			Edge link = new Edge();
			link.setStart(e.getStart());
			link.setLabel(e.getLabel());
			ex.accept(new ClassExpressionVisitorForGraph(grh, link));
		}
	}

	@Override
	public void visit(OWLDisjointUnionAxiom axiom) {
		return;
	}

}
