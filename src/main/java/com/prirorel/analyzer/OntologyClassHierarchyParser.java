/*
 * Builds an in-memory graph of the ontology's named classes and derives hierarchy metrics from it,
 * returned as a map from configured feature names to values. ontologyClassHierarchyScan first runs
 * getNodes, which maps each named class to one Node through convertToNode, links named supers and
 * subs, collects the roots and writes the cheap metrics. Only when all features are requested does
 * scanHierarchyFindDepth place the roots under an extra top node and walk down with owlClsIterate
 * to get depth and cohesion. The nodesMap field is shared by all these steps, and the two phases
 * are timed separately.
 */
package com.prirorel.analyzer;

import com.prirorel.graph.model.Node;
import com.prirorel.graph.model.NodeImpl;
import com.prirorel.graph.model.NodeList;
import com.prirorel.model.FeatureNames;
import com.prirorel.utilities.OntosPropertiesCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLOntology;

public class OntologyClassHierarchyParser {

    private final OWLOntology oldOntology;
    /**
     * One Node per named class IRI, replaced on each scan and filled by convertToNode in the order
     * classes are first met.
     */
    private LinkedHashMap<String, Node> nodesMap;
    private int maxDepth = 0;
    private int totalSibling = 0;
    private int totalIndSibling = 0;
    private boolean allFeature = true;
    private long easyFeatureTime = 0;
    private long hardFeatureTime = 0;

    public OntologyClassHierarchyParser(OWLOntology onto) {
        this.oldOntology = onto;
    }

    /**
     * The cheap phase always runs; depth and cohesion are added to the same map only when allFeat
     * is true, and hardFeatureTime is otherwise left unchanged.
     */
    public Map<String, Double> ontologyClassHierarchyScan(boolean allFeat) {
        allFeature = allFeat;
        easyFeatureTime = System.currentTimeMillis();

        Map<String, Double> features = new LinkedHashMap<>();
        int oldcount = oldOntology.getClassesInSignature().size();
        nodesMap = new LinkedHashMap<>(oldcount);
        ArrayList<Node> rootList = getNodes(features);
        easyFeatureTime = System.currentTimeMillis() - easyFeatureTime;
        if (allFeature) {
            hardFeatureTime = System.currentTimeMillis();
            scanHierarchyFindDepth(rootList, features);
            hardFeatureTime = System.currentTimeMillis() - hardFeatureTime;
        }
        return features;
    }

    /**
     * Returns the single Node for a named, non-built-in class, creating and registering it the
     * first time its IRI is seen; anonymous expressions and built-in classes yield null, which
     * callers skip. isAnonymous is tested first so asOWLClass is only reached for named classes.
     */
    private Node convertToNode(OWLClassExpression classExp) {

        Node nodeCls = null;

        if (!classExp.isAnonymous() && !classExp.asOWLClass().isBuiltIn() && !nodesMap.containsKey(classExp.asOWLClass().getIRI().toString())) {
            nodeCls = new NodeImpl(classExp.asOWLClass().getIRI().toString());
            nodesMap.put(classExp.asOWLClass().getIRI().toString(), nodeCls);
        } else if (!classExp.isAnonymous() && !classExp.asOWLClass().isBuiltIn()) {
            nodeCls = nodesMap.get(classExp.asOWLClass().getIRI().toString());
        }
        return nodeCls;
    }

