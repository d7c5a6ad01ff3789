/*
 * Computes class-level structure metrics for an ontology, optionally over its whole imports
 * closure. One result counts general class axioms plus classes that have both equivalent-class and
 * subclass axioms. The other gives averages and a maximum of named superclasses and subclasses per
 * class, and counts classes with several named superclasses. Both methods walk getOntologies, so
 * the flag set at construction decides which ontologies count, and a class appearing in several of
 * them is counted once.
 */
package com.prirorel.utilities;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.util.NamedConjunctChecker;

public class OWLClassMetrics {

	private OWLOntologyManager owlOntologyManager;
	private OWLOntology ontology;
	private boolean importsClosureUsed;

	public OWLClassMetrics(OWLOntology onto, boolean importClosure) {
		ontology = onto;
		owlOntologyManager = ontology.getOWLOntologyManager();
		importsClosureUsed = importClosure;
	}

	public Set<OWLOntology> getOntologies() {
		if (importsClosureUsed) {
			return owlOntologyManager.getImportsClosure(ontology);
		} else {
			return Collections.singleton(ontology);
		}
	}

	protected Integer computeGCINumber() {

		// processed stops a class that appears in several ontologies of the closure from being
		// examined twice.
		Set<OWLClass> processed = new HashSet<OWLClass>();
		Set<OWLClass> result = new HashSet<OWLClass>();
		int nbrGCI = 0;
		int totalNbrGCI = 0;

		for (OWLOntology ont : getOntologies()) 
		{
			for (OWLClass cls : ont.getClassesInSignature())
			{

				if (processed.contains(cls)) continue;
				processed.add(cls);
				
				boolean foundEquivalentClassesAxiom = false;
				boolean foundSubClassAxiom = false;

				// Classes that have both equivalent-class and subclass axioms
				for (OWLOntology o : getOntologies()) {
					if (!foundEquivalentClassesAxiom) {
						foundEquivalentClassesAxiom = !o.getEquivalentClassesAxioms(
								cls).isEmpty();
					}
					if (!foundSubClassAxiom) {
						foundSubClassAxiom = !o.getSubClassAxiomsForSubClass(cls)
								.isEmpty();
					}
					if (foundSubClassAxiom && foundEquivalentClassesAxiom)
					{
						result.add(cls);
						break;
					}
				}
				
			}
			// General class axioms are summed per ontology, with no deduplication across
			// ontologies.
			nbrGCI = nbrGCI + ont.getGeneralClassAxioms().size();
		}

		// For example, 3 general class axioms plus 2 classes having both kinds of axiom give 5.
		totalNbrGCI = nbrGCI + result.size();
		return totalNbrGCI;
	}

	public Map<String, Double> computeOWLClassMetrics() {

		double avgNbNamedSupC = 0.0;
		double avgNbNamedSubC = 0.0;
		double maxNbrNamedSubC = 0.0;
		double nbrClsMultiInheritance =0.0;

		NamedConjunctChecker checker = new NamedConjunctChecker();
		int total = 0;
		int totalSupers = 0;
		int totalSubs = 0;
		int count = 0;

		Set<OWLClass> processedClasses = new HashSet<OWLClass>();

		for (OWLOntology ont : getOntologies()) {
			for (OWLClass cls : ont.getClassesInSignature()) 
			{

				System.out.println("Cls :"+cls);
				if (processedClasses.contains(cls)) continue;

				count++;
				total = 0;
				processedClasses.add(cls);
				// Compute AvgNbrSuperClass
				for (OWLClassExpression desc : cls.getSuperClasses(getOntologies())) {
					if (!desc.isAnonymous()) {
						total++;
					}
				}
				totalSupers = totalSupers + total;

				if (total>1)
				{
					nbrClsMultiInheritance++;
					System.out.println("Multiple: "+cls);
				}


				// Compute AvgNbrSubClass
				int countSub = 0;
				for (OWLClassExpression sub : cls.getSubClasses(getOntologies())) 
				{	
					System.out.println("--Sub: "+sub);
					// A subclass expression counts when NamedConjunctChecker finds a named class
					// among its conjuncts.
					if (checker.hasNamedConjunct(sub))
						countSub++;
				}

				if (countSub>maxNbrNamedSubC)
					maxNbrNamedSubC=countSub;

				totalSubs = totalSubs + countSub;


			}



		}

		// count is the number of distinct classes; for example, 10 classes with 15 named
		// superclasses give 1.5. With no classes, both averages are 0/0.0, which is NaN.
		avgNbNamedSupC = totalSupers / (double) count;
		avgNbNamedSubC = totalSubs / (double) count;

		Map<String, Double> classMetric = new HashMap<String, Double>();
		// Callers read the results by these key strings.
		classMetric.put("maxNbrOfNamedSubCls", maxNbrNamedSubC );
		classMetric.put("avgNbNamedSupC", avgNbNamedSupC);
		classMetric.put("avgNbNamedSubC", avgNbNamedSubC);
		classMetric.put("nbrClsMultiInheritance", nbrClsMultiInheritance);

		return classMetric;
	}


	public static void main(String[] args) {
		String ontoFile = "D:/Workspace_These/OWLTest/test/animalsA.owl";
		try {
			OWLOntology onto = OntologyUtils.loadOntology(ontoFile);
			OWLClassMetrics metrics = new OWLClassMetrics(onto, false);
			int gci = metrics.computeGCINumber();

			Map<String, Double> map = metrics.computeOWLClassMetrics();

			System.out.println("GCI :" + gci);
			System.out.println(map);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
