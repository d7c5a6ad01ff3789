package com.prirorel.model;

/**
 * This class holds only the string keys that name metrics; nothing here computes a value. Every
 * key starts with "onto." and no two fields hold the same string. A new key must not repeat an
 * existing one, or two fields would stand for one metric name.
 */
public  class FeatureNames  {
        /**
         * This class contains the names of all metrics used in the PriroRel project
         */

        //Cohesion
        /*Homogeneous case*/
        public static String ONTO_STRUCTURE_COHESION_HC= "onto.structure.cohesion.hc";
        public static String ONTO_STRUCTURE_COHESION_HP= "onto.structure.cohesion.hp";
        /**
         * This key extends the hp key above by ".op", so a prefix match on the hp key also returns
         * this one.
         */
        public static String ONTO_STRUCTURE_COHESION_HP_OP= "onto.structure.cohesion.hp.op";//hp sans data properties
        /*Full case*/
        public static String ONTO_STRUCTURE_COHESION_FULL= "onto.structure.cohesion.full";

        //Richness
        public static String  ONTO_STRUCTURE_RICHNESS_RELATION ="onto.structure.richness.relation";
        public static String  ONTO_STRUCTURE_RICHNESS_ATTRIBUTE="onto.structure.richness.attribute";
        /*Class Tangledness*/
        public static String ONTO_STRUCTURE_HC_TANGLEDNESS= "onto.structure.hc.tangledness";//tangledness sur les classe
        public static String ONTO_STRUCTURE_HC_TANGLEDNESS_MAX= "onto.structure.hc.tangledness.max";

        /*Class Centrality*/
        public static String ONTO_STRUCTURE_HC_CENTRALITY= "onto.structure.hc.centrality.onto";
        /**
         * The key orders its words as "degree.class", not as in the field name. Lookups go by the
         * string, so copy it rather than rebuilding it from the field name.
         */
        public static String ONTO_STRUCTURE_HC_CLASS_DEGREE_MAX= "onto.structure.hc.degree.class.max";

        public static String ONTO_STRUCTURE_HC_DDESCENDANT_MAX ="onto.structure.hc.ddescendant.max";
        public static String ONTO_STRUCTURE_HC_DDESCENDANT_AVERAGE ="onto.structure.hc.ddescendant.average";

        public static String ONTO_STRUCTURE_HC_DEPTH= "onto.structure.hc.depth";

        /*Property Tangledness*/
        public static String ONTO_STRUCTURE_HP_TANGLEDNESS= "onto.structure.hp.tangledness";
        public static String ONTO_STRUCTURE_HP_TANGLEDNESS_MAX= "onto.structure.hp.tangledness.max";

        /**
         * Like its class counterpart, this centrality key ends in ".onto", unlike the other keys
         * in this group.
         */
        public static String ONTO_STRUCTURE_HP_CENTRALITY= "onto.structure.hp.centrality.onto";
        /**
         * As with the class degree key, the words in the string are ordered "degree.prop", not as
         * in the field name.
         */
        public static String ONTO_STRUCTURE_HP_PROP_DEGREE_MAX= "onto.structure.hp.degree.prop.max";

        public static String ONTO_STRUCTURE_HP_DDESCENDANT_MAX= "onto.structure.hp.ddescendant.max";

        public static String ONTO_STRUCTURE_HP_DDESCENDANT_AVERAGE= "onto.structure.hp.ddescendant.average";
        public static String ONTO_STRUCTURE_HP_DEPTH= "onto.structure.hp.depth";

        //expressivity metric
        public static String ONTO_EXPRESSIVITY_PROFILE="onto.expressivity.profile";
        public static String ONTO_EXPRESSIVITY_FAMILY="onto.expressivity.family";


        //size metrics
        /**
         * OntologyTripple
         */
        public static String ONTO_SIZE_CLASS="onto.size.class";
        public static String ONTO_SIZE_OPROPERTY="onto.size.oproperty";
        public static String ONTO_SIZE_DPROPERTY="onto.size.dproperty";
        public static String ONTO_SIZE_INDIVIDUAL="onto.size.individual";
        public static String ONTO_SIZE_DATATYPE="onto.size.datatype";
        public static String ONTO_SIZE_AXIOM="onto.size.axiom";
        /**
         * This key extends the plain axiom key by ".logical", so a prefix match on the plain axiom
         * key catches both.
         */
        public static String ONTO_SIZE_AXIOM_LOGICAL="onto.size.axiom.logical";//Logical Axiom

