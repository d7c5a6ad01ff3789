package com.prirorel.graph.manage;

import static org.junit.Assert.assertTrue;

import com.prirorel.TestFiles;
import com.prirorel.analyzer.OntologyCyclesDetect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J5: the three TBox graph patterns printed for an ontology file.
 */
public class GraphPatternMatchingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void countsSubClassRoleAndUnionIntersectionPatterns() throws Exception {
		String file = TestFiles.owl(tmp.getRoot(), "patterns.owl",
				"SubClassOf(:A ObjectAllValuesFrom(:r :B))\nSubClassOf(:A ObjectSomeValuesFrom(:r :B))\n"
				+ "EquivalentClasses(:A ObjectIntersectionOf(:B :C))\n"
				+ "EquivalentClasses(:F ObjectUnionOf(ObjectIntersectionOf(:B :C) :D))").getPath();
		String printed = TestFiles.printed(() -> OntologyCyclesDetect.findPatternInOntology(file));
		assertTrue(printed, printed.contains(" -SubClass-Role-MultiQ pattern: 1\n"));
		assertTrue(printed, printed.contains(" -Intersection-Union pattern: 1\n"));
		assertTrue(printed, printed.contains(" -Intersection-Role-UniExit pattern: 0\n"));
	}
}
