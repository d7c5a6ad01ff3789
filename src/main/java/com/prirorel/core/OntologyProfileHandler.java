package com.prirorel.core;

import com.prirorel.model.Feature;
import com.prirorel.utilities.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.semanticweb.owlapi.model.OWLOntology;

/**
 * This class handles the computing of the features and meta-description of the
 * given ontology file.
 *
 */
public class OntologyProfileHandler {
	// the resource file containing description path
	private static String ONTO_FEATURES_DESCRIPTION_FILE = "resources/ontofeaturesdescriptions_local.properties";
	// output file name
	public static String ONTO_FEATURES_OUTPUT = "OntologyFeatureValues.xls";
	private String ontoFilePath;
	
	private OWLOntology ontology;
	// boolean stating if we shall compute all features
	private final boolean allFeatures;
	// container of the computed features
	private final Map<String, Feature> features;
	// container of features computing times
	private Map<String, Long> times;
	// ontologyURI
	private String ontoURI;
	
	/**
	 * Constructor with ontologyFilePath and all features boolean
	 * 
	 * @param ontoFilePath
	 * @param allFeatures
	 */
	public OntologyProfileHandler(String ontoFilePath, boolean allFeatures){
		// An empty path means no file is set; computeOntologyFeatures relies on this to choose the
		// ontology object instead.
		this.ontoFilePath = ontoFilePath;
		this.features = new LinkedHashMap<>();
		this.allFeatures = allFeatures;
		this.times = new HashMap<>();
	}
	
	/**
	 * Constructor with OWLOntology object and all features boolean
	 * 
	 * @param ontology
	 * @param allFeatures
	 */
	public  OntologyProfileHandler(OWLOntology ontology, boolean allFeatures){
		// Passing "" rather than null keeps the isEmpty check in computeOntologyFeatures from
		// throwing when only an ontology is given.
		this("", allFeatures);
		this.ontology = ontology;
	}
	
	/**
	 * Constructor with OWLOntology object
	 * 
	 * @param ontology
	 */
	public  OntologyProfileHandler(OWLOntology ontology){
		this(ontology, false);
	}
	
	/**
	 * Constructor with ontologyFilePath
	 * 
	 * @param ontoPath
	 */
	public OntologyProfileHandler(String ontoPath){
		this(ontoPath, false);
	}
	
	/**
	 * Compute the features
	 * 
	 * @return the computed features
	 * @throws Exception
	 */
	public Map<String, Feature> computeOntologyFeatures() throws Exception{
		// A loaded ontology takes priority over a file path; with neither set the method throws
		// before any evaluation runs.
		OntologyFeaturesCalculator calculator = null;
		// create features calculator
		if(this.ontology == null && !this.ontoFilePath.isEmpty()){
			calculator = new OntologyFeaturesCalculator(this.ontoFilePath, this.allFeatures);
		}else if(this.ontology != null){
			calculator = new OntologyFeaturesCalculator(this.ontology, this.allFeatures);
		}else {
			throw new Exception("Error: No ontology has been setup.");
		}
		// evaluate the ontology
		calculator.evaluateOntology();
		// A file that did not load, or a step that failed before the features were gathered, is
		// reported here; the calculator has printed its error.
		if(calculator.getFileWithErr() != null || !calculator.getAllMetrics().containsKey("Discrete"))
			throw new Exception("Error: the ontology could not be evaluated.");
		// create features map
		this.createFeatureMap(calculator.getAllMetrics());
		this.times = calculator.getTimes();
		this.ontoURI = calculator.getOntoURI();
		// add features meta information
		this.addFeaturesMetaDescription();
		// Runs after indexes are assigned, so the order it produces is applied to features that
		// already carry index, category and description.
		Utilities.sortByValue(features);
		calculator = null;
		// The returned map is the live field, so later calls add to the same instance and callers
		// see those changes.
		return this.features;
	}
	
	
	/**
	 * Compute and Serialize the ontology features in the default output file name,
	 * prefixed by outputfilepath, or by "./" if outputfilepath is null or empty
	 * 
	 * @param outputfilepath
	 * @throws Exception
	 */
	public void computeAndSerializeOntologyFeatures(String outputfilepath) throws Exception{
		// The path is joined to the file name by plain concatenation, so a directory must end with
		// a separator, as "./" does.
		if(outputfilepath == null || outputfilepath.isEmpty()) 
			outputfilepath = "./";
		
		System.out.println("--- Compute the ontology features ...");
		this.computeOntologyFeatures();
		System.out.println(" -- Save the feature values ...");
		this.serializeOntologyFeatures(outputfilepath + ONTO_FEATURES_OUTPUT);
	}
	
	
	/**
	 * Serialize the ontology features into the file given by outputfilepath
	 * 
	 * @param outputfilepath
	 * @throws IOException
	 */
	public void serializeOntologyFeatures(String outputfilepath)  throws IOException{
		FeatureSerializer.serializeOntologyProfile(this.ontoURI, this.features, this.times, outputfilepath);
	}
	
	
	
