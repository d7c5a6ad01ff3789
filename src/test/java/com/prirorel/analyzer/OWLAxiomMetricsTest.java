/*
 * Checks two OWLAxiomMetrics results on in-memory ontologies: the metrics map from
 * collectMetricsAboutOWLAxioms and the relation richness from computeRelationshipRichness. The
 * second test runs over an ontology together with the one it imports.
 */
package com.prirorel.analyzer;

import static org.junit.Assert.assertEquals;

import com.prirorel.TestFiles;

import org.junit.Test;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * J1: the axiom metrics behind the profile.
 */
public class OWLAxiomMetricsTest {

	@Test
	public void averagesCardinalitiesAndCountsRestrictionsAndDomainsAsRelations() throws Exception {
		String axioms = "SubClassOf(:A ObjectMinCardinality(2 :r :B))\nSubClassOf(:B ObjectMaxCardinality(4 :r :A))\n"
				+ "SubClassOf(:A ObjectSomeValuesFrom(:s :B))\nObjectPropertyDomain(:r :A)\nSubClassOf(:C :A)";
		OWLOntology onto = TestFiles.ontology(axioms);
		// The cardinalities in the axioms are 2 and 4, and the expected value 3.0 is their mean.
		assertEquals(3.0, new OWLAxiomMetrics(onto, false).collectMetricsAboutOWLAxioms().get("syntaxe.properties.nbrestriction.average"), 0);
		// three restrictions and the domain against one plain subclass axiom
		assertEquals(0.8, OWLAxiomMetrics.computeRelationshipRichness(onto).get("structure.richness.relation"), 0);
	}

	@Test
	public void aClassDefinedInEveryImportedOntologyIsOneGci() throws Exception {
		// C gets both a SubClassOf and an EquivalentClasses axiom in the base and again in the top
		// ontology, and with true as the second argument the expected gci count is still 1.
		OWLAxiomMetrics metrics = new OWLAxiomMetrics(TestFiles.importing("SubClassOf(:C :D)\nEquivalentClasses(:C :E)",
				"SubClassOf(:C :A)\nEquivalentClasses(:C :B)"), true);
		assertEquals(1.0, metrics.collectMetricsAboutOWLAxioms().get("syntaxe.class.definition.gci"), 0);
	}
}
