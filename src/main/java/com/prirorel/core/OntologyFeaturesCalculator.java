/*
 * Computes a set of features for one ontology, loading it from a file when only a path was given,
 * and gathers the results in shared maps. evaluateOntology runs the steps in a fixed order:
 * expressivity strings go into discreteMetrics, while axiom counts, richness, class and property
 * hierarchy, pattern and, when allFeatures is set, cycle metrics go into numMetrics. Each step
 * records its elapsed milliseconds in times. Later steps read values that earlier ones stored in
 * numMetrics, so the order matters. allMetrics finally groups the two metric maps under the keys
 * Discrete and Continous.
 */
package com.prirorel.core;

import com.prirorel.analyzer.OWLAxiomMetrics;
import com.prirorel.analyzer.OntologyClassHierarchyParser;
import com.prirorel.analyzer.OntologyCyclesDetect;
import com.prirorel.analyzer.OntologyExpressivityAnalyzer;
import com.prirorel.analyzer.OntologyOWLPatternDetect;
import com.prirorel.analyzer.OntologyPropertyHierarchyParser;
import com.prirorel.model.FeatureNames;
import com.prirorel.utilities.OntologyUtils;
import com.prirorel.utilities.OntosPropertiesCache;

import java.util.LinkedHashMap;
import java.util.Map;

import org.semanticweb.owlapi.model.OWLOntology;

/**
 * This class compute features using different builtin methods.
 *
 */
public class OntologyFeaturesCalculator {

    /**
     * Set only by the path constructor; the ontology constructor leaves it null.
     */
    private String filename;
    /**
     * Receives the path when loading or analysis fails; stays null when evaluation completes.
     */
    private String fileWithErr = null;

    /**
     * Gets discreteMetrics under Discrete once an ontology is loaded, and numMetrics under
     * Continous at the end of every evaluateOntology call.
     */
    private final Map<String, Map> allMetrics;
    private final Map<String, Long> times;
    /**
     * Passed on to the class-hierarchy scan, and also gates the overall cohesion value and cycle
     * detection.
     */
    private final boolean allFeatures;
    private OWLOntology ontology;

    private final Map<String, Double> numMetrics;
    private final Map<String, String> discreteMetrics;

    private String ontoName;
    private String ontoURI;

    /**
     * Stores only the path; loading waits until evaluateOntology.
     */
    public OntologyFeaturesCalculator(String ontoFileName, boolean allFeatures) {

        this.filename = ontoFileName;
        allMetrics = new LinkedHashMap<>();
        this.allFeatures = allFeatures;
        this.times = new LinkedHashMap<>();
        this.numMetrics = new LinkedHashMap<>();
        this.discreteMetrics = new LinkedHashMap<>();

    }

    /**
     * Creation using directly an Onotlogy
     *
     * @param onto
     * @param allFeatures
     */
    public OntologyFeaturesCalculator(OWLOntology onto, boolean allFeatures) {

        this.ontology = onto;
        this.allMetrics = new LinkedHashMap<>();
        this.allFeatures = allFeatures;
        this.times = new LinkedHashMap<>();
        this.numMetrics = new LinkedHashMap<>();
        this.discreteMetrics = new LinkedHashMap<>();

    }

    /**
     * Stores the description-logic family name and the OWL profile name as strings, timing both
     * lookups together.
     */
    private void computeExpressivityDiscretFeatures() {

        long start = System.currentTimeMillis();

        String expressivity = OntologyExpressivityAnalyzer
                .getDLFamilyName(ontology);

        discreteMetrics.put(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_EXPRESSIVITY_FAMILY),
                expressivity);

        String profile = OntologyExpressivityAnalyzer.getOWLProfileName(ontology);

