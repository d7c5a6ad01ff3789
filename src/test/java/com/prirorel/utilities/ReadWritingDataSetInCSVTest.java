/*
 * Checks ReadWritingDataSetInCSV. The shipped feature-name properties file is turned into Java
 * constant lines, and their keys must match the constants in FeatureNames exactly. A
 * semicolon-separated CSV file is converted to a comma-separated one.
 */
package com.prirorel.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirorel.model.FeatureNames;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J13: the feature-name file turned into constants, and CSV separators.
 */
public class ReadWritingDataSetInCSVTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void turnsTheShippedNamesFileIntoTheFeatureNamesConstants() throws Exception {
		File out = new File(tmp.getRoot(), "FeatureNames.txt");
		// The path is relative, so the test must run from the project root.
		ReadWritingDataSetInCSV.transformeFeatureNameFile("src/main/resources/resources/ontofeatures_v2016.properties", out.getPath());
		List<String> lines = Files.readAllLines(out.toPath());
		assertTrue(lines.contains("public static String ONTO_SIZE_CLASS = \"onto.size.class\";"));
		Set<String> keys = new HashSet<>();
		for (String line : lines) {
			if (line.isEmpty())
				continue;
			// The key is the text between the first and the last double quote of the line.
			String key = line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
			// The constant name is the key in upper case with dots replaced by underscores, so
			// onto.size.class becomes ONTO_SIZE_CLASS.
			assertEquals("public static String " + key.toUpperCase().replace('.', '_') + " = \"" + key + "\";", line);
			keys.add(key);
		}
		Set<String> constants = new HashSet<>();
		// The fields are static, so they are read with a null instance.
		for (Field field : FeatureNames.class.getFields())
			constants.add((String) field.get(null));
		// Set equality fails both on keys missing from FeatureNames and on extra constants in it.
		assertEquals(constants, keys);
	}

	@Test
	public void convertsSemicolonsToCommas() throws Exception {
		File in = tmp.newFile("in.csv"), out = new File(tmp.getRoot(), "out.csv");
		Files.write(in.toPath(), "a;b\n1;2\n".getBytes());
		ReadWritingDataSetInCSV.convertFileInWordCSVToWekaCSV(in.getPath(), out.getPath());
		// Each converted line ends in \r\n, followed by one platform line separator at the end.
		assertEquals("a,b\r\n1,2\r\n" + System.lineSeparator(), new String(Files.readAllBytes(out.toPath())));
	}
}
