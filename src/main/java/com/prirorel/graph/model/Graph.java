/*
 * Keeps vertices keyed by URI and edges keyed by a numeric string ID, creating vertices on demand
 * and merging repeated edges by adding their weights.
 */
package com.prirorel.graph.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Graph {

	private Map<String, Vertex> nodes;
	private Map<String, Edge> links;
	/**
	 * Both counters are static, so IDs keep counting across every Graph in the process rather than
	 * restarting at 1 for each graph.
	 */
	private static Integer countV = 1;
	private static Integer countE = 1;

	public Graph() {
		this.nodes = new HashMap<String, Vertex>();
		this.links = new HashMap<String, Edge>();

	}

	public void addEdge(Edge e) {
		// When an equal edge is already stored, that edge takes this edge's weight added to its
		// own; the argument itself is not stored.
		if (links.containsValue(e)) {
			List<Edge> edges = new ArrayList<Edge>(links.values());
			Edge e1 = edges.get(edges.indexOf(e));
			e1.setWeight(e.getWeight() + e1.getWeight());
			links.put(e1.getIdEdge(), e1);
		} else {
			e.setIdEdge(countE+"");
			links.put(countE+"", e);
			countE = countE + 1;
		}
	}

	public Vertex addVertex(String uri) {
		Vertex v = null;
		String id;
		// A null or empty URI always makes a new anonymous vertex. Example: with the counter at 5,
		// it gets ID "_5" and map key "XX_5", while a new named vertex would get ID "5" keyed by
		// its URI.
		if (uri != null && !uri.isEmpty()) {
			v = hasVertex(uri);
			if (v == null) {

				v = new Vertex(countV+"", uri);
				nodes.put(uri, v);
				countV = countV + 1;
			}

		} else {
			String uriAno = "XX_" + countV;// anonymous nodes
			id="_"+countV;
			v = new Vertex(id, uriAno);
			nodes.put(uriAno, v);
			countV = countV + 1;
		}

		return v;
	}

	public Vertex hasVertex(String uri) {
		if (nodes.containsKey(uri)) {
			return nodes.get(uri);
		}

		return null;
	}

	public Map<String, Vertex> getNodes() {
		return nodes;
	}

	public void setNodes(Map<String, Vertex> nodes) {
		this.nodes = nodes;
	}

	public Map<String, Edge> getLinks() {
		return links;
	}

	public void setLinks(Map<String, Edge> links) {
		this.links = links;
	}

	@Override
	public String toString() {
		String g="#Graph [nodes=" + nodes.size() + ", links=" + links.size()+"]####\n\n";
		for (Edge e:links.values()) { 
			g=g+e.getStart()+"--"+e.getLabel()+"-->"+e.getEnd()+"\n";
		}
		return g;
	}

}