        /**
         * KnowledgeBase
         */

        public static String ONTO_SIZE_KB_TBOX="onto.size.kb.tbox";//Axioms related to the conceptualization(Tbox-terminological box)
        public static String ONTO_SIZE_KB_RBOX="onto.size.kb.rbox";//Axioms related to the role hierarchy (Rbox-relational box)
        public static String ONTO_SIZE_KB_ABOX="onto.size.kb.abox"; //Axioms related to the instance(Abox-Assertional box)

        /**
         * Each ratio key matches the count key for the same box just above. Renaming one without
         * the other leaves the pair under different names.
         */
        public static String ONTO_SIZE_KB_TBOX_RATIO="onto.size.kb.tbox.ratio";
        public static String ONTO_SIZE_KB_RBOX_RATIO="onto.size.kb.rbox.ratio";
        public static String ONTO_SIZE_KB_ABOX_RATIO="onto.size.kb.abox.ratio";



        //Syntaxe metric
        /** Constructor density
         * How to calculate the constructor density metric
         1. The number of constructor contained in the body of the axiom /The number of term contained in the body of the axiom
         2. The number of constructor contained in the body of the axiom(of the whole ontology)/The number of term contained in the body of the axiom(of the whole ontology)
         */
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_DENSITY_FULLONTO="onto.syntaxe.constructor.density.fullonto";
        /**
         * This key and the full-ontology key above match the two ways of computing density
         * described in the doc comment: per axiom and over the whole ontology. For example, an
         * axiom whose body has 2 constructors among 5 terms has a density of 2/5 = 0.4. This key
         * is named as the maximum of that per-axiom value.
         */
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_DENSITY_AXIOM_MAX="onto.syntaxe.constructor.density.axiom.max";

        /**Axiom Nesting level of ontology (maximum and average)
         */
        public static  String ONTO_SYNTAXE_AXIOM ="onto.syntaxe.axiom";
        /**
         * The nesting keys start with the string of the plain axiom key just above, and so do the
         * axiom-type keys further down. A match on "onto.syntaxe.axiom" as a prefix therefore
         * picks up all of them, not one metric.
         */
        public static  String ONTO_SYNTAXE_AXIOM_NESTING_MAX ="onto.syntaxe.axiom.nesting.max";
        public static  String  ONTO_SYNTAXE_AXIOM_NESTING_AVERAGE ="onto.syntaxe.axiom.nesting.averagre";



        /**ConstructorRatio Usage Feature
         * The Constructor Pattern usage metric reflects the usage feature of constructor pattern.
         Ratio Value ->total number of instances of a particular constructor in the ontology/total number of constructors

         * we design three kinds of constuctor pattern (constructor with nnary) in our mind ，Dl constructor include( quantification specialization, cardinality restriction,boolean constructor and role value map constructor)
         *  N-ary  ->deploys as nary restriction using intersection constructor
         *  Unknwod Individutal UI Pattern ->AND ,OR ->WITH UNKNWON Individual constructor
         * exist universal restriction (EUR) pattern->is a logical text block that accurately contains an universal restriction
         *  cardinality Restriction (CUR)pattern->an occurrence of a cardinality statement(>,<,,=)
         * Boolean Constructor pattern inclue(Intersection ,Union,Complement,OnOff) and Disjointness
         * Nominal Constructor inculde(OneOf,HasValue,hasSelf)
         */
        /*constuctor pattern metrics*/
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_UI="onto.syntaxe.constructor.pattern.UI";
        /**
         * Pattern suffixes are upper case. Java string comparison is case-sensitive, so a key
         * ending in "ui" would not match these.
         */
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_EUR="onto.syntaxe.constructor.pattern.EUR";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_CUR="onto.syntaxe.constructor.pattern.CUR";

        /**
         * Each ratio key pairs with the count key for the same pattern just above (UI, EUR, CUR).
         * Keep the two in step when renaming either.
         */
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_RATIO_UI="onto.syntaxe.constructor.pattern.ratio.UI";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_RATIO_EUR="onto.syntaxe.constructor.pattern.ratio.EUR";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_PATTERN_RATIO_CUR="onto.syntaxe.constructor.pattern.ratio.CUR";

