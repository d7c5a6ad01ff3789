/*
 * Checks the complexity level DLComplexityChecker returns for each DL name. The ontology stays
 * fixed while the name changes, so only the name decides the level.
 */
package com.prirorel.utilities;

import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import org.junit.Test;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * J8: the ordered complexity rules.
 */
public class DLComplexityCheckerTest {

	@Test
	public void appliesTheRulesFromHardestToEasiest() throws Exception {
		OWLOntology onto = TestFiles.ontology("SubClassOf(:A ObjectComplementOf(:B))");
		String[] names = {"SHOIQ", "SHOIN", "SOI", "ALCHOI", "SH", "SHI", "SIO", "ALCIO", "SI", "ALC", "EL"};
		// Levels match names by index, for example SHOIQ gives 4, SH gives 2, ALC gives 1 and EL
		// gives -1.
		int[] expected = {4, 3, 3, 3, 2, 2, 2, 2, 1, 1, -1};
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], expected[i], new DLComplexityChecker(onto, names[i]).checkComplexity());
		// A null ontology yields -1 even with the hardest name.
		assertEquals(-1, new DLComplexityChecker(null, "SHOIQ").checkComplexity());
		// the name is derived from the ontology: ALC
		assertEquals(1, new DLComplexityChecker(onto).checkComplexity());
	}
}
