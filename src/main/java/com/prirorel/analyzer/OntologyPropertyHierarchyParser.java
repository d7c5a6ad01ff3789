/*
 * Builds a graph of the ontology's named object properties from their asserted super- and
 * sub-property links and derives structural metrics from it. ontologyPropertyHierarchyScan runs
 * two phases into one result map: getNodes turns each property into a Node cached in nodesMap by
 * IRI, links it, collects the roots and computes count-based metrics. scanHierarchyFindDepth then
 * hangs those roots under one extra top node and walks down through owlClsIterate for depth and
 * hierarchical cohesion. The walk adds into instance fields that are never reset, so a second scan
 * on one instance builds on the earlier totals.
 */
package com.prirorel.analyzer;

import com.prirorel.graph.model.Node;
import com.prirorel.graph.model.NodeImpl;
import com.prirorel.graph.model.NodeList;
import com.prirorel.model.FeatureNames;
import com.prirorel.utilities.OntosPropertiesCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;

public class OntologyPropertyHierarchyParser {

    private OWLOntology oldOntology;
    private OWLOntologyManager oldManager;

    /**
     * Keyed by IRI string; a property can enter here first as another's super or sub, before its
     * own turn in the loop.
     */
    private LinkedHashMap<String, Node> nodesMap;

    //Depth
    private int maxDepth = 0;

    /**
     * Filled by the walk: totalSibling adds the direct sub count of each visited node that has a
     * super; totalIndSibling sums the per-node counts stored by owlClsIterate.
     */
    private int totalSibling = 0;
    private int totalIndSibling = 0;

    //time
    private long easyFeatureTime = 0;
    private long hardFeatureTime = 0;

    public OntologyPropertyHierarchyParser(String filename, long _debut)
            throws OWLOntologyCreationException {
        this.oldManager = OWLManager.createOWLOntologyManager();
        this.oldOntology = this.oldManager.loadOntologyFromOntologyDocument(new File(filename));

    }

    public OntologyPropertyHierarchyParser(OWLOntology ontology) {
        this.oldOntology = ontology;
    }

    public Map<String, Double> ontologyPropertyHierarchyScan() {

        Map<String, Double> results = new LinkedHashMap<>();
        // Holds a start stamp first, then elapsed milliseconds; getNodes counts as the easy part,
        // the depth walk as the hard part.
        easyFeatureTime = System.currentTimeMillis();
        int oldcount = oldOntology.getObjectPropertiesInSignature().size();
        nodesMap = new LinkedHashMap<>(oldcount);

        ArrayList<Node> rootList = getNodes(results);

        easyFeatureTime = System.currentTimeMillis() - easyFeatureTime;
        hardFeatureTime = System.currentTimeMillis();

        scanHierarchyFindDepth(rootList, results);

        hardFeatureTime = System.currentTimeMillis() - hardFeatureTime;

        return results;
    }

    /**
     * Returns one shared Node per named, non-built-in property, creating and caching it on first
     * sight; anonymous expressions such as inverses and built-in properties give null, which
     * callers skip.
     */
    private Node convertToNode(OWLObjectPropertyExpression superCl) {
        Node nodeCls = null;

        if ((!superCl.isAnonymous())
                && (!superCl.asOWLObjectProperty().isBuiltIn())
                && (!nodesMap.containsKey(superCl.asOWLObjectProperty().getIRI().toString()))) {

            nodeCls = new NodeImpl(superCl.asOWLObjectProperty().getIRI()
                    .toString());
            nodesMap.put(superCl.asOWLObjectProperty().getIRI().toString(),
                    nodeCls);

        } else if ((!superCl.isAnonymous())
                && (!superCl.asOWLObjectProperty().isBuiltIn())) {

            nodeCls = nodesMap.get(superCl.asOWLObjectProperty()
                    .getIRI().toString());

        }

        return nodeCls;
    }