        /*constructor ratio metrics*/
        /*Boolean Constructor  include(Intersection ,Union,Complement,OnOff) */

        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_COMPLEMENT="onto.syntaxe.constructor.ratio.complement";
        /**
         * Per the usage-ratio comment above, each ratio is one constructor's count over the count
         * of all constructors. For example, 3 OneOf uses among 20 constructors give 3/20 = 0.15.
         */
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_ONEOFR="onto.syntaxe.constructor.ratio.OneOfR";//Nominal constructor
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_HASVALUER="onto.syntaxe.constructor.ratio.HasValueR";//Nominal constructor
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_HASSELFR="onto.syntaxe.constructor.ratio.HasSelfR";//Nominal constructor
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_MOSTCARDINALITYR="onto.syntaxe.constructor.ratio.MostCardinalityR";//Cardinality constructor
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_EXACTCARDINALITYR="onto.syntaxe.constructor.ratio.ExactCardinalityR";//Cardinality constructor
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_LEASTCARDINALITYR="onto.syntaxe.constructor.ratio.LeastCardinalityR";//Cardinality constructor

        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_INTERSECTIONR="onto.syntaxe.constructor.ratio.IntersectionR";

        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_UNIONR="onto.syntaxe.constructor.ratio.UnionR";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_EXISTENTIELR="onto.syntaxe.constructor.ratio.ExistentielR";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_RATIO_UNIVERSALR="onto.syntaxe.constructor.ratio.UniversalR";

        /**constructor frequency*/
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_INTERSECTION="onto.syntaxe.constructor.frequency.Intersection";
        /**
         * Frequency keys use the same constructor names as the ratio keys, without the trailing
         * "R". The complement ratio key is the one ratio key that is lower case and has no "R".
         * Match each key by its own exact string rather than by deriving one from the other.
         */
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_UNION="onto.syntaxe.constructor.frequency.Union";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_EXISTENTIEL="onto.syntaxe.constructor.frequency.Existentiel";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_UNIVERSAL="onto.syntaxe.constructor.frequency.Universal";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_LEASTCARDINALITY="onto.syntaxe.constructor.frequency.LeastCardinality";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_MOSTCARDINALITY="onto.syntaxe.constructor.frequency.MostCardinality";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_EXACTCARDINALITY="onto.syntaxe.constructor.frequency.ExactCardinality";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_COMPLEMENT="onto.syntaxe.constructor.frequency.Complement";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_ONEOF="onto.syntaxe.constructor.frequency.OneOf";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_HASVALUE="onto.syntaxe.constructor.frequency.HasValue";
        public static  String ONTO_SYNTAXE_CONSTRUCTOR_FREQUENCY_HASSELF="onto.syntaxe.constructor.frequency.HasSelf";

