/*
 * Drives FeatureSerializer through a whole workbook life cycle in one test: create it with header
 * names, add columns, write empty rows, fill one row by header name, add computing times, and read
 * the ontology names back. Every step works on the same file, so the steps must run in this order.
 */
package com.prirorel.core;

import static org.junit.Assert.assertEquals;


import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J14: feature sheets filled by header name.
 */
public class FeatureSerializerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fillsRowsByHeaderNameAndAddsColumnsAndTimes() throws Exception {
		// The "dir" folder does not exist yet, so creating the file must also create its
		// directory.
		String file = new File(tmp.getRoot(), "dir/features.xls").getPath();
		FeatureSerializer.creatureFeatureValuesFile(new LinkedHashSet<>(Arrays.asList("size.class", "expressivity.family")), file);
		// size.class is already a header, and the expected header holds it once, with size.axiom
		// appended as the fourth column.
		FeatureSerializer.updateFileAddColumnNames(new LinkedHashSet<>(Arrays.asList("size.class", "size.axiom")), file);

		Map<String, Map<String, Map>> empty = new LinkedHashMap<>();
		empty.put("o1", new HashMap<String, Map>());
		empty.put("o2", new HashMap<String, Map>());
		// Both ontologies get a row even though they have no metrics, and every one of their cells
		// is expected to read "0".
		FeatureSerializer.saveFeatureValuesInNewFile(empty, file);
		Map<String, Map> metrics = new HashMap<>();
		metrics.put("Continous", Collections.singletonMap("size.class", 4.0));
		metrics.put("Discrete", Collections.singletonMap("expressivity.family", "ALC"));
		// Only o2 is updated. Its values go to the columns whose headers match, so 4.0 lands under
		// size.class and reads back as "4".
		FeatureSerializer.saveFeatureValuesInExistingFile(Collections.singletonMap("o2", metrics), file);

		Map<String, Long> times = new LinkedHashMap<>();
		times.put("LoadingOnto", 5L);
		times.put("Expressivity", 7L);
		// The map is insertion-ordered, so LoadingOnto comes before Expressivity, and the check
		// below expects Expressivity in column 2.
		FeatureSerializer.saveFeatureComputingTimeInExcelFile(Collections.singletonMap("o2", times), file);

		Workbook workbook = Workbook.getWorkbook(new File(file));
		Sheet sheet = workbook.getSheet(0);
		String[][] expected = {{"OntoName", "size.class", "expressivity.family", "size.axiom"}, {"o1", "0", "0", "0"},
				{"o2", "4", "ALC", "0"}};
		for (int row = 0; row < expected.length; row++)
			for (int col = 0; col < 4; col++)
				assertEquals(expected[row][col], sheet.getCell(col, row).getContents());
		// The repeated size.class did not add a fifth column.
		assertEquals(4, sheet.getColumns());
		Sheet timesSheet = workbook.getSheet("ComputingTimes");
		assertEquals("Expressivity", timesSheet.getCell(2, 0).getContents());
		assertEquals("7", timesSheet.getCell(2, 1).getContents());
		workbook.close();

		// Names are expected in row order, o1 before o2.
		assertEquals(Arrays.asList("o1", "o2"), FeatureSerializer.getOntosNamesFromFile(file));
	}
}