    /**
     * Links each property's node to its named supers and subs, then updates the counters. A
     * property with no named super but at least one named sub becomes a root; one with neither
     * link is not a root and is never reached by the later walk.
     */
    private ArrayList<Node> getNodes(Map<String, Double> metricsHCls) {
        Node nodeCls = null;

        ArrayList<Node> rootList = new ArrayList<>();
        // Largest number of named supers on any property. The local totalSibling below is separate
        // from the field and counts direct subs for the average.
        int multiple = 0;

        int maxSibling = 0;
        int totalSibling = 0;
        int totalWithMulti = 0;
        int totalRoots = 0;
        int totalDomainAndRangs = 0;

        int maxDegree = 0;

        for (OWLObjectProperty prop : oldOntology.getObjectPropertiesInSignature()) {
            nodeCls = convertToNode(prop);

            // Counted for every property, even built-ins whose node is null.
            totalDomainAndRangs += prop.getDomains(oldOntology).size();
            totalDomainAndRangs += prop.getRanges(oldOntology).size();

            if (nodeCls != null) {

                Set<OWLObjectPropertyExpression> supers = prop
                        .getSuperProperties(oldOntology);
                Set<OWLObjectPropertyExpression> subs = prop
                        .getSubProperties(oldOntology);

                for (OWLObjectPropertyExpression superCl : supers) {

                    Node superNode = convertToNode(superCl);
                    if (superNode != null) {
                        // Only this node's side is linked here; the reverse link is added when the
                        // other property takes its own turn.
                        nodeCls.addNamedSuper(superNode);
                    }
                }

                for (OWLObjectPropertyExpression subCl : subs) {

                    Node subNode = convertToNode(subCl);

                    if (subNode != null) {
                        nodeCls.addNamedSub(subNode);
                    }
                }

                if ((nodeCls.getNamedSupers() != null)
                        && (nodeCls.getNamedSupers().size() > multiple)) {
                    multiple = nodeCls.getNamedSupers().size();
                }
                // Every property having several named supers counts toward the tangledness.
                if ((nodeCls.getNamedSupers() != null)
                        && (nodeCls.getNamedSupers().size() > 1)) {
                    totalWithMulti++;
                }

                if (((nodeCls.getNamedSupers() == null) || (nodeCls
                        .getNamedSupers().size() == 0))
                        && (nodeCls.getNamedSubs() != null)
                        && (nodeCls.getNamedSubs().size() > 0)) {
                    // Root of hierarchy
                    nodeCls.setHierarchy(1);
                    rootList.add(nodeCls);
                }

                if ((nodeCls.getNamedSubs() != null)
                        && (nodeCls.getNamedSubs().size() != 0)) {
                    totalRoots++;
                    totalSibling += nodeCls.getNamedSubs().size();
                }

                // --- Max children ----
                if ((nodeCls.getNamedSubs() != null)
                        && (nodeCls.getNamedSubs().size() > maxSibling)) {
                    maxSibling = nodeCls.getNamedSubs().size();
                }

                if (nodeCls.getDegree() > maxDegree) {
                    maxDegree = nodeCls.getDegree();
                }
            }
        }

        int nbrProps = nodesMap.keySet().size();
        int nbrNamedCls = oldOntology.getClassesInSignature().size();

        double avgSibling = 0.0;
        if (totalRoots != 0) {
            // Divides by the number of properties that have subs: 2, 3 and 1 subs give 6 / 3 =
            // 2.0.
            avgSibling = (double) totalSibling / totalRoots;
        }

        Double opc = 0.0;
        // Ordered pairs of distinct classes, n² − n; with 0 or 1 class it is 0 and opc stays 0.0.
        double clsCarr = Math.pow(nbrNamedCls, 2) - nbrNamedCls;

        if ((clsCarr != 0) && (totalDomainAndRangs != 0) && (nbrProps != 0)) {
            // The divisor is a double, so nothing is truncated: 4 domains and ranges, 2 properties
            // and 3 classes give 8 / 12 ≈ 0.667.
            opc = 2 * totalDomainAndRangs / (nbrProps * clsCarr);
        }

        Double P_tang = 0.0;

        if ((nbrProps != 0) && (totalWithMulti != 0)) {
            // 3 of 12 properties with several supers give 25.0.
            P_tang = (totalWithMulti * 100.0) / nbrProps;
        }

        metricsHCls
                .put(OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_HP_DDESCENDANT_MAX),
                        (double) maxSibling);
        metricsHCls
                .put(OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_HP_DDESCENDANT_AVERAGE),
                        avgSibling);

        metricsHCls.put(
                OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_HP_TANGLEDNESS),
                P_tang);

        metricsHCls
                .put(OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_HP_TANGLEDNESS_MAX),
                        (double) multiple);

        metricsHCls.put(
                OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_COHESION_HP_OP),
                opc);

        metricsHCls
                .put(OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_HP_PROP_DEGREE_MAX),
                        (double) maxDegree);

        metricsHCls.put(
                OntosPropertiesCache
                        .getPropertyValue(FeatureNames.ONTO_STRUCTURE_HP_CENTRALITY),
                OntologyClassHierarchyParser.ontologyDegreeCentrality(maxDegree, nodesMap));

        return rootList;
    }

    /**
     * Walks the sub-properties of the given node depth-first, tracking the
     * maximum depth and the number of indirect siblings per node.
     */
    public int owlClsIterate(Node currCls, int currDepth,
            Map<String, Integer> indSibling, List<String> visitedClses) {

        if (currDepth > maxDepth) {
            maxDepth = currDepth;
        }

        NodeList subclasses = currCls.getNamedSubs();
        int count = 0;
        int indSibs = 0;
        // The list is the caller's and is shared by the whole walk, so a node reached again
        // through another super is not re-entered; its stored count is reused instead.
        visitedClses.add(currCls.getURI());

        if (subclasses != null) {
            for (Iterator<Node> it = subclasses.iterator(); it.hasNext();) {
                Node nextCls = it.next();
                count++;
                if (!visitedClses.contains(nextCls.getURI())) {
                    indSibs += owlClsIterate(nextCls, currDepth + 1,
                            indSibling, visitedClses);
                } else if (indSibling.containsKey(nextCls.getURI())) {

                    indSibs += indSibling.get(nextCls.getURI());
                }

                if ((nextCls.getNamedSubs() != null)
                        && (nextCls.getNamedSubs().contains(currCls))) {
                    // A child that also lists the current node as its sub takes one off the total.
                    indSibs--;
                }

            }

            //cleaning
            visitedClses = new ArrayList<>();
            // Total is direct subs plus all child totals. Example: R with subs A and B, A with sub
            // C: C gives 0, A gives 0 + 1 = 1, B gives 0, R gives 1 + 0 + 2 = 3.
            indSibs += count;
            indSibling.put(currCls.getURI(), indSibs);

            NodeList supers = currCls.getNamedSupers();
            int supCount = 0;
            if (supers != null) {
                supCount = supers.size();
            }

            // The extra top node has no super, so its children are left out here; each real root
            // has that top node as super and is counted.
            if (supCount != 0) {
                totalSibling += count;
            }
            return indSibs;

        } else {
            // A null sub list returns 0 and stores no entry.
            return indSibs;
        }
    }

    private void scanHierarchyFindDepth(ArrayList<Node> rootlist, Map<String, Double> results) {

        // Not put in nodesMap, so nbrProps counts real properties only; the roots keep this node
        // as a super after the scan.
        Node root = new NodeImpl("OWL:Thing");

        for (Node r : rootlist) {
            root.addNamedSub(r);
            r.addNamedSuper(root);
        }

        Map<String, Integer> indSibling = new HashMap<String, Integer>();
        List<String> visited = new ArrayList<>();

        // Starting at depth 0 puts roots at 1, so maxDepth is the number of levels; with no roots
        // it stays 0.
        owlClsIterate(root, 0, indSibling, visited);

        int nbrProps = nodesMap.size();

        /**
         * remove THING ... the universal class
         */
        indSibling.remove(root.getURI());

        for (String cls : indSibling.keySet()) {
            totalIndSibling += indSibling.get(cls);
        }

        Double hcc = 0.0;
        double pCarr = Math.pow(nbrProps, 2) - nbrProps;

        if ((pCarr != 0) && ((totalIndSibling + totalSibling) != 0)) {
            // pCarr counts ordered pairs of distinct properties: 4 properties give 12, and totals
            // 3 + 2 give 2 * 5 / 12 ≈ 0.833.
            hcc = 2 * (totalIndSibling + totalSibling) / pCarr;
        }

        results.put(
                OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HP_DEPTH),
                (double) maxDepth);
        results.put(
                OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_COHESION_HP),
                hcc);

    }

    /**
     * @return the oldOntology
     */
    public OWLOntology getOldOntology() {
        return oldOntology;
    }

    /**
     * @return the nodesMap
     */
    public LinkedHashMap<String, Node> getNodesMap() {
        return nodesMap;
    }

    /**
     * @return the easyFeatureTime
     */
    public long getEasyFeatureTime() {
        return easyFeatureTime;
    }

    /**
     * @return the hardFeatureTime
     */
    public long getHardFeatureTime() {
        return hardFeatureTime;
    }
}