        /**
         * Axiom Type metrics
         * */
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_TRANSITIVEOBJECTPROPERTY="onto.syntaxe.axiom.type.TransitiveObjectProperty";
        public static  String ONTO_SYNTAXEAXIOM_TYPE_OBJECTPROPERTYDOMAIN="onto.syntaxeaxiom.type.ObjectPropertyDomain";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_SUBOBJECTPROPERTYOF="onto.syntaxe.axiom.type.SubObjectPropertyOf";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_SUBCLASSOF="onto.syntaxe.axiom.type.SubClassOf";
        /**
         * ClassAssertion is an individual-level axiom type. It is listed among the others under
         * the same "onto.syntaxe.axiom.type." prefix.
         */
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_CLASSASSERTION="onto.syntaxe.axiom.type.ClassAssertion";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_DATAPROPERTYRANGE="onto.syntaxe.axiom.type.DataPropertyRange";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_FUNCTIONALOBJECTPROPERTY="onto.syntaxe.axiom.type.FunctionalObjectProperty";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_OBJECTPROPERTYRANGE="onto.syntaxe.axiom.type.ObjectPropertyRange";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_INVERSEFUNCTIONALOBJECTPROPERTY="onto.syntaxe.axiom.type.InverseFunctionalObjectProperty";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_INVERSEOBJECTPROPERTIES="onto.syntaxe.axiom.type.InverseObjectProperties";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_DISJOINTCLASSES="onto.syntaxe.axiom.type.DisjointClasses";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_FUNCTIONALDATAPROPERTY="onto.syntaxe.axiom.type.FunctionalDataProperty";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_SYMMETRICOBJECTPROPERTY="onto.syntaxe.axiom.type.SymmetricObjectProperty";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_EQUIVALENTCLASSES="onto.syntaxe.axiom.type.EquivalentClasses";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_DATAPROPERTYDOMAIN="onto.syntaxe.axiom.type.DataPropertyDomain";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_OBJECTPROPERTYASSERTION="onto.syntaxe.axiom.type.ObjectPropertyAssertion";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_SUBPROPERTYCHAINOF="onto.syntaxe.axiom.type.SubPropertyChainOf";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_DISJOINTUNION="onto.syntaxe.axiom.type.DisjointUnion";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_DIFFERENTINDIVIDUALS="onto.syntaxe.axiom.type.DifferentIndividuals";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_EQUIVALENTDATAPROPERTIES="onto.syntaxe.axiom.type.EquivalentDataProperties";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_SAMEINDIVIDUAL="onto.syntaxe.axiom.type.SameIndividual";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_EQUIVALENTOBJECTPROPERTIES="onto.syntaxe.axiom.type.EquivalentObjectProperties";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_DATAPROPERTYASSERTION="onto.syntaxe.axiom.type.DataPropertyAssertion";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_SUBDATAPROPERTYOF="onto.syntaxe.axiom.type.SubDataPropertyOf";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_REFLEXIVEOBJECTPROPERTY="onto.syntaxe.axiom.type.ReflexiveObjectProperty";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_IRREFEXIVEOBJECTPROPERTY="onto.syntaxe.axiom.type.IrrefexiveObjectProperty";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_ASYMMETRICOBJECTPROPERTY="onto.syntaxe.axiom.type.AsymmetricObjectProperty";
        public static  String ONTO_SYNTAXE_AXIOM_TYPE_DISJOINTOBJECTPROPERTIES="onto.syntaxe.axiom.type.DisjointObjectProperties";


        /**
         * Schema feature: disjoint class, definitional features, cyclic, etc.
         */

        /*disjoint axiom from class*/
        public static  String ONTO_SYNTAXE_CLASS_DISJOIN_RATIO="onto.syntaxe.class.disjoin.ratio";//disjoin axiom/#class


        /* Nominal*/
        public static  String ONTO_SYNTAXE_CLASS_DEF_NOMINAL="onto.syntaxe.class.definition.nominal";


        /*NUMBER of cyclic concept*/
        public static  String ONTO_SYNTAXE_CLASS_CYCLIC="onto.syntaxe.class.cyclic";
        /**
         * This is the ratio counterpart of the cyclic count key above it. The two strings differ
         * only by the ".ratio" suffix.
         */
        public static  String ONTO_SYNTAXE_CLASS_CYCLIC_RATIO="onto.syntaxe.class.cyclic.ratio";

        /*GCI*/
        public static  String ONTO_SYNTAXE_CLASS_DEFINITION_GCI="onto.syntaxe.class.definition.gci";

        /**
         * This is the ratio counterpart of the GCI count key above. It is formed by adding
         * ".ratio" to that key.
         */
        public static  String ONTO_SYNTAXE_CLASS_DEFINITION_GCI_RATIO="onto.syntaxe.class.definition.gci.ratio";

        /*PCD */
        public static  String ONTO_SYNTAXE_CLASS_DEFINITION_PCD="onto.syntaxe.class.definition.pcd";
        public static  String ONTO_SYNTAXE_CLASS_DEFINITION_NPCD="onto.syntaxe.class.definition.npcd";
        /**
         * The ratio keys follow the count keys above, each with ".ratio" appended. The "npcd" keys
         * are separate strings, not a prefix match on "pcd", since "definition.npcd" does not
         * start with "definition.pcd".
         */
        public static  String ONTO_SYNTAXE_CLASS_DEFINITION_PCD_RATIO="onto.syntaxe.class.definition.pcd.ratio";
        public static  String ONTO_SYNTAXE_CLASS_DEFINITION_NPCD_RATIO="onto.syntaxe.class.definition.npcd.ratio";

