/*
 * Loads OWL ontologies from a file path or a classpath resource, drops axioms of chosen types, and
 * prints or collects summary figures about an ontology. For the spreadsheet path,
 * ontologyInfosExcel fills cells 0 to 4 of a 14-cell array and hands the same array to
 * collectDataForAxiomsExcel, which fills cells 5 to 13 from a class-expression visitor and from
 * collectAxiomTypesInfos. ontologyInfos prints the same header figures and then goes through
 * collectDataForAxioms, which passes a fresh array and prints only cells 5 to 13. Every loader
 * creates its own ontology manager, and the stream loaders close their streams through
 * closeQuietly.
 */
package com.prirorel.utilities;

import com.prirorel.analyzer.ClassExpressAxiomDataVisitor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.OWLOntologyDocumentSource;
import org.semanticweb.owlapi.io.ReaderDocumentSource;
import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDisjointClassesAxiom;
import org.semanticweb.owlapi.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.util.DLExpressivityChecker;

public class OntologyUtils {
		
		/**
		 * Axiom type names that filteredAxioms leaves out: assertions, annotation axioms, keys,
		 * datatype definitions and declarations. They are compared as strings from
		 * AxiomType.toString().
		 */
		public static final String[] forbidenTypesTab = {AxiomType.CLASS_ASSERTION.toString(), AxiomType.OBJECT_PROPERTY_ASSERTION.toString(), AxiomType.DATA_PROPERTY_ASSERTION.toString(),
			AxiomType.HAS_KEY.toString(), AxiomType.ANNOTATION_PROPERTY_DOMAIN.toString(), AxiomType.ANNOTATION_PROPERTY_RANGE.toString(), AxiomType.ANNOTATION_ASSERTION.toString(),
			AxiomType.SUB_ANNOTATION_PROPERTY_OF.toString(), AxiomType.DATATYPE_DEFINITION.toString(),AxiomType.NEGATIVE_DATA_PROPERTY_ASSERTION.toString(),AxiomType.NEGATIVE_OBJECT_PROPERTY_ASSERTION.toString(),
			AxiomType.DECLARATION.toString()};
	
		/**
		 * Returns a new set holding every axiom of the ontology whose type name is not in
		 * forbidenTypesTab. Disjoint-classes and equivalent-classes axioms with a single class
		 * expression are skipped as well. The ontology itself is left unchanged.
		 */
		public static Set<OWLAxiom> filteredAxioms(OWLOntology ontology)
		{
			Set<OWLAxiom> retains = new HashSet<OWLAxiom>();
			List<String> forbidenTypes = Arrays.asList(forbidenTypesTab);
			
			//Parcourir les axiomes
			for(OWLAxiom axiom : ontology.getAxioms()){
				// A disjoint-classes or equivalent-classes axiom whose expression set holds one
				// member relates no two distinct classes, so it is dropped before the type check.
				if(axiom.getAxiomType().equals(AxiomType.DISJOINT_CLASSES) && ((OWLDisjointClassesAxiom)axiom).getClassExpressions().size()==1)
					continue;
				if(axiom.getAxiomType().equals(AxiomType.EQUIVALENT_CLASSES) && ((OWLEquivalentClassesAxiom)axiom).getClassExpressions().size()==1)
					continue;
				if(!forbidenTypes.contains(axiom.getAxiomType().toString()))
					retains.add(axiom);
			}
			
			return retains;
		}
		
		/**
		 * Resolves the resource through the class loader of clazz, so the path is taken from the
		 * classpath root. The stream is closed in finally even when loading throws, and the
		 * exception then reaches the caller.
		 */
		public static OWLOntology loadOntologyFromResource(final String resource, Class<?> clazz)
	            throws OWLOntologyCreationException {
	    	InputStream stream = null;
	    	OWLOntology ontology = null;
	        try{
	        	stream = clazz.getClassLoader().getResourceAsStream(resource);
	        	ontology = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(stream);
	        } finally {
	        	OntologyUtils.closeQuietly(stream);
	        }    
	        return ontology;
	   }

	    /**
	     * Accepts null, and ignores any exception thrown while closing.
	     */
	    public static void closeQuietly(InputStream stream) {
	        try {
	            if (stream != null) {
	            	stream.close();
	            }
	        } catch (Exception ignore) {}
	    }
	       
