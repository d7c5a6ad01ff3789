package com.prirorel.graph.manage;

import com.prirorel.graph.model.Constructor;
import com.prirorel.graph.model.Edge;
import com.prirorel.graph.model.Graph;
import com.prirorel.graph.model.Quantifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.AxiomType;

/**
 * This class implements simple pattern in graph. It looks for superClass/union/intersection
 * pattern in graph.
 *
 */

public class GraphPatternMatching {
	
	private Map<String, Set<Edge>> unionEdgesStart;
	
	private Map<String, Set<Edge>> unionEdgesEnd;
	
	private Map<String, Set<Edge>> interEdges;
	
	private Map<String, Set<Edge>> subCEdges;
	
	private Map<String, Set<Edge>> universEdges;
	
	private Map<String, Set<Edge>> existCardEdges;
	
	/**
	 * Keyed by role, then by quantifier kind; only one edge per kind is kept, so a later edge with
	 * the same role and kind replaces the earlier one.
	 */
	private Map<String, Map<String, Edge>> edgesByRole;
	
	private Graph grh;
	
	public GraphPatternMatching(Graph grh){
		this.grh = grh;
		this.unionEdgesStart = new HashMap<>();
		this.unionEdgesEnd = new HashMap<>();
		this.interEdges = new HashMap<>();
		this.subCEdges = new HashMap<>();
		this.universEdges = new HashMap<>();
		this.existCardEdges = new HashMap<>();
		this.edgesByRole = new HashMap<>();
		// Indexes must exist before any matching method runs, since those methods read only the
		// grouped maps.
		groupEdgesByTypes(grh.getLinks());
	}
	
	
	/**
	 * This method runs all pattern matching methods of this class
	 */
	public void matchingPatternsInGraph(){
		
		int UIP = matchUnionIntersectionPattern();
		System.out.println(" -Intersection-Union pattern: "+UIP);
		int IUEP = matchRoleSomeUnivQantifierPattern();
		System.out.println(" -Intersection-Role-UniExit pattern: "+IUEP);
		
		int SUEP = matchingSubClassSameRoleMultiQuantifier();
		System.out.println(" -SubClass-Role-MultiQ pattern: "+SUEP);
	} 
	
	


