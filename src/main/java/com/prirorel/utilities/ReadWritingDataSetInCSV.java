package com.prirorel.utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The Class ReadWritingDataSetInCSV.
 * 
 * Some useful method to write or read from CSV FILE
 */
public class ReadWritingDataSetInCSV {
	

	/**
	 * Convert file in CSV From the format where the separator is ; to the format where the separator is , .
	 *
	 * @param inputfilename : the name of the input CSV file, where the separator is ;
	 * @param outputFile : the name of the output CSV file, where the separator is ,
	 */
	public static void convertFileInWordCSVToWekaCSV(
            String inputfilename, String outputFile
            ) {
		try {
 
			System.out.println("Read the file");
 
			File file = new File(inputfilename);
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line = "", oldtext = "";
			while ((line = reader.readLine()) != null) {
				// Every line is rejoined with CRLF whatever the input used, and writer.newLine()
				// adds one more separator at the end.
				oldtext += line + "\r\n";
			}
			reader.close();
 
			System.out.println("Replace special character");
 
			System.out.println("Write the file");
			// Every semicolon is replaced, including any inside quoted fields.
			String newtext = oldtext.replaceAll(";", ",");
			BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile));
			writer.write(newtext);
			writer.newLine();
			writer.flush();
			writer.close();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Turns each key=value line into a Java constant declaration that uses the key as its value.
	 */
	public static void transformeFeatureNameFile(String infile, String outfile){
		try {
			 
			System.out.println("Read the file");
 
			BufferedReader reader = new BufferedReader(new FileReader(infile));//i.e : input file
			String line = "", oldtext = "";
			String defline = "";
			while ((line = reader.readLine()) != null) {
				// Blank lines and comment lines declare nothing.
				if (line.trim().isEmpty() || line.trim().startsWith("#") || line.trim().startsWith("!"))
					continue;
				// Only the text before the first '=' is kept; a line with no '=' is kept whole.
				line = line.split("=")[0];
				defline = line.toUpperCase();
				// Dots become underscores so the key is valid as an identifier, e.g. "nb.classes"
				// becomes NB_CLASSES = "nb.classes";
				defline = defline.replaceAll("\\.", "_");
				defline = "public static String "+defline+" = ";
				line = "\""+line+"\";";
				oldtext += (defline+line+"\n");
			}
			reader.close();
			
			System.out.println("Replace special character");
 
			System.out.println("Write the file");
			BufferedWriter writer = new BufferedWriter(new FileWriter(outfile));
			writer.write(oldtext);
			writer.newLine();
			writer.flush();
			writer.close();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Save string in CSV file.
	 *
	 * @param content the content
	 * @param filepath the filepath
	 */
	public static void saveStringInCSVFile(String content, String filepath){
		
		try {
			File file = new File(filepath);
			// FileWriter overwrites any existing file at this path.
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			writer.write(content);
			writer.newLine();
			writer.flush();
			writer.close();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
		
	}
	
	/**
	 * Convert multiple file.
	 */
	public static void convertMultipleFile(){
		String files[] = { "Competition-Summary-Statistics.csv", 
				"Correct-Average-Ranking-Statistics.csv", "Reasoner-Results-FaCT++.csv", 
				"Reasoner-Results-HermiT.csv", "Reasoner-Results-JFact.csv",
				"Reasoner-Results-Konclude.csv","Reasoner-Results-MORe.csv","Reasoner-Results-TrOWL.csv"};
		
		String dir = "D:/Projet_These/ORE_2015/ORE_New_Results_2015/TrainSet_evaluationResults/DL_classificationResults/evaluation-results/";
		for(int i=0; i<files.length; i++)
			convertFileInWordCSVToWekaCSV(dir+files[i], dir+files[i]+"_v2.xls");	
	}
	
	
	
	
	/**
	 * The main method.
	 *
	 * @param args the arguments
	 */
	public static void main(String args[]) {
		
		transformeFeatureNameFile("D:/Workspace_These/OntoProfilerFinal/src/resources/ontofeatures_v2016.properties", "./FeatureNames.txt");
	}
}
