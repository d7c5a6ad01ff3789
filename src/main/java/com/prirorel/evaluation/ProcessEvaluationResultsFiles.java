package com.prirorel.evaluation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * A class that write the benchmark results into an excel file and computes
 * ranking
 * 
 */
public class ProcessEvaluationResultsFiles {

	/**
	 * A method that returns the size ranking of an ontology
	 * 
	 * @param size
	 *            the number of statemets
	 * @return the size category
	 */
	public static int sizeQualification(int size) {
		// Category 0 covers sizes up to 100 and any size equal to 1000, 10000 or 100000, because
		// every other bound is strict. For example, 999 gives 1, 1000 gives 0 and 1001 gives 2.
		int cat = 0;
		if (size > 100 && size < 1000) {
			cat = 1;
		} else if (size > 1000 && size < 10000) {
			cat = 2;
		} else if (size > 10000 && size < 100000) {
			cat = 3;
		} else if (size > 100000) {
			cat = 4;
		}
		return cat;
	}

	/**
	 * A method that determines the number of ontologies in EL and DL and their
	 * size categories
	 */
	public static void stats() {

		String filename = "./ORE2014/ORE2014_FullOntos.xls";
		int sheetIndex = 0;

		Workbook workbook = null;
		try {

			workbook = Workbook.getWorkbook(new File(filename));
			Sheet sheet = workbook.getSheet(sheetIndex);

			int rows = sheet.getRows();

			Set<String> dlExp = new HashSet<String>();
			Set<String> elExp = new HashSet<String>();
			List<String> dlVLargeOntos = new LinkedList<String>();
			List<String> dlSmallOntos = new LinkedList<String>();
			List<String> dlMediumOntos = new LinkedList<String>();
			List<String> dlLargeOntos = new LinkedList<String>();
			List<String> elVLargeOntos = new LinkedList<String>();
			List<String> elSmallOntos = new LinkedList<String>();
			List<String> elMediumOntos = new LinkedList<String>();
			List<String> elLargeOntos = new LinkedList<String>();
			int dlMax = 0;
			// The minimums start at Long.MAX_VALUE, so a profile with no rows prints that value as
			// its minimum, while its maximum prints 0.
			long dlMin = Long.MAX_VALUE;
			int elMax = 0;
			long elMin = Long.MAX_VALUE;
			// Row 0 is the header row. Column 0 holds the name, column 1 is read as the expression
			// value, column 2 holds the profile and column 9 holds the size.
			for (int i = 1; i < rows; i++) {
				String ontoName = sheet.getCell(0, i).getContents();
				String isEL = sheet.getCell(2, i).getContents();
				String exp = sheet.getCell(1, i).getContents();
				// The size cell must hold an integer. Otherwise NumberFormatException escapes,
				// since only spreadsheet and I/O errors are caught.
				int size = Integer.parseInt(sheet.getCell(9, i).getContents());
				int sizeCat = sizeQualification(size);
				// Any profile other than exactly "DL", including a blank cell, is counted under
				// EL.
				if (isEL.equals("DL")) {

					if (size < dlMin)
						dlMin = size;
					if (size > dlMax)
						dlMax = size;
					// Sets keep each distinct expression value once, so the printed counts are
					// distinct values, not row counts.
					dlExp.add(exp);

					if (sizeCat == 1) {
						dlSmallOntos.add(ontoName);
					} else if (sizeCat == 2) {
						dlMediumOntos.add(ontoName);
					} else if (sizeCat == 3) {
						dlLargeOntos.add(ontoName);
					} else if (sizeCat == 4) {
						dlVLargeOntos.add(ontoName);
					}

				} else {
					if (size < elMin)
						elMin = size;
					if (size > elMax)
						elMax = size;
					elExp.add(exp);
					if (sizeCat == 1) {
						elSmallOntos.add(ontoName);
					} else if (sizeCat == 2) {
						elMediumOntos.add(ontoName);
					} else if (sizeCat == 3) {
						elLargeOntos.add(ontoName);
					} else if (sizeCat == 4) {
						elVLargeOntos.add(ontoName);
					}
				}
			}
			System.out.println("DL exp:" + dlExp.size());
			System.out.println("EL exp:" + elExp.size());

			System.out.println("DL small:" + dlSmallOntos.size());
			System.out.println("DL medium:" + dlMediumOntos.size());
			System.out.println("DL large:" + dlLargeOntos.size());
			System.out.println("DL vlarge:" + dlVLargeOntos.size());

			System.out.println("eL small:" + elSmallOntos.size());
			System.out.println("eL medium:" + elMediumOntos.size());
			System.out.println("eL large:" + elLargeOntos.size());
			System.out.println("eL vlarge:" + elVLargeOntos.size());

			System.out.println("eL min:" + elMin + ", max" + elMax);
			System.out.println("dL min:" + dlMin + ", max" + dlMax);

		} catch (BiffException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} finally {
			if (workbook != null) {
				workbook.close();
			}
		}
	}