	    /**
	     * Prints the expressivity, the signature sizes and the axiom counts, then the nine
	     * class-expression figures. Passing true to the signature calls includes the imports
	     * closure.
	     */
	    public static void ontologyInfos(OWLOntology onto){
			Set<OWLOntology> setOnto = new HashSet<OWLOntology>();
			setOnto.add(onto);
			DLExpressivityChecker checker = new DLExpressivityChecker(setOnto);
			System.out.println("	Expressivity of the started Ontology: " + checker.getDescriptionLogicName());
	    	System.out.println("#Ontology: " + onto.getOntologyID().toString());
	    	System.out.println("#Ontology Classes: " + onto.getClassesInSignature(true).size());
	    	System.out.println("#Ontology Object Properties: " + onto.getObjectPropertiesInSignature(true).size());
	    	System.out.println("#Ontology Data Properties: " + onto.getDataPropertiesInSignature(true).size());
	    	System.out.println("#Ontology Named Individuals: " + onto.getIndividualsInSignature(true).size());
			
	    	int countA = onto.getAxiomCount();
	    	System.out.println("#Ontology Axioms: " + onto.getAxiomCount());
			// Integer percentage with truncation, e.g. 37 logical axioms out of 50 gives 3700/50 =
			// 74. The countA == 0 guard keeps an empty ontology from dividing by zero.
			System.out.println(" -Logical Axioms : " + onto.getLogicalAxiomCount() +", "+ (countA == 0 ? 0 : (onto.getLogicalAxiomCount()*100)/countA)+"% of axioms");
			
			collectDataForAxioms(onto.getAxioms(), onto);
			
	    }
	    
	    /**
	     * Prints the nine figures that collectDataForAxiomsExcel computes, one a line.
	     */
	    public static void collectDataForAxioms(Set<OWLAxiom> ccAxioms, OWLOntology onto){
	    	// Label i is printed with data[i + 5], so this order must match the cells that
	    	// collectDataForAxiomsExcel fills from 5 to 13.
	    	String[] labels = {"Intersections", "Unions", "Existential restrictions", "Universal restrictions", "Min cardinalities",
	    			"Max cardinalities", "Exact cardinalities", "Max nested class expressions in an axiom", "Axiom types"};
	    	// Cells 0 to 4 of this fresh array stay null because nothing here reads them.
	    	String[] data = collectDataForAxiomsExcel(ccAxioms, onto, new String[14]);
	    	for (int i = 0; i < labels.length; i++)
	    		System.out.println(" -" + labels[i] + " : " + data[i + 5]);
		}
	    
	    /**
	     * Fills the first five of 14 cells: expressivity name, axiom count, class count, object
	     * plus data property count, and individual count. collectDataForAxiomsExcel fills the
	     * remaining nine.
	     */
	    public static String[] ontologyInfosExcel(OWLOntology onto){
			Set<OWLOntology> setOnto = new HashSet<OWLOntology>();
			setOnto.add(onto);
			DLExpressivityChecker checker = new DLExpressivityChecker(setOnto);
			System.out.println("	Expressivity of the started Ontology: " + checker.getDescriptionLogicName());
			// Fourteen cells in all: 0 to 4 are set below and 5 to 13 by
			// collectDataForAxiomsExcel.
			String data[] = new String[14];
			data[0] = checker.getDescriptionLogicName();
			data[1] = String.valueOf(onto.getAxiomCount());
			data[2] = String.valueOf(onto.getClassesInSignature(true).size());
			// Object and data properties share one cell, while the console lines below print them
			// apart.
			data[3] = String.valueOf(onto.getObjectPropertiesInSignature(true).size()+onto.getDataPropertiesInSignature(true).size());
			data[4] = String.valueOf(onto.getIndividualsInSignature(true).size());
	    	System.out.println("#Ontology: " + onto.getOntologyID().toString());
	    	System.out.println("#Ontology Classes: " + onto.getClassesInSignature(true).size());
	    	System.out.println("#Ontology Object Properties: " + onto.getObjectPropertiesInSignature(true).size());
	    	System.out.println("#Ontology Data Properties: " + onto.getDataPropertiesInSignature(true).size());
	    	System.out.println("#Ontology Named Individuals: " + onto.getIndividualsInSignature(true).size());
			
	    	int countA = onto.getAxiomCount();
	    	System.out.println("#Ontology Axioms: " + onto.getAxiomCount());
			System.out.println(" -Logical Axioms : " + onto.getLogicalAxiomCount() +", "+ (countA == 0 ? 0 : (onto.getLogicalAxiomCount()*100)/countA)+"% of axioms");
			
			return collectDataForAxiomsExcel(onto.getAxioms(), onto,data);
	    }
	    
