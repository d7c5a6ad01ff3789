/*
 * Turns one OWL class expression into graph structure by walking it as a visitor. A named class
 * becomes a vertex keyed by its ID, and every other handled constructor becomes a new anonymous
 * vertex. The pending edge in link is completed with the vertex of whatever is visited next and
 * then added to the graph. Each constructor then replaces link with a new edge for its filler or
 * operands and recurses into them with this same visitor. A caller seeds link either with a start,
 * so the vertex points at the expression, or with only an end, so the expression's top vertex
 * becomes the start.
 */
package com.prirorel.graph.model;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLClassExpressionVisitor;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectComplementOf;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectIntersectionOf;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectOneOf;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectUnionOf;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

public class ClassExpressionVisitorForGraph extends OWLClassExpressionVisitorAdapter
		implements OWLClassExpressionVisitor {
	private Graph grh;

	/**
	 * The edge waiting for its missing endpoint. It is overwritten during recursion, so after
	 * accept it holds the last edge created inside the expression, not the one passed in.
	 */
	private Edge link;

	private String BASE_URI = "";

	public ClassExpressionVisitorForGraph(Graph grh, Edge link) {
		this.grh = grh;
		this.link = link;

	}

	public ClassExpressionVisitorForGraph(Graph grh, Edge link, String ontoURI) {
		this.grh = grh;
		this.link = link;
		this.BASE_URI = ontoURI;
	}

	@Override
	public void visit(OWLClass desc) {

		// Named classes share one vertex per ID. If link has a start, the class becomes its end;
		// if it has only an end, the class becomes its start. A link with neither endpoint is left
		// alone and no edge is added.
		Vertex v = grh.addVertex(desc.toStringID());
		if (link != null) {
			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);
			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);
			}
		}
	}

	@Override
	public void visit(OWLObjectOneOf desc) {

		// Enumerations are not expanded: each gets a new anonymous vertex and no edges to its
		// individuals.
		Vertex v = grh.addVertex(null);// anonymous node

		if (link != null) {
			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);
			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);
			}
		}

	}

	@Override
	public void visit(OWLObjectSomeValuesFrom desc) {

		// The restriction vertex is never looked up, so equal restrictions in two places give two
		// separate vertices.
		Vertex v = grh.addVertex(null);
		if (link != null) {
			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);
			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);
			}
		}
		// Example: with link A--SubClassOf--> and expression r some B, the step above adds
		// A--SubClassOf-->X for a new anonymous X. This edge, X--some with role r, is then passed
		// to the filler, which sets its end to B and adds it.
		Edge e = new Edge();
		e.setStart(v);
		e.setLabel(Quantifier.SOME);
		e.setRole(desc.getProperty().toString());
		link = e;
		desc.getFiller().accept(this);
	}

	@Override
	public void visit(OWLObjectAllValuesFrom desc) {

		Vertex v = grh.addVertex(null);
		if (link != null) {

			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);

			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);

			}
		}
		Edge e = new Edge();
		e.setStart(v);
		e.setLabel(Quantifier.ALL);
		e.setRole(desc.getProperty().toString());
		link = e;
		desc.getFiller().accept(this);
	}

	@Override
	public void visit(OWLObjectMaxCardinality desc) {

		Vertex v = grh.addVertex(null);
		if (link != null) {
			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);

			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);
			}
		}
		Edge e = new Edge();
		e.setStart(v);
		e.setLabel(Quantifier.MAXCADINALITY);
		e.setRole(desc.getProperty().toString());
		link = e;
		desc.getFiller().accept(this);

	}

	@Override
	public void visit(OWLObjectMinCardinality desc) {
		Vertex v = grh.addVertex(null);
		if (link != null) {

			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);

			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);

			}

		}
		Edge e = new Edge();
		e.setStart(v);
		e.setLabel(Quantifier.MINCARDINALITY);
		e.setRole(desc.getProperty().toString());
		link = e;
		desc.getFiller().accept(this);
	}

	@Override
	public void visit(OWLObjectExactCardinality desc) {
		Vertex v = grh.addVertex(null);
		if (link != null) {

			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);

			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);

			}

		}
		Edge e = new Edge();
		e.setStart(v);
		e.setLabel(Quantifier.EXACTCARDINALITY);
		e.setRole(desc.getProperty().toString());
		link = e;
		desc.getFiller().accept(this);

	}

	@Override
	public void visit(OWLObjectIntersectionOf desc) {
		Vertex v = grh.addVertex(null);
		if (link != null) {
			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);

			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);
			}
		}
		// Each operand gets its own edge from the intersection vertex, because one shared edge
		// would have its end overwritten after being stored.
		for (OWLClassExpression exp : desc.getOperands()) {

			Edge e = new Edge();
			e.setStart(v);
			e.setLabel(Constructor.INTERSECTIONOF);
			link = e;
			exp.accept(this);

		}

	}

	@Override
	public void visit(OWLObjectUnionOf desc) {
		Vertex v = grh.addVertex(null);
		if (link != null) {
			// Unlike the other cases, a link with a start is completed only when it has no end
			// yet.
			if (link.getStart() != null && link.getEnd() == null) {
				link.setEnd(v);
				grh.addEdge(link);

			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);
			}
		}
		// Union edges run the other way. Each starts empty and ends at the union vertex, so the
		// operand's vertex is filled in as the start, giving operand--unionof-->union.
		for (OWLClassExpression exp : desc.getOperands()) {
			Edge e = new Edge();
			e.setEnd(v);
			e.setLabel(Constructor.UNIONOF);
			link = e;
			exp.accept(this);

		}

	}

	@Override
	public void visit(OWLObjectComplementOf desc) {

		Vertex v = grh.addVertex(null);
		if (link != null) {

			if (link.getStart() != null) {
				link.setEnd(v);
				grh.addEdge(link);

			} else if (link.getStart() == null && link.getEnd() != null) {
				link.setStart(v);
				grh.addEdge(link);
			}
		}
		Edge e = new Edge();
		e.setStart(v);
		e.setLabel(Constructor.COMPLEMENTOF);
		link = e;
		desc.getOperand().accept(this);

	}

	/**
	 * After a visit this is the last edge created, which may differ from the edge given to the
	 * constructor.
	 */
	public Edge getLink() {
		return link;
	}

	public void setLink(Edge link) {
		this.link = link;
	}

}
