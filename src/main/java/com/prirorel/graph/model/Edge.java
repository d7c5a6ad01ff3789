/*
 * Holds one directed, labelled link between two vertices, with an optional role for restriction
 * edges and a weight that the graph adds up when an equal edge is added again.
 */
package com.prirorel.graph.model;

public class Edge {

	/**
	 * Set by Graph.addEdge when the edge is first stored; it stays null for an edge that was
	 * merged into an equal one.
	 */
	private String idEdge;
	private Vertex start;
	private Vertex end;
	private Double weight;
	private String label;
	private String role;

	public Edge() {
		// Starts at zero, so two merged default edges still sum to 0.0.
		weight=0.0;
	}
	
	

	public Vertex getStart() {
		return start;
	}

	public void setStart(Vertex start) {
		this.start = start;
	}

	public Vertex getEnd() {
		return end;
	}

	public void setEnd(Vertex end) {
		this.end = end;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getIdEdge() {
		return idEdge;
	}



	public void setIdEdge(String idEdge) {
		this.idEdge = idEdge;
	}



	@Override
	public String toString() {
		return "Edge [start=" + start + ", end=" + end + ", label=" + label + "]";
	}



	@Override
	public boolean equals(Object obj) {
		// Edges are equal when both have a start and a label, the starts and labels match, and
		// either both lack an end or both ends match. The role counts only when this edge has a
		// non-empty one, so the result can depend on argument order. An edge missing a start or a
		// label equals nothing.
		Edge e2 = (Edge) obj;
		if (e2.start != null && this.start != null && e2.end == null && this.end == null && this.label != null
				&& e2.label != null) {
			if (e2.start.equals(this.start) && e2.label.equals(this.label)) {
				if (this.role!=null && !this.role.isEmpty())
					return this.role.equals(e2.role);
				else
					return true;
			} else
				return false;

		}
		if (e2.start != null && this.start != null && e2.end != null && this.end != null && this.label != null
				&& e2.label != null) {
			if (e2.start.equals(this.start) && e2.label.equals(this.label) && e2.end.equals(this.end)) {
				if (this.role!=null && !this.role.isEmpty())
					return this.role.equals(e2.role);
				else
					return true;
			} else
				return false;

		}
		return false;

	}

}
