/*
 * Reads and writes Excel workbooks through the jxl library to record ontology names, feature
 * values and feature computing times. Each writer opens or creates a workbook file, works on one
 * sheet (a new one, or the last existing one), places cells by column and row index, calls write()
 * and then closes the workbook in finally. Most read and write errors are printed rather than
 * thrown. creatureFeatureValuesFile and updateFileAddColumnNames lay out a header row of ontology
 * name plus feature names. The two saveFeatureValues methods then fill rows by matching each
 * value's key to that header text. Readers treat row 0 as a header and take names from column 0.
 */
package com.prirorel.core;

import com.prirorel.evaluation.ProcessAllOntosForEvaluation;
import com.prirorel.model.Feature;
import com.prirorel.utilities.Utilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class FeatureSerializer {

    /**
     * Relative path, resolved against the working directory; only testFile1 reads it.
     */
    private static String METRICS_FILE = "./ORE2015/TestSet_Ontos.xls" ;
	
    /**
     * Prints the size of the first sheet, counts the distinct ontology names in its column 0, and
     * reports how many names returned by Utilities.getFileNames for
     * ProcessAllOntosForEvaluation.ONTO_DIR have no row in the sheet.
     */
    public static void testFile1(){
    	 Workbook wb = null ;
    	
    	    try {
    	        
    	         wb = Workbook.getWorkbook(new File(METRICS_FILE));
    	         
    	        // Getting the first sheet
    	        Sheet sheet = wb.getSheet(0);

    	        // Finding the dimension
    	        System.out.println("Lignes :" +sheet.getRows());
    	        System.out.println("Columns: " +sheet.getColumns());
    	        
    	        int rows = sheet.getRows();
    	        int columns = sheet.getColumns();
    	        // A set, so a name listed on several rows is counted once.
    	        Set<String> ontonames = new HashSet<>();
    	        // Starts at row 1 to skip the header row.
    	        for (int i=1 ; i <rows; i++ ){
    	        	ontonames.add(sheet.getCell(0,i).getContents());
    	        	
    	        }
    	        System.out.println("NBR of onto in files: " + ontonames.size());
    	        String[] names = Utilities.getFileNames(ProcessAllOntosForEvaluation.ONTO_DIR);
        	    System.out.println("Ontos in dir: " + names.length);
    	        List<String> onames = new ArrayList<>(Arrays.asList(names));
    	        // removeAll drops every occurrence of each listed name; for example, a directory
    	        // with a, b, c and a sheet listing a and c leaves 1.
    	        onames.removeAll(ontonames);
    	        System.out.println("Ontos in dir after remove: " + onames.size());
    	        System.out.println("1er Cell: " + sheet.getCell(0, 0).getContents());
    	        System.out.println("1er Column: " + sheet.getColumn(0)[0].getContents());
    	        System.out.println("1er ligne: " +sheet.getRow(0)[0].getContents());
    	        System.out.println( "Last Cell: "+ sheet.getCell(columns -1, rows-1).getContents());
    	    
    	    } catch (BiffException e) {
    	        e.printStackTrace();
    			} catch (IOException e) {
    	        e.printStackTrace();
    	    }finally {
    	    		// wb stays null when getWorkbook threw, so close is only attempted on an
    	    		// opened workbook.
    	    		if (wb != null){
    	    			wb.close();
    	    		}
    	    }
    }
    /**
     * read all ontos names in a file 
     */
    public static List<String> getOntosNamesFromFile(String filename){
        // Collects column 0 of the first sheet from row 1 on, keeping duplicates in row order; if
        // reading fails, the list gathered so far (possibly empty) is returned by the last
        // statement, never null.
        Workbook wb = null ;  
        List<String> ontoNames = new ArrayList<>();
	    try {
	         wb = Workbook.getWorkbook(new File(filename));
	         // Getting the first sheet
	        Sheet sheet = wb.getSheet(0);
	        int rows = sheet.getRows();
	        for (int i=1 ; i <rows; i++ ){
	        	ontoNames.add(sheet.getCell(0,i).getContents());
	        }
	        
	        // Returning inside try still runs finally, so the workbook is closed before the caller
	        // gets the list.
	        return ontoNames;
	    } catch (BiffException e) {
	        e.printStackTrace();
	    		} catch (IOException e) {
	        e.printStackTrace();
	    }finally {
	    		if (wb != null){
	    			wb.close();
	    		}
	    }
    	return ontoNames ;
    }
    
    
	/**
	 * @param times time for computing all features: Key = CategorySet name; Value = time 
	 * @param outputfilepath
	 * @throws IOException
	 */
	public static void serializeOntologyProfile(String ontoURI, Map<String,Feature> features, 
			Map<String, Long> times, String outputfilepath) throws IOException{
		/* Creation des repertoire à besoin */		
		WritableWorkbook aCopy = null ;
		// Parent directories are created only when the file does not exist yet and the path has a
		// parent part.
		File file = new File(outputfilepath);
		if(!file.exists() && file.getParent() != null){
			new File(file.getParent()).mkdirs() ;
		}
		try {
			//create file for onto features 
			aCopy = Workbook.createWorkbook(new File(outputfilepath));
			// Layout: row 0 holds the label and the URI, row 1 stays empty, row 2 holds the column
			// headers and features start at row 3.
			WritableSheet sheetFeatures = aCopy.createSheet("FeatureValues", 0);
			
			Label label = new Label(0, 0, "Ontology URI: ");
			sheetFeatures.addCell(label);
			label = new Label(1, 0, ontoURI);
			sheetFeatures.addCell(label);
			label = new Label(0, 2, "Index");
			sheetFeatures.addCell(label);
			label = new Label(1, 2, "Feature Name");
			sheetFeatures.addCell(label);
			label = new Label(2, 2, "Feature Value");
			sheetFeatures.addCell(label);
			label = new Label(3, 2, "Feature Category");
			sheetFeatures.addCell(label);
			label = new Label(4, 2, "Feature Description");
			sheetFeatures.addCell(label);
			// i starts at 3 because rows 0 to 2 are used; the index column stores i-3, so the
			// first feature gets 0 and the second gets 1.
			int i = 3;
			Feature feat = null ;
			Number number = null;
			// Row order follows the map's key iteration order.
			for(String featname : features.keySet()){
				feat = features.get(featname);
				number = new Number(0,i,i-3);
				sheetFeatures.addCell(number);
				label = new Label(1,i,featname);
				sheetFeatures.addCell(label);
				
				// Numeric values are parsed with Double.valueOf; a NumberFormatException is not
				// caught here and leaves the method, with finally still closing the workbook.
				if(feat.isNumeric()){
					number = new Number(2,i, Double.valueOf(feat.getValue()));
					sheetFeatures.addCell(number);
				}else{
					label = new Label(2,i, feat.getValue());
					sheetFeatures.addCell(label);
				}
				label = new Label(3,i, feat.getCategory());
				sheetFeatures.addCell(label);
				label = new Label(4,i, feat.getDescription());
				sheetFeatures.addCell(label);
				i++;
			}
			//create feature compute time sheet
			if(times != null){
				WritableSheet sheetTimes = aCopy.createSheet("FeatureComputingTume", 1);
				label = new Label(0, 0, "Time Set");
				sheetTimes.addCell(label);
				label = new Label(1, 0, "Time Value");
				sheetTimes.addCell(label);
				int j = 1 ;
				for(String name : times.keySet()){
					label = new Label(0,j, name);
					sheetTimes.addCell(label);
					// Each time is stored as a numeric cell, one row per category set, starting at
					// row 1 below the header.
					number = new Number(1,j, times.get(name).longValue());
					sheetTimes.addCell(number);
					j++;
				}
					
			}
			// Nothing reaches the file until write(); createWorkbook and write can throw
			// IOException, which propagates to the caller.
			aCopy.write();

		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		} finally{
			if(aCopy != null){
				try {
					aCopy.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	

	/**
	 * Creates a new workbook at filename with one sheet whose row 0 is "OntoName" followed by each
	 * name in the set's iteration order; for example {a, b} gives nCols 3 and headers in columns 1
	 * and 2.
	 */
	public static void creatureFeatureValuesFile(Set<String> names, String filename){
		/*
		 *  names: the column headers to insert  
		 */
		/* Creation des repertoire à besoin */	
		WritableWorkbook aCopy = null ;
		File file = new File(filename);
		if(!file.exists() && file.getParent() != null){
			new File(file.getParent()).mkdirs() ;
		}
		 try {
			 aCopy = Workbook.createWorkbook(new File(filename));
		     WritableSheet aCopySheet = aCopy.createSheet("FeatureValues", 0);
		     int nCols = names.size() + 1;
		     Label label = new Label(0,0, "OntoName");
		     aCopySheet.addCell(label);
		     Iterator<String> it = names.iterator();
		     // The loop runs names.size() times, so it.next() never runs past the end of the set.
		     for(int i = 1 ; i < nCols ; i++){
		    	 String colName = it.next() ;
		    	 label = new Label(i, 0, colName);
			     aCopySheet.addCell(label);
		     }
		     aCopy.write();

		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(aCopy != null){
				try {
					aCopy.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	
	/**
	 * Appends to row 0 of the last sheet each name not already there, rewriting the file in place;
	 * the comparison uses trimmed header text against names as given.
	 */
	public static void updateFileAddColumnNames(Set<String> names, String filename){
		WritableWorkbook aCopy = null ;
		Workbook aWorkBook = null ;
		try {
			aWorkBook = Workbook.getWorkbook(new File(filename));
			// Creating a writable copy over the same file replaces it on write().
			aCopy = Workbook.createWorkbook(new File (filename), aWorkBook);
			int nbrSh = aCopy.getNumberOfSheets();
			WritableSheet aCopySheet  =  aCopy.getSheet(nbrSh-1) ;		
			 int nCols = aCopySheet.getColumns() ;
			 List<String> existingNames = new ArrayList<>();
			 String colName ;
			 for(int i=0; i < nCols ; i++){
				 colName = aCopySheet.getCell(i, 0).getContents();
				 existingNames.add(colName.trim());
			 }
			 Label label ;
			 // New names go after the last used column, in the set's iteration order.
			 int j = nCols ;
			 // Example: header OntoName, a and names {a, c} give nCols 2, so only c is written, at
			 // column 2.
			 for( String colname : names){
				 if(!existingNames.contains(colname)){
					 label = new Label(j,0,colname);
					 aCopySheet.addCell(label);
					 j++;
				 }
			 }//end for scan names
			 aCopy.write();
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}finally{
			if(aCopy != null){
				try {
					aCopy.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The read-only source is closed after the writable copy has been written and closed.
			if(aWorkBook != null){
				aWorkBook.close();
			}
		}
		 
	}
	
	/**
	 * insert times in a new sheet, one line per onto name 
	 */
	public static void saveFeatureComputingTimeInExcelFile(Map<String, Map<String, Long>> superTimeMap, String filename){
		// The file must already be a readable workbook, since it is opened with getWorkbook before
		// the copy is made; mkdirs only prepares directories.
		WritableWorkbook aCopy = null ;
		Workbook aWorkBook = null ;
		File file = new File(filename);
		if(!file.exists() && file.getParent() != null){
			new File(file.getParent()).mkdirs() ;
		}
		
		try {
			aWorkBook = Workbook.getWorkbook(new File(filename));
			aCopy = Workbook.createWorkbook(new File (filename), aWorkBook);
			int nbrSh = aCopy.getNumberOfSheets();
			// The new sheet is added after all existing ones, at index nbrSh.
			WritableSheet aCopySheet  =  aCopy.createSheet("ComputingTimes", nbrSh) ;
			/*** creat header: Category names, list of categories*/
			String first = superTimeMap.keySet().iterator().next(); //get first onto name
			Set<String> colnames = superTimeMap.get(first).keySet(); // category names
			
			Label label = new Label(0, 0, "OntoName");
			aCopySheet.addCell(label);
			Iterator<String> it = colnames.iterator();
			for (int i = 1 ; i < colnames.size() + 1 ; i++){
				label = new Label(i, 0, it.next());
				aCopySheet.addCell(label);
			}
			/**** insert data*****/
			it = superTimeMap.keySet().iterator();
			for (int i = 1; i <= superTimeMap.size() ; i++){
				String ontoName = it.next() ;
				Map<String, Long> times = superTimeMap.get(ontoName);
				//times for current ontology case
				label = new Label(0,i, ontoName);
				aCopySheet.addCell(label);
				// Each cell looks up the header text of column j, so values line up with headers
				// even when maps iterate in different orders; each ontology's map must contain
				// every header key, for example headers (parse, reason) and {reason: 5, parse: 2}
				// give 2 in column 1 and 5 in column 2.
				for(int j = 1 ; j <= times.size(); j++){
					String cellname = aCopySheet.getCell(j, 0).getContents();
					Number value = new Number(j, i, times.get(cellname).longValue());
					aCopySheet.addCell(value);
				}
			}
			
			aCopy.write();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}finally{
			if(aCopy != null){
				try {
					aCopy.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(aWorkBook != null){
				aWorkBook.close();
			}
		}
	}

	/**
	 * Fills rows already present in the last sheet: each row's column 0 name is looked up in
	 * superMetrics, rows without an entry are left alone and ontologies without a row are ignored.
	 */
	public static void saveFeatureValuesInExistingFile( Map<String, Map<String, Map>> superMetrics,  String fileName){
		WritableWorkbook aCopy = null ;
		Workbook aWorkBook = null ;
		/* Creation des repertoire à besoin */	
		File file = new File(fileName);
		if(!file.exists() && file.getParent() != null){
			new File(file.getParent()).mkdirs() ;
		}
		
		try {
			aWorkBook = Workbook.getWorkbook(new File(fileName));
			aCopy = Workbook.createWorkbook(new File(fileName), aWorkBook);
			int nbrSh = aCopy.getNumberOfSheets();
			WritableSheet aCopySheet  =  aCopy.getSheet(nbrSh-1) ;
			int nbrCols = aCopySheet.getColumns();
			int nbrRows = aCopySheet.getRows();
			String onto  = null;
			for(int i=1; i < nbrRows ; i++){ //rows récupérer nom des Ontologie
				onto = aCopySheet.getCell(0, i).getContents();
				//get metrics for current ontology case
				if(superMetrics.containsKey(onto)){
					 Map<String, Map> ontoMetrics = superMetrics.get(onto);
		    		 // Both "Continous" and "Discrete" entries are read without a check, so each
		    		 // ontology's map is expected to hold both.
		    		 Map<String, Double> mContinous = ontoMetrics.get("Continous");
		    		 Map<String, String> mDiscrete = ontoMetrics.get("Discrete"); 
		    		 
		    		 for(int j=1 ; j<nbrCols; j++ ){//nCols récupérer colname
		    			 String colName = aCopySheet.getCell(j, 0).getContents();
		    			 Number number = null ;
		    			 Label label = null;
		    			 // Priority per column is continuous number, then discrete text, then 0;
		    			 // header text is trimmed before lookup, so " depth " matches key "depth".
		    			 if(ontoMetrics.get("Continous").containsKey(colName.trim())){
			    			 number = new Number(j,i, mContinous.get(colName.trim()).doubleValue());
			    			 aCopySheet.addCell(number);

		    			 }else if (mDiscrete.containsKey(colName.trim())){
		    				 label = new Label(j,i,mDiscrete.get(colName.trim()));
			    			 aCopySheet.addCell(label);
		    			 }else{
		    				// no value for this column: write 0
			    			 number = new Number(j,i, 0.0);
			    			 aCopySheet.addCell(number);
		    			 }
		    		 }					
				}
			}//end for nbrRows
			aCopy.write();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}finally{
			if(aCopy != null){
				try {
					aCopy.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(aWorkBook != null){
				aWorkBook.close();
			}
		}
	}
	
	/**
	 * Opens an existing workbook and appends one row per ontology below the last used row of its
	 * last sheet, matching values to the header row laid out earlier.
	 */
	public static void saveFeatureValuesInNewFile(Map<String, Map<String, Map>> superMetrics, String fileName){
		WritableWorkbook aCopy = null ;
		Workbook aWorkBook = null ;
		/* Creation des repertoire à besoin */	
		File file = new File(fileName);
		if(!file.exists() && file.getParent() != null){
			new File(file.getParent()).mkdirs() ;
		}
		try {
			aWorkBook = Workbook.getWorkbook(new File(fileName));
			aCopy = Workbook.createWorkbook(new File (fileName), aWorkBook);
			int nbrSh = aCopy.getNumberOfSheets();
			WritableSheet aCopySheet  =  aCopy.getSheet(nbrSh-1) ;
			int nbrCols = aCopySheet.getColumns();
			int rows = aCopySheet.getRows() ;
			Iterator<String> itOntos = superMetrics.keySet().iterator();
			// Rows run from rows to rows + size - 1; with a header and 3 data rows (rows = 4) and
			// 2 ontologies, rows 4 and 5 are written, and an ontology already in the sheet gets
			// another row.
			for(int i=rows; i < rows + superMetrics.size() ; i++){ //append one row per ontology
				String onto = itOntos.next(); // récupérer nom des Ontologie
				Label name = new Label(0, i, onto);
				aCopySheet.addCell(name);
				//get metrics for current ontology case
				Map<String, Map> ontoMetrics = superMetrics.get(onto);
				Map<String, Double> mContinous = null ;
				// A missing category map stays null, so every column then falls through to the 0
				// default.
				if(ontoMetrics.containsKey("Continous")){
		    		 mContinous = ontoMetrics.get("Continous");
				}
				Map<String, String> mDiscrete = null;
				if(ontoMetrics.containsKey("Discrete")){
		    		 mDiscrete = ontoMetrics.get("Discrete"); 
				}
	    		 
	    		// Starts at column 1 because column 0 holds the ontology name.
	    		for(int j=1 ; j<nbrCols; j++ ){//get colname
	    			 String colName = aCopySheet.getCell(j, 0).getContents();
	    			 Number number = null ;
	    			 Label label = null;
	    			 if(mContinous != null && mContinous.containsKey(colName.trim())){
		    			 number = new Number(j,i, mContinous.get(colName.trim()).doubleValue());
		    			 aCopySheet.addCell(number);

	    			 }else if (mDiscrete != null && mDiscrete.containsKey(colName.trim())){
	    				 label = new Label(j,i,mDiscrete.get(colName.trim()));
		    			 aCopySheet.addCell(label);
	    			 }else{
	    				// no value for this column: write 0
		    			 number = new Number(j,i, 0.0);
		    			 aCopySheet.addCell(number);
	    			 }
	    		 }					
			}//end for rows
			// All appended rows are saved together here; a failure earlier in the loop skips the
			// write, leaving the file as it was.
			aCopy.write();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}finally{
			if(aCopy != null){
				try {
					aCopy.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(aWorkBook != null){
				aWorkBook.close();
			}
		}	
		
	}
	
}
