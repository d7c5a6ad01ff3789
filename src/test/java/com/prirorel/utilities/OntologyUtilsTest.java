/*
 * Checks the OntologyUtils helpers. These are the fourteen-cell summary of an ontology, the
 * filtering of axioms, the counts per axiom type, and the removal of known file suffixes from
 * ontology names.
 */
package com.prirorel.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirorel.TestFiles;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * J9: the ontology helpers.
 */
public class OntologyUtilsTest {

	@Test
	public void summarisesAnOntologyInFourteenCells() throws Exception {
		// Each of the seven class constructors occurs once, there are five classes (A to E) and
		// one individual (i). The three axiom types are SubClassOf, EquivalentClasses and
		// ClassAssertion.
		OWLOntology onto = TestFiles.ontology("SubClassOf(:A ObjectSomeValuesFrom(:r ObjectIntersectionOf(:B :C)))\n"
				+ "SubClassOf(:B ObjectUnionOf(ObjectAllValuesFrom(:r :C) ObjectMinCardinality(2 :r :C)))\n"
				+ "EquivalentClasses(:D ObjectMaxCardinality(1 :r :A))\n"
				+ "SubClassOf(:E ObjectExactCardinality(3 :r :B))\n"
				+ "ClassAssertion(:A :i)");
		String[] data = OntologyUtils.ontologyInfosExcel(onto);
		// expressivity, axioms, classes, properties, individuals; then intersections, unions,
		// existentials, universals, min, max, exact, most nested expressions in one axiom
		// (A, r some (B and C), B and C, B, C), axiom types
		assertArrayEquals(new String[] {"ALCQ", "5", "5", "1", "1", "1", "1", "1", "1", "1", "1", "1", "5", "3"}, data);
	}

	@Test
	public void filtersAxiomsCountsTypesAndStripsSuffixes() throws Exception {
		OWLOntology onto = TestFiles.ontology("Declaration(Class(:A))\nSubClassOf(:A :B)\nSubClassOf(:B :C)\n"
				+ "ClassAssertion(:A :i)\nDisjointClasses(:A :C)");
		OWLDataFactory factory = onto.getOWLOntologyManager().getOWLDataFactory();
		OWLClass a = factory.getOWLClass(IRI.create(TestFiles.NS + "A"));
		// One-class equivalence and disjointness axioms cannot be written in the source text, so
		// they are added through the manager.
		onto.getOWLOntologyManager().addAxiom(onto, factory.getOWLEquivalentClassesAxiom(Collections.singleton(a)));
		onto.getOWLOntologyManager().addAxiom(onto, factory.getOWLDisjointClassesAxiom(Collections.singleton(a)));

		// Of the seven axioms, three are kept, and SubClassOf(A B) must be one of them.
		Set<OWLAxiom> kept = OntologyUtils.filteredAxioms(onto);
		assertEquals(3, kept.size());
		assertTrue(kept.contains(factory.getOWLSubClassOfAxiom(a, factory.getOWLClass(IRI.create(TestFiles.NS + "B")))));

		Map<String, Integer> types = OntologyUtils.collectAxiomTypesInfos(onto);
		// Both disjointness axioms are counted, including the one-class axiom.
		assertEquals(Integer.valueOf(2), types.get("SubClassOf"));
		assertEquals(Integer.valueOf(2), types.get("DisjointClasses"));
		// There are five types: Declaration, SubClassOf, ClassAssertion, DisjointClasses and
		// EquivalentClasses.
		assertEquals(5, types.size());

		for (String name : new String[] {"a.owl.xml", "a.owl", "a.obo.xml", "a.obo", "a.rdf.xml", "a.rdf", "a.xml"})
			assertEquals(name, "a", OntologyUtils.ontologyNameTransformer(name));
		// An extension that is not in the list is left unchanged.
		assertEquals("a.txt", OntologyUtils.ontologyNameTransformer("a.txt"));
	}
}