        /* Property restriction feature,compute the restriction's number of the ObjectProperty  respectively*/
        /*Number of restriction on inverseOf */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_INVERSE="onto.syntaxe.properties.object.frequency.inverse";

        /*Number of restriction on transitivity ObjectProperties*/
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_TRANSIVITY="onto.syntaxe.properties.object.frequency.transivity";

        /*Number of restriction on reflexive */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_REFLEXIVE="onto.syntaxe.properties.object.frequency.reflexive";

        /* Number of restriction on irreflexive */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_IRREFLEXIVE="onto.syntaxe.properties.object.frequency.irreflexive";

        /* Number of restriction  on symmetric */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_SYMMETRIC="onto.syntaxe.properties.object.frequency.symmetric";

        /* Number of restriction on assymmetric */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_ASSYMMETRIC="onto.syntaxe.properties.object.frequency.assymmetric";

        /* Number of restriction on functional */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_FUNCTIONAL="onto.syntaxe.properties.object.frequency.functional";

        /* Number of restriction on inverseFunctional */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_INVERFUNCTIONAL="onto.syntaxe.properties.object.frequency.inverfunctional";

        /* Number of restriction on hierachical */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_HIERARCHICAL="onto.syntaxe.properties.object.frequency.hierarchical";

        /* Property restriction number feature */
        public static  String ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_MAX="onto.syntaxe.properties.nbrestriction.max";
        public static  String ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_MIN="onto.syntaxe.properties.nbrestriction.min";
        public static  String ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_EXACT="onto.syntaxe.properties.nbrestriction.exact";
        public static  String ONTO_SYNTAXE_PROPERTIES_NBRESTRICTION_AVERAGE="onto.syntaxe.properties.nbrestriction.average";

        /*indiviual axiom metrics: nominals in the TBox, DifferentIndividual and SameIndividual statments*/
        public static  String ONTO_SYNTAXE_INDIVIDUAL_NOMINAL_TBOX="onto.syntaxe.individual.nominal.tbox";;
        /**
         * These keys differ from the axiom-type keys for DifferentIndividuals and SameIndividual
         * above. The two families never share a string.
         */
        public static  String ONTO_SYNTAXE_INDIVIDUAL_DIFFERENT="onto.syntaxe.individual.different";
        public static  String ONTO_SYNTAXE_INDIVIDUAL_SAME="onto.syntaxe.individual.same";


        /** SyntaxeRBox：
         * property of objectproperty： disjoint, chained
         * property of dataproperty：disjoint, equivalent
         */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_DISJOIN="onto.syntaxe.properties.object.disjoint";
        /**
         * The field names here end in DISJOIN, but the key strings end in "disjoint". Anything
         * that reads these metrics goes by the key string.
         */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_CHAINED="onto.syntaxe.properties.object.chained";
        public static  String ONTO_SYNTAXE_PROPERTIES_DATA_DISJOIN="onto.syntaxe.properties.data.disjoint";
        public static  String ONTO_SYNTAXE_PROPERTIES_DATA_EQUIV="onto.syntaxe.properties.data.equivalent";
        /*Number of data axioms on equivalence */
        public static  String ONTO_SYNTAXE_PROPERTIES_DATA_FREQUENCY_EQUIV="onto.syntaxe.properties.data.frequency.equivalent";
        /*Number of data axioms on functional */
        public static  String ONTO_SYNTAXE_PROPERTIES_DATA_FREQUENCY_FUNC="onto.syntaxe.properties.data.frequency.func";
        /*Number of data axioms on disjoint */
        public static  String ONTO_SYNTAXE_PROPERTIES_DATA_FREQUENCY_DISJ="onto.syntaxe.properties.data.ferquency.disjoint";

        /*Number of object axioms on disjoint */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_DISJOIN="onto.syntaxe.properties.object.ferquency.disjoint";
        /*Number of object axioms on equivalence */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_EQUIV="onto.syntaxe.properties.object.ferquency.equivalent";
        /*Number of object axioms on chained */
        public static  String ONTO_SYNTAXE_PROPERTIES_OBJECT_FREQUENCY_CHAINED="onto.syntaxe.properties.object.ferquency.chained";







}
