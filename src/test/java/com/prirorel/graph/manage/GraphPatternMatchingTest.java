/*
 * Checks the graph pattern analysis on small ontologies written in functional syntax. The first
 * test writes an ontology file and runs the pattern search over it. It then reads the printed
 * report and expects exact counts for the three patterns. The second test builds a TBox graph from
 * equivalence and disjointness axioms with GraphTBoxBuilder. It then groups the graph's edges by
 * label to check which vertices they join.
 */
package com.prirorel.graph.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirorel.TestFiles;
import com.prirorel.analyzer.OntologyCyclesDetect;
import com.prirorel.graph.model.Constructor;
import com.prirorel.graph.model.Edge;
import com.prirorel.graph.model.Graph;
import com.prirorel.graph.model.Vertex;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * J5: the three TBox graph patterns printed for an ontology file.
 */
public class GraphPatternMatchingTest {

	/**
	 * A fresh temporary folder is created for each test and removed afterwards, so the written
	 * ontology file never outlives the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void countsSubClassRoleAndUnionIntersectionPatterns() throws Exception {
		// The four axioms are written as one document, and only the path of the written file is
		// passed on to the analysis.
		String file = TestFiles.owl(tmp.getRoot(), "patterns.owl",
				"SubClassOf(:A ObjectAllValuesFrom(:r :B))\nSubClassOf(:A ObjectSomeValuesFrom(:r :B))\n"
				+ "EquivalentClasses(:A ObjectIntersectionOf(:B :C))\n"
				+ "EquivalentClasses(:F ObjectUnionOf(ObjectIntersectionOf(:B :C) :D))").getPath();
		// Whatever findPatternInOntology prints is captured as one string, which the assertions
		// below search.
		String printed = TestFiles.printed(() -> OntologyCyclesDetect.findPatternInOntology(file));
		// Each expected report line includes its leading space and trailing newline, so a count of
		// 10 or 11 cannot match the text "1". The whole report is the failure message.
		assertTrue(printed, printed.contains(" -SubClass-Role-MultiQ pattern: 1\n"));
		assertTrue(printed, printed.contains(" -Intersection-Union pattern: 1\n"));
		assertTrue(printed, printed.contains(" -Intersection-Role-UniExit pattern: 0\n"));
	}

	/**
	 * The third class, X, is equivalent to a data restriction, so it adds axioms to the graph that
	 * the union and equivalence checks must not pick up.
	 */
	@Test
	public void equivalenceAndDisjointnessEdgesJoinTheRightVertices() throws Exception {
		OWLOntology onto = TestFiles.ontology("EquivalentClasses(:X DataSomeValuesFrom(:d xsd:int))\n"
				+ "EquivalentClasses(:A ObjectUnionOf(:B ObjectSomeValuesFrom(:r :C)))\nDisjointClasses(:A :B :C)");
		// The LinkedHashSet keeps the equivalence axioms ahead of the disjointness axioms when the
		// builder iterates over them.
		Set<OWLAxiom> axioms = new LinkedHashSet<>(onto.getAxioms(AxiomType.EQUIVALENT_CLASSES));
		axioms.addAll(onto.getAxioms(AxiomType.DISJOINT_CLASSES));
		Graph grh = new GraphTBoxBuilder(onto).buildingTboxGraphFromAxioms(axioms);
		Set<Vertex> unionEnds = new HashSet<>(), equivalentEnds = new HashSet<>();
		Set<String> disjointEnds = new HashSet<>();
		// Edges are sorted by label. Equivalence edges are only kept when they start at the vertex
		// whose name ends in "#A", which leaves out those from X.
		for (Edge e : grh.getLinks().values()) {
			if (e.getLabel().equals(Constructor.UNIONOF))
				unionEnds.add(e.getEnd());
			else if (e.getLabel().equals(AxiomType.EQUIVALENT_CLASSES.toString()) && e.getStart().toString().endsWith("#A"))
				equivalentEnds.add(e.getEnd());
			else if (e.getLabel().equals(AxiomType.DISJOINT_CLASSES.toString()))
				disjointEnds.add(e.getStart() + " " + e.getEnd());
		}
		// Exactly one union edge exists, from the single ObjectUnionOf.
		assertEquals(1, unionEnds.size());
		// The vertex the union edge ends at is the same one that A's equivalence edge reaches.
		assertEquals(unionEnds, equivalentEnds);
		// Disjoint edges are keyed by their start and end text, so repeated edges between the same
		// pair count once. Two distinct pairs are expected for DisjointClasses(:A :B :C).
		assertEquals(2, disjointEnds.size());
	}
}
