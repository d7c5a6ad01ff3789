/*
 * Checks OntologyPropertyHierarchyParser in two ways: built from an ontology file path, where
 * depth and maximum descendants are measured, and built from a loaded ontology, where tangledness
 * is measured.
 */
package com.prirorel.analyzer;

import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J6: the property hierarchy of an ontology file.
 */
public class OntologyPropertyHierarchyParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsTheFileAndMeasuresItsDepth() throws Exception {
		String file = TestFiles.owl(tmp.getRoot(), "props.owl",
				"SubObjectPropertyOf(:p2 :p1)\nSubObjectPropertyOf(:p3 :p1)").getPath();
		// The file is written into the JUnit temporary folder, so it is removed after the test.
		Map<String, Double> metrics = new OntologyPropertyHierarchyParser(file, 0).ontologyPropertyHierarchyScan();
		// p1 with p2 and p3 below it forms two levels, and p1 has two direct subproperties, which
		// gives the 2.0 expected by both assertions.
		assertEquals(2.0, metrics.get("structure.hp.depth"), 0);
		assertEquals(2.0, metrics.get("structure.hp.ddescendant.max"), 0);
	}

	@Test
	public void tanglednessCountsEveryPropertyWithSeveralSupers() throws Exception {
		OntologyPropertyHierarchyParser parser = new OntologyPropertyHierarchyParser(TestFiles.ontology(
				"SubObjectPropertyOf(:p3 :p1)\nSubObjectPropertyOf(:p3 :p2)\nSubObjectPropertyOf(:p4 :p1)\nSubObjectPropertyOf(:p4 :p2)"));
		// p3 and p4 each sit under both p1 and p2, which is 2 of the 4 properties, so the expected
		// value is 50.0.
		assertEquals(50.0, parser.ontologyPropertyHierarchyScan().get("structure.hp.tangledness"), 0);
	}
}
