/*
 * Checks DataSetCreation against spreadsheets built in a temporary folder. The first test points
 * the class's static sheet paths at generated metadata and train sheets. It then reads the test
 * set it writes back and checks its size, that no names repeat, that none are in the train set,
 * and the size category of each. The second test copies only the files that a list sheet marks
 * "Hard" and that exist in the source folder.
 */
package com.prirorel.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirorel.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J11: test-set selection and file copies driven by metadata sheets.
 */
public class DataSetCreationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savesANewTestSetOfOntologiesOutsideTheTrainSet() throws Exception {
		// rows 1..16554: DL on odd rows, EL on even ones, sizes of the four categories in turn
		String[] sizes = {"500", "5000", "50000", "500000"};
		// There are 16555 rows in all: one header row and the rows onto1 to onto16554.
		String[][] meta = new String[16555][];
		meta[0] = new String[] {"OntoName"};
		for (int i = 1; i < meta.length; i++)
			meta[i] = new String[] {"onto" + i, null, null, null, null, sizes[(i / 2) % 4], String.valueOf(1 - i % 2)};
		// The train sheet lists onto0 to onto259, so every selected name must have an index of 260
		// or more.
		String[][] train = new String[260][];
		for (int i = 0; i < train.length; i++)
			train[i] = new String[] {"onto" + i};
		// The sheet paths are static and shared. They are saved here and restored in the finally
		// block so that later tests see the original values.
		String all = DataSetCreation.EXECL_ALLONTOS_META_DATA, old = DataSetCreation.EXECL_TRAINONTOS_METADATA,
				test = DataSetCreation.EXECL_TESTONTOS_METADATA;
		DataSetCreation.EXECL_ALLONTOS_META_DATA = TestFiles.xls(tmp.newFile("all.xls"), meta).getPath();
		DataSetCreation.EXECL_TRAINONTOS_METADATA = TestFiles.xls(tmp.newFile("train.xls"), train).getPath();
		DataSetCreation.EXECL_TESTONTOS_METADATA = new File(tmp.getRoot(), "test.xls").getPath();
		try {
			TestFiles.printed(DataSetCreation::selectOntoNamesForTestSet);
			Workbook workbook = Workbook.getWorkbook(new File(DataSetCreation.EXECL_TESTONTOS_METADATA));
			Sheet sheet = workbook.getSheet(0);
			// There are 551 rows: one header and 550 selected ontologies.
			assertEquals(551, sheet.getRows());
			Set<String> names = new HashSet<>();
			for (int row = 1; row < sheet.getRows(); row++) {
				String name = sheet.getCell(0, row).getContents();
				// Removing the four-letter "onto" prefix gives back the generator index i.
				int i = Integer.parseInt(name.substring(4));
				assertTrue(name, i >= 260);
				// Column 1 of the written sheet must hold the same size category that the
				// generator gave that index.
				assertEquals(sizes[(i / 2) % 4], sheet.getCell(1, row).getContents());
				names.add(name);
			}
			// 550 distinct names across 550 data rows means no ontology was selected twice.
			assertEquals(550, names.size());
			workbook.close();
		} finally {
			DataSetCreation.EXECL_ALLONTOS_META_DATA = all;
			DataSetCreation.EXECL_TRAINONTOS_METADATA = old;
			DataSetCreation.EXECL_TESTONTOS_METADATA = test;
		}
	}

	@Test
	public void copiesOnlyTheHardOntologiesThatExist() throws Exception {
		File src = tmp.newFolder("src");
		for (String name : new String[] {"a.owl", "b.owl"})
			Files.write(new File(src, name).toPath(), name.getBytes());
		File sheet = TestFiles.xls(tmp.newFile("list.xls"), new String[][] {{"OntoName"},
				{"a.owl", null, null, null, null, "Hard"}, {"b.owl", null, null, null, null, "Easy"},
				{"c.owl", null, null, null, null, "Hard"}});
		// Neither "new" nor "dest" exists yet, so the copy must create the nested folders, or
		// dest.list() returns null.
		File dest = new File(tmp.getRoot(), "new/dest");
		DataSetCreation.copyFileList(sheet.getPath(), src.getPath(), dest.getPath());
		// b.owl is excluded as "Easy", and c.owl is marked "Hard" but has no source file.
		assertArrayEquals(new String[] {"a.owl"}, dest.list());
	}
}
