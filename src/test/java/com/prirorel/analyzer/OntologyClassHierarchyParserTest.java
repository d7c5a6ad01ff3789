/*
 * Checks the tangledness that OntologyClassHierarchyParser reports for an in-memory class
 * hierarchy.
 */
package com.prirorel.analyzer;

import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import org.junit.Test;

/**
 * J6: the class hierarchy of an ontology.
 */
public class OntologyClassHierarchyParserTest {

	@Test
	public void tanglednessCountsEveryClassWithSeveralSupers() throws Exception {
		OntologyClassHierarchyParser parser = new OntologyClassHierarchyParser(
				TestFiles.ontology("SubClassOf(:D :A)\nSubClassOf(:D :B)\nSubClassOf(:E :A)\nSubClassOf(:E :B)"));
		// D and E each have the two supers A and B, which is 2 of the 4 classes, so the expected
		// value is 50.0.
		assertEquals(50.0, parser.ontologyClassHierarchyScan(false).get("structure.hc.tangledness"), 0);
	}
}