	/**
	 * @return the times
	 */
	public Map<String, Long> getTimes() {
		return times;
	}

	/**
	 * @param times the times to set
	 */
	public void setTimes(Map<String, Long> times) {
		this.times = times;
	}

	/**
	 * @return the allFeatures
	 */
	public boolean isAllFeatures() {
		return allFeatures;
	}

	/**
	 * @return the computed features
	 */
	public Map<String, Feature> getFeatures() {
		return features;
	}

	/**
	 * Add features meta description and category
	 */
	private void addFeaturesMetaDescription(){
		
		InputStream file = getClass().getClassLoader().getResourceAsStream(ONTO_FEATURES_DESCRIPTION_FILE);
		
		String ligne = "";
		
		int index = 0;
		
		// If the resource is not on the classpath the stream is null and creating the Scanner
		// fails here.
		try(Scanner scanner = new Scanner(file)){
			while(scanner.hasNextLine()){
				ligne = scanner.nextLine();
				
				if(ligne.startsWith("#")) continue;
				
				// Lines are expected as "name#description#category"; a line with fewer parts is
				// reported but still used, and indexing parts[1] or parts[2] then throws when the
				// name matches a feature.
				String[] parts = ligne.split("#");
				
				if(parts.length < 3)
					System.out.println("Error in ligne : "+ligne);
				
				if(this.features.containsKey(parts[0].trim())){
					Feature feat = this.features.get(parts[0].trim());
					feat.setIndex(index);
					feat.setCategory(parts[2]);
					feat.setDescription(parts[1]);
					// Index counts only matched features, in file order, so indexes are dense
					// starting at 0 whatever the file holds.
					index ++;
				}
			}
		}
	}
	
	
	/**
	 * Add features meta description and category
	 */
	public static void addFeaturesDescription(Map<String, Feature> features){
		
		// Same parsing as addFeaturesMetaDescription, applied to a caller-supplied map instead of
		// this handler's features.
		InputStream file = OntologyProfileHandler.class.getClassLoader().getResourceAsStream(ONTO_FEATURES_DESCRIPTION_FILE);
		
		String ligne = "";
		
		int index = 0;
		
		try(Scanner scanner = new Scanner(file)){
			while(scanner.hasNextLine()){
				ligne = scanner.nextLine();
				
				if(ligne.startsWith("#")) continue;
				
				String[] parts = ligne.split("#");
				
				if(parts.length < 3)
					System.out.println("Error in ligne : "+ligne);
				
				if(features.containsKey(parts[0].trim())){
					Feature feat = features.get(parts[0].trim());
					feat.setIndex(index);
					feat.setCategory(parts[2]);
					feat.setDescription(parts[1]);
					index ++;
				}
			}
		}
	}
	
	
	/**
	 * Create the features map from the features calculator map
	 * 
	 * @param allMetrics
	 */
	private void createFeatureMap(Map<String, Map> allMetrics){
		// The key "Continous" must match the calculator's spelling exactly or numeric is null and
		// the second loop throws.
		Map<String, String> discret = allMetrics.get("Discrete");
		Map<String, Double> numeric = allMetrics.get("Continous");
		Feature feat = null;
		for(String name: discret.keySet()){
			if(name != null){
				feat = new Feature(name, discret.get(name), false);
				this.features.put(name, feat);
			}
			if(name == null || name.isEmpty()){
				System.out.println("ERROR is here, discret .......");
			}
		}
		
		for(String name: numeric.keySet()){
			if(name != null){
				// Numeric values are stored as text, for example 3.0 becomes "3.0"; the flag marks
				// them as numeric.
				feat = new Feature(name, String.valueOf(numeric.get(name)), true);
				// A name found in both groups keeps the numeric entry because this loop runs
				// second.
				this.features.put(name, feat);
			}
			if(name == null || name.isEmpty()){
				System.out.println("ERROR is here, numeric .......");
			}
		}
	}

	/**
	 * @return the ontoURI
	 */
	public String getOntoURI() {
		return ontoURI;
	}

	/**
	 * @param ontoURI the ontoURI to set
	 */
	public void setOntoURI(String ontoURI) {
		this.ontoURI = ontoURI;
	}
	
	
}
