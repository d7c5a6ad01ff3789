/*
 * Tests the reasoner-result tools: profile and size counts printed by main, the size categories,
 * csv files grouped into sheets with a status column, best and risky reasoner markers, and csv
 * separator conversion. Several methods read fixed file names in the working folder, so those
 * tests create the files there and delete them in finally.
 */
package com.prirorel.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirorel.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J10: reasoner results. stats and updateFileAddReasonerClassColumn read fixed paths under the
 * working folder, which the tests write and remove.
 */
public class ProcessEvaluationResultsFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainPrintsTheCountsPerProfileAndSize() throws Exception {
		File dir = new File("ORE2014");
		// made records whether this test created the folder, so only then is the folder removed.
		boolean made = dir.mkdir();
		File file = new File(dir, "ORE2014_FullOntos.xls");
		try {
			// The first row is the header. a and b are DL with SHIQ, while c and d are EL with the
			// two expressivities EL and ELH, hence "EL exp:2" against "DL exp:1".
			TestFiles.xls(file, new String[][] {{"OntoName"}, row("a", "SHIQ", "DL", "500"), row("b", "SHIQ", "DL", "5000"),
					row("c", "EL", "EL", "200000"), row("d", "ELH", "EL", "50")});
			String printed = TestFiles.printed(() -> ProcessEvaluationResultsFiles.main(new String[0]));
			// Size 50 falls in category 0, so d adds nothing to "eL small". It still counts toward
			// the EL minimum of 50.
			for (String line : new String[] {"DL exp:1", "EL exp:2", "DL small:1", "DL medium:1", "DL large:0", "eL vlarge:1",
					"eL small:0", "eL min:50, max200000", "dL min:500, max5000"})
				assertTrue(line, printed.contains(line + "\n"));
		} finally {
			file.delete();
			if (made)
				dir.delete();
		}
	}

	private static String[] row(String name, String exp, String profile, String size) {
		// The name, expressivity and profile go in columns 0 to 2 and the size in column 9. The
		// cells in between stay empty.
		return new String[] {name, exp, profile, null, null, null, null, null, null, size};
	}

	@Test
	public void sizeQualificationLeavesTheBoundsInCategoryZero() {
		int[] sizes = {100, 101, 999, 1000, 1001, 9999, 10000, 10001, 99999, 100000, 100001};
		// Each bound 100, 1000, 10000 and 100000 gets category 0. Values strictly between two
		// bounds get 1 to 3, and values above 100000 get 4.
		int[] cats = {0, 1, 1, 0, 2, 2, 0, 3, 3, 0, 4};
		for (int i = 0; i < sizes.length; i++)
			assertEquals(String.valueOf(sizes[i]), cats[i], ProcessEvaluationResultsFiles.sizeQualification(sizes[i]));
	}

	@Test
	public void groupsCsvFilesInNamedSheetsAndAddsTheStatusColumn() throws Exception {
		File konclude = tmp.newFile("konclude.csv"), hermit = tmp.newFile("hermit.csv");
		// The flags are read from columns 4 (correct), 6 (timeout), 7 (error) and 9 (unexpected).
		String header = "ontology,a,b,c,correct,e,timeout,error,h,unexpected";
		Files.write(konclude.toPath(), (header + "\no1,,,,true,,false,false,,false\no2,,,,false,,true,false,,false\n"
				+ "o3,,,,false,,false,false,,true\no4,,,,false,,false,true,,false\n").getBytes());
		Files.write(hermit.toPath(), (header + "\no1,,,,true,,false,false,,false\n").getBytes());
		Map<String, String> csv = new LinkedHashMap<>();
		csv.put("Konclude", konclude.getPath());
		csv.put("Hermit", hermit.getPath());
		String excel = new File(tmp.getRoot(), "summary.xls").getPath();
		// csv.size() + 1 is 3 sheets. The third one, test2, receives no csv data and stays empty.
		ProcessEvaluationResultsFiles.createExcelFile(excel, csv.size() + 1);
		ProcessEvaluationResultsFiles.groupReasonerCsvFilesInExcelFile(csv, excel, ",");
		// The status goes in column 10, after the ten csv columns, under the header sheet name +
		// "_status". For Konclude, o1 to o4 map to Correct, Timeout, Unexpected and Exec_err.
		ProcessEvaluationResultsFiles.processCompetitionExcelFileAddStatus(excel);

		Workbook workbook = Workbook.getWorkbook(new File(excel));
		assertEquals("[Konclude, Hermit, test2]", Arrays.toString(workbook.getSheetNames()));
		// Row 0 is the csv header, so o4 is in row 4.
		assertEquals("o4", workbook.getSheet(0).getCell(0, 4).getContents());
		String[] status = {"Konclude_status", "Correct", "Timeout", "Unexpected", "Exec_err"};
		for (int row = 0; row < status.length; row++)
			assertEquals(status[row], workbook.getSheet(0).getCell(10, row).getContents());
		assertEquals("Correct", workbook.getSheet(1).getCell(10, 1).getContents());
		assertEquals(0, workbook.getSheet(2).getColumns());
		workbook.close();

		// a csv file that is missing or empty leaves the workbook as it was
		File empty = tmp.newFile("empty.csv");
		ProcessEvaluationResultsFiles.addCsvContentToExcelFile(new File(tmp.getRoot(), "missing.csv").getPath(), excel, 2, "More", ",");
		ProcessEvaluationResultsFiles.addCsvContentToExcelFile(empty.getPath(), excel, 2, "More", ",");
		// o4 is still in place after both calls.
		assertEquals("o4", TestFiles.cell(new File(excel), 0, 0, 4));
	}

	@Test
	public void marksTheBestAndRiskyReasonersOfARow() throws Exception {
		// The method reads this fixed name from the working folder. The file gets an empty first
		// sheet, and the table goes to sheet 1.
		File file = new File("TestSet_Classification_Competition_Summary.xls");
		String[] header = {"OntoName", "Size", "Hermit_s", "Konclude_s", "More_s", "TrOWL_s", "Fact_s", "JFact_s"};
		// Statuses for Hermit, Konclude, More, TrOWL, Fact and JFact sit in columns 2 to 7 and
		// their times in 8 to 13, so the markers start at column 14.
		String[] row = {"o1", "10", "Correct", "Correct", "Timeout", "Unexpected", "Correct", "Exec_err",
				"50", "20", "100", "30", "25", "40"};
		// a blank time gives the reasoner no time
		String[] blank = {"o2", "10", "Correct", "Correct", "Timeout", "Unexpected", "Correct", "Exec_err",
				"50", "", "", "30", "25", "40"};
		try {
			TestFiles.xls(file, new String[][] {{}}, new String[][] {header, row, blank});
			ProcessEvaluationResultsFiles.updateFileAddReasonerClassColumn();
			// Of the correct Hermit (50), Konclude (20) and Fact (25), Konclude is fastest, giving
			// BP_K. More timed out and TrOWL was Unexpected.
			String[] marks = {"BP_K", "BC_H_K_F", "RP_M", "RC_T"};
			for (int i = 0; i < marks.length; i++)
				assertEquals(marks[i], TestFiles.cell(file, 1, 14 + i, 1));
			// Konclude's time is blank in this row, so of Hermit (50) and Fact (25) the expected
			// best is Fact.
			assertEquals("BP_F", TestFiles.cell(file, 1, 14, 2));
		} finally {
			file.delete();
		}
	}

	@Test
	public void sortedVariantWritesItsMarkersAfterTheLastTime() throws Exception {
		// This is another fixed name in the working folder, again with the table on sheet 1.
		File file = new File("FullDataSet_classification_summary_march2015.xls");
		String[] header = {"OntoName", "Size", "Exp", "Hermit_s", "Konclude_s", "More_s", "TrOWL_s", "Fact_s", "JFact_s",
				"Hermit_time", "Konclude_time", "More_time", "TrOWL_time", "Fact_time", "JFact_time"};
		String[] row = {"o1", "10", "SHIQ", "Correct", "Unexpected", "Timeout", "Correct", "Exec_err", "Correct",
				"50", "20", "100", "30", "25", "40"};
		String[] blank = {"o2", "10", "SHIQ", "Correct", "Unexpected", "Timeout", "Correct", "Exec_err", "Correct",
				"50", "20", "100", "30", "", "40"};
		try {
			TestFiles.xls(file, new String[][] {{}}, new String[][] {header, row, blank});
			ProcessEvaluationResultsFiles.updateFileAddSortedReasonerColumn();
			// Column 14 still holds JFact's time of 40, and the markers start at column 15.
			// Konclude has the lowest time, 20, even though it is Unexpected.
			String[] marks = {"40", "BP_K", "BC_H_T_J", "RP_M_F", "RC_K"};
			for (int i = 0; i < marks.length; i++)
				assertEquals(marks[i], TestFiles.cell(file, 1, 14 + i, 1));
			// A blank Fact time leaves the RP marker of that row unchanged.
			assertEquals("RP_M_F", TestFiles.cell(file, 1, 17, 2));
		} finally {
			file.delete();
		}
	}

	@Test
	public void convertsCommasToSemicolons() throws Exception {
		File in = tmp.newFile("in.csv"), out = new File(tmp.getRoot(), "out.csv");
		Files.write(in.toPath(), "a,b\n1,2\n".getBytes());
		ProcessEvaluationResultsFiles.convertCSVFileToWordCSV(in.getPath(), out.getPath());
		// The output uses semicolons and CRLF line ends, followed by one platform line separator
		// at the end.
		assertEquals("a;b\r\n1;2\r\n" + System.lineSeparator(), new String(Files.readAllBytes(out.toPath())));
	}
}
