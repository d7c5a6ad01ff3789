/*
 * Checks that a functional-syntax ontology is converted to RDF/XML under the same file name in a
 * target folder. The result is reloaded and compared with the source by its logical axioms.
 */
package com.prirorel.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirorel.TestFiles;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.RDFXMLOntologyFormat;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;

/**
 * J3: an ontology in functional syntax converted to RDF/XML under the same name.
 */
public class ConvertOntologiesToRDFTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheSameAxiomsInRdfXml() throws Exception {
		// Separate source and target folders make sure the output cannot be mistaken for the input
		// file of the same name.
		File src = tmp.newFolder("src"), target = tmp.newFolder("rdf");
		File file = TestFiles.owl(src, "f.owl", "SubClassOf(:A ObjectSomeValuesFrom(:r :B))");
		// Only the file name is given; the source and target folders are passed separately.
		ConvertOntologiesToRDF.convertOntologyToRDf("f.owl", src.getPath(), target.getPath());

		File converted = new File(target, "f.owl");
		assertTrue(converted.exists());
		OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
		OWLOntology rdf = manager.loadOntologyFromOntologyDocument(converted);
		// The manager records the format it parsed, which shows the output really is RDF/XML and
		// not a copy of the input.
		assertTrue(manager.getOntologyFormat(rdf) instanceof RDFXMLOntologyFormat);
		// Logical axioms are compared as sets, so declarations and axiom order do not affect the
		// check.
		assertEquals(OntologyUtils.loadOntology(file.getPath()).getLogicalAxioms(), rdf.getLogicalAxioms());
	}
}
