/*
 * Builds the inputs the tests use. It wraps axioms into functional-syntax ontology text under the
 * prefix NS, then writes that text to a file or loads it with the OWL API, alone or behind an
 * import. It writes string tables as .xls sheets with jxl, reads one cell back, and captures what
 * a call prints. Every helper is static. Only printed touches shared state: it swaps the global
 * System.out for the length of the call.
 */
package com.prirorel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.StringDocumentSource;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;

/**
 * Inputs the tests make: ontologies in functional syntax, .xls sheets written with jxl, and the
 * text a call prints.
 */
public class TestFiles {

	/**
	 * The empty prefix ":" maps to NS, so an axiom that names :A refers to NS + "A".
	 */
	public static final String NS = "http://example.org/t#";

	public static String ontologyText(String name, String axioms) {
		return "Prefix(:=<" + NS + ">)\nPrefix(xsd:=<http://www.w3.org/2001/XMLSchema#>)\n"
				+ "Ontology(<http://example.org/" + name + ">\n" + axioms + "\n)\n";
	}

	public static File owl(File dir, String name, String axioms) throws Exception {
		File file = new File(dir, name);
		// Files.write creates the file or truncates an existing one, and the text is encoded as
		// UTF-8.
		Files.write(file.toPath(), ontologyText(name, axioms).getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static OWLOntology ontology(String axioms) throws Exception {
		return OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(new StringDocumentSource(ontologyText("mem", axioms)));
	}

	/**
	 * Loads an ontology "base" and, in the same manager, an ontology that imports it.
	 */
	public static OWLOntology importing(String baseAxioms, String axioms) throws Exception {
		OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
		// The base ontology is loaded first and into the same manager, so the Import of the top
		// ontology can be matched to an ontology this manager already holds.
		manager.loadOntologyFromOntologyDocument(new StringDocumentSource(ontologyText("base", baseAxioms)));
		return manager.loadOntologyFromOntologyDocument(
				new StringDocumentSource(ontologyText("top", "Import(<http://example.org/base>)\n" + axioms)));
	}

	/**
	 * Writes one sheet a table; a null cell is left empty.
	 */
	public static File xls(File file, String[][]... sheets) throws Exception {
		// getAbsoluteFile gives a bare relative name such as "x.xls" a parent directory, where
		// getParentFile alone would return null.
		file.getAbsoluteFile().getParentFile().mkdirs();
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		for (int s = 0; s < sheets.length; s++) {
			// Sheets are named sheet0, sheet1, and so on, in argument order. Passing an empty
			// table such as {{}} still creates its sheet.
			WritableSheet sheet = workbook.createSheet("sheet" + s, s);
			// Rows may differ in length, and jxl takes the column before the row, so
			// table[row][col] becomes Label(col, row).
			for (int row = 0; row < sheets[s].length; row++)
				for (int col = 0; col < sheets[s][row].length; col++)
					if (sheets[s][row][col] != null)
						sheet.addCell(new Label(col, row, sheets[s][row][col]));
		}
		// Nothing reaches the file until write is called, and close must follow it.
		workbook.write();
		workbook.close();
		return file;
	}

	public static String cell(File file, int sheet, int col, int row) throws Exception {
		Workbook workbook = Workbook.getWorkbook(file);
		try {
			// The Workbook is closed in finally even when the sheet or cell lookup throws.
			return workbook.getSheet(sheet).getCell(col, row).getContents();
		} finally {
			workbook.close();
		}
	}

	public interface Call {
		void run() throws Exception;
	}

	public static String printed(Call call) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		// The stream autoflushes and uses UTF-8, matching how the captured bytes are decoded
		// below.
		System.setOut(new PrintStream(text, true, "UTF-8"));
		try {
			call.run();
		} finally {
			// System.out is restored even when the call throws, so later tests print normally. The
			// captured text is returned only on success.
			System.setOut(old);
		}
		return text.toString("UTF-8");
	}
}
