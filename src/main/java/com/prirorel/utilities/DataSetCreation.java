/*
 * Builds ontology data sets from Excel metadata sheets, read and written with the JExcel API.
 * Names come from the first column of a sheet. filterOntosNames randomly samples a new set from
 * the full metadata sheet, balanced by EL/DL flag and size category and excluding names already
 * used, and saveNewOntoNames writes that set with its sizes to a new workbook.
 * selectOntoNamesForTestSet chains the read, sample and save steps. copyFileList instead copies
 * the files whose row is marked "Hard" from one directory to another.
 */
package com.prirorel.utilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class DataSetCreation {

	/**
	 * These workbook paths are relative to the working directory.
	 */
	public static String EXECL_ALLONTOS_META_DATA = "./metadata_dl_el_all.xls";
	public static String EXECL_TRAINONTOS_METADATA = "./Selected_Ontologies_DL_EL.xls";
	public static String EXECL_TESTONTOS_METADATA = "./Selected_Ontologies_ForTest.xls";
	
	
	public static List<String> getOntosNamesFromFile(String filename)
	{
		Workbook workbook = null;
		Sheet sheet=null;
		List<String> ontoNames = new ArrayList<String>();
		
		try {
			workbook = Workbook.getWorkbook(new File(filename));
			sheet =	workbook.getSheet(0);   // Get ontologies names sheet
			
			// The row count is fixed rather than read from the sheet, so rows 1 to 259 are read
			// (row 0 is the header) and any later rows are ignored.
			int rows = 260;
		
			for (int i = 1; i < rows; i++)
			{
				ontoNames.add(sheet.getCell(0,i).getContents());
			}
			
		} catch (BiffException  | IOException e) {
			e.printStackTrace();
		}
		finally{
			if (workbook!=null)
				workbook.close(); 
		}
	
		return ontoNames;
	}
	
	public static void copyFileList(String filename, String srcdir, String destdir)
	{
		Workbook workbook = null;
		Sheet sheet=null;
		List<String> ontoNames = new ArrayList<String>();
		// The names on disk are used to keep only rows whose file actually exists in srcdir.
		List<String> files = Arrays.asList(Utilities.getFileNames(srcdir));
		
		try {
			workbook = Workbook.getWorkbook(new File(filename));
			sheet =	workbook.getSheet(0);   // Get ontologies names sheet
			
			int rows = sheet.getRows();   // Get the number of rows in the sheet
			
			for (int i = 1; i < rows; i++)
			{
				// Column 5 holds the hardness label, compared case-sensitively with "Hard"; column
				// 0 holds the file name.
				String hardness = sheet.getCell(5,i).getContents();
				String file = sheet.getCell(0,i).getContents();
				
				if (hardness.equals("Hard") && files.contains(file))
				{
					ontoNames.add(file);
				}
			}
			System.out.println("Files :"+ontoNames.size());
			// Files are copied only after the whole sheet has been scanned, so a read error stops
			// the method before anything is copied.
			Utilities.copyFiles(srcdir, destdir, ontoNames);
			
		} catch (BiffException  | IOException e) {
			e.printStackTrace();
		}
		finally{
			if (workbook!=null)
				workbook.close(); 
		}
	
		
	}
	
	
	/**
	 * Categories use open ranges: 101 to 999 gives 1, 1001 to 9999 gives 2, 10001 to 99999 gives 3
	 * and above 100000 gives 4. Sizes of 100 or less and the exact bounds 1000, 10000 and 100000
	 * give 0; for example 1000 gives 0 and 1001 gives 2. Category 0 is never selected by
	 * filterOntosNames.
	 */
	public static int sizeQualification(int size)
	{
		int cat = 0;
		
		if (size> 100 && size<1000)
			cat = 1;
		else if (size> 1000 && size<10000)
			cat = 2;
		else if (size> 10000 && size<100000)
			cat = 3;
		else if (size> 100000)
			cat = 4;
		
		return cat;
		
	}
	
	public static Map<String,Integer> filterOntosNames(String excelFileName, List<String> oldOntonames)
	{
		// The LinkedHashMap keeps names in the order they were picked, which is the row order
		// saveNewOntoNames writes.
		Map<String,Integer> finalOntoNames = new LinkedHashMap<String,Integer>();
		Workbook workbook = null;
		Sheet sheet=null;
		List<String> dlVLargeOntos,dlSmallOntos,dlMediumOntos,dlLargeOntos,elVLargeOntos,elSmallOntos,elMediumOntos,elLargeOntos;
		
		try {
			 workbook = Workbook.getWorkbook(new File(excelFileName));
			 sheet =	workbook.getSheet(0);   // Get ontologies names sheet
		
				 dlVLargeOntos =new LinkedList<String>();
				 dlSmallOntos = new LinkedList<String>();
				 dlMediumOntos = new LinkedList<String>();
				 dlLargeOntos = new LinkedList<String>();
				
				 elVLargeOntos = new LinkedList<String>();
				 elSmallOntos = new LinkedList<String>();
				 elMediumOntos = new LinkedList<String>();
				 elLargeOntos = new LinkedList<String>();
				
				int elCount = 0;
				int dlCount = 0;
			
				// Randomly pick rows until both the EL and DL quotas are filled
				while ( elCount<300 || dlCount<250)
				{
					 // Math.random() is below 1, so this gives a row from 1 to 16554 and the sheet
					 // must reach that row. The same row can be drawn again; repeats are dropped
					 // by the containsKey check below.
					 int i = (int) (1+ Math.random()*16554);
					System.out.println("i: "+i);
					String ontoName = sheet.getCell(0,i).getContents();
					
					if (oldOntonames.contains(ontoName)) 
						continue;
					// Column 6 is the EL flag (0 means DL, any other value EL) and column 5 is the
					// logical axiom count. A non-numeric cell raises NumberFormatException, which
					// the catch below does not cover.
					int isEL = Integer.parseInt(sheet.getCell(6,i).getContents());
					int size = Integer.parseInt(sheet.getCell(5,i).getContents());
					
					int sizeCat = sizeQualification(size);
					
					// A row whose name is already picked, whose size category is 0, or whose
					// bucket is full is dropped without counting.
					if (!finalOntoNames.containsKey(ontoName))
					{
					if (isEL==0) //DL
					{
						if ( sizeCat ==1 && dlSmallOntos.size()<63){
										dlSmallOntos.add(ontoName);
										dlCount++;    
										finalOntoNames.put(ontoName, size);
									}
								else if (sizeCat ==2 && dlMediumOntos.size()<62){
										dlMediumOntos.add(ontoName);
										dlCount++;
										finalOntoNames.put(ontoName, size);
									}
								else if (sizeCat ==3 && dlLargeOntos.size()<62){
										dlLargeOntos.add(ontoName);
										dlCount++;
										finalOntoNames.put(ontoName, size);
									}
								else if (sizeCat ==4 && dlVLargeOntos.size()<63){
										dlVLargeOntos.add(ontoName);
										dlCount++;
										finalOntoNames.put(ontoName, size);
									}
					}
					else 
					{
						if ( sizeCat ==1 && elSmallOntos.size()<75){
									elSmallOntos.add(ontoName);
										elCount++;
										finalOntoNames.put(ontoName, size);
									}
								else if (sizeCat ==2 && elMediumOntos.size()<75){
										elMediumOntos.add(ontoName);
										elCount++;
										finalOntoNames.put(ontoName, size);
									}
								else if (sizeCat ==3 && elLargeOntos.size()<75){
										elLargeOntos.add(ontoName);
										elCount++;
										finalOntoNames.put(ontoName, size);
									}
								else if (sizeCat ==4 && elVLargeOntos.size()<75){
										elVLargeOntos.add(ontoName);
										elCount++;
										finalOntoNames.put(ontoName, size);
									}
							}
					}
		}
		System.out.println("Final List: "+finalOntoNames.size());
			
		} catch (BiffException  | IOException e) {
				e.printStackTrace();
		}
			finally{
				if (workbook!=null)
					workbook.close(); 
			}
			return finalOntoNames;
		}
	
	public static void saveNewOntoNames(Map<String,Integer> ontoNames, String filename)
	{
		WritableWorkbook workbook = null;
		  
	    try {
	      workbook = Workbook.createWorkbook(new File(filename));
	     
	      // create an Excel sheet
	      WritableSheet  sheet = workbook.createSheet("test", 0);
	      
	      // Row 0 holds the headers and data rows start at 1.
	      Label label = new Label(0,0,"OntoNames");
	      sheet.addCell(label);
	      
	      label = new Label(1,0,"LogicalAxiomsCount");
	      sheet.addCell(label);
	      
	      	// all ontologies
	     
	     int i = 1;
	     for (Iterator<String> iterator = ontoNames.keySet().iterator(); iterator.hasNext();) {
	    	 
	    	String ontoname = iterator.next();
	    	int size = ontoNames.get(ontoname);
	    
	    	Label name = new Label(0,i,ontoname);
	    	sheet.addCell(name);
	    	
	    	// The size is written as a number cell so it stays numeric in the sheet.
	    	jxl.write.Number sizeC = new jxl.write.Number(1,i,size);
		    sheet.addCell(sizeC);
		    
		    i++;
	    	
	     }
	   
	      // write() must run before close(); the finally block closes the workbook even when
	      // writing failed.
	      workbook.write();
	      
	    } 
	    catch (IOException e) {
	      e.printStackTrace();
	    } 
	    catch (RowsExceededException e) {
	      e.printStackTrace();
	    } 
	    catch (WriteException e) {
	      e.printStackTrace();
	    }
	      finally {
	    	  try {
			      if (workbook!=null)
				        	  workbook.close();
	    		} 
	    	  catch (WriteException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	      }
	}
	
	/**
	 * The filtered list is saved in EXECL_TESTONTOS_METADATA.
	 */
	public static void selectOntoNamesForTestSet() {
			System.out.println("Start ....");
			List<String> oldOntos = getOntosNamesFromFile(EXECL_TRAINONTOS_METADATA);
			
			System.out.println("Old list: "+oldOntos.size());
			
			// Names from the training sheet are excluded from the sampled test set, which is
			// written to EXECL_TESTONTOS_METADATA.
			saveNewOntoNames(filterOntosNames(EXECL_ALLONTOS_META_DATA,oldOntos), EXECL_TESTONTOS_METADATA);
			
			System.out.println("Finish filtring ...");
			
			System.out.println("Finish writting ....");
	}
	
	public static void testSetData()
	{
		System.out.println("Start ....");
		List<String> oldOntos = getOntosNamesFromFile("./ORE2015/TestSet_Ontos.xls");
		String oldpath = "D:/Projet_These/ORE_2014/ore2014_dataset/dataset/files";
		String newpath = "D:/Projet_These/ORE_2015/Dataset_files/eval_files_owl";
		// Copies each listed ontology file from the older dataset directory to the newer one.
		Utilities.copyFiles(oldpath, newpath,oldOntos);
	}

	public static void main(String[] args) {
				
		String srcDir = "D:/Projet_These/ORE_2015/Dataset_files/eval_files_owl";
		String destDir = "D:/Workspace_These/ExOH/ontos";
		String excelFile = "D:/Workspace_These/MultiRecSORCore/InputData/FULL_Ontos2016_Update2.xls";
		copyFileList(excelFile, srcDir,destDir);
		
	}

}