	    /**
	     * Fills cells 5 to 13 with the constructor counts of the class expressions of the given
	     * axioms, the largest number of nested class expressions in one axiom and the number of
	     * axiom types of the ontology.
	     */
	    public static String[] collectDataForAxiomsExcel(Set<OWLAxiom> ccAxioms, OWLOntology onto, String []data){
	    	// One visitor serves the whole loop, so its counters add up over all given axioms.
	    	ClassExpressAxiomDataVisitor visitor = new ClassExpressAxiomDataVisitor(onto, null);
	    	int maxNested = 0;
	    	for (OWLAxiom axiom : ccAxioms) {
	    		// Example: for SubClassOf(A, ObjectIntersectionOf(B, ObjectSomeValuesFrom(r, C)))
	    		// this set holds A, the intersection, B, the existential and C.
	    		Set<OWLClassExpression> nested = axiom.getNestedClassExpressions();
	    		// The visitor walks down the operands itself, so only the outermost expressions are
	    		// given to it.
	    		Set<OWLClassExpression> inner = new HashSet<OWLClassExpression>();
	    		for (OWLClassExpression exp : nested) {
	    			// An expression's own nested set contains itself, so it is removed, leaving
	    			// only what sits strictly inside it. In the example, inner ends up as B, the
	    			// existential and C.
	    			Set<OWLClassExpression> parts = new HashSet<OWLClassExpression>(exp.getNestedClassExpressions());
	    			parts.remove(exp);
	    			inner.addAll(parts);
	    		}
	    		// Only expressions that are not inside another one are visited. In the example
	    		// that is A and the intersection, so nothing is counted twice.
	    		for (OWLClassExpression exp : nested) {
	    			if (!inner.contains(exp))
	    				exp.accept(visitor);
	    		}
	    		// The size counts every distinct expression of the axiom, named classes included.
	    		// The example gives 5.
	    		maxNested = Math.max(maxNested, nested.size());
	    	}
	    	data[5] = String.valueOf(visitor.interCount);
	    	data[6] = String.valueOf(visitor.unionCount);
	    	data[7] = String.valueOf(visitor.existCount);
	    	data[8] = String.valueOf(visitor.univCount);
	    	data[9] = String.valueOf(visitor.leastCardCount);
	    	data[10] = String.valueOf(visitor.mostCardCount);
	    	data[11] = String.valueOf(visitor.exactCardCount);
	    	data[12] = String.valueOf(maxNested);
	    	// Counts the distinct axiom types of the whole ontology, not only of ccAxioms.
	    	data[13] = String.valueOf(collectAxiomTypesInfos(onto).size());
        return data;
		}
	    
	    /**
	     * Maps each axiom type name to the number of axioms of that type in the ontology.
	     */
	    public static Map<String,Integer> collectAxiomTypesInfos(OWLOntology onto){
	    	Map<String,Integer> mapTypes = new HashMap<String,Integer>();
	    	for(OWLAxiom axiom:onto.getAxioms()){
	    		if(mapTypes.containsKey(axiom.getAxiomType().toString()))
	    			mapTypes.put(axiom.getAxiomType().toString(), mapTypes.get(axiom.getAxiomType().toString())+1) ;
	    		else
	    			mapTypes.put(axiom.getAxiomType().toString(), 1) ;
	    	}
	    	return mapTypes;
	    }
	    
	    /**
	     * Reads the file with a default loader configuration into a new manager each time.
	     */
	    public static OWLOntology loadOntology(String ontoFile){
	    	
	    	OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
	    	OWLOntology ontology = null;
	    	// The reader uses the platform default charset; it is closed once loading ends.
	    	try (Reader inFileReader = new InputStreamReader(new FileInputStream(ontoFile))) {
		        OWLOntologyLoaderConfiguration config = new OWLOntologyLoaderConfiguration();
				OWLOntologyDocumentSource documentSource = new ReaderDocumentSource(inFileReader);

		        // If the file is missing or loading fails, the method prints "Error loading" and
		        // returns null, so callers must check for null.
		        ontology = manager.loadOntologyFromOntologyDocument(documentSource, config);
			} catch (OWLOntologyCreationException | IOException e) {
				System.out.println("Error loading");
			}
	    	return ontology;
	    }
	    
	    /**
	     * Class.getResourceAsStream resolves a name without a leading slash relative to this
	     * class's package, and a name with a slash from the classpath root. Unlike loadOntology,
	     * failures are thrown to the caller.
	     */
	    public static OWLOntology loadOntologyStream(String ontoFile) throws Exception{
	    	OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
	    	InputStream inputOntologyFile = OntologyUtils.class.getResourceAsStream(ontoFile);
	    	try {
	    		return manager.loadOntologyFromOntologyDocument(inputOntologyFile);
	    	} finally {
	    		OntologyUtils.closeQuietly(inputOntologyFile);
	    	}
	    }

	    /**
	     * Strips one known extension. ".owl.xml" is tried first, and the chain below then tries
	     * the rest, checking longer suffixes before shorter ones. For example, "x.rdf.xml" gives
	     * "x".
	     */
	    public static String ontologyNameTransformer(String filename){
			
			if(filename.endsWith(".owl.xml"))
				filename=filename.replace(".owl.xml","");
			// replace removes every occurrence and not only the suffix, so "a.owl.b.owl" becomes
			// "a.b".
			if(filename.endsWith(".owl"))
				filename=filename.replace(".owl","");
			else if(filename.endsWith(".obo.xml"))
				filename=filename.replace(".obo.xml","");
			else if(filename.endsWith(".obo"))
				filename=filename.replace(".obo","");
			else if(filename.endsWith(".rdf.xml"))
				filename=filename.replace(".rdf.xml","");
			else if(filename.endsWith(".rdf"))
				filename=filename.replace(".rdf","");
			else if(filename.endsWith(".xml"))
				filename=filename.replace(".xml","");
			
			return filename;
		}

}
