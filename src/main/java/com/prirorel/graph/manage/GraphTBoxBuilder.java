package com.prirorel.graph.manage;

import com.prirorel.graph.model.ClassAxiomCollectionVisitorForGraph;
import com.prirorel.graph.model.Graph;
import com.prirorel.utilities.OntologyUtils;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLLogicalAxiom;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * This class builds the Tbox graph representation of a given ontology file.
 * It can also build TBox graph of  a set of Axioms.
 *
 */
public class GraphTBoxBuilder {
	
	public static String graphPath = "./new_graphs/";
	
	public static String indexGraphPath = "./index_new_graphs/";
	
	
	private OWLOntology ontology;
	
	/**
	 * Set only by buildingTboxGraphFromAxioms; stays 0 after the other build methods.
	 */
	private int classeInSignature = 0;
	
	private String fileName;
	
	private String dirName;
	
	public GraphTBoxBuilder(String fileName, String dirName){
		this.fileName = fileName;
		this.dirName = dirName;
	}
	
	public GraphTBoxBuilder(String fileName){
		this.fileName = fileName;
	}
	
	public GraphTBoxBuilder(OWLOntology onto){
		this.ontology = onto;
	}
	
	
	/**
	 * Load the ontology according to the filename given and build the graph.
	 * 
	 * @return the graph
	 */
	public Graph loadOntologyAndBuildingTboxGraph(){
		if(this.fileName == null || this.fileName.isEmpty()){
			System.out.println("You have to indicate a filename when instanciating ..");
			return null;
		}
		
		Graph grh = new Graph();
		
		// Load or visit failures are printed and swallowed, so callers may get a partly built or
		// empty graph rather than an exception.
		try{
			Long time = System.currentTimeMillis();
			
			OWLOntology onto = OntologyUtils.loadOntology(this.fileName);
			
			System.out.println("-"+getTheNameOfFile(this.fileName));
			
			System.out.println("###Building the Graph ...");
			
			ClassAxiomCollectionVisitorForGraph visitor = new ClassAxiomCollectionVisitorForGraph(grh);
		
			for(OWLLogicalAxiom axiom: onto.getLogicalAxioms()){
				
				System.out.println("Ax: "+axiom);
				
				axiom.accept(visitor);	
			}
			
			
			// Whole seconds by integer division, so runs under one second print 0.
			System.out.println("The end"+(System.currentTimeMillis()-time)/1000);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return grh;
	}
	
	
	/**
	 * Builds the TBox graph for the ontology loaded and given in input.
	 * 
	 * @return the graph
	 */
	public Graph buildTBoxGraph(){
		if(ontology == null){
			System.out.println("Err: You have to indicate a loaded ontology when instanciating ..");
			return null;
		}
		
		Graph grh = new Graph();
		
		try{
			ClassAxiomCollectionVisitorForGraph visitor = new ClassAxiomCollectionVisitorForGraph(grh);
		
			for(OWLLogicalAxiom axiom: this.ontology.getLogicalAxioms()){
				axiom.accept(visitor);	
			}
			
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return grh;
	}
	
	/**
	 * Builds the TBox graph for the set of axioms given.
	 * It also computes the number of class in the signature of
	 * the axioms concerned. 
	 * 
	 * @param toProccessAxioms 
	 * 
	 * @return the graph
	 */
	public Graph buildingTboxGraphFromAxioms(Set<OWLAxiom> toProccessAxioms){
		Graph grh = new Graph();
		try{
			Set<OWLClass> classes = new HashSet<>();
			ClassAxiomCollectionVisitorForGraph visitor = new ClassAxiomCollectionVisitorForGraph(grh);
			for(OWLAxiom axiom: toProccessAxioms){
				System.out.println("Ax: "+axiom);
				axiom.accept(visitor);
				// A set collects classes, so a class shared by several axioms is counted once.
				classes.addAll(axiom.getClassesInSignature());
			}
			this.classeInSignature = classes.size();
			
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return grh;
	}

	/**
	 * Extract the name of the file from its path given as attribute
	 * @return the name of the ontology file
	 */
	public String getTheNameOfFile(String filename) {
		// Only "/" is treated as a separator; a path using "\\" is returned whole.
		String[] names = filename.split("\\/");
		
		return names[names.length-1];
	}

	public int getClasseInSignature() {
		return classeInSignature;
	}

	public void setClasseInSignature(int classeInSignature) {
		this.classeInSignature = classeInSignature;
	}
	
	
	

}