        discreteMetrics.put(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_EXPRESSIVITY_PROFILE),
                profile);

        long end = System.currentTimeMillis();
        times.put("Expressivity", (end - start));

        System.out.println(" ---- Finish time : " + (end - start) + " milliseconds -----");
    }

    /**
     * Signature sizes go in first, then all axiom metrics are merged; a key produced by both keeps
     * the axiom value. Two of the keys are trimmed before use.
     */
    private void computeFeaturesFromAxioms() {

        long start = System.currentTimeMillis();

        numMetrics.put(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_SIZE_CLASS),
                (double) ontology.getClassesInSignature().size());

        numMetrics.put(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_SIZE_OPROPERTY),
                (double) ontology.getObjectPropertiesInSignature().size());

        numMetrics.put(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_SIZE_DPROPERTY),
                (double) ontology.getDataPropertiesInSignature().size());

        numMetrics.put(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_SIZE_INDIVIDUAL).trim(),
                (double) ontology.getIndividualsInSignature().size());

        numMetrics.put(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_SIZE_DATATYPE).trim(),
                (double) ontology.getDatatypesInSignature().size());

        OWLAxiomMetrics owlAxCalculator = new OWLAxiomMetrics(ontology, false);
        numMetrics.putAll(owlAxCalculator.collectMetricsAboutOWLAxioms());
        owlAxCalculator = null;

        long end = System.currentTimeMillis();
        times.put("AxiomBased", (end - start));
        System.out.println(" ---- Finish time : " + (end - start) + " milliseconds -----");

    }

    private void computeRichnessFeatues() {

        long start = System.currentTimeMillis();

        numMetrics.putAll(OWLAxiomMetrics.computeRelationshipRichness(ontology));

        long end = System.currentTimeMillis();
        times.put("RichnessFeatures", (end - start));
        System.out.println(" --- Richness Features, time : " + (end - start) + " milliseconds ---");

    }

    private void computeClassHierarchicalFeatures() {

        OntologyClassHierarchyParser cparser = new OntologyClassHierarchyParser(ontology);
        // Runs before computeRoleHierarchicalFeatures in evaluateOntology, which reads a class
        // cohesion value from numMetrics.
        numMetrics.putAll(cparser.ontologyClassHierarchyScan(allFeatures));

        // The parser times its own two phases, so those values are copied instead of measured
        // here.
        times.put("EasyClassFeatures", cparser.getEasyFeatureTime());
        times.put("HardClassFeatures", cparser.getHardFeatureTime());

        System.out.println(" --- Class based features ------ ");
        cparser = null;

    }

    private void computeRoleHierarchicalFeatures() {

        OntologyPropertyHierarchyParser pparser = new OntologyPropertyHierarchyParser(ontology);

        numMetrics.putAll(pparser.ontologyPropertyHierarchyScan());

        times.put("EasyRoleFeatures", pparser.getEasyFeatureTime());
        times.put("HardRoleFeatures", pparser.getHardFeatureTime());

        pparser = null;
        System.out.println(" --- Role based features ------ ");

        if (allFeatures) {

            int ratio = 0;
            // Each value is unboxed, so a missing key throws NullPointerException, which the outer
            // catch in evaluateOntology turns into a failed file.
            double hcc = numMetrics.get(OntosPropertiesCache
                    .getPropertyValue(FeatureNames.ONTO_STRUCTURE_COHESION_HC));
            double hpc = numMetrics.get(OntosPropertiesCache
                    .getPropertyValue(FeatureNames.ONTO_STRUCTURE_COHESION_HP));
            double hopc = numMetrics.get(OntosPropertiesCache
                    .getPropertyValue(FeatureNames.ONTO_STRUCTURE_COHESION_HP_OP));

            //count
            ratio = (hcc != 0.0d) ? ratio + 1 : ratio;
            ratio = (hpc != 0.0d) ? ratio + 1 : ratio;
            ratio = (hopc != 0.0d) ? ratio + 1 : ratio;

            double ontoCohesion = 0.0d;
            // Averages only the nonzero cohesions: 0.4, 0.0 and 0.2 give 0.6 / 2 = 0.3; when all
            // three are zero no overall value is stored.
            if (ratio != 0) {
                ontoCohesion = (hcc + hpc + hopc) / ratio;

                numMetrics.put(OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_COHESION_FULL),
                        ontoCohesion);
            }
        }
    }

    private void computeClassConstructorsPatterns() {

        OntologyOWLPatternDetect detector = new OntologyOWLPatternDetect(ontology);
        // Reads the TBox size already in numMetrics as input; it is unboxed, so the key must be
        // present.
        numMetrics.putAll(detector.checkOntologyForPatterns(numMetrics.get(OntosPropertiesCache
                .getPropertyValue(FeatureNames.ONTO_SIZE_KB_TBOX))));

        times.put("Patterns", detector.getTime());

        System.out.println(" ---- Finish time : " + detector.getTime() + " milliseconds -----");

        detector = null;

    }

    private void computeClassCycles() {

        long start = System.currentTimeMillis();
        // Any exception from cycle detection is printed and swallowed, so evaluation continues and
        // the elapsed time is still recorded.
        try {

            OntologyCyclesDetect cycDetect = new OntologyCyclesDetect(ontology);

            numMetrics.putAll(cycDetect.findCyclesInOntologies());

            cycDetect = null;
        } catch (Exception e) {
            System.out.println("Error when computing cycles !!");
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        times.put("ClassCycles", (end - start));

        System.out.println(" ---- Finish time : " + (end - start) + " milliseconds -----");

    }

    /**
     * An exception from any step but cycle detection skips the remaining steps and puts the path
     * in fileWithErr; the finally block still stores numMetrics under Continous, also after an
     * early return, so partial results stay available.
     */
    public void evaluateOntology() {

        try {
            /**
             * First portion is to load the onotology if not loaded
             */
            if (ontology == null && filename != null) {
                try {
                    long start = System.currentTimeMillis();
                    ontology = OntologyUtils.loadOntology(filename);
                    // Recorded even when the result is null.
                    times.put("LoadingOnto", System.currentTimeMillis() - start);
                    // loadOntology prints its own error and returns null instead of throwing.
                    if (ontology == null) {
                        fileWithErr = filename;
                        return;
                    }
                } catch (Exception e) {
                    System.out.println("Error Loading");
                    fileWithErr = filename;
                    e.printStackTrace();
                    return;
                }
            } else if (ontology == null && filename == null) {
                System.out.println("ERROR: Ontology must be set !!!");
                fileWithErr = filename;
                return;
            }

            /**
             * Normally the ontology must be loaded here
             */
            if (ontology != null) {

                long deb = System.currentTimeMillis();

                // Read before any step, so the URI is kept even if a later step fails.
                ontoURI = ontology.getOntologyID().getOntologyIRI().toString();
                System.out.println("### Compute Ontology Expressivity Features ### ");
                /**
                 * Set the metrics and the time
                 */
                computeExpressivityDiscretFeatures();
                // Stores the map itself, so values added to discreteMetrics later still show
                // through allMetrics.
                allMetrics.put("Discrete", discreteMetrics);

                System.out.println(" #### Compute Feature based on Axioms #### ");
                computeFeaturesFromAxioms();

                System.out.println(" ### Compute Hierachical Features ##### ");
                // AllHierarchyBased spans the richness, class and property steps together.
                long start = System.currentTimeMillis();
                //Richness metrics
                computeRichnessFeatues();
                //Class features
                computeClassHierarchicalFeatures();
                //Properties
                computeRoleHierarchicalFeatures();
                long end = System.currentTimeMillis();
                System.out.println(" ---- Finish time : " + (end - start) + " milliseconds -----");
                times.put("AllHierarchyBased", (end - start));

                System.out.println(" #### Compute  patterns #### ");
                computeClassConstructorsPatterns();

                System.out.println(" #### Compute Class Cycles #### ");
                if (allFeatures) {
                    // Only this call is gated on allFeatures here.
                    computeClassCycles();
                }

                // Measured from just after loading to the end of the last step.
                times.put("FeaturesFullTime", (System.currentTimeMillis() - deb));

            }

        } catch (Exception e) {
            System.out.println(" !Some Error: ");
            fileWithErr = filename;
            e.printStackTrace();
        } finally {
            allMetrics.put("Continous", numMetrics);
        }

    }

    /**
     * @return the fileWithErr
     */
    public String getFileWithErr() {
        return fileWithErr;
    }

    /**
     * @return the allMetrics
     */
    public Map<String, Map> getAllMetrics() {
        // Returns the live internal map, so callers see and can change the same data as this
        // object.
        return allMetrics;
    }

    /**
     * @return the times
     */
    public Map<String, Long> getTimes() {
        return times;
    }

    /**
     * @return the numMetrics
     */
    public Map<String, Double> getNumMetrics() {
        return numMetrics;
    }

    /**
     * @return the discreteMetrics
     */
    public Map<String, String> getDiscreteMetrics() {
        return discreteMetrics;
    }

    /**
     * @return the ontoName
     */
    public String getOntoName() {
        return ontoName;
    }

    /**
     * @return the ontoURI
     */
    public String getOntoURI() {
        return ontoURI;
    }

}
