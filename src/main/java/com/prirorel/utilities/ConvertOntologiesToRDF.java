/*
 * Loads one ontology file from a source directory through a reader and writes it into a target
 * directory in RDF/XML syntax under the same file name, keeping the prefix mappings of the parsed
 * format when it has them. The main method converts a single file into the RDF output directory
 * that ProcessAllOntosForEvaluation declares.
 */
package com.prirorel.utilities;

import com.prirorel.evaluation.ProcessAllOntosForEvaluation;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.OWLOntologyDocumentSource;
import org.semanticweb.owlapi.io.RDFXMLOntologyFormat;
import org.semanticweb.owlapi.io.ReaderDocumentSource;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyFormat;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;
import org.semanticweb.owlapi.model.OWLOntologyManager;

public class ConvertOntologiesToRDF {

	public static void convertOntologyToRDf(String ontoFileName, String srcDir, String targetDir) {

		// Get hold of an ontology manager
		OWLOntologyManager manager =  OWLManager.createOWLOntologyManager();
		File inputOntologyFile = new File(srcDir+"/"+ontoFileName);
		
		// The reader is built from the file directly so the ontology is parsed from its content,
		// not from an IRI; it is closed when the conversion ends.
		try (Reader inFileReader = new InputStreamReader(new FileInputStream(inputOntologyFile))) {

			OWLOntologyLoaderConfiguration config = new OWLOntologyLoaderConfiguration();
			// Imports that cannot be resolved are skipped silently, so an ontology with
			// unreachable imports still loads and gets converted instead of failing.
			config.setSilentMissingImportsHandling(true);

			OWLOntologyDocumentSource documentSource = new  ReaderDocumentSource(inFileReader);
			OWLOntology ontology = manager.loadOntologyFromOntologyDocument(documentSource, config);

			OWLOntologyFormat format = manager.getOntologyFormat(ontology);
			System.out.println("    format: " + format);

			RDFXMLOntologyFormat rdfxmlFormat = new RDFXMLOntologyFormat();

			// Prefixes are copied only when the source format carries them, so the output keeps
			// the same short names; otherwise none are copied.
			if (format.isPrefixOWLOntologyFormat()) {
				rdfxmlFormat.copyPrefixesFrom(format.asPrefixOWLOntologyFormat());
			}

			// Write out the RDF/XML syntax
			manager.saveOntology(ontology, rdfxmlFormat, IRI.create(new File(targetDir, ontoFileName)));

		}catch (Exception e) {
			// Any failure here, whether the file is missing, cannot be parsed or cannot be saved,
			// is only printed, so callers get no signal that the conversion failed.
			e.printStackTrace();
		}


	}


	public static void main(String[] args) {

		String filename="D:/Projet_These/ORE_Evaluation/Evaluations/GraphReasoningEval/owlconnexion/00c21813-4923-4e1a-9c0e-b6163accae5f_t8.rdf.owl";
		File file = new File(filename);
		// The path is split back into the bare name and parent directory that the converter
		// expects; the output keeps that name, including its extension.
		convertOntologyToRDf(file.getName(), file.getParent(), ProcessAllOntosForEvaluation.ONTO_DIR_RDF);

	}

}
