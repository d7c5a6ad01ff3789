package com.prirorel.evaluation;

import com.prirorel.core.FeatureSerializer;
import com.prirorel.core.OntologyFeaturesCalculator;
import com.prirorel.utilities.ConvertOntologiesToRDF;
import com.prirorel.utilities.OntosPropertiesCache;
import com.prirorel.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to process all the ontologies in the repository, and write
 * the metrics of the ontologies in the excel file.
 *
 */
public class ProcessAllOntosForEvaluation {
	
	// path of the directory of ontologies to process
	public static String ONTO_DIR = "D:/Projet_These/ORE_2016_2017_Results/ontologies_test/ontologies/";
	
	// path of the directory of ontologies converted in RDF/XML serialization
	public static String ONTO_DIR_RDF = "D:/Projet_These/ORE_2014/files_for_eval_rdf";
	
	// path of the output file containing results
	public static String METRICS_FILE = "./output/TestOnto_ORE_2017_Signature.xls";
	
	/**
	 * Same path as METRICS_FILE, so writing to either targets one file.
	 */
	public static String METRICS_FILE_A = "./output/TestOnto_ORE_2017_Signature.xls";
	
	/**
	 * Convert the ontologies to RDF/XML format for using with Jena
	 */
	public static void convertOntoToRDFXML(){
		String[] files = Utilities.getFileNames(ONTO_DIR);
		int counter = 0;
		for(String filen: files){
			System.out.println("###### Traitement de "+filen+"  #################"+counter);
			
			ConvertOntologiesToRDF.convertOntologyToRDf(filen, ONTO_DIR, ONTO_DIR_RDF);
			
			counter++;
		}
		System.out.println("Size: "+files.length+", i: "+counter);
	}
	
	/**
	 * build the ontology metrics and write them into the output file
	 */
	public static void buildAllOntosForEvaluation(){
		
		String[] files = Utilities.getFileNames(ONTO_DIR);
		
		List<String> filesWithErr = new ArrayList<String>();
		
		// Sorting gives a stable, name-ordered processing sequence; the LinkedHashMap below keeps
		// that order for the output rows.
		Arrays.sort(files);
		
		Map<String, Map<String, Map>> superMetricsMap = new LinkedHashMap<String, Map<String, Map>>();
		Map<String, Map<String, Long>> superTimeMap = new LinkedHashMap<>();
		Set<String> metricsNames = new LinkedHashSet<>();
		
		int okCount = 0;
		
		Set<String> names = OntosPropertiesCache.getInstance().getAllPropertyNames();
		
		// The header holds property values rather than names, deduplicated in first-seen order.
		for(String name: names)
			metricsNames.add(OntosPropertiesCache.getPropertyValue(name));
		
		// The file with its header is created before any ontology is processed, so a run with only
		// failures still leaves a header-only file.
		FeatureSerializer.creatureFeatureValuesFile(metricsNames, METRICS_FILE);
		
		for(String filen: files){
			System.out.println("###### Traitement: "+okCount+" de "+filen+"  #################"+new Date());
			
			OntologyFeaturesCalculator calculator = new OntologyFeaturesCalculator(ONTO_DIR + filen, false);
			calculator.evaluateOntology();
			
			// A file reported in error is skipped and does not add to okCount, so the counter in
			// the progress line counts only successes.
			if(calculator.getFileWithErr() != null){
				filesWithErr.add(calculator.getFileWithErr());
				continue;
			}
			
			Map<String, Map> allOntoMetrics = calculator.getAllMetrics();
			
			if(allOntoMetrics != null){
				superMetricsMap.put(filen, allOntoMetrics);
				superTimeMap.put(filen, calculator.getTimes());
				okCount++;
			}else filesWithErr.add(filen);
			
		}
		
		// Results are written once at the end; an exception during the loop means nothing is
		// saved.
		FeatureSerializer.saveFeatureValuesInNewFile(superMetricsMap, METRICS_FILE);
		// The times sheet takes its header from the first ontology, so it needs at least one.
		if(!superTimeMap.isEmpty())
			FeatureSerializer.saveFeatureComputingTimeInExcelFile(superTimeMap, METRICS_FILE_A);
		
		System.out.println("########### Writting the results in Excel File ################");
		
		System.out.println("Nbr of metrics:"+metricsNames.size());
		System.out.println("Nbr of ontos :"+okCount);
		System.out.println("Nbr of erros :"+filesWithErr.size());
		for(String f: filesWithErr)
			System.out.println("file: "+f);
		System.out.println("--End of Evaluation--"+new Date());
	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {	
		ProcessAllOntosForEvaluation.buildAllOntosForEvaluation();
	}

}
