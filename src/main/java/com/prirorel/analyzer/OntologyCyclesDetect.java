/*
 * Measures how much of an ontology's class hierarchy lies on cycles. The TBox axioms are rewritten
 * with StructuralTransformation, every subclass axiom becomes edges from the subclass IRI to each
 * class named in its superclass, and JGraphT's CycleDetector returns the vertices lying on some
 * cycle. Vertices whose name starts with "XX_" are left out of the count but kept in the vertex
 * total. A static variant reads a file and returns only the ratio; the instance variant uses the
 * constructor's ontology and also reports the count and its run time.
 */
package com.prirorel.analyzer;

import com.prirorel.graph.manage.GraphPatternMatching;
import com.prirorel.graph.manage.GraphTBoxBuilder;
import com.prirorel.graph.model.Graph;
import com.prirorel.model.FeatureNames;
import com.prirorel.utilities.OntologyUtils;
import com.prirorel.utilities.OntosPropertiesCache;
import com.prirorel.utilities.StructuralTransformation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jgrapht.alg.CycleDetector;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DirectedPseudograph;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;

public class OntologyCyclesDetect {

    private final OWLOntology onto;
    /**
     * Milliseconds taken by the last instance call to findCyclesInOntologies; 0 before any call.
     */
    private long time;

    public OntologyCyclesDetect(OWLOntology onto) {
        this.onto = onto;
    }

    /**
     * Loads the file, builds its TBox graph and runs the pattern matcher on it; nothing is
     * returned.
     */
    public static void findPatternInOntology(String ontoFilename) {
        GraphTBoxBuilder builder = new GraphTBoxBuilder(ontoFilename);
        Graph grh = builder.loadOntologyAndBuildingTboxGraph();
        GraphPatternMatching matcher = new GraphPatternMatching(grh);
        matcher.matchingPatternsInGraph();
    }

    /**
     * Returns the percentage of vertices that are on a cycle and not prefixed "XX_"; any exception
     * while loading, transforming or building the graph is printed and the ratio stays 0.
     */
    public static double findCyclesInOntologies(String ontoFilename) {
        double ratioCyclicCls = 0d;
        try {
            OWLOntology onto = OntologyUtils.loadOntology(ontoFilename);
            StructuralTransformation transformer = new StructuralTransformation(onto.getOWLOntologyManager().getOWLDataFactory());
            // false leaves axioms from imported ontologies out.
            Set<OWLAxiom> transAxioms = transformer.getTransformedAxioms(onto.getTBoxAxioms(false));
            System.out.println("Transformed ..." + transAxioms.size());
            DirectedPseudograph<String, DefaultEdge> newGraph;
            // A pseudograph accepts repeated edges and self-loops, so duplicate links and a class
            // subsumed by itself add edges without error.
            newGraph = new DirectedPseudograph<>(DefaultEdge.class);
            for (OWLAxiom ax : transAxioms) {
                if (ax instanceof OWLSubClassOfAxiom) {
                    OWLSubClassOfAxiom subAx = (OWLSubClassOfAxiom) ax;
                    OWLClass sub = subAx.getSubClass().asOWLClass();
                    // Every class in the superclass signature, including classes nested inside a
                    // complex expression, gets its own edge; asOWLClass needs a named subclass
                    // side.
                    Set<OWLClass> supers = subAx.getSuperClass().getClassesInSignature();
                    newGraph.addVertex(sub.getIRI().toString());
                    for (OWLClass sup : supers) {
                        newGraph.addVertex(sup.getIRI().toString());
                        newGraph.addEdge(sub.getIRI().toString(), sup.getIRI().toString());
                    }
                }
            }
            System.out.println("Graph transformed ...");
            CycleDetector<String, DefaultEdge> cycleDetector = new CycleDetector<>(newGraph);
            // findCycles returns each vertex lying on at least one cycle.
            Set<String> nodesInACycle = cycleDetector.findCycles();
            int classesInCycle = 0;
            for (String node : nodesInACycle) {
                if (!node.startsWith("XX_")) {
                    classesInCycle++;
                }
            }
            System.out.println("Classes in cycle: " + (classesInCycle));
            // An empty graph keeps the ratio at 0.
            if (newGraph.vertexSet().size() != 0)
                ratioCyclicCls = (double) (classesInCycle * 100) / newGraph.vertexSet().size();
            return ratioCyclicCls;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ratioCyclicCls;
    }

    private void findPatternInOntology() {
        GraphTBoxBuilder builder = new GraphTBoxBuilder(onto);
        Graph grh = builder.buildTBoxGraph();
        GraphPatternMatching matcher = new GraphPatternMatching(grh);
        matcher.matchingPatternsInGraph();
    }

    /**
     * Same graph and count as the static variant, for the constructor's ontology; here exceptions
     * propagate, and the result holds both the ratio and the raw count, with the elapsed time kept
     * for getTime.
     */
    public Map<String, Double> findCyclesInOntologies() {
        time = System.currentTimeMillis();
        StructuralTransformation transformer = new StructuralTransformation(onto.getOWLOntologyManager().getOWLDataFactory());
        Set<OWLAxiom> transAxioms = transformer.getTransformedAxioms(onto.getTBoxAxioms(false));
        System.out.println("  ---Transformed ..." + transAxioms.size());
        DirectedPseudograph<String, DefaultEdge> newGraph;
        newGraph = new DirectedPseudograph<>(DefaultEdge.class);
        for (OWLAxiom ax : transAxioms) {
            if (ax instanceof OWLSubClassOfAxiom) {
                OWLSubClassOfAxiom subAx = (OWLSubClassOfAxiom) ax;
                OWLClass sub = subAx.getSubClass().asOWLClass();
                Set<OWLClass> supers = subAx.getSuperClass().getClassesInSignature();
                newGraph.addVertex(sub.getIRI().toString());
                for (OWLClass sup : supers) {
                    newGraph.addVertex(sup.getIRI().toString());
                    newGraph.addEdge(sub.getIRI().toString(), sup.getIRI().toString());
                }
            }
        }
        System.out.println("  ---Graph transformed ....");

        // Dropping the reference lets the axiom set be collected while cycle detection runs.
        transAxioms = null;
        CycleDetector<String, DefaultEdge> cycleDetector = new CycleDetector<>(newGraph);
        Set<String> nodesInACycle = cycleDetector.findCycles();
        System.out.println("  --- Cycle detected .....");
        int classesInCycle = 0;
        for (String node : nodesInACycle) {
            if (!node.startsWith("XX_")) {
                classesInCycle++;
            }
        }
        double ratioCyclicCls;
        // No counted class on a cycle, or an empty graph, gives 0.
        if (newGraph.vertexSet().size() != 0 && classesInCycle != 0) {
            ratioCyclicCls = (double) (classesInCycle * 100) / newGraph.vertexSet().size();
        } else {
            ratioCyclicCls = 0.00;
        }
        Map<String, Double> metrics = new LinkedHashMap<>();
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_CYCLIC_RATIO), ratioCyclicCls);
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_CYCLIC), (double) classesInCycle);
        time = System.currentTimeMillis() - time;

        return metrics;
    }

    public long getTime() {
        return time;
    }

}
