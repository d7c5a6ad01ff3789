package com.prirorel.analyzer;

import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import java.util.Map;

import org.junit.Test;

/**
 * J4: classes on cycles of the graph built from the structurally transformed TBox.
 */
public class OntologyCyclesDetectTest {

	private static Map<String, Double> cycles(String axioms) throws Exception {
		// Each call loads a new ontology, so fresh class numbering starts again at XX_0.
		return new OntologyCyclesDetect(TestFiles.ontology(axioms)).findCyclesInOntologies();
	}

	@Test
	public void countsTheNamedClassesOnACycle() throws Exception {
		Map<String, Double> metrics = cycles("SubClassOf(:A ObjectSomeValuesFrom(:r :B))\nSubClassOf(:B ObjectSomeValuesFrom(:s :A))");
		assertEquals(2.0, metrics.get("syntaxe.class.cyclic"), 0);
		// Both named classes are on the cycle: 2 of 2 gives 100.
		assertEquals(100.0, metrics.get("syntaxe.class.cyclic.ratio"), 0);

		// A tree of subclass edges has no cycle.
		assertEquals(0.0, cycles("SubClassOf(:B :A)\nSubClassOf(:C :A)\nSubClassOf(:D :B)").get("syntaxe.class.cyclic"), 0);
		// a class that refers to itself gives a loop, which is a cycle
		assertEquals(1.0, cycles("SubClassOf(:A ObjectSomeValuesFrom(:r :A))\nSubClassOf(:B :A)").get("syntaxe.class.cyclic"), 0);
	}

	@Test
	public void nestedExpressionsGetFreshClassesLeftOutOfTheCount() throws Exception {
		// A -> XX_0 -> XX_1 -> C -> A, and XX_0 -> B: 5 vertices, 2 named classes on the cycle
		Map<String, Double> metrics = cycles("SubClassOf(:A ObjectSomeValuesFrom(:r ObjectIntersectionOf(:B ObjectSomeValuesFrom(:s :C))))\n"
				+ "EquivalentClasses(:C :A)");
		assertEquals(2.0, metrics.get("syntaxe.class.cyclic"), 0);
		// The ratio divides by all 5 vertices, fresh classes included: 2 of 5 gives 40.
		assertEquals(40.0, metrics.get("syntaxe.class.cyclic.ratio"), 0);
	}
}
