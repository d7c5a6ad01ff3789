/*
 * Describes how expressive an ontology is, either as a description logic name or as a single OWL 2
 * profile label.
 */
package com.prirorel.analyzer;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.profiles.OWL2DLProfile;
import org.semanticweb.owlapi.profiles.OWL2ELProfile;
import org.semanticweb.owlapi.profiles.OWL2QLProfile;
import org.semanticweb.owlapi.profiles.OWL2RLProfile;
import org.semanticweb.owlapi.util.DLExpressivityChecker;

public class OntologyExpressivityAnalyzer {
    
    /**
     * Runs DLExpressivityChecker over a set holding only this ontology; null gives an empty
     * string.
     */
    public static String getDLFamilyName(OWLOntology ontology) {
        if (ontology == null) {
            return "";
        }
        Set<OWLOntology> setOnto = new HashSet<OWLOntology>();
        setOnto.add(ontology);
        DLExpressivityChecker checker = new DLExpressivityChecker(setOnto);
        return checker.getDescriptionLogicName();
    }
    
    public static String getOWLProfileName(OWLOntology ontology) {
        OWL2DLProfile dlprofile = new OWL2DLProfile();
        boolean isDL = dlprofile.checkOntology(ontology).isInProfile();
        
        OWL2ELProfile elprofile = new OWL2ELProfile();
        boolean isEL = elprofile.checkOntology(ontology).isInProfile();
        
        OWL2QLProfile qlprofile = new OWL2QLProfile();
        boolean isQL = qlprofile.checkOntology(ontology).isInProfile();
        
        OWL2RLProfile rlprofile = new OWL2RLProfile();
        boolean isRL = rlprofile.checkOntology(ontology).isInProfile();
        
        // Later matches overwrite earlier ones, so RL wins over QL, QL over EL and EL over DL: an
        // ontology in DL and EL only yields "EL". "FULL" needs all four profiles, and "PNAN" means
        // none matched.
        String profile = "";
        if (isDL) {
            profile = "DL";
        }
        if (isEL) {
            profile = "EL";
        }
        if (isQL) {
            profile = "QL";
        }
        if (isRL) {
            profile = "RL";
        }
        if (isDL && isEL && isQL && isRL) {
            profile = "FULL";
        }
        if (profile.isEmpty()) {
            profile = "PNAN";
        }
        return profile;
    }
}
