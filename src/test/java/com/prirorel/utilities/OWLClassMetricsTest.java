package com.prirorel.utilities;

import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import java.util.Map;

import org.junit.Test;

/**
 * J7: class metrics. D has two named supers, C has both an equivalent-class and a subclass axiom,
 * and "r some A SubClassOf B" is a general class axiom.
 */
public class OWLClassMetricsTest {

	@Test
	public void countsGcisAndNamedSupersAndSubs() throws Exception {
		OWLClassMetrics metrics = new OWLClassMetrics(TestFiles.ontology("SubClassOf(:D :A)\nSubClassOf(:D :B)\n"
				+ "EquivalentClasses(:C ObjectIntersectionOf(:A ObjectSomeValuesFrom(:r :B)))\nSubClassOf(:C :B)\n"
				+ "SubClassOf(ObjectSomeValuesFrom(:r :A) :B)"), false);
		assertEquals(Integer.valueOf(2), metrics.computeGCINumber());

		Map<String, Double> map = metrics.computeOWLClassMetrics();
		// supers: C has B, D has A and B; subs: A has D, B has D and C
		assertEquals(2.0, map.get("maxNbrOfNamedSubCls"), 0);
		// Three named supers over four classes (A, B, C, D): 3 / 4 = 0.75. The subclasses give the
		// same 3 / 4 below.
		assertEquals(0.75, map.get("avgNbNamedSupC"), 0);
		assertEquals(0.75, map.get("avgNbNamedSubC"), 0);
		// Only D has more than one named superclass.
		assertEquals(1.0, map.get("nbrClsMultiInheritance"), 0);
	}

	@Test
	public void countsTheSupersOfEveryOntologyOfTheImportsClosure() throws Exception {
		// The two axioms on D sit in different ontologies, so D counts as multi-inheriting only
		// when the imports closure is included (true).
		OWLClassMetrics metrics = new OWLClassMetrics(TestFiles.importing("SubClassOf(:D :B)", "SubClassOf(:D :A)"), true);
		assertEquals(1.0, metrics.computeOWLClassMetrics().get("nbrClsMultiInheritance"), 0);
	}
}