	/**
	 * 
	 * @param links Group edges by type into HashMap
	 */
	private void groupEdgesByTypes(Map<String, Edge> links) {
		
		for(String idE: links.keySet()){
			Edge e = links.get(idE);
			Set<Edge> edges;
			if(e.getLabel().equals(Constructor.INTERSECTIONOF)){
				edges = interEdges.get(e.getStart().getId());
				// An empty set is replaced too, but groups are only ever put with one edge added,
				// so none are empty here.
				if(edges == null || edges.isEmpty()) edges = new HashSet<>();
				
				edges.add(e);
				interEdges.put(e.getStart().getId(), edges);
				
			}else if(e.getLabel().equals(Constructor.UNIONOF)){
				
				edges = unionEdgesStart.get(e.getStart().getId());
				if(edges == null || edges.isEmpty()) edges = new HashSet<>();
				
				edges.add(e);
				unionEdgesStart.put(e.getStart().getId(), edges);
				
				// Union edges are indexed by both ends so patterns can be found from either
				// direction.
				edges = unionEdgesEnd.get(e.getEnd().getId());
				if(edges == null || edges.isEmpty()) edges = new HashSet<>();
				
				edges.add(e);
				unionEdgesEnd.put(e.getEnd().getId(), edges);
				
			}else if(e.getLabel().equals(AxiomType.SUBCLASS_OF.toString())){
				edges = subCEdges.get(e.getStart().getId());
				if(edges == null || edges.isEmpty()) edges = new HashSet<>();
				
				edges.add(e);
				subCEdges.put(e.getStart().getId(), edges);
				
			}else if(e.getLabel().equals(Quantifier.ALL)){
				edges = universEdges.get(e.getStart().getId());
				if(edges == null || edges.isEmpty()) edges = new HashSet<>();
				
				edges.add(e);
				universEdges.put(e.getStart().getId(), edges);
				
				updateEdgesByRole(e, Quantifier.ALL);
			}else if(e.getLabel().equals(Quantifier.SOME) || e.getLabel().equals(Quantifier.MAXCADINALITY)
			|| e.getLabel().equals(Quantifier.MINCARDINALITY) || e.getLabel().equals(Quantifier.EXACTCARDINALITY)){
				edges = existCardEdges.get(e.getStart().getId());
				if(edges == null || edges.isEmpty()) edges = new HashSet<>();
				
				edges.add(e);
				existCardEdges.put(e.getStart().getId(), edges);
				
				// Every existential and cardinality edge is recorded under SOME, so min, max and
				// exact edges on a role overwrite one another.
				updateEdgesByRole(e, Quantifier.SOME);
			}
		}
	}
	
	
	private void updateEdgesByRole(Edge e, String type){
		Map<String, Edge> listEdges;
		if(!this.edgesByRole.containsKey(e.getRole())){
			listEdges = new HashMap<>();
			listEdges.put(type, e);
			this.edgesByRole.put(e.getRole(), listEdges);
		}else{//it already exists 
			listEdges = this.edgesByRole.get(e.getRole());
			listEdges.put(type, e);
		}
	}
	
	
	/**
	 * This method match intersection/Union pattern. It is a pattern like the example below:
	 * 
	 * A = B & C; F = (B & C) | D
	 * 
	 * @return number of occurrence of this pattern in the graph
	 */
	public int matchUnionIntersectionPattern(){
		int occ = 0;
		String idEnd;	
		Set<Edge> succEdges;
		
		// First pass counts intersection edges whose end node is the target of a union edge.
		for(Map.Entry<String, Set<Edge>> elm: interEdges.entrySet()){
			Set<Edge> edges = elm.getValue();
			for(Edge intEdge: edges ){
				// search succ union
				idEnd = intEdge.getEnd().getId();
				succEdges = this.unionEdgesEnd.get(idEnd);
				
				if(succEdges != null && !succEdges.isEmpty()){
					occ ++ ;
				}
			}
		}
		
		// Second pass counts union edges whose start node also starts an intersection; a node with
		// k union edges adds k, so one structure can be counted in both passes.
		for(Map.Entry<String, Set<Edge>> elm: unionEdgesStart.entrySet()){
			Set<Edge> edges = elm.getValue();
			for(Edge e: edges){
				//We are looking for successors which are intersection; So get the start of the edge
				idEnd = e.getStart().getId();
				succEdges = this.interEdges.get(idEnd);
				
				if(succEdges != null){
					occ ++;
				}
			}
		}
		
		return occ;
	}
	
	
	/**
	 * This pattern looks for Intersection/role/UniversalAndExistantQuantifier on the same
	 * role
	 * 
	 * @return number of occurrence of this pattern in the graph
	 */
	public int matchRoleSomeUnivQantifierPattern(){
		int occ=0;
		String dest;
		Map<String, Set<String>> interRoles = new HashMap<>();
		
		// For each intersection source, gather roles carrying a universal restriction reached
		// through one of its operands.
		for(String src: interEdges.keySet()){
			Set<String> iRoles = new HashSet<>();
			Set<Edge> edges = interEdges.get(src);
			for(Edge e: edges){
				dest =  e.getEnd().getId();
				Set<Edge> univEdges = this.universEdges.get(dest);
				if(univEdges != null && !univEdges.isEmpty()){
					iRoles.addAll(getRoles(univEdges));
				}
				
			}
			interRoles.put(src, iRoles);
		}
		
		// Looks for exist or min that has given roles in interRoles
		
		for(String src: interRoles.keySet()){
			Set<Edge> edges = interEdges.get(src);
			Set<String> roles = interRoles.get(src);
			for(Edge e: edges){
				dest =  e.getEnd().getId();
				Set<Edge> existEdges = this.existCardEdges.get(dest);
				if(existEdges != null && !existEdges.isEmpty()){
					
					for(Edge ee: existEdges){
						// Counts every existential or cardinality edge on a gathered role, so an
						// operand with both some and min on role r adds 2.
						if(roles.contains(ee.getRole())){
							occ++;
						}
					}
				}
				
			}
		}
		
		
		return occ;
	}
	
	/**
	 * This pattern looks for SubClass/role/UniversalAndExistantQuantifier on the same
	 * role
	 * 
	 * @return number of occurrence of this pattern in the graph
	 */
	public int matchingSubClassSameRoleMultiQuantifier(){
		int occ=0;
		String dest;
		Map<String, Set<String>> interRoles = new HashMap<>();
		
		// Same two-step match as the intersection case, but starting from subclass edges.
		for(String src: subCEdges.keySet()){
			Set<String> iRoles = new HashSet<>();
			Set<Edge> edges = subCEdges.get(src);
			for(Edge e: edges){
				dest =  e.getEnd().getId();
				Set<Edge> univEdges = this.universEdges.get(dest);
				if(univEdges != null && !univEdges.isEmpty()){
					iRoles.addAll(getRoles(univEdges));
				}
				
			}
			interRoles.put(src, iRoles);
		}
		
		// Looks for exist or min that has given roles in interRoles
		
		for(String src: interRoles.keySet()){
			Set<Edge> edges = subCEdges.get(src);
			Set<String> roles = interRoles.get(src);
			for(Edge e: edges){
				dest =  e.getEnd().getId();
				Set<Edge> existEdges = this.existCardEdges.get(dest);
				if(existEdges != null && !existEdges.isEmpty()){
					
					for(Edge ee: existEdges){
						if(roles.contains(ee.getRole())){
							occ++;
						}
					}
				}
				
			}
		}
		
		
		return occ;
	}
	
	
	/**
	 * 
	 * @param edges
	 * @return the roles of the given edges
	 */
	private Set<String> getRoles(Set<Edge> edges){
		Set<String> roles = new HashSet<>();
		
		for(Edge e: edges){
			roles.add(e.getRole());
		}
		
		return roles;
	}
}
