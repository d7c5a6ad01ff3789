/*
 * Counts class axioms whose expressions show three constructor patterns, each recognised by
 * ClassExpressionPatternVisitor, and reports the counts, and optionally their share of a given
 * TBox size, keyed by configured feature names. Each logical axiom is put into negation normal
 * form, then scanAxiom visits its class expressions with a fresh visitor and raises each counter
 * at most once for that axiom. The counters are fields set to zero by the constructor and only
 * ever increased.
 */
package com.prirorel.analyzer;

import com.prirorel.model.FeatureNames;
import com.prirorel.utilities.OntosPropertiesCache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owlapi.model.OWLLogicalAxiom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;

public class OntologyOWLPatternDetect {

    private final OWLOntology ontology;
    private int countIUPattern;
    private int countEUIPattern;
    private int countCUIPattern;
    /**
     * Milliseconds of the last scan only, not counting building the result map.
     */
    private long time;

    public OntologyOWLPatternDetect(OWLOntology ontology) {
        this.ontology = ontology;
        countIUPattern = 0;
        countEUIPattern = 0;
        countCUIPattern = 0;
    }

    /**
     * A new visitor per axiom keeps findings from one axiom out of the next. For a subclass axiom
     * the superclass is always visited and the subclass only when it is anonymous; for an
     * equivalence every member expression is visited; other axiom types visit nothing.
     */
    private void scanAxiom(OWLAxiom axiom) {
        ClassExpressionPatternVisitor visitor = new ClassExpressionPatternVisitor();
        if (axiom instanceof OWLSubClassOfAxiom) {
            ((OWLSubClassOfAxiom) axiom).getSuperClass().accept(visitor);
            if (((OWLSubClassOfAxiom) axiom).getSubClass().isAnonymous()) {
                ((OWLSubClassOfAxiom) axiom).getSubClass().accept(visitor);
            }
        } else if (axiom instanceof OWLEquivalentClassesAxiom) {
            Set<OWLClassExpression> clsExpressions = ((OWLEquivalentClassesAxiom) axiom).getClassExpressions();
            for (OWLClassExpression exp : clsExpressions) {
                exp.accept(visitor);
            }
        }
        // Each counter goes up by one per axiom, however many times the pattern occurs within it.
        if (visitor.isUI()) {
            countIUPattern++;
        }
        if (visitor.getCountCUR() != 0) {
            countCUIPattern++;
        }
        if (visitor.getCountEUR() != 0) {
            countEUIPattern++;
        }
    }

    /**
     * Percentage of value in total, e.g. 12 of 240 gives 5.0; a zero total or value gives 0, which
     * also avoids dividing by zero.
     */
    private double countTheRatio(double total, double value) {
        double ratio = 0;
        if (total != 0 && value != 0) {
            ratio = (value * 100) / total;
        }
        return ratio;
    }

    /**
     * tBoxSize is the denominator for the three ratios; the counts come from the same scan as the
     * no-argument overload.
     */
    public Map<String, Double> checkOntologyForPatterns(double tBoxSize) {
        System.out.println("##### Checking for the patterns ###### ");
        time = System.currentTimeMillis();

        Set<OWLLogicalAxiom> axioms = ontology.getLogicalAxioms();
        for (OWLLogicalAxiom ax : axioms) {
            // getNNF pushes negations inward, so the visitor sees each axiom in negation normal
            // form.
            scanAxiom(ax.getNNF());
        }

        time = System.currentTimeMillis() - time;
        Map<String, Double> metrics = new LinkedHashMap<>();

        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_UI), (double) countIUPattern);
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_EUR), (double) countEUIPattern);
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_CUR), (double) countCUIPattern);

        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_RATIO_UI), countTheRatio(tBoxSize, countIUPattern));
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_RATIO_CUR), countTheRatio(tBoxSize, countCUIPattern));
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_RATIO_EUR), countTheRatio(tBoxSize, countEUIPattern));

        System.out.println(" ----- Finish, time : " + time + " miliseconds -----");
        return metrics;
    }

    /**
     * Same scan without the ratios, also printing the three totals.
     */
    public Map<String, Double> checkOntologyForPatterns() {
        System.out.println("##### Checking for the patterns ###### ");
        time = System.currentTimeMillis();

        Set<OWLLogicalAxiom> axioms = ontology.getLogicalAxioms();
        for (OWLLogicalAxiom ax : axioms) {
            scanAxiom(ax.getNNF());
        }

        time = System.currentTimeMillis() - time;
        Map<String, Double> metrics = new LinkedHashMap<>();

        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_UI), (double) countIUPattern);
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_EUR), (double) countEUIPattern);
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_CUR), (double) countCUIPattern);

        System.out.println(" ----- Finish, time : " + time + " miliseconds -----");
        System.out.println("## Final : UI: " + countIUPattern + " EUR: " + countEUIPattern + ", CUR: " + countCUIPattern);
        return metrics;
    }

    public long getTime() {
        return time;
    }

}
