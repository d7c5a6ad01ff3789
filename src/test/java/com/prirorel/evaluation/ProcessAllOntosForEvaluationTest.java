/*
 * Runs the batch main over a temporary folder holding two ontologies and one text file. It checks
 * the printed counts, one metrics row per loaded ontology, and a ComputingTimes sheet. The input
 * and output paths are public static fields, so the test redirects them and restores them
 * afterwards.
 */
package com.prirorel.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirorel.TestFiles;

import java.io.File;
import java.nio.file.Files;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J2: metrics of every ontology of a folder, one row each, and their computing times.
 */
public class ProcessAllOntosForEvaluationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesOneRowPerOntologyAndListsTheFilesThatDoNotLoad() throws Exception {
		File dir = tmp.newFolder("ontos");
		TestFiles.owl(dir, "a.owl", "SubClassOf(:A :B)");
		TestFiles.owl(dir, "b.owl", "SubClassOf(:A :B)\nSubClassOf(:C :B)");
		Files.write(new File(dir, "notes.txt").toPath(), "not an ontology".getBytes());
		// The current paths are saved here so the finally block can put them back and later tests
		// see the defaults.
		String ontoDir = ProcessAllOntosForEvaluation.ONTO_DIR, metricsFile = ProcessAllOntosForEvaluation.METRICS_FILE,
				metricsFileA = ProcessAllOntosForEvaluation.METRICS_FILE_A;
		// The trailing slash matters because the printed path of notes.txt is expected as the
		// folder path + "/notes.txt".
		ProcessAllOntosForEvaluation.ONTO_DIR = dir.getPath() + "/";
		ProcessAllOntosForEvaluation.METRICS_FILE = tmp.getRoot().getPath() + "/out/metrics.xls";
		// Both output fields point at the same file in the temporary folder, so the test writes
		// nothing outside it.
		ProcessAllOntosForEvaluation.METRICS_FILE_A = ProcessAllOntosForEvaluation.METRICS_FILE;
		try {
			String printed = TestFiles.printed(() -> ProcessAllOntosForEvaluation.main(new String[0]));
			// The spelling "erros" matches the printed text. The whole output is used as the
			// failure message.
			assertTrue(printed, printed.contains("Nbr of ontos :2\nNbr of erros :1\nfile: " + dir.getPath() + "/notes.txt\n"));
			Workbook workbook = Workbook.getWorkbook(new File(ProcessAllOntosForEvaluation.METRICS_FILE));
			Sheet sheet = workbook.getSheet(0);
			assertEquals("OntoName", sheet.getCell(0, 0).getContents());
			assertEquals(133, sheet.getColumns());
			// There is a header row plus one row each for a.owl and b.owl. notes.txt gets no row.
			assertEquals(3, sheet.getRows());
			int classColumn = sheet.findCell("size.class").getColumn();
			assertEquals("a.owl", sheet.getCell(0, 1).getContents());
			assertEquals("2", sheet.getCell(classColumn, 1).getContents());
			assertEquals("b.owl", sheet.getCell(0, 2).getContents());
			// b.owl names A, B and C, so the expected count is 3 against 2 for a.owl.
			assertEquals("3", sheet.getCell(classColumn, 2).getContents());
			// Both logical axioms of b.owl are SubClassOf, so the share is 100.
			assertEquals("100", sheet.getCell(sheet.findCell("SubClassOf").getColumn(), 2).getContents());
			Sheet times = workbook.getSheet(1);
			assertEquals("ComputingTimes", times.getName());
			assertEquals("OntoName", times.getCell(0, 0).getContents());
			assertEquals(3, times.getRows());
			assertEquals("b.owl", times.getCell(0, 2).getContents());
			workbook.close();
		} finally {
			ProcessAllOntosForEvaluation.ONTO_DIR = ontoDir;
			ProcessAllOntosForEvaluation.METRICS_FILE = metricsFile;
			ProcessAllOntosForEvaluation.METRICS_FILE_A = metricsFileA;
		}
	}
}
