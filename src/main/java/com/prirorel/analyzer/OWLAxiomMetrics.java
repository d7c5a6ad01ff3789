/*
 * Computes a map of numeric metrics for one OWL ontology, keyed by feature names looked up through
 * OntosPropertiesCache. The main pass walks every logical axiom once, sorting it as a TBox axiom
 * (subclass, equivalent, disjoint classes, disjoint union) or not. It sends class expressions to a
 * ClassExpressAxiomDataVisitor and the other axioms to a ClassAxiomForIndividualsVisitor, and
 * keeps local counters and sets alongside them. After the loop, the visitors' accumulated counters
 * are turned into counts, percentages and averages. A separate static method computes relationship
 * and attribute richness without needing an instance.
 */
package com.prirorel.analyzer;

import com.prirorel.model.FeatureNames;
import com.prirorel.utilities.OntosPropertiesCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.AxiomType;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDisjointClassesAxiom;
import org.semanticweb.owlapi.model.OWLDisjointDataPropertiesAxiom;
import org.semanticweb.owlapi.model.OWLDisjointObjectPropertiesAxiom;
import org.semanticweb.owlapi.model.OWLDisjointUnionAxiom;
import org.semanticweb.owlapi.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owlapi.model.OWLEquivalentDataPropertiesAxiom;
import org.semanticweb.owlapi.model.OWLLogicalAxiom;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;
import org.semanticweb.owlapi.model.OWLSubPropertyChainOfAxiom;

/**
 * Holds the ontology under analysis; every metric is recomputed from it on each call, so instances
 * keep no results between calls.
 */
public class OWLAxiomMetrics {
    private OWLOntologyManager owlOntologyManager;
    private OWLOntology ontology;
    /**
     * Only getOntologies reads this flag, so it only changes computeGCINumber; every other metric
     * reads the root ontology alone.
     */
    private boolean importsClosureUsed;

    /**
     * The manager is taken from the ontology itself, so the imports closure is resolved by
     * whatever manager loaded it.
     */
    public OWLAxiomMetrics(OWLOntology onto, boolean importClosure) {
        this.ontology = onto;
        this.owlOntologyManager = ontology.getOWLOntologyManager();
        this.importsClosureUsed = importClosure;
    }

    /**
     * Yields the root ontology plus its imports when the flag is set, otherwise a one-element set
     * holding just the root ontology.
     */
    private Set<OWLOntology> getOntologies() {
        if (importsClosureUsed) {
            return owlOntologyManager.getImportsClosure(ontology);
        }
        return Collections.singleton(ontology);
    }

    
    /**
     * Gathers the named properties that appear inside the chain of each sub-property-chain axiom
     * of the root ontology; the chain's super property is not collected. getNamedProperty strips
     * an inverse, so a chain using the inverse of p contributes p, and the set keeps each property
     * once.
     */
    private Set<OWLObjectProperty> getTheChainedProperties() {
        Set<OWLSubPropertyChainOfAxiom> chainedProperties = ontology.getAxioms(AxiomType.SUB_PROPERTY_CHAIN_OF);

        Set<OWLObjectProperty> properties = new HashSet<>();
        for (OWLSubPropertyChainOfAxiom ax : chainedProperties) {
            for (OWLObjectPropertyExpression propAx : ax.getPropertyChain())
                properties.add(propAx.getNamedProperty());
        }
        return properties;
    }