	/**
	 * A method that copy a CSV file into an Excel Sheet
	 * 
	 * @param csvFilename
	 *            the csv file full path
	 * @param excelFilename
	 *            the excel file full path
	 * @param sheetIndex
	 *            the sheet index
	 * @param sheetName
	 *            the sheet name
	 * @param seperateur
	 *            the filed separator
	 */
	public static void addCsvContentToExcelFile(String csvFilename,
			String excelFilename, int sheetIndex, String sheetName,
			String seperateur) {
		Workbook aWorkBook;
		WritableWorkbook aCopy = null;
		BufferedReader myInput = null;
		try {
			// Open the csv file and read its header before the workbook is opened for rewriting,
			// so a missing or empty csv file leaves the workbook as it was.
			File fis = new File(csvFilename);
			myInput = new BufferedReader(new FileReader(fis));
			String headerLine = myInput.readLine();
			if (headerLine == null)
				throw new IOException("Empty csv file: " + csvFilename);

			// The workbook is read and then rewritten onto the same file. The file must already
			// exist, and sheetIndex must be within its sheets.
			aWorkBook = Workbook.getWorkbook(new File(excelFilename));
			aCopy = Workbook.createWorkbook(new File(excelFilename), aWorkBook);
			WritableSheet aCopySheet = aCopy.getSheet(sheetIndex);
			aCopySheet.setName(sheetName);

			// Gather attribute names and set up column headings
			String[] headers = headerLine.split(seperateur);
			for (int i = 0; i < headers.length; i++) {
				Label name = new Label(i, 0, headers[i]);
				aCopySheet.addCell(name);
			}

			// Read in the data lines
			String thisLine;
			String[] strar;
			int rows = 1;
			while ((thisLine = myInput.readLine()) != null) {
				// The separator is used as a regular expression, so "|" or "." would need
				// escaping. Trailing empty fields are dropped by split.
				strar = thisLine.split(seperateur);
				for (int j = 0; j < strar.length; j++) {
					Label name = new Label(j, rows, strar[j]);
					aCopySheet.addCell(name);
				}
				rows++;
			}
			aCopy.write();
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		} finally {
			if (aCopy != null) {
				try {
					aCopy.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (myInput != null) {
				try {
					myInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * A method that groups multiple CSV file into an excel file, one sheet per
	 * file, named after its key
	 * 
	 * @param csvFileNames
	 *            the input list of all csv files path
	 * @param targetExcel
	 *            the output excel file path
	 * @param separateur
	 *            the used csv separator
	 */
	public static void groupReasonerCsvFilesInExcelFile(
			Map<String, String> csvFileNames, String targetExcel,
			String separateur) {
		int i = 0;
		// Sheet indexes follow the map's key iteration order. With a HashMap that order is not the
		// order of insertion, so which file lands on which sheet is not fixed.
		for (String filename : csvFileNames.keySet()) {
			String filepath = csvFileNames.get(filename);
			addCsvContentToExcelFile(filepath, targetExcel, i, filename,
					separateur);
			i++;
		}
	}

	/**
	 * A method that transform a CSV file containing "," as a field separator
	 * into a csv file with ";" as a field separator
	 * 
	 * @param inputfilename
	 *            the input csv file path
	 * @param outputFile
	 *            the output csv file path
	 */
	public static void convertCSVFileToWordCSV(String inputfilename,
			String outputFile) {
		try {
			System.out.println("Read the file");
			File file = new File(inputfilename);
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line = "", oldtext = "";
			while ((line = reader.readLine()) != null) {
				// Lines are rejoined with CRLF whatever the input used, and newLine adds one more
				// line end after the text.
				oldtext += line + "\r\n";
			}
			reader.close();

			System.out.println("Replace special character");
			System.out.println("Write the file");
			// Every comma is replaced, including commas inside quoted fields.
			String newtext = oldtext.replaceAll(",", ";");

			FileWriter writer = new FileWriter(outputFile);
			BufferedWriter myOutput = new BufferedWriter(writer);
			myOutput.write(newtext);
			myOutput.newLine();
			myOutput.flush();
			myOutput.close();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * A method that creates an excel file with a set of new sheets
	 * 
	 * @param filename
	 *            the excel file path
	 * @param numberSheets
	 *            the number of required sheets
	 */
	public static void createExcelFile(String filename, int numberSheets) {
		WritableWorkbook workbook = null;
		try {
			workbook = Workbook.createWorkbook(new File(filename));
			for (int i = 0; i < numberSheets; i++) {
				workbook.createSheet("test" + i, i);

			}
			workbook.write();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (workbook != null) {
				try {
					workbook.close();
				} catch (WriteException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A method that takes the resulting benchmarking files from the evaluation
	 * module and stores each file in a separate sheet in the competition excel
	 * file
	 * 
	 * @param profile
	 *            the profile name used in the result paths
	 */
	public static void processEvalResultFilesFirstStep(String profile) {

		Map<String, String> mapNamesPaths = new HashMap<String, String>();
		String excelFile = "D:/Projet_These/ORE_2015/ORE_New_Results_2015/TrainSet_evaluationResults/"
				+ profile
				+ "_classificationResults/"
				+ profile
				+ "_classification_competition_summary.xls";
		String dir = "D:/Projet_These/ORE_2015/ORE_New_Results_2015/TrainSet_evaluationResults/"
				+ profile + "_classificationResults/evaluation-results/";
		mapNamesPaths.put("Ranking-Statistics", dir
				+ "Correct-Average-Ranking-Statistics.csv");
		mapNamesPaths.put("Konclude", dir + "Reasoner-Results-Konclude.csv");
		mapNamesPaths.put("More", dir + "Reasoner-Results-MORe.csv");
		mapNamesPaths.put("Hermit", dir + "Reasoner-Results-HermiT.csv");
		mapNamesPaths.put("TrOWL", dir + "Reasoner-Results-TrOWL.csv");
		mapNamesPaths.put("Fact++", dir + "Reasoner-Results-FaCT++.csv");
		mapNamesPaths.put("JFact", dir + "Reasoner-Results-JFact.csv");
		// One sheet more than there are CSV files is created. Each CSV then overwrites and renames
		// the sheet at its own index, and the final sheet keeps its generated "test" name.
		createExcelFile(excelFile, mapNamesPaths.size() + 1);
		groupReasonerCsvFilesInExcelFile(mapNamesPaths, excelFile, ",");

	}

	/**
	 * A method that adds a status column (correct, timeout, unexpected, exec
	 * err) to a reasoner result sheet
	 * 
	 * @param sheetIndex
	 *            the sheet index
	 * @param aCopy
	 *            the workbook holding the sheet
	 * @throws RowsExceededException
	 * @throws WriteException
	 */
	public static void processReasonerSheetForResults(int sheetIndex,
			WritableWorkbook aCopy) throws RowsExceededException,
			WriteException {
		WritableSheet aCopySheet = aCopy.getSheet(sheetIndex);
		int cols = aCopySheet.getColumns();
		// The status column goes right after the last used column, with the header built from the
		// sheet name plus "_status".
		Label status = new Label(cols, 0, aCopySheet.getName() + "_status");
		aCopySheet.addCell(status);

		for (int i = 1; i < aCopySheet.getRows(); i++) {
			String correct = aCopySheet.getCell(4, i).getContents();
			String timeout = aCopySheet.getCell(6, i).getContents();
			String unexpected = aCopySheet.getCell(9, i).getContents();
			String execErr = aCopySheet.getCell(7, i).getContents();
			// The first matching flag wins, so a row marked both correct and timeout is labelled
			// Correct. A row with no flag set gets an empty status.
			String stat = "";
			if (correct.equals("true")) {
				stat = "Correct";
			} else if (timeout.equals("true")) {
				stat = "Timeout";
			} else if (unexpected.equals("true")) {
				stat = "Unexpected";
			} else if (execErr.equals("true")) {
				stat = "Exec_err";
			}
			status = new Label(cols, i, stat);
			aCopySheet.addCell(status);
		}

	}

	/**
	 * A method that processes the competition excel file and adds a status
	 * column to every sheet except the last one
	 * 
	 * @param excelFilename
	 *            the full path excel file
	 */
	public static void processCompetitionExcelFileAddStatus(String excelFilename) {
		Workbook aWorkBook;
		WritableWorkbook aCopy = null;
		try {
			aWorkBook = Workbook.getWorkbook(new File(excelFilename));
			aCopy = Workbook.createWorkbook(new File(excelFilename), aWorkBook);
			int nbrSheets = aCopy.getNumberOfSheets();

			// The last sheet is skipped. It is the extra sheet that createExcelFile adds beyond
			// the CSV count, so it holds no reasoner results.
			for (int i = 0; i < nbrSheets - 1; i++) {
				processReasonerSheetForResults(i, aCopy);

			}

			aCopy.write();
		} catch (BiffException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		} finally {
			if (aCopy != null) {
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
	 * A method that load the results of the classification excel file and adds
	 * the best reasoner and risk columns
	 */
	public static void updateFileAddSortedReasonerColumn() {
		String filename = "./FullDataSet_classification_summary_march2015.xls";
		int startingIndex = 3;
		int labStartingIndex = 15;
		int nbrReasoner = 6;
		WritableWorkbook aCopy = null;
		try {
			Workbook aWorkBook = Workbook.getWorkbook(new File(filename));
			aCopy = Workbook.createWorkbook(new File(filename), aWorkBook);
			// Only the second sheet, index 1, is processed.
			WritableSheet aCopySheet = aCopy.getSheet(1);
			int rows = aCopySheet.getRows();
			String bestReasonerPer = "BP_";
			String bestReasonerCor = "BC_";
			String reaRisPer = "RP_";
			String reaRisCor = "RC_";
			for (int j = 1; j < rows; j++) {
				System.out.println("#ligne: " + j);
				Map<String, Long> times = new HashMap<String, Long>();
				Map<String, String> mapStatus = new HashMap<String, String>();
				// Each reasoner owns two columns: its status is in column i and its time is
				// nbrReasoner columns further right. With startingIndex 3 and six reasoners,
				// statuses are in columns 3 to 8 and times in columns 9 to 14.
				for (int i = startingIndex; i < startingIndex + nbrReasoner; i++) {
					String status = aCopySheet.getCell(i, j).getContents();
					// A blank or non-numeric time cell gives no time, so that reasoner cannot be
					// the fastest; its status still counts.
					String time = aCopySheet.getCell(i + nbrReasoner, j).getContents();
					Long performace = time.matches("[0-9]+") ? Long.valueOf(time) : null;

					String colName = aCopySheet.getCell(i, 0).getContents();
					String reasoner = colName.split("_")[0];
					// Every reasoner's time is stored whatever its status, so the fastest-reasoner
					// marker below may name a reasoner whose run was not correct.
					times.put(reasoner, performace);
					mapStatus.put(reasoner, status);
					if (status.equals("Correct")) {
						// A marker ends with "_" only while it is still empty, so the first
						// reasoner initial is appended bare and later ones get a "_" before them.
						// For example, two correct reasoners with initials H and K give "BC_H_K".
						if (bestReasonerCor.endsWith("_")) {
							bestReasonerCor += reasoner.substring(0, 1);
						} else {
							bestReasonerCor += "_" + reasoner.substring(0, 1);
						}

						times.put(reasoner, performace);

					} else if (status.equals("Unexpected")) {
						if (reaRisCor.endsWith("_")) {
							reaRisCor += reasoner.substring(0, 1);
						} else {
							reaRisCor += "_" + reasoner.substring(0, 1);
						}
					} else if (status.equals("Timeout")) {
						if (reaRisPer.endsWith("_")) {
							reaRisPer += reasoner.substring(0, 1);
						} else {
							reaRisPer += "_" + reasoner.substring(0, 1);
						}
					} else if (status.equals("Exec_err")) {
						if (reaRisPer.endsWith("_")) {
							reaRisPer += reasoner.substring(0, 1);
						} else {
							reaRisPer += "_" + reasoner.substring(0, 1);
						}
					}

				}
				times.values().removeAll(Collections.singleton(null));
				System.out.println("Perf values: " + times.values());
				// A tie for the minimum time adds every tied reasoner to BP_. The HashMap gives no
				// fixed order for the tied initials.
				if (!times.isEmpty()) {
					Long min = Collections.min(times.values());
					for (String res : times.keySet()) {
						if (times.get(res).equals(min)) {
							if (bestReasonerPer.endsWith("_")) {
								bestReasonerPer += res.substring(0, 1);
							} else {
								bestReasonerPer += "_" + res.substring(0, 1);
							}
						}
					}

				}

				// The four marker columns start at column 15, the column after the last time.
				Label label = new Label(labStartingIndex, j, bestReasonerPer);

				aCopySheet.addCell(label);
				label = new Label(labStartingIndex + 1, j, bestReasonerCor);

				aCopySheet.addCell(label);
				label = new Label(labStartingIndex + 2, j, reaRisPer);

				aCopySheet.addCell(label);
				label = new Label(labStartingIndex + 3, j, reaRisCor);

				aCopySheet.addCell(label);
				// The four markers are reset at the end of each row so that initials from one
				// ontology never carry over into the next row.
				bestReasonerPer = "BP_";
				bestReasonerCor = "BC_";
				reaRisPer = "RP_";
				reaRisCor = "RC_";
			}

			aCopy.write();

		} catch (BiffException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		} finally {
			if (aCopy != null) {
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
	 * A method that load the results of the classification excel file and adds
	 * the best reasoner and risk columns
	 */
	public static void updateFileAddReasonerClassColumn() {
		String filename = "./TestSet_Classification_Competition_Summary.xls";
		// Statuses here start one column earlier than in the sorted-reasoner variant, which moves
		// the time columns to 8 to 13.
		int startingIndex = 2;
		int labStartingIndex = 14;
		int nbrReasoner = 6;
		WritableWorkbook aCopy = null;
		try {
			Workbook aWorkBook = Workbook.getWorkbook(new File(filename));
			aCopy = Workbook.createWorkbook(new File(filename), aWorkBook);
			WritableSheet aCopySheet = aCopy.getSheet(1);
			int rows = aCopySheet.getRows();
			String bestReasonerPer = "BP_";
			String bestReasonerCor = "BC_";
			String reaRisPer = "RP_";
			String reaRisCor = "RC_";
			for (int j = 1; j < rows; j++) {
				System.out.println("#ligne: " + j);
				Map<String, Long> times = new HashMap<String, Long>();
				for (int i = startingIndex; i < startingIndex + nbrReasoner; i++) {
					String status = aCopySheet.getCell(i, j).getContents();
					String time = aCopySheet.getCell(i + nbrReasoner, j).getContents();
					Long performace = time.matches("[0-9]+") ? Long.valueOf(time) : null;

					String colName = aCopySheet.getCell(i, 0).getContents();
					String reasoner = colName.split("_")[0];

					if (status.equals("Correct")) {
						if (bestReasonerCor.endsWith("_")) {
							bestReasonerCor += reasoner.substring(0, 1);
						} else {
							bestReasonerCor += "_" + reasoner.substring(0, 1);
						}

						// Unlike the sorted-reasoner variant, only correct runs are timed here, so
						// BP_ names the fastest correct reasoner. When no run is correct, the map
						// stays empty and BP_ stays bare.
						times.put(reasoner, performace);

					} else if (status.equals("Unexpected")) {
						if (reaRisCor.endsWith("_")) {
							reaRisCor += reasoner.substring(0, 1);
						} else {
							reaRisCor += "_" + reasoner.substring(0, 1);
						}
					} else if (status.equals("Timeout")) {
						if (reaRisPer.endsWith("_")) {
							reaRisPer += reasoner.substring(0, 1);
						} else {
							reaRisPer += "_" + reasoner.substring(0, 1);
						}
					}

				}
				times.values().removeAll(Collections.singleton(null));
				System.out.println("Perf values: " + times.values());
				if (!times.isEmpty()) {
					Long min = Collections.min(times.values());
					for (String res : times.keySet()) {
						if (times.get(res).equals(min)) {
							if (bestReasonerPer.endsWith("_")) {
								bestReasonerPer += res.substring(0, 1);
							} else {
								bestReasonerPer += "_" + res.substring(0, 1);
							}
						}
					}

				}

				Label label = new Label(labStartingIndex, j, bestReasonerPer);

				aCopySheet.addCell(label);
				label = new Label(labStartingIndex + 1, j, bestReasonerCor);

				aCopySheet.addCell(label);
				label = new Label(labStartingIndex + 2, j, reaRisPer);

				aCopySheet.addCell(label);
				label = new Label(labStartingIndex + 3, j, reaRisCor);

				aCopySheet.addCell(label);
				bestReasonerPer = "BP_";
				bestReasonerCor = "BC_";
				reaRisPer = "RP_";
				reaRisCor = "RC_";
			}

			aCopy.write();

		} catch (BiffException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		} finally {
			if (aCopy != null) {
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

	public static void main(String[] args) {

		stats();

	}
}
