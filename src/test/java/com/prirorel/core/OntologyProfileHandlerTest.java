package com.prirorel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.prirorel.model.Feature;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * J1: profile of src/test/resources/profile.owl: classes A..E, B and D under A, C under B,
 * A SubClassOf r some E and E SubClassOf s some A, a functional data property used in one assertion.
 */
public class OntologyProfileHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void profilesAnOntologyInDescriptionOrderAndWritesIt() throws Exception {
		OntologyProfileHandler handler = new OntologyProfileHandler("src/test/resources/profile.owl", true);
		// The trailing "/" matters because the output file name is appended straight to this
		// folder.
		handler.computeAndSerializeOntologyFeatures(tmp.getRoot().getPath() + "/");
		Map<String, Feature> features = handler.getFeatures();

		// Values are text made from doubles, so 5 classes read "5.0".
		assertEquals("5.0", features.get("size.class").getValue());
		assertEquals("ALEF(D)", features.get("expressivity.family").getValue());
		assertEquals("3.0", features.get("structure.hc.depth").getValue());
		// A and E are on the cycle A -> E -> A
		assertEquals("2.0", features.get("syntaxe.class.cyclic").getValue());
		// 5 of the 8 logical axioms are SubClassOf
		assertEquals("62.5", features.get("SubClassOf").getValue());
		assertEquals("size", features.get("size.class").getCategory());
		// the one data property assertion is on a functional data property
		assertEquals("100.0", features.get("syntaxe.properties.data.frequency.func").getValue());
		// B, C and D have one named super each; the two restrictions are relations, 2 of 5
		assertEquals("0.0", features.get("structure.hc.tangledness").getValue());
		assertEquals("0.4", features.get("structure.richness.relation").getValue());

		List<String> fileOrder = new ArrayList<>();
		InputStream descriptions = getClass().getClassLoader().getResourceAsStream("resources/ontofeaturesdescriptions_local.properties");
		try (Scanner scanner = new Scanner(descriptions)) {
			while (scanner.hasNextLine()) {
				// A descriptions line starts with the feature name, cut off at the first "#".
				String name = scanner.nextLine().split("#")[0];
				if (features.containsKey(name))
					fileOrder.add(name);
			}
		}
		// The features must come out in the order of the descriptions file, not in the order they
		// were computed.
		assertEquals(fileOrder, new ArrayList<>(features.keySet()));

		Workbook workbook = Workbook.getWorkbook(new File(tmp.getRoot(), OntologyProfileHandler.ONTO_FEATURES_OUTPUT));
		Sheet sheet = workbook.getSheet("FeatureValues");
		Map<String, String> written = new HashMap<>();
		// Features start at row 3, with the name in column 1 and the value in column 2; row 0
		// holds the ontology IRI.
		for (int row = 3; row < sheet.getRows(); row++)
			written.put(sheet.getCell(1, row).getContents(), sheet.getCell(2, row).getContents());
		assertEquals("http://example.org/profile", sheet.getCell(1, 0).getContents());
		assertEquals(features.size(), written.size());
		// The sheet shows 5 where the feature reads "5.0".
		assertEquals("5", written.get("size.class"));
		assertEquals("ALEF(D)", written.get("expressivity.family"));
		assertEquals("62.5", written.get("SubClassOf"));
		assertEquals(2, workbook.getNumberOfSheets());
		workbook.close();
	}

	@Test(expected = Exception.class)
	public void withNeitherFileNorOntologyItThrows() throws Exception {
		// The cast picks the OWLOntology constructor; a bare null would be ambiguous with the
		// String one.
		new OntologyProfileHandler((OWLOntology) null, true).computeOntologyFeatures();
	}

	@Test
	public void aFileThatDoesNotLoadIsReported() throws Exception {
		// An empty text file, which is not an ontology.
		File notes = tmp.newFile("notes.txt");
		try {
			new OntologyProfileHandler(notes.getPath(), true).computeOntologyFeatures();
			fail();
		} catch (Exception e) {
			// The message is compared exactly.
			assertEquals("Error: the ontology could not be evaluated.", e.getMessage());
		}
	}
}