    /**
     * Runs the single pass over logical axioms and then derives every metric; keys go into a
     * LinkedHashMap, so the output order follows the order of the put calls below.
     */
    private Map<String, Double> collectDataForAxioms() {


        int logicalAxioms = ontology.getLogicalAxiomCount();
        // This visitor only receives axioms outside the four TBox kinds; its counters are read
        // after the loop for the individual and data-property metrics.
        ClassAxiomForIndividualsVisitor visitorInd = new ClassAxiomForIndividualsVisitor(ontology);
        Map<AxiomType, Integer> mapTypes = new HashMap<>();

        Map<String, Double> metricsMap = new LinkedHashMap<>();
        int maxNN = 0;
        double avg_nesting = 0;
        double total_nesting = 0;
        double tbox_Axioms = 0;
        int nClsDefNominals = 0;
        int pcd = 0, npcd = 0;
        Set<OWLObjectProperty> disjoinObProperties = new HashSet<>();
        Set<OWLDataProperty> disjoinDataProperties = new HashSet<>();
        Set<OWLDataProperty> equivDataProperties = new HashSet<>();
        Set<OWLClass> disjoinClasses = new HashSet<>();
        // Computed before the loop because the class-expression visitor needs the chained
        // properties when it is built.
        Set<OWLObjectProperty> chaineProperties = getTheChainedProperties();

        double maxAxiomCC = 0, totalAxiomCC = 0;
        boolean isTbox;
        // One visitor is shared by all axioms, so its constructor and nominal counters add up
        // across the whole ontology, while its per-axiom constructor count is reset at the end of
        // each iteration.
        ClassExpressAxiomDataVisitor visitor = new ClassExpressAxiomDataVisitor(ontology, chaineProperties);
        for (OWLAxiom axiom : ontology.getLogicalAxioms()) {
            isTbox = true;
            // The super class is always visited; the sub class only when it is an anonymous
            // expression, so a named sub class adds no constructors.
            if (axiom instanceof OWLSubClassOfAxiom) {
                ((OWLSubClassOfAxiom) axiom).getSuperClass().accept(visitor);
                if (((OWLSubClassOfAxiom) axiom).getSubClass().isAnonymous())
                    ((OWLSubClassOfAxiom) axiom).getSubClass().accept(visitor);
                else {
                    // A named, non-built-in sub class with no equivalent classes in the ontology
                    // counts one primitive definition per subclass axiom, so a class with three
                    // such axioms adds three.
                    OWLClass sub = ((OWLSubClassOfAxiom) axiom).getSubClass().asOWLClass();
                    if (!sub.isBuiltIn())
                        if (sub.getEquivalentClasses(ontology).isEmpty())
                            pcd++;
                }
                // Counts axioms, not classes: each subclass or equivalence axiom mentioning any
                // individual adds one.
                if (!axiom.getIndividualsInSignature().isEmpty())
                    //Computing for nª of classes definied using individual (nominals)
                    nClsDefNominals++;
            } else if (axiom instanceof OWLEquivalentClassesAxiom) {
                // Every operand of the equivalence is visited, so an axiom with three expressions
                // adds the constructors of all three to the same per-axiom count.
                Set<OWLClassExpression> clsExpressions = ((OWLEquivalentClassesAxiom) axiom).getClassExpressions();
                for (OWLClassExpression exp : clsExpressions) {
                    exp.accept(visitor);
                    // A named, non-built-in operand with no superclasses in the ontology adds one
                    // non-primitive definition for each equivalence axiom it appears in.
                    if (!exp.isAnonymous() && !exp.asOWLClass().isBuiltIn())
                        if (exp.asOWLClass().getSuperClasses(ontology).isEmpty())
                            //Computing the number of non-primitive class definitions (NPCD)
                            npcd++;
                }
                if (!axiom.getIndividualsInSignature().isEmpty())
                    //Computing for nª of classes definied using individual (nominals)
                    nClsDefNominals++;
            } else if (axiom instanceof OWLDisjointClassesAxiom) {
                for (OWLClassExpression exp : ((OWLDisjointClassesAxiom) axiom).getClassExpressions())
                    exp.accept(visitor);
                disjoinClasses.addAll(((OWLDisjointClassesAxiom) axiom).getClassesInSignature());
                // Nominals in disjointness axioms are added straight to the visitor's TBox nominal
                // counter, next to what the visitor itself counts while visiting.
                visitor.nominalsTboxCount += ((OWLDisjointClassesAxiom) axiom).getIndividualsInSignature().size();
            } else if (axiom instanceof OWLDisjointUnionAxiom) {
                // Disjoint unions add their classes to the disjoint set but visit nothing, so they
                // are TBox axioms with a constructor count of 0.
                disjoinClasses.addAll(((OWLDisjointUnionAxiom) axiom).getClassesInSignature());
            } else {
                // Every remaining logical axiom, ABox assertions included, is treated as non-TBox
                // here; the RBox size is derived later by subtracting the ABox.
                isTbox = false;
                if (axiom instanceof OWLDisjointObjectPropertiesAxiom)
                    disjoinObProperties.addAll(((OWLDisjointObjectPropertiesAxiom) axiom).getObjectPropertiesInSignature());
                else if (axiom instanceof OWLDisjointDataPropertiesAxiom)
                    disjoinDataProperties.addAll(((OWLDisjointDataPropertiesAxiom) axiom).getDataPropertiesInSignature());
                else if (axiom instanceof OWLEquivalentDataPropertiesAxiom)
                    equivDataProperties.addAll(((OWLEquivalentDataPropertiesAxiom) axiom).getDataPropertiesInSignature());
                // Dispatches to the individual visitor after the disjoint and equivalent property
                // sets are updated, for every non-TBox axiom.
                axiom.accept(visitorInd);
            }


            // Tallies axioms per type for the per-type percentages at the end.
            if (mapTypes.containsKey(axiom.getAxiomType()))
                mapTypes.put(axiom.getAxiomType(), mapTypes.get(axiom.getAxiomType()) + 1);
            else
                mapTypes.put(axiom.getAxiomType(), 1);

            // Only TBox axioms feed the constructor density, so the divisor below is the TBox
            // count and not all logical axioms.
            if (isTbox) {
                int axiomCC = visitor.getAxiomCC();
                totalAxiomCC += axiomCC;
                if (axiomCC > maxAxiomCC)
                    maxAxiomCC = axiomCC;
                tbox_Axioms += 1;
            }

            // Adds the size of the set of class expressions nested in the axiom, so a repeated
            // sub-expression counts once per axiom.
            total_nesting += axiom.getNestedClassExpressions().size();
            if (axiom.getNestedClassExpressions().size() > maxNN) {
                maxNN = axiom.getNestedClassExpressions().size();
            }
            // Must follow the read of getAxiomCC above; without the reset the next axiom's count
            // would include this one's.
            visitor.setAxiomCC(0);
        }
        // Percentages of the logical axiom count; with 10 logical axioms, 4 TBox and 3 ABox, the
        // RBox is 10 - 4 - 3 = 3, giving ratios of 40, 30 and 30.
        avg_nesting = total_nesting != 0 && ontology.getLogicalAxiomCount() != 0 ? total_nesting / ontology.getLogicalAxiomCount() : 0;
        double rTbox = tbox_Axioms != 0 && logicalAxioms != 0 ? (tbox_Axioms * 100) / logicalAxioms : 0;
        double rAbox = ontology.getABoxAxioms(false).size() != 0 && logicalAxioms != 0 ? (ontology.getABoxAxioms(false).size() * 100.0) / logicalAxioms : 0;
        // RBox is what remains after removing TBox and ABox, so it covers property axioms and any
        // other logical axiom type outside both.
        double rbox = ontology.getLogicalAxiomCount() - tbox_Axioms - ontology.getABoxAxioms(false).size();
        double rRbox = logicalAxioms != 0 && rbox != 0 ? (rbox * 100) / logicalAxioms : 0;
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_AXIOM), Double.valueOf(ontology.getAxiomCount()));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_AXIOM_LOGICAL), Double.valueOf(logicalAxioms));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_KB_TBOX), tbox_Axioms);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_KB_ABOX), Double.valueOf(ontology.getABoxAxioms(false).size()));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_KB_RBOX), rbox);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_KB_TBOX_RATIO), rTbox);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_KB_ABOX_RATIO), rAbox);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SIZE_KB_RBOX_RATIO), rRbox);


        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_AXIOM_NESTING_MAX), Double.valueOf(maxNN));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_AXIOM_NESTING_AVERAGE), avg_nesting);


        // Both ratios divide by the classes in the root ontology's signature; the nominal one
        // divides a count of axioms, so it can exceed 100.
        int countCls = ontology.getClassesInSignature().size();
        double disjClassesRatio = disjoinClasses.size() != 0 && countCls != 0 ? (disjoinClasses.size() * 100.0) / countCls : 0;
        double clsNominals = nClsDefNominals != 0 && countCls != 0 ? (double) (nClsDefNominals * 100) / countCls : 0;
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DISJOIN_RATIO), disjClassesRatio);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DEF_NOMINAL), clsNominals);

        // GCI and its ratio

        double gci = computeGCINumber();
        // All three definition ratios share the TBox axiom count as denominator; with 2 GCIs among
        // 8 TBox axioms the ratio is 25.0.
        double gciR = gci != 0 && tbox_Axioms != 0 ? gci * 100 / tbox_Axioms : 0;
        double pcdR = pcd != 0 && tbox_Axioms != 0 ? pcd * 100 / tbox_Axioms : 0;
        double npcdR = npcd != 0 && tbox_Axioms != 0 ? npcd * 100 / tbox_Axioms : 0;

        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DEFINITION_GCI), gci);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DEFINITION_PCD), Double.valueOf(pcd));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DEFINITION_NPCD), Double.valueOf(npcd));

        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DEFINITION_GCI_RATIO), gciR);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DEFINITION_PCD_RATIO), pcdR);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CLASS_DEFINITION_NPCD_RATIO), npcdR);


        // generating the metircs fro individuals
        int countIndividuals = ontology.getIndividualsInSignature().size();
        // Each ratio is the visitor's counter times 100 over the number of individuals in the
        // signature, and 0 when either side is zero.
        double sameIndivRatio = visitorInd.sameIndivCount != 0 && countIndividuals != 0 ? (double) (visitorInd.sameIndivCount * 100) / countIndividuals : 0;
        double diffIndivRatio = visitorInd.diffIndivCount != 0 && countIndividuals != 0 ? (double) (visitorInd.diffIndivCount * 100) / countIndividuals : 0;
        double tboxNominals = visitor.nominalsTboxCount != 0 && countIndividuals != 0 ? (double) (visitor.nominalsTboxCount * 100) / countIndividuals : 0;

        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_INDIVIDUAL_SAME), sameIndivRatio);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_INDIVIDUAL_DIFFERENT), diffIndivRatio);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_INDIVIDUAL_NOMINAL_TBOX), tboxNominals);



        // generating the metrics relatred to class constructors
        double countInt = visitor.interCount;
        // The raw constructor counters are read from the visitor once; each is stored as a
        // frequency before being overwritten with its percentage.
        double countUnion = visitor.unionCount;
        double countUniv = visitor.univCount;
        double countExist = visitor.existCount;
        double countMinCard = visitor.leastCardCount;
        double countMaxCard = visitor.mostCardCount;
        double countExactCard = visitor.exactCardCount;
        double totalCardValues = visitor.totalCardValues;
        double countCompl = visitor.complCount;
        double countOneOf = visitor.oneCount;
        double countHasVal = visitor.hasValCount;
        double countHasSelf = visitor.hasSelfCount;

        // Sum of all eleven constructor kinds, used as the common denominator of the percentages
        // below.
        double totalConstructors = countInt + countUnion + countExist + countUniv + countMinCard + countMaxCard + countExactCard + countCompl + countOneOf + countHasSelf + countHasVal;
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_INTERSECTION),countInt);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_UNION), countUnion);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_EXISTENTIEL),countExist);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_UNIVERSAL),countUniv);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_LEASTCARDINALITY),countMinCard);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_MOSTCARDINALITY),countMaxCard);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_EXACTCARDINALITY), countExactCard);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_COMPLEMENT), countCompl);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_ONEOF), countOneOf);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_HASVALUE), countHasVal);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_HASSELF), countHasSelf);

        // Each count becomes its share of all constructors; with 3 intersections, 1 union and
        // nothing else, the total is 4 and the shares are 75.0 and 25.0.
        countInt = countInt != 0 && totalConstructors != 0 ? countInt * 100 / totalConstructors : 0;
        countUnion = countUnion != 0 && totalConstructors != 0 ? countUnion * 100 / totalConstructors : 0;
        countUniv = countUniv != 0 && totalConstructors != 0 ? countUniv * 100 / totalConstructors : 0;
        countExist = countExist != 0 && totalConstructors != 0 ? countExist * 100 / totalConstructors : 0;
        countMinCard = countMinCard != 0 && totalConstructors != 0 ? countMinCard * 100 / totalConstructors : 0;
        countMaxCard = countMaxCard != 0 && totalConstructors != 0 ? countMaxCard * 100 / totalConstructors : 0;
        countExactCard = countExactCard != 0 && totalConstructors != 0 ? countExactCard * 100 / totalConstructors : 0;
        countCompl = countCompl != 0 && totalConstructors != 0 ? countCompl * 100 / totalConstructors : 0;
        countOneOf = countOneOf != 0 && totalConstructors != 0 ? countOneOf * 100 / totalConstructors : 0;
        countHasVal = countHasVal != 0 && totalConstructors != 0 ? countHasVal * 100 / totalConstructors : 0;
        countHasSelf = countHasSelf != 0 && totalConstructors != 0 ? countHasSelf * 100 / totalConstructors : 0;

        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_INTERSECTIONR), countInt);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_UNIONR), countUnion);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_EXISTENTIELR), countExist);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_UNIVERSALR), countUniv);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_LEASTCARDINALITYR), countMinCard);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_MOSTCARDINALITYR), countMaxCard);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_EXACTCARDINALITYR), countExactCard);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_COMPLEMENT), countCompl);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_ONEOFR), countOneOf);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_HASVALUER), countHasVal);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_RATIO_HASSELFR), countHasSelf);

        // Average axiom constructor count divided by the largest one, so it lies between 0 and 1;
        // per-axiom counts of 2, 4 and 0 over 3 TBox axioms give 6 / (4 * 3) = 0.5.
        double ontCCDensity = maxAxiomCC != 0 && tbox_Axioms != 0 ? totalAxiomCC / (maxAxiomCC * tbox_Axioms) : 0;
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_DENSITY_AXIOM_MAX), maxAxiomCC);
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_CONSTRUCTOR_DENSITY_FULLONTO), ontCCDensity);

        // Divides by the restriction counts of the visitor, since the constructor variables hold
        // ratios after the step above; min 2 and max 4 give 3.0.
        double countCard = visitor.leastCardCount + visitor.exactCardCount + visitor.mostCardCount;
        double avgCardValues = countCard != 0 && totalCardValues != 0 ? totalCardValues / countCard : 0;
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_AVERAGE), avgCardValues);
        // The largest values the visitor recorded for each cardinality restriction kind are stored
        // as they stand.
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_MAX), Double.valueOf(visitor.longestMCard));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_MIN), Double.valueOf(visitor.longestLCard));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_EXACT), Double.valueOf(visitor.longestECard));

        // Sizes of sets, so a property named in several disjointness or equivalence axioms counts
        // once.
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_DISJOIN), Double.valueOf(disjoinObProperties.size()));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_DATA_DISJOIN), Double.valueOf(disjoinDataProperties.size()));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_DATA_EQUIV), Double.valueOf(equivDataProperties.size()));
        metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_CHAINED), Double.valueOf(chaineProperties.size()));

        // These percentages use the visitor's object-property total, and their keys are only added
        // when that total is nonzero, so consumers may find them missing.
        int totalProps = visitor.totalObjProps;
        if (totalProps != 0) {
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_INVERSE), (visitor.inversePropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_HIERARCHICAL), (visitor.hasHieachicalPropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_DISJOIN), (visitor.hasDisjoinPropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_EQUIV), (visitor.hasEquivPropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_CHAINED), (visitor.chainedPropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_TRANSIVITY), (visitor.transitivePropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_REFLEXIVE), (visitor.reflexivePropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_IRREFLEXIVE), (visitor.irreflexivePropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_SYMMETRIC), (visitor.symetricPropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_ASSYMMETRIC), (visitor.asymetricPropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_FUNCTIONAL), (visitor.functionalPropCount * 100.0) / totalProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_INVERFUNCTIONAL), (visitor.invFuncPropCount * 100.0) / totalProps);
        }
        // Data-property percentages use the individual visitor's counters, and their keys are
        // likewise absent when its total is zero.
        int totalDataProps = visitorInd.dataPropCount;
        if (totalDataProps != 0) {
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_DATA_FREQUENCY_EQUIV), (visitorInd.isEquivDataPropCount * 100.0) / totalDataProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_DATA_FREQUENCY_FUNC), (visitorInd.isFuncDataPropCount * 100.0) / totalDataProps);
            metricsMap.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_SYNTAXE_PROPERTIES_DATA_FREQUENCY_DISJ), (visitorInd.isDisjDataPropCount * 100.0) / totalDataProps);
        }


        // Each axiom type becomes a key named by the type itself, holding its share of logical
        // axioms; HashMap iteration makes the order of these trailing keys unspecified.
        for (AxiomType type : mapTypes.keySet()) {
            // The count is multiplied by 100 as an int and cast before dividing, so 3 of 8 axioms
            // gives 37.5; the map is empty when there are no logical axioms, so no division by
            // zero occurs.
            double val = (double) (mapTypes.get(type) * 100) / logicalAxioms;

            if (val != 0) // we only include not empty metrics
                metricsMap.put(type.getName(), val);
        }
        return metricsMap;
    }

    /**
     * Counts classes of the root signature that have both an equivalent-classes axiom and a
     * subclass axiom as sub class, then adds the general class axioms of the root ontology alone.
     */
    protected Double computeGCINumber() {
        int nbrGCI = 0;
        for (OWLClass cls : ontology.getClassesInSignature()) {
            // The flags persist across the ontologies, so the two axiom kinds may be found in
            // different imported ontologies and the class still counts.
            boolean foundEquivalentClassesAxiom = false;
            boolean foundSubClassAxiom = false;
            for (OWLOntology o : getOntologies()) {
                if (!foundEquivalentClassesAxiom)
                    foundEquivalentClassesAxiom = !o.getEquivalentClassesAxioms(cls).isEmpty();
                if (!foundSubClassAxiom)
                    foundSubClassAxiom = !o.getSubClassAxiomsForSubClass(cls).isEmpty();
                // The break ensures a class is counted at most once however many ontologies match.
                if (foundSubClassAxiom && foundEquivalentClassesAxiom) {
                    nbrGCI++;
                    break;
                }
            }
        }
        // Two classes meeting the test plus 3 general class axioms give 5.0.
        nbrGCI += ontology.getGeneralClassAxioms().size();
        return (double) nbrGCI;
    }


    /**
     * Static and independent of the instance, so it always reads only the given ontology and
     * ignores any imports setting.
     */
    public static Map<String, Double> computeRelationshipRichness(OWLOntology ontology) {
        Set<OWLLogicalAxiom> axioms = ontology.getLogicalAxioms();
        int nbrRR = 0, nbrHR = 0;
        for (OWLLogicalAxiom ax : axioms) {
            // A subclass or equivalence axiom whose signature holds only classes counts as
            // hierarchical; any property, datatype or individual in it makes it relational.
            if (ax.getAxiomType().equals(AxiomType.SUBCLASS_OF) || ax.getAxiomType().equals(AxiomType.EQUIVALENT_CLASSES)) {
                if (ax.getObjectPropertiesInSignature().isEmpty() && ax.getDataPropertiesInSignature().isEmpty() && ax.getDatatypesInSignature().isEmpty() && ax.getIndividualsInSignature().isEmpty())
                    nbrHR++;
                else {
                    nbrRR++;
                }
            } else if (ax.getAxiomType().equals(AxiomType.DISJOINT_CLASSES) || ax.getAxiomType().equals(AxiomType.OBJECT_PROPERTY_DOMAIN) || ax.getAxiomType().equals(AxiomType.OBJECT_PROPERTY_RANGE)) {
                nbrRR++;
            }
        }
        double ar = 0;

        // Attribute richness is data properties per class; 3 data properties over 12 classes give
        // 0.25, and 0 if either count is zero.
        if (ontology.getDataPropertiesInSignature().size() != 0 && ontology.getClassesInSignature().size() != 0)
            ar = (double) ontology.getDataPropertiesInSignature().size() / ontology.getClassesInSignature().size();
        double RR = 0;
        double some = nbrHR + nbrRR;
        // Relational share of all counted axioms; 2 relational and 6 hierarchical give 2 / 8 =
        // 0.25.
        if (some != 0 && nbrRR != 0)
            RR = (double) nbrRR / (nbrRR + nbrHR);
        // A HashMap, so unlike the instance metrics the two keys have no fixed order.
        Map<String, Double> metrics = new HashMap<>();
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_RICHNESS_RELATION), RR);
        metrics.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_RICHNESS_ATTRIBUTE), ar);

        return metrics;
    }


    /**
     * Every call reruns the full pass and copies the result into a new LinkedHashMap, keeping the
     * insertion order of collectDataForAxioms.
     */
    public Map<String, Double> collectMetricsAboutOWLAxioms() {
        Map<String, Double> metricsMap = new LinkedHashMap<>();
        metricsMap.putAll(collectDataForAxioms());
        return metricsMap;
    }

}