    /**
     * Links each named class to its named direct supers and subs as asserted in the ontology, and
     * returns the roots: classes with no named super but at least one named sub, each set to
     * hierarchy level 1. Classes with neither supers nor subs are not roots.
     */
    private ArrayList<Node> getNodes(Map<String, Double> metricsHCls) {

        Node nodeCls = null;
        ArrayList<Node> rootList = new ArrayList<>();
        int max_multiple = 0;
        int maxSibling = 0;
        // This local count is separate from the field of the same name, which only owlClsIterate
        // adds to.
        int totalSibling = 0;
        int totalWithMulti = 0;
        int totalParentNode = 0;
        int maxDegree = 0;
        Node superNode, subNode;
        for (OWLClass cls : oldOntology.getClassesInSignature()) {

            nodeCls = convertToNode(cls);
            if (nodeCls != null) {
                Set<OWLClassExpression> supers = cls.getSuperClasses(oldOntology);
                Set<OWLClassExpression> subs = cls.getSubClasses(oldOntology);
                for (OWLClassExpression superCl : supers) {
                    superNode = convertToNode(superCl);
                    if (superNode != null) {
                        nodeCls.addNamedSuper(superNode);
                    }
                }
                for (OWLClassExpression subCl : subs) {
                    subNode = convertToNode(subCl);
                    if (subNode != null) {
                        nodeCls.addNamedSub(subNode);
                    }
                }
                // Every class having several named supers is counted; the largest number is kept.
                if (nodeCls.getNamedSupers() != null && nodeCls.getNamedSupers().size() > max_multiple) {
                    max_multiple = nodeCls.getNamedSupers().size();
                }
                if (nodeCls.getNamedSupers() != null && nodeCls.getNamedSupers().size() > 1) {
                    totalWithMulti++;
                }
                if (nodeCls.getNamedSupers() == null || nodeCls.getNamedSupers().size() == 0) {
                    if (nodeCls.getNamedSubs() != null) {
                        if (nodeCls.getNamedSubs().size() > 0) {
                            nodeCls.setHierarchy(1);
                            rootList.add(nodeCls);
                        }
                    }
                }
                if (nodeCls.getNamedSubs() != null && nodeCls.getNamedSubs().size() != 0) {
                    totalParentNode++;
                    totalSibling += nodeCls.getNamedSubs().size();
                }

                if (nodeCls.getNamedSubs() != null && nodeCls.getNamedSubs().size() > maxSibling) {
                    maxSibling = nodeCls.getNamedSubs().size();
                }
                if (nodeCls.getDegree() > maxDegree) {
                    maxDegree = nodeCls.getDegree();
                }
            }
        }
        int nbrCls = nodesMap.keySet().size();
        double avgSibling = 0;
        // Average subs per parent: three parents with 2, 3 and 1 subs give 6 / 3 = 2.0; with no
        // parents it stays 0.
        if (totalParentNode != 0 && totalSibling != 0) {
            avgSibling = (double) totalSibling / totalParentNode;
        }

        double tanglednessRatio = 0d;
        // Percentage of classes with several named supers, e.g. 5 of 20 gives 25.0.
        if (nbrCls != 0 && totalWithMulti != 0) {
            tanglednessRatio = totalWithMulti * 100d / nbrCls;
        }

        metricsHCls.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HC_DDESCENDANT_MAX), (double) maxSibling);
        metricsHCls.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HC_DDESCENDANT_AVERAGE), avgSibling);
        metricsHCls.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HC_TANGLEDNESS), tanglednessRatio);
        metricsHCls.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HC_TANGLEDNESS_MAX), (double) max_multiple);

        metricsHCls.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HC_CLASS_DEGREE_MAX), (double) maxDegree);
        metricsHCls.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HC_CENTRALITY), ontologyDegreeCentrality(maxDegree, nodesMap));

        return rootList;
    }

    /**
     * Sums maxDegree minus each node's degree and divides by (n - 1)(n - 2) for n nodes. With
     * degrees 3, 1, 1, 1 and maxDegree 3 the sum is 6 and the divisor 3 * 2 = 6, giving 1.0. For
     * one or two nodes the divisor is 0 and the raw sum is returned.
     */
    public static double ontologyDegreeCentrality(int maxDegree, LinkedHashMap<String, Node> nodesMap) {
        double ontoDCentrality = 0;
        long nbr = nodesMap.size();
        long nbrClasses = (nbr - 1) * (nbr - 2);

        for (Node node : nodesMap.values()) {
            ontoDCentrality += maxDegree - node.getDegree();
        }
        if (nbrClasses != 0) {
            ontoDCentrality = ontoDCentrality / nbrClasses;
        }
        return ontoDCentrality;
    }

    /**
     * Depth-first walk down named subs that raises maxDepth and returns a count for currCls: each
     * child's own count, or its stored count if already visited, plus the number of children,
     * minus one for each child that also lists currCls as a sub. Two leaf children give 0 + 0 + 2
     * = 2. A node whose sub list is null returns 0 and stores nothing.
     */
    private int owlClsIterate(Node currCls, int currDepth, Map<String, Integer> indSibling, List<String> visitedClses) {

        if (currDepth > maxDepth) {
            maxDepth = currDepth;
        }

        NodeList subclasses = currCls.getNamedSubs();
        int count = 0;
        int indSibs = 0;
        visitedClses.add(currCls.getURI());
        if (subclasses != null) {
            Iterator<Node> it = subclasses.iterator();
            while (it.hasNext()) {
                Node nextCls = it.next();
                count++;
                // The visited list keeps the walk from looping on cycles; a revisited child adds
                // its stored count, or nothing if its own walk has not finished yet.
                if (!visitedClses.contains(nextCls.getURI())) {
                    indSibs += owlClsIterate(nextCls, currDepth + 1, indSibling, visitedClses);
                } else {
                    if (indSibling.containsKey(nextCls.getURI())) {
                        indSibs += indSibling.get(nextCls.getURI());
                    }
                }
                if (nextCls.getNamedSubs() != null && nextCls.getNamedSubs().contains(currCls)) {
                    indSibs--;
                }
            }

            visitedClses = new ArrayList<>();
            indSibs += count;
            indSibling.put(currCls.getURI(), indSibs);

            NodeList supers = currCls.getNamedSupers();
            int supCount = 0;
            if (supers != null) {
                supCount = supers.size();
            }

            // Only nodes with a named super add their child count, so the extra top node's
            // children are left out of this sum.
            if (supCount != 0) {
                totalSibling += count;
            }

            return indSibs;
        } else {
            return indSibs;
        }
    }

    /**
     * The extra top node starts at depth 0, so a real root sits at depth 1 and maxDepth counts
     * edges down to the deepest class reached. Classes not reachable from any root are never
     * walked.
     */
    private void scanHierarchyFindDepth(ArrayList<Node> rootlist, Map<String, Double> results) {
        Node root = new NodeImpl("OWL:Thing");
        for (Node r : rootlist) {
            root.addNamedSub(r);
            r.addNamedSuper(root);
        }

        Map<String, Integer> indSibling = new HashMap<>();
        List<String> visited = new ArrayList<>();
        owlClsIterate(root, 0, indSibling, visited);
        int nbrCls = nodesMap.size();
        // The top node is not in nodesMap, so the class count above excludes it; its stored count
        // spans the whole hierarchy and is dropped before summing.
        indSibling.remove(root.getURI());
        for (String cls : indSibling.keySet()) {
            totalIndSibling += indSibling.get(cls);
        }

        Double hcc = 0d;
        // Cohesion is 2 * (totalIndSibling + totalSibling) / (n² - n): with n = 4 and totals 3 and
        // 2 that is 10 / 12 ≈ 0.83; it stays 0 when either part is 0.
        double clsCarr = Math.pow(nbrCls, 2) - nbrCls;
        if (clsCarr != 0 && (totalIndSibling + totalSibling) != 0) {
            hcc = (2 * (totalIndSibling + totalSibling)) / clsCarr;
        }
        results.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_HC_DEPTH), (double) maxDepth);
        results.put(OntosPropertiesCache.getPropertyValue(FeatureNames.ONTO_STRUCTURE_COHESION_HC), hcc);
    }

    public OWLOntology getOldOntology() {
        return oldOntology;
    }

    public LinkedHashMap<String, Node> getNodesMap() {
        return nodesMap;
    }

    public long getEasyFeatureTime() {
        return easyFeatureTime;
    }

    public long getHardFeatureTime() {
        return hardFeatureTime;
    }

}
