/*
 * Checks the LectureFichierExcel spreadsheet helpers on sheets built in a temporary folder. These
 * cover copying cells between sheets by header and row name, keeping a fixed-name main file, and
 * writing axiom counts as new columns. They also cover reading result times and connexity figures
 * into maps.
 */
package com.prirorel.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J12: spreadsheet updates and maps read from sheets.
 */
public class LectureFichierExcelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesTheCellsOfMatchingRowsUnderMatchingHeaders() throws Exception {
		File src = TestFiles.xls(tmp.newFile("src.xls"), new String[][] {{"OntoName", "X", "Y"}, {"o1", "x1", "y1"}, {"o2", "x2", "y2"}});
		// The target's first sheet is empty and its data is on sheet 1, with the headers in a
		// different order from the source.
		File target = TestFiles.xls(tmp.newFile("target.xls"), new String[][] {{}}, new String[][] {{"OntoName", "keep", "Y", "X", "Z"},
				{"o2", "k"}, {"o3"}, {"o1"}});
		LectureFichierExcel.copyColumnsForFile(src.getPath(), target.getPath(), 0, 2);
		// Cells are matched by header name and by OntoName. For example, o2 gets y2 under Y and x2
		// under X. Its "k" under keep is left as it is, o3 has no source row and stays blank, and
		// Z has no source column.
		String[][] expected = {{"o2", "k", "y2", "x2", ""}, {"o3", "", "", "", ""}, {"o1", "", "y1", "x1", ""}};
		for (int row = 1; row <= 3; row++)
			for (int col = 0; col < 5; col++)
				assertEquals(row + "," + col, expected[row - 1][col], TestFiles.cell(target, 1, col, row));
	}

	@Test
	public void updateSelectedOntosKeepsTheMainFile() throws Exception {
		// The main file has a fixed name in the working directory, so it is deleted in finally
		// even when an assertion fails.
		File main = new File("Selected_Ontologies_DL_EL_all.xls");
		try {
			TestFiles.xls(main, new String[][] {{"OntoName"}, {"o1"}});
			LectureFichierExcel.updateSelectedOntos_DL_EL(TestFiles.xls(tmp.newFile("src.xls"), new String[][] {{"o1"}}).getPath());
			assertEquals("o1", TestFiles.cell(main, 0, 0, 1));
		} finally {
			main.delete();
		}
	}

	@Test
	public void writesZeroForEachAxiomTypeAnOntologyLacks() throws Exception {
		// There are 169 rows: one header and the names o1 to o168.
		String[][] rows = new String[169][];
		rows[0] = new String[] {"OntoName"};
		for (int i = 1; i < rows.length; i++)
			rows[i] = new String[] {"o" + i};
		File file = TestFiles.xls(tmp.newFile("axioms.xls"), new String[][] {{}}, rows);
		LectureFichierExcel.updateAxiomsInfos(Collections.singletonMap("o2", Collections.singletonMap("SubClassOf", 3)),
				new LinkedHashSet<>(Arrays.asList("SubClassOf", "ClassAssertion")), file.getPath());
		// New axiom-type headers go on sheet 1 at columns 13 and 14, in the insertion order of the
		// LinkedHashSet.
		assertEquals("SubClassOf", TestFiles.cell(file, 1, 13, 0));
		assertEquals("ClassAssertion", TestFiles.cell(file, 1, 14, 0));
		assertEquals("3", TestFiles.cell(file, 1, 13, 2));
		// o2 has no ClassAssertion count, so "0" is written there.
		assertEquals("0", TestFiles.cell(file, 1, 14, 2));
		// o1 is absent from the map, so its row is left empty.
		assertEquals("", TestFiles.cell(file, 1, 14, 1));
	}

	@Test
	public void readsResultTimesAndConnexityFigures() throws Exception {
		String[][] results = new String[206][];
		for (int i = 0; i < results.length; i++)
			results[i] = new String[] {null, "o" + i, "1" + i, null, null, null, "error" + i};
		results[3][2] = "0";
		File ore = TestFiles.xls(tmp.newFile("ore.xls"), results);
		Map<String, String> times = LectureFichierExcel.readOREResultFile(ore.getPath());
		assertEquals(204, times.size());
		assertEquals("12", times.get("o2"));
		// o3's time was set to "0", and the map holds its error text from column 6 instead.
		assertEquals("error3", times.get("o3"));

		String[][] connexity = new String[42][];
		connexity[0] = new String[] {"OntoName"};
		for (int i = 1; i < connexity.length; i++)
			connexity[i] = new String[] {"o" + i, String.valueOf(i), String.valueOf(i + 1), String.valueOf(2 * i)};
		File file = TestFiles.xls(tmp.newFile("connexity.xls"), new String[][] {{}}, connexity);
		Map<String, Integer[]> map = LectureFichierExcel.readOntologyConnexityFile(file.getPath());
		// There are 41 entries, one for each data row below the header.
		assertEquals(41, map.size());
		assertArrayEquals(new Integer[] {7, 8, 14}, map.get("o7"));
	}
}
